/*
 * Builds a drop-down PopupWindow under an anchor view and shows it at once. It wires three item
 * views of popup_entrepot_menu so that a tap passes the item's position in the ids array to the
 * caller's callback. The window is focusable and outside-touchable and has a transparent
 * background, so a touch outside it closes it. The returned window lets the caller dismiss it
 * later.
 */
package com.bravenex.cameraRight.entrepot;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravenex.cameraRight.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 备用库“更多”弹出菜单. Items in index order: 0 一键上链, 1 清空备用库, 2 备用库说明.
 */
public final class EntrepotMenu {
   @NotNull
   public static final Factory factory = new Factory();

   private EntrepotMenu() {
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Shows the menu below anchor; a tap on an item hands its index to onClick.
       *
       * @param dismissOnClick true: the menu closes once an item is chosen
       */
      @NotNull
      public PopupWindow create(@NotNull View anchor, boolean dismissOnClick, @NotNull Function1<? super Integer, Unit> onClick) {
         View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_entrepot_menu, null);
         // The last argument makes the window focusable, so it takes touches and the back key
         // while shown; WRAP_CONTENT sizes it to the inflated layout.
         PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
         popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         popup.setOutsideTouchable(true);
         // The order of this array is the index the callback receives: upChainTv gives 0, clearTv
         // 1 and explainTv 2, so reordering it changes what every caller acts on.
         int[] ids = {R.id.upChainTv, R.id.clearTv, R.id.explainTv};
         for (int i = 0; i < ids.length; i++) {
            // A fresh local per pass, so each lambda captures its own position instead of the loop
            // variable.
            int index = i;
            content.findViewById(ids[i]).setOnClickListener(v -> {
               // Dismissing comes before the callback, so anything the callback opens (a dialog,
               // another popup) appears after this window is gone.
               if (dismissOnClick) {
                  popup.dismiss();
               }
               onClick.invoke(index);
            });
         }
         popup.showAsDropDown(anchor);
         return popup;
      }
   }
}
