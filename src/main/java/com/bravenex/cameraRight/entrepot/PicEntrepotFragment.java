package com.bravenex.cameraRight.entrepot;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.base.biz.base.BizFragment;
import com.bravenex.bean.PicAllUpBean;
import com.bravenex.bean.PicEntrepotNumBean;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.me.PicHistoryListFragment;
import com.bravenex.cameraRight.me.PicTopUpAct;
import com.bravenex.cameraRight.me.adapter.PicHistoryAdapter;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.presenter.service.CameraApiService;
import com.bravenex.util.ViewAnimUtils;
import com.bravenex.view.dialog.MessageDialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 备用库页面：照片、视频两个列表，支持多选删除、清空备用库和一键上链。
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B\u0007\u00a2\u0006\u0004\b:\u0010\nJ\u0017\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\u000b\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\u000b\u0010\nJ\u000f\u0010\f\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\f\u0010\nJ\u000f\u0010\r\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\r\u0010\nJ#\u0010\u0012\u001a\u00020\u00062\b\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\b\u0010\u0011\u001a\u0004\u0018\u00010\u0010H\u0016\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u000f\u0010\u0014\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0014\u0010\nJ\u000f\u0010\u0015\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0015\u0010\nJ\r\u0010\u0016\u001a\u00020\u0006\u00a2\u0006\u0004\b\u0016\u0010\nJ\r\u0010\u0017\u001a\u00020\u0004\u00a2\u0006\u0004\b\u0017\u0010\u0018J\r\u0010\u0019\u001a\u00020\u0006\u00a2\u0006\u0004\b\u0019\u0010\nJ\u000f\u0010\u001a\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u001a\u0010\nJ\u0017\u0010\u001d\u001a\u00020\u00062\u0006\u0010\u001c\u001a\u00020\u001bH\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u0017\u0010\u001f\u001a\u00020\u00062\u0006\u0010\u001c\u001a\u00020\u001bH\u0016\u00a2\u0006\u0004\b\u001f\u0010\u001eR\u0016\u0010#\u001a\u00020 8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b!\u0010\"R\u0016\u0010%\u001a\u00020 8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b$\u0010\"R\u0016\u0010)\u001a\u00020&8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b'\u0010(R\u0016\u0010+\u001a\u00020 8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b*\u0010\"R\u001c\u00100\u001a\b\u0012\u0004\u0012\u00020-0,8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b.\u0010/R&\u00106\u001a\u0012\u0012\u0004\u0012\u00020201j\b\u0012\u0004\u0012\u000202`38\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b4\u00105R\u0016\u00109\u001a\u00020\u001b8V@\u0016X\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b7\u00108\u00a8\u0006;", d2 = {"Lcom/bravenex/cameraRight/entrepot/PicEntrepotFragment;", "Lcom/bravenex/base/biz/base/BizFragment;", "Lcom/bravenex/cameraRight/me/adapter/PicHistoryAdapter$a;", "Lcom/bravenex/cameraRight/me/PicHistoryListFragment$a;", "", "type", "Ld/k2;", "R", "(Z)V", "C", "()V", "y", "A", "z", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "view", "initView", "(Landroid/os/Bundle;Landroid/view/View;)V", "initEvent", "initData", "Q", "F", "()Z", "E", "q", "", "num", "d", "(I)V", "i", "Lcom/bravenex/cameraRight/me/PicHistoryListFragment;", "o0", "Lcom/bravenex/cameraRight/me/PicHistoryListFragment;", "picFragment", "q0", "currentFragment", "Landroid/text/SpannableStringBuilder;", "m0", "Landroid/text/SpannableStringBuilder;", "spanBuilder", "p0", "videoFragment", "", "", "n0", "[Ljava/lang/String;", "mTitles", "Ljava/util/ArrayList;", "Landroidx/fragment/app/Fragment;", "Lkotlin/collections/ArrayList;", "r0", "Ljava/util/ArrayList;", "fragmentList", "getLayoutId", "()I", "layoutId", "<init>", "NfrCamera_release"}, k = 1, mv = {1, 5, 1})
public final class PicEntrepotFragment extends BizFragment implements PicHistoryAdapter.OnItemSelectListener, PicHistoryListFragment.OnDataCountListener {
   private SpannableStringBuilder spanBuilder;
   private PicHistoryListFragment picFragment;
   private PicHistoryListFragment videoFragment;
   private PicHistoryListFragment currentFragment;
   @NotNull
   private final String[] mTitles = new String[]{"照片", "视频"};
   @NotNull
   private ArrayList<Fragment> fragmentList = new ArrayList<>();

