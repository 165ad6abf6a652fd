/*
 * Groups MessageBean records with two counts. The list is stored and returned by reference, and
 * size and total are set independently of it.
 */
package com.bravenex.bean;

import java.util.List;

public class MessageListBean {

    private int size;
    private int total;
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
