/*
 * Holds one page of products with total and size beside the list. All three setters return the
 * bean, so a page can be filled in one chain, and size is never derived from the list.
 */
package com.bravenex.bean;

import java.util.ArrayList;

public class ProductListBean {

    private int total;
    private int size;
    private ArrayList<ProductBean> list;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public ArrayList<ProductBean> getList() {
        return list;
    }

    public ProductListBean setTotal(int total) {
        this.total = total;
        return this;
    }

    public ProductListBean setSize(int size) {
        this.size = size;
        return this;
    }

    public ProductListBean setList(ArrayList<ProductBean> list) {
        this.list = list;
        return this;
    }
}
