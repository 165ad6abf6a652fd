/*
 * Holds an id, a name and a list of SysItemUserPowerBean entries, with setters that return this so
 * they can be chained; it is Serializable, as is the nested entry type it holds.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SysItemNfrBean implements Serializable {

    private Integer id;

    private String name;

    /**
     * Starts as an empty list, so getPowerList returns a usable list until setPowerList replaces
     * it, possibly with null.
     */
    private ArrayList<SysItemUserPowerListBean.SysItemUserPowerBean> powerList = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SysItemUserPowerListBean.SysItemUserPowerBean> getPowerList() {
        return powerList;
    }

    public SysItemNfrBean setId(Integer id) {
        this.id = id;
        return this;
    }

    public SysItemNfrBean setName(String name) {
        this.name = name;
        return this;
    }

    public SysItemNfrBean setPowerList(ArrayList<SysItemUserPowerListBean.SysItemUserPowerBean> powerList) {
        this.powerList = powerList;
        return this;
    }

    @Override
    public String toString() {
        // Returns a fixed placeholder text instead of null when name is unset, so callers of
        // toString get a non-null string.
        return name == null ? "名称为空" : name;
    }
}
