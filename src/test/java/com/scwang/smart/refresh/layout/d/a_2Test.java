package com.scwang.smart.refresh.layout.d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    static class Refresh extends SmartRefreshLayout {
        Refresh(Context context) { super(context); }

        RefreshKernel kernel() { return mKernel; }
    }

    @Test
    public void coordinatorTurnsNestedScrollOffAndReportsAppBarEdges() {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Refresh refresh = new Refresh(act);
        refresh.setEnableNestedScroll(true);
        CoordinatorLayout coordinator = new CoordinatorLayout(act);
        AppBarLayout bar = new AppBarLayout(act);
        AppBarLayout.LayoutParams scrolls = new AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);
        scrolls.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(act), scrolls);
        coordinator.addView(bar, new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        act.setContentView(coordinator);
        List<String> updates = new ArrayList<>();

        assertTrue(refresh.isNestedScrollingEnabled());
        a_2.a(coordinator, refresh.kernel(), (top, bottom) -> updates.add(top + "," + bottom));
        assertFalse(refresh.isNestedScrollingEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true,false", updates.get(0)); // expanded: at the top
        assertEquals("false,true", updates.get(updates.size() - 1)); // collapsed: scrolled to its end
    }
}
