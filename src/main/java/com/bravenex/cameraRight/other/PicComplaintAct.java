/*
 * Shows a paged list of complaints in a pull-to-refresh list and opens the screen for adding one.
 * The activity is the view of an OrderPresenter: initData asks the presenter for complaints, and
 * showComplaintList appends each returned batch to both complaintList and the adapter, then
 * settles the refresh layout's loading state. Pull-to-refresh clears the list, the adapter and the
 * presenter before asking again, while load-more asks again without clearing. A sticky
 * ComplaintRefresh event on the default EventBus starts the same refresh, and the subscription
 * lasts from initView to onDestroy.
 */
package com.bravenex.cameraRight.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.ComplaintListBean;
import com.bravenex.bean.OrderListBean;
import com.bravenex.cameraRight.R;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.presenter.OrderPresenter;
import com.bravenex.presenter.contract.OrderContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PicComplaintAct extends BizActivity implements OrderContract.View {
   /**
    * Filled only through setPresenter; while it is null, initData fetches nothing and the list
    * stays empty.
    */
   @Nullable
   private OrderContract.Presenter presenter;
   /**
    * Running copy of every complaint shown, compared with the server total to decide when paging
    * ends; it is created in initView, so showComplaintList must not run before that.
    */
   @Nullable
   private ArrayList<ComplaintListBean.ComplaintBean> complaintList;
   private PicComplaintAdapter adapter;

   @Override
   public int getLayoutId() {
      return R.layout.activity_pic_complaint;
   }

   @Override
   public void initEvent() {
      // Each listener hands this activity to a static helper, so the helpers reach its state only
      // through that argument.
      this.findViewById(R.id.addIv).setOnClickListener(view -> openAddComplaint(this, view));
      ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).setOnRefreshListener(layout -> reloadList(this, layout));
      ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).setOnLoadMoreListener(layout -> loadMoreList(this, layout));
   }

   @Override
   public void initData() {
      OrderContract.Presenter presenter = this.presenter;
      if (presenter != null) {
         presenter.getComplaintList();
      }

   }

   @Override
   public void setPresenter(@Nullable OrderContract.Presenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void httpError(@Nullable String msg, int code) {
      // A failed page ends the pull or load that asked for it, so neither keeps spinning.
      ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).finishRefresh(false);
      ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).finishLoadMore(false);
   }

   @Override
   public void clearData() {
      if (this.complaintList != null) {
         this.complaintList.clear();
      }

      OrderContract.Presenter presenter = this.presenter;
      if (presenter != null) {
         presenter.clearData();
      }

      // The adapter is created in initView, so clearData relies on that having run; resetting
      // no-more-data lets load-more work again after an earlier end of list.
      this.adapter.clear();
      ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).setNoMoreData(false);
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
      // Because the subscriber is sticky, registering here also delivers a ComplaintRefresh posted
      // before this screen was listening, which starts a refresh straight away.
      EventBus.getDefault().register(this);
      ImmersionBar.with(this).init();
      TitleBar titleBar = this.findViewById(R.id.titleBar);
      this.setLeftBack(titleBar);
      ((RecyclerView)this.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
      this.adapter = new PicComplaintAdapter(this);
      RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.adapter);
      // The presenter field is set only when setPresenter is called, not by this assignment-free
      // construction.
      if (this.presenter == null) {
         // the new presenter is not kept here
         new OrderPresenter(this, this);
      }

      this.complaintList = new ArrayList<>();
   }

   private static final void openAddComplaint(PicComplaintAct activity, View view) {
      activity.startActivity(new Intent(activity, PicAddComplaintActivity.class));
   }

   private static final void reloadList(PicComplaintAct activity, RefreshLayout layout) {
      // Clearing first makes the fetched batch replace the old rows instead of being appended
      // after them.
      activity.clearData();
      activity.initData();
   }

   private static final void loadMoreList(PicComplaintAct activity, RefreshLayout layout) {
      // Nothing is cleared, so the next batch lands after the rows already shown.
      activity.initData();
   }

   @Override
   protected void onDestroy() {
      EventBus.getDefault().unregister(this);
      super.onDestroy();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN,
      sticky = true
   )
   public final void onEventRefresh(@NotNull EventBusMessage.ComplaintRefresh message) {
      ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).autoRefresh();
   }

   @Override
   public void showComplaintList(@NotNull ComplaintListBean data) {
      // A null or empty batch is taken as the end of the list.
      if (data.getList() != null && data.getList().size() > 0) {
         this.complaintList.addAll(data.getList());
         this.adapter.addAll(data.getList());
         // Example: with a total of 25 and batches of 10, 10 and 5, the size reaches 25 on the
         // third batch, which ends paging; after the first two, load-more simply finishes and
         // stays available.
         if (this.complaintList.size() == data.getTotal()) {
            ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).finishLoadMoreWithNoMoreData();
         } else {
            ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).finishLoadMore();
         }
      } else {
         ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).finishLoadMoreWithNoMoreData();
      }

      // The same callback answers both refresh and load-more, so the refresh indicator is closed
      // only when a refresh is actually running.
      if (((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).isRefreshing()) {
         ((SmartRefreshLayout)this.findViewById(R.id.smartRefresh)).finishRefresh();
      }

   }

   @Override
   public void showDataList(@NotNull OrderListBean data) {
      // Order lists are not used on this screen; the call goes to the interface's default
      // handling.
      OrderContract.View.DefaultImpls.showDataList(this, data);
   }
}
