package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.a.c_2;
import com.scwang.smart.refresh.layout.a.d_2;

/**
 * Every callback takes either a d_2 or a c_2 component; drag callbacks also pass the current
 * offset and percent alongside height and maxDragHeight.
 */
public interface f_2 extends h_2, i {
    void b(d_2 component, int height, int maxDragHeight);
    void e(d_2 component, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    void h(d_2 component, boolean success);
    void i(c_2 component, boolean success);
    void j(d_2 component, int height, int maxDragHeight);

    void k(c_2 component, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    void m(c_2 component, int height, int maxDragHeight);
    void n(c_2 component, int height, int maxDragHeight);
}
