/*
 * Sells upload counts. initData fills a three-column grid with price items. pay() takes the
 * adapter's selected item and, depending on the checked radio button, requests either a
 * wxRb-branch order or an Alipay order, and hands the response to WxPayManager to start payment.
 * The manager reports back through onPayResult, which closes the screen on success. OrderHandler
 * gives both order requests the same wait dialog and error toast, and PriceAdapter keeps the
 * single selected position.
 */
package com.bravenex.cameraRight.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.AliPayBean;
import com.bravenex.bean.PicPriceBean;
import com.bravenex.bean.WxPayBean;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.wxapi.WxPayManager;
import com.bravenex.presenter.service.CameraApiService;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买上链次数: the price list (purchase/param/page); the chosen item is ordered and paid by WeChat
 * or Alipay. The counts are added by the server once it knows the order is paid.
 */
public final class PicTopUpAct extends BizActivity implements WxPayManager.PayResultListener {
   /**
    * Created with the activity, so it exists before initView attaches it and before any data
    * arrives.
    */
   private final PriceAdapter adapter = new PriceAdapter();
   private WxPayManager payManager;

   @Override
   public int getLayoutId() {
      return R.layout.activity_pic_top_up;
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState, @Nullable View view) {
      ImmersionBar.with(this).init();
      this.setLeftBack(this.findViewById(R.id.titleBar));
      RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
      recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
      recyclerView.setAdapter(this.adapter);
      // One manager serves both payment branches and reports to this activity through onPayResult.
      this.payManager = new WxPayManager(this);
   }

   @Override
   public void initEvent() {
      this.findViewById(R.id.payBt).setOnClickListener(v -> this.pay());
   }

   @Override
   public void initData() {
      // Loads once per activity start; a failure only shows a toast and leaves the grid empty, in
      // which case pay finds nothing selected.
      CameraApiService.Companion.getInstance(this).getPriceList("1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<PicPriceBean>() {
         @Override
         public void onSuccess(@NotNull PicPriceBean data) {
            // setData also resets the selection to the first item.
            PicTopUpAct.this.adapter.setData(data.getPurchaseParams());
         }

         @Override
         public void onFailure(@NotNull RespException e) {
            PicTopUpAct.this.showToast(e.getMessage());
         }
      });
   }

   private void pay() {
      // Null when the list is empty, which is the only way to have nothing selected.
      PicPriceBean.PurchaseParamsDTO item = this.adapter.getSelected();
      if (item == null) {
         this.showToast("请选择购买次数");
         return;
      }
      // Any state other than wxRb being checked, including no button checked, takes the
      // aliAddOrder branch.
      boolean wx = ((RadioGroup) this.findViewById(R.id.payRg)).getCheckedRadioButtonId() == R.id.wxRb;
      CameraApiService service = CameraApiService.Companion.getInstance(this);
      if (wx) {
         // Only the item id is sent; the amount comes from the server's order response.
         service.addOrder(item.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new OrderHandler<WxPayBean>() {
            @Override
            public void onSuccess(@NotNull WxPayBean data) {
               // The order response fields are passed through unchanged; this activity receives
               // the result.
               PicTopUpAct.this.payManager.sendWxPayRequest(data.getNoncestr(), data.getPartnerid(), data.getPrepayid(), data.getPackageValue(), data.getTimestamp(), data.getSign(), PicTopUpAct.this);
            }
         });
      } else {
         service.aliAddOrder(item.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new OrderHandler<AliPayBean>() {
            @Override
            public void onSuccess(@NotNull AliPayBean data) {
               // The order body is handed to the manager as it came from the server.
               PicTopUpAct.this.payManager.pay(data.getBody(), PicTopUpAct.this);
            }
         });
      }
   }

   @Override
   public void onPayResult(boolean result) {
      // Only a true result finishes the screen; a false one leaves it open so the user can try
      // again.
      if (result) {
         this.showToast("支付成功");
         this.finish();
      } else {
         this.showToast("支付失败");
      }
   }

   /** Order request: wait dialog while it runs, the server's message when it fails. */
   private abstract class OrderHandler<T> extends RespHandler<T> {
      /**
       * Shows the wait dialog from subscription until onFinish, for either order type.
       */
      @Override
      public void onStart() {
         WaitDialog.show(PicTopUpAct.this, "");
      }

      @Override
      public void onFinish() {
         TipDialog.dismiss();
      }

      @Override
      public void onFailure(@NotNull RespException e) {
         PicTopUpAct.this.showToast(e.getMessage());
      }
   }

   /** 价格列表：一项一次购买；点击选中，默认选中第一项. */
   private static final class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      private final List<PicPriceBean.PurchaseParamsDTO> list = new ArrayList<>();
      /**
       * Index into list; it starts at 0, so the first item is chosen by default once data arrives.
       */
      private int selected;

      void setData(@Nullable List<PicPriceBean.PurchaseParamsDTO> data) {
         list.clear();
         if (data != null) {
            list.addAll(data);
         }
         // Reset on every load, so a stale index can never point past a shorter new list.
         selected = 0;
         notifyDataSetChanged();
      }

      @Nullable
      PicPriceBean.PurchaseParamsDTO getSelected() {
         // With an empty list, 0 < 0 fails and null comes back instead of throwing.
         return selected < list.size() ? list.get(selected) : null;
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the views are
         // looked up on every bind.
         return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_price, parent, false)) {
         };
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         PicPriceBean.PurchaseParamsDTO item = list.get(position);
         ((TextView) holder.itemView.findViewById(R.id.degreeTv)).setText(item.getDegree() + "次");
         ((TextView) holder.itemView.findViewById(R.id.priceTv)).setText("¥" + item.getPrice());
         // The background is set on every bind, so a recycled row never keeps the highlight of
         // another position.
         holder.itemView.setBackgroundColor(position == selected ? Color.parseColor("#FFE9D6") : Color.WHITE);
         holder.itemView.setOnClickListener(v -> {
            int old = selected;
            // The position is read when the click happens, not captured at bind time, because a
            // bound position can be stale.
            selected = holder.getBindingAdapterPosition();
            // Only the two affected rows are redrawn, e.g. moving the selection from 0 to 2
            // rebinds rows 0 and 2.
            notifyItemChanged(old);
            notifyItemChanged(selected);
         });
      }

      @Override
      public int getItemCount() {
         return list.size();
      }
   }
}
