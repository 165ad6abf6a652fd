/*
 * Shows one paged grid for a (source, type) pair. reload resets to page 1; loadPage fetches the
 * current page, replaces or appends the adapter's items, advances pageNo and records the server
 * total. Pull-down calls reload and pull-up calls loadPage, and the fragment also reloads in
 * initData and whenever it becomes visible. The host uses setRefreshEnable and autoRefresh to
 * drive the refresh layout, for example around select mode.
 */
package com.bravenex.cameraRight.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizFragment;
import com.bravenex.bean.PicListBean;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.me.adapter.PicHistoryAdapter;
import com.bravenex.presenter.service.CameraApiService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 照片或视频列表（备用库）: pages of the user's pictures of one type, pull to refresh, load more.
 * Each loaded page reports the server's total through OnDataCountListener.
 */
public final class PicHistoryListFragment extends BizFragment {
   /** 每页条数 */
   private static final int PAGE_ROWS = 20;
   private final int source;
   private final int type;
   private final PicHistoryAdapter adapter;
   @Nullable
   private OnDataCountListener listener;
   /**
    * The next page to request; it advances only on success, so a failed load-more retries the same
    * page.
    */
   private int pageNo = 1;
   /**
    * The last total the server reported; it is overwritten on every page that loads.
    */
   private int productCount;

   /** For the framework only (recreation); the list then reports to nobody. */
   public PicHistoryListFragment() {
      // Falls back to source 1, type 0 and no item listener.
      this(1, 0, null);
   }

   /**
    * @param source 1 备用库
    * @param type   0 照片, 1 视频
    */
   public PicHistoryListFragment(int source, int type, @Nullable PicHistoryAdapter.OnItemSelectListener itemListener) {
      this.source = source;
      this.type = type;
      // Created once per fragment instance, so the items outlive the view being destroyed and
      // rebuilt.
      this.adapter = new PicHistoryAdapter(type, itemListener);
   }

   @NotNull
   public PicHistoryListFragment setListener(@Nullable OnDataCountListener listener) {
      this.listener = listener;
      return this;
   }

   @NotNull
   public PicHistoryAdapter getAdapter() {
      return adapter;
   }

   /** Number of items of this list on the server (0 until a page has loaded). */
   public int getProductCount() {
      return productCount;
   }

   /** Reloads the first page, with the pull-down animation when refreshing is enabled. */
   public void autoRefresh() {
      SmartRefreshLayout refreshLayout = getRefreshLayout();
      // autoRefresh returns false when it does not start an animated refresh, and then the first
      // page is loaded directly; when it does start, the refresh listener calls reload. Without a
      // view, nothing happens.
      if (refreshLayout != null && !refreshLayout.autoRefresh()) {
         reload();
      }
   }

   /** Turns pull to refresh and load more on or off (off while items are being selected). */
   public void setRefreshEnable(boolean enable) {
      SmartRefreshLayout refreshLayout = getRefreshLayout();
      if (refreshLayout != null) {
         // Both are turned off together, so neither gesture replaces or appends items while the
         // flag is off.
         refreshLayout.setEnableRefresh(enable);
         refreshLayout.setEnableLoadMore(enable);
      }
   }

   @Nullable
   private SmartRefreshLayout getRefreshLayout() {
      View view = getView();
      // Null before the view is created and after it is destroyed, which is why most callers check
      // it.
      return view == null ? null : view.findViewById(R.id.smartRefresh);
   }

   private void reload() {
      pageNo = 1;
      // Clears the no-more flag so pull-up works again after a reload, even if the last load had
      // reached the end.
      getRefreshLayout().setNoMoreData(false);
      loadPage();
   }

   private void loadPage() {
      // The requested page is captured so the response is applied to that page even if pageNo
      // changes in between.
      int page = pageNo;
      CameraApiService.Companion.getInstance(getCurActivity()).getPicList(source, type, page, PAGE_ROWS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getCurActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<PicListBean>() {
         @Override
         public void onSuccess(@NotNull PicListBean data) {
            // Page 1 replaces the whole list; any other page appends to it.
            if (page == 1) {
               adapter.setData(data.getList());
            } else {
               adapter.addAll(data.getList());
            }
            // Based on the captured page, e.g. a successful page 2 sets pageNo to 3.
            pageNo = page + 1;
            productCount = data.getTotal();
            SmartRefreshLayout refreshLayout = getRefreshLayout();
            // e.g. a total of 45 at 20 rows: after pages 1 and 2 the adapter holds 40 < 45, so
            // load-more stays on; page 3 brings it to 45 and switches it off.
            if (refreshLayout != null && adapter.getItemCount() >= data.getTotal()) {
               refreshLayout.setNoMoreData(true);
            }
            if (listener != null) {
               listener.onDataCount(productCount);
            }
         }

         @Override
         public void onFailure(@NotNull RespException e) {
            // A failure leaves both the items and pageNo as they were.
            showToast(e.getMessage());
         }

         @Override
         public void onFinish() {
            // Both finish calls run whichever gesture started the load, so neither spinner is left
            // running.
            SmartRefreshLayout refreshLayout = getRefreshLayout();
            if (refreshLayout != null) {
               refreshLayout.finishRefresh();
               refreshLayout.finishLoadMore();
            }
         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_pic_history_list;
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState, @Nullable View rootView) {
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      // Three columns.
      recyclerView.setLayoutManager(new GridLayoutManager(getCurContext(), 3));
      recyclerView.setAdapter(adapter);
   }

   @Override
   public void initEvent() {
      SmartRefreshLayout refreshLayout = getRefreshLayout();
      // Pull-down restarts at page 1; pull-up fetches whatever pageNo currently holds.
      refreshLayout.setOnRefreshListener(layout -> reload());
      refreshLayout.setOnLoadMoreListener(layout -> loadPage());
   }

   /** Loads only for a logged-in user: without a token the server answers 5008, which logs out. */
   @Override
   public void initData() {
      if (PicApplication.Companion.getInstance().getUserBean() != null) {
         reload();
      }
   }

   /** The pager shows this page (its adapter tells by the visible hint): reload what may have changed meanwhile. */
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // The hint can arrive before the view exists; in that case nothing loads here, and the
      // framework's initData call covers it.
      if (isVisibleToUser && getView() != null) {
         initData();
      }
   }

   public interface OnDataCountListener {
      /** A page loaded; num is the number of items of the list on the server. */
      void onDataCount(int num);
   }
}
