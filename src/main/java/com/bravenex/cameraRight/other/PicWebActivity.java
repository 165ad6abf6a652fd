/*
 * Shows a web page inside the app under a title bar with back handling from setLeftBack. initView
 * sets up the WebView and a client that makes the view visible when a page finishes loading;
 * initData picks the page from the integer "type" extra, where only 0, also the default when the
 * extra is absent, sets the title and loads the privacy page address from ComponentsClient.
 * onDestroy destroys the WebView before the activity itself is torn down.
 */
package com.bravenex.cameraRight.other;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.bravenex.base.BuildConfig;
import com.hjq.bar.TitleBar;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.cameraRight.R;
import com.bravenex.util.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PicWebActivity extends BizActivity {
   @Override
   public int getLayoutId() {
      return R.layout.activity_pic_web;
   }

   @Override
   public void initEvent() {
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
      ImmersionBar.with(this).init();
      TitleBar titleBar = this.findViewById(R.id.titleBar);
      this.setLeftBack(titleBar);
      WebSettings settings = ((WebView)this.findViewById(R.id.webView)).getSettings();
      settings.setUseWideViewPort(true);
      settings.setDomStorageEnabled(true);
      settings.setAllowFileAccess(true);
      settings.setAppCacheEnabled(true);
      settings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
      settings.setAllowContentAccess(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setMediaPlaybackRequiresUserGesture(false);
      settings.setLoadWithOverviewMode(true);
      settings.setBuiltInZoomControls(true);
      settings.setDisplayZoomControls(false);
      // Remote inspection of page content follows the base module's debug flag, so it is on only
      // in debug builds.
      WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
      settings.setAllowFileAccessFromFileURLs(true);
      settings.setAllowUniversalAccessFromFileURLs(true);
      // Pages always load from the network and never from the cache.
      settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      ((WebView)this.findViewById(R.id.webView)).setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            super.onPageFinished(view, url);
            // Runs on every finished page, so whatever visibility the layout gives the view holds
            // until the first page has loaded.
            PicWebActivity.this.findViewById(R.id.webView).setVisibility(View.VISIBLE);
         }
      });
   }

   @Override
   public void initData() {
      int type = this.getIntent().getIntExtra("type", 0);
      // Any other type value leaves the title unchanged and loads no page.
      if (type == 0) {
         ((TitleBar)this.findViewById(R.id.titleBar)).setTitle("服务及隐私保护协议");
         LogUtils.errorLong("地址：" + ComponentsClient.Companion.getPIC_PRIVATE_H5());
         ((WebView)this.findViewById(R.id.webView)).loadUrl(ComponentsClient.Companion.getPIC_PRIVATE_H5());
      }

   }

   @Override
   protected void onDestroy() {
      // The view is destroyed before the activity so the WebView's resources are released with the
      // screen.
      if (this.findViewById(R.id.webView) != null) {
         ((WebView)this.findViewById(R.id.webView)).destroy();
      }

      super.onDestroy();
   }
}