   private final void confirmClearAll() {
      MessageDialogHelper.Companion.showMessageDialog(this.getCurActivity(), "提醒", "请确认是否清空备用库", "确认", "取消", view -> clearAllConfirmed(this, view));
   }

   private static final void clearAllConfirmed(PicEntrepotFragment owner, View view) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      CameraApiService.Companion.getInstance(owner.getCurActivity()).otherClearAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(owner.getCurActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<String>() {
         @Override
         public void onFailure(@NotNull RespException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            owner.showToast(e.getMessage());
         }

         @Override
         public void onFinish() {
            TipDialog.dismiss();
         }

         @Override
         public void onStart() {
            WaitDialog.show(owner.getCurActivity(), "");
         }

         @Override
         public void onSuccess() {
            PicHistoryListFragment fragment = owner.currentFragment;
            if (fragment == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
               fragment = null;
            }

            fragment.autoRefresh();
            owner.switchSelectMode(false);
            owner.showToast("备用库已清空");
         }
      });
   }

   private final void confirmDelete() {
      PicHistoryListFragment fragment = this.currentFragment;
      if (fragment == null) {
         Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
         fragment = null;
      }

      ArrayList list = fragment.getAdapter().getSelectList();
      if (list.size() > 0) {
         MessageDialogHelper.Companion.showMessageDialog(this.getCurActivity(), "提醒", "请确认是否删除所选项目？", "确认", "取消", view -> deleteSelectedConfirmed(this, list, view));
      } else {
         this.showToast("请选择需要删除的图片");
      }
   }

   private static final void deleteSelectedConfirmed(PicEntrepotFragment owner, ArrayList selectList, View view) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(selectList, "$selectList");
      CameraApiService.Companion.getInstance(owner.getCurActivity()).delNFRList(selectList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(owner.getCurActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<String>() {
         @Override
         public void onFailure(@NotNull RespException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            owner.showToast(e.getMessage());
         }

         @Override
         public void onFinish() {
            TipDialog.dismiss();
         }

         @Override
         public void onStart() {
            WaitDialog.show(owner.getCurActivity(), "");
         }

         @Override
         public void onSuccess() {
            owner.showToast("删除成功！");
            PicHistoryListFragment fragment = owner.currentFragment;
            if (fragment == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
               fragment = null;
            }

            fragment.autoRefresh();
            owner.switchSelectMode(false);
         }
      });
   }

   private static final void onCancelClick(PicEntrepotFragment owner, View view) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      owner.exitSelectMode();
   }

   private static final void onSelectAllClick(PicEntrepotFragment owner, View view) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      View view1 = owner.getView();
      CheckBox box = (CheckBox) (view1 == null ? null : view1.findViewById(R.id.allCheck));
      View view2 = owner.getView();
      box.setChecked(!((CheckBox) (view2 == null ? null : view2.findViewById(R.id.allCheck))).isChecked());
      PicHistoryListFragment fragment = owner.currentFragment;
      if (fragment == null) {
         Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
         fragment = null;
      }

      PicHistoryAdapter adapter = fragment.getAdapter();
      View view3 = owner.getView();
      adapter.setAllChecked(((CheckBox) (view3 == null ? null : view3.findViewById(R.id.allCheck))).isChecked());
   }

   private static final void onDeleteClick(PicEntrepotFragment owner, View view) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      owner.confirmDelete();
   }

   private static final void onMoreClick(PicEntrepotFragment owner, View view) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // 菜单项：0 一键上链，1 清空备用库，2 备用库说明
      EntrepotMenu.factory.create(view, true, type -> {
         if (type == null || type.intValue() != 0) {
            if (type == null || type.intValue() != 1) {
               if (type != null && type.intValue() == 2) {
                  MessageDialogHelper.Companion.showMessageDialog(owner.getCurActivity(), "备用库说明", "未及时上链的图片或视频将会暂存于备用库，保存7天，在此期间可随时选择上链，到期后自动清理。", "确定", null, null);
               }
            } else {
               owner.confirmClearAll();
            }
         } else {
            owner.uploadBackup();
         }

         return Unit.INSTANCE;
      });
   }

   private final void switchSelectMode(boolean selecting) {
      if (selecting) {
         EventBus.getDefault().post(new EventBusMessage.MainBottomHideMessage(true));
         View view = this.getView();
         (view == null ? null : view.findViewById(R.id.bottomLl)).setVisibility(View.VISIBLE);
         View view1 = this.getView();
         YoYo.with(Techniques.BounceInUp).duration(400L).playOn(view1 == null ? null : view1.findViewById(R.id.bottomLl));
         View view2 = this.getView();
         ViewAnimUtils.fadeOutInvisible(view2 == null ? null : view2.findViewById(R.id.tabView));
         View view3 = this.getView();
         (view3 == null ? null : view3.findViewById(R.id.selectCl)).setVisibility(View.VISIBLE);
         View view4 = this.getView();
         YoYo.with(Techniques.BounceInLeft).duration(400L).playOn(view4 == null ? null : view4.findViewById(R.id.selectCl));
         PicHistoryListFragment fragment = this.currentFragment;
         if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
            fragment = null;
         }

         fragment.setRefreshEnable(false);
      } else {
         EventBus.getDefault().post(new EventBusMessage.MainBottomHideMessage(false));
         View view = this.getView();
         YoYo.with(Techniques.SlideOutDown).duration(400L).playOn(view == null ? null : view.findViewById(R.id.bottomLl));
         View view1 = this.getView();
         YoYo.with(Techniques.SlideOutLeft).duration(400L).playOn(view1 == null ? null : view1.findViewById(R.id.selectCl));
         View view2 = this.getView();
         ViewAnimUtils.fadeIn(view2 == null ? null : view2.findViewById(R.id.tabView));
         PicHistoryListFragment fragment = this.currentFragment;
         if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
            fragment = null;
         }

         fragment.getAdapter().setEditable(false);
         View view3 = this.getView();
         ((CheckBox) (view3 == null ? null : view3.findViewById(R.id.allCheck))).setChecked(false);
         PicHistoryListFragment fragment1 = this.currentFragment;
         if (fragment1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
            fragment1 = null;
         }

         fragment1.setRefreshEnable(true);
      }
   }

   private final void uploadBackup() {
      CameraApiService.Companion.getInstance(this.getCurActivity()).otherAllUp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.getCurActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<PicAllUpBean>() {
         private void openTopUp(PicEntrepotFragment owner, View view) {
            Intrinsics.checkNotNullParameter(owner, "this$0");
            owner.startActivity(new Intent(owner.getCurContext(), PicTopUpAct.class));
         }

         @Override
         public void onSuccess(@NotNull PicAllUpBean data) {
            Intrinsics.checkNotNullParameter(data, "data");
            PicHistoryListFragment fragment = PicEntrepotFragment.this.currentFragment;
            if (fragment == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
               fragment = null;
            }

            fragment.autoRefresh();
            PicHistoryListFragment fragment1 = PicEntrepotFragment.this.currentFragment;
            if (fragment1 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
               fragment1 = null;
            }

            if (fragment1.getAdapter().isEditable()) {
               PicEntrepotFragment.this.switchSelectMode(false);
            }

            MessageDialogHelper.Companion.showMessageDialog(PicEntrepotFragment.this.getCurActivity(), "备用库照片上链成功", "照片上链" + data.getContentSize() + "项            扣除次数" + data.getChainSize() + "次", "确定", null, null);
         }

         @Override
         public void onFailure(@NotNull RespException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (e.getErrorCode() == 5338) {
               MessageDialogHelper.Companion helper = MessageDialogHelper.Companion;
               BizActivity activity = PicEntrepotFragment.this.getCurActivity();
               PicEntrepotFragment owner = PicEntrepotFragment.this;
               helper.showMessageDialog(activity, "提醒", "您没有上链次数", "购买", "确定", view -> openTopUp(owner, view));
            } else {
               PicEntrepotFragment.this.showToast(e.getMessage());
            }
         }

         @Override
         public void onFinish() {
            TipDialog.dismiss();
         }

         @Override
         public void onStart() {
            WaitDialog.show(PicEntrepotFragment.this.getCurActivity(), "");
         }
      });
   }

   private final void loadEntrepotNum() {
      CameraApiService.Companion.getInstance(this.getCurActivity()).getEntrepotNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.getCurActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<PicEntrepotNumBean>() {
         @Override
         public void onSuccess(@NotNull PicEntrepotNumBean data) {
            Intrinsics.checkNotNullParameter(data, "data");
            if (data.getPictureCount() != 0 || data.getVideoCount() != 0) {
               BizActivity activity = PicEntrepotFragment.this.getCurActivity();
               SpannableStringBuilder builder = PicEntrepotFragment.this.spanBuilder;
               if (builder == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("spanBuilder");
                  builder = null;
               }

               MessageDialogHelper.Companion.showSpannableMessageDialog(activity, "备用库说明", builder, "确定", null, null);
            }
         }

         @Override
         public void onFailure(@NotNull RespException e) {
            Intrinsics.checkNotNullParameter(e, "e");
         }

         @Override
         public void onFinish() {
         }

         @Override
         public void onStart() {
         }
      });
   }

   public final void exitSelectMode() {
      this.switchSelectMode(false);
   }

   public final boolean isSelectMode() {
      PicHistoryListFragment fragment = this.currentFragment;
      if (fragment == null) {
         Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
         fragment = null;
      }

      return fragment.getAdapter().isEditable();
   }

   public final void refreshData() {
      if (PicApplication.Companion.getInstance().getUserBean() != null) {
         PicHistoryListFragment fragment = this.currentFragment;
         if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
            fragment = null;
         }

         fragment.autoRefresh();
         this.loadEntrepotNum();
      }
   }

   @Override
   public void onSelectCountChanged(int num) {
      View view = this.getView();
      ((TextView) (view == null ? null : view.findViewById(R.id.selectTv))).setText("已选 " + num + " 项");
   }

   @Override
   public void onDataCount(int num) {
      View view = this.getView();
      (view == null ? null : view.findViewById(R.id.moreRl)).setVisibility(View.VISIBLE);
   }

   @Override
   public void initEvent() {
      View view = this.getView();
      (view == null ? null : view.findViewById(R.id.delIv)).setOnClickListener(v -> onCancelClick(this, v));
      View view1 = this.getView();
      (view1 == null ? null : view1.findViewById(R.id.allSelectLl)).setOnClickListener(v -> onSelectAllClick(this, v));
      View view2 = this.getView();
      (view2 == null ? null : view2.findViewById(R.id.delBt)).setOnClickListener(v -> onDeleteClick(this, v));
      View view3 = this.getView();
      (view3 == null ? null : view3.findViewById(R.id.moreRl)).setOnClickListener(v -> onMoreClick(this, v));
      View view4 = this.getView();
      ((ViewPager) (view4 == null ? null : view4.findViewById(R.id.pager))).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            PicHistoryListFragment current = PicEntrepotFragment.this.currentFragment;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
               current = null;
            }

            if (current.getAdapter().isEditable()) {
               PicEntrepotFragment.this.switchSelectMode(false);
            }

            PicEntrepotFragment.this.currentFragment = (PicHistoryListFragment) PicEntrepotFragment.this.fragmentList.get(position);
            PicHistoryListFragment selected = PicEntrepotFragment.this.currentFragment;
            if (selected == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentFragment");
               selected = null;
            }

            PicEntrepotFragment.this.onDataCount(selected.getProductCount());
         }
      });
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState, @Nullable View view) {
      ImmersionBar.with(this).init();
      this.picFragment = (new PicHistoryListFragment(1, 0, this)).setListener(this);
      this.videoFragment = (new PicHistoryListFragment(1, 1, this)).setListener(this);
      PicHistoryListFragment pic = this.picFragment;
      if (pic == null) {
         Intrinsics.throwUninitializedPropertyAccessException("picFragment");
         pic = null;
      }

      this.fragmentList.add(pic);
      PicHistoryListFragment video = this.videoFragment;
      if (video == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoFragment");
         video = null;
      }

      this.fragmentList.add(video);
      View view1 = this.getView();
      SlidingTabLayout layout = (SlidingTabLayout) (view1 == null ? null : view1.findViewById(R.id.tabView));
      View view2 = this.getView();
      layout.setViewPager((ViewPager) (view2 == null ? null : view2.findViewById(R.id.pager)), this.mTitles, this.getCurActivity(), this.fragmentList);
      PicHistoryListFragment first = this.picFragment;
      if (first == null) {
         Intrinsics.throwUninitializedPropertyAccessException("picFragment");
         first = null;
      }

      this.currentFragment = first;
      this.spanBuilder = new SpannableStringBuilder("备用库会按拍摄时间保留7天，7天后会自动删除且无法找回，请及时购买上链次数！");
      ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
      ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
      SpannableStringBuilder builder = this.spanBuilder;
      if (builder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spanBuilder");
         builder = null;
      }

      builder.setSpan(whiteSpan, 0, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      SpannableStringBuilder builder1 = this.spanBuilder;
      if (builder1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spanBuilder");
         builder1 = null;
      }

      builder1.setSpan(redSpan, 23, 27, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      SpannableStringBuilder builder2 = this.spanBuilder;
      if (builder2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spanBuilder");
         builder2 = null;
      }

      // A span object marks one range only, so the last section gets a white span of its own.
      builder2.setSpan(new ForegroundColorSpan(Color.WHITE), 27, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
   }

   @Override
   public void onEnterSelectMode() {
      this.switchSelectMode(true);
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_pic_entrepot;
   }

   @Override
   public void initData() {
   }
}
