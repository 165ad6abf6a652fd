/*
 * Checks that the privacy page activity loads the URL from ComponentsClient into its WebView. It
 * also checks that the view stays invisible until the WebView client reports the page finished,
 * and only then turns visible.
 */
package com.bravenex.cameraRight.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.cameraRight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicWebActivityTest {

    @Test
    public void privacyPageLoadsAndShowsWhenFinished() {
        PicWebActivity act = Robolectric.buildActivity(PicWebActivity.class).setup().get();
        WebView web = act.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ComponentsClient.Companion.getPIC_PRIVATE_H5(), url);
        assertEquals(View.INVISIBLE, web.getVisibility());
        // Robolectric loads no pages, so the test calls the registered client's onPageFinished
        // directly to drive the change in visibility.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
