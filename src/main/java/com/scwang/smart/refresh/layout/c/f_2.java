package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Every callback takes either a d_2 or a c_2 component; drag callbacks also pass the current
 * offset and percent alongside height and maxDragHeight.
 */
public interface f_2 extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnStateChangedListener {
    void onHeaderReleased(RefreshHeader component, int height, int maxDragHeight);
    void onHeaderMoving(RefreshHeader component, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    void onHeaderFinish(RefreshHeader component, boolean success);
    void onFooterFinish(RefreshFooter component, boolean success);
    void onHeaderStartAnimator(RefreshHeader component, int height, int maxDragHeight);

    void onFooterMoving(RefreshFooter component, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    void onFooterReleased(RefreshFooter component, int height, int maxDragHeight);
    void onFooterStartAnimator(RefreshFooter component, int height, int maxDragHeight);
}
