/*
 * Carries a list of EntityBean records with two counts in plain fields. The class is Serializable,
 * so when it is written with Java serialization the list and its elements must be serializable
 * too.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class EntityListBean implements Serializable {

    private int size;
    private int total;
    private List<EntityBean> list;

    public List<EntityBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<EntityBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
