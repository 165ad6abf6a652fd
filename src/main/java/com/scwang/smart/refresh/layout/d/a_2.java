package com.scwang.smart.refresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class a_2 {
    // For a CoordinatorLayout, turns nested scrolling off and reports each AppBarLayout's edge state to the listener
    public static void a(View view, RefreshKernel refreshLayout, com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener listener) {
        // Any failure here, including a missing class, is only printed, and the caller carries on
        // without the listener.
        try{
            if (view instanceof CoordinatorLayout) {
                refreshLayout.getRefreshLayout().setEnableNestedScroll(false);
                for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The first flag is true when verticalOffset is zero or more. With
                                // a scroll range of 300, an offset of -300 gives a sum of 0, so
                                // the second flag is true.
                                listener.onCoordinatorUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
