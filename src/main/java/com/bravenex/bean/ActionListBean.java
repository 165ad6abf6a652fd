/*
 * Holds a batch of action records: an outer bean with two counts and a list, plus a nested static
 * ActionBean whose plain getters and setters store each record's fields with no checks or
 * conversion. The outer counts and the list are set independently, so nothing keeps them in step.
 */
package com.bravenex.bean;

import java.util.List;

public class ActionListBean {

    /**
     * Neither count is checked against the list, so size can differ from list.size(). Both stay 0
     * until set.
     */
    private int size;
    private int total;
    /**
     * Null until setList is called, so code that iterates getList() must handle that case.
     */
    private List<ActionBean> list;

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this bean's contents.
     */
    public List<ActionBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ActionBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so an ActionBean can be created without an outer ActionListBean instance.
     * Each field keeps its Java default (0, false or null) until its setter runs.
     */
    public static class ActionBean {

        private int activityDigitalId;
        /**
         * Typed as Object, so it accepts a value of any type, and readers must check the runtime
         * type before casting.
         */
        private Object countdown;
        private String createTime;
        private boolean delete;
        private String describe;
        private int id;
        private String name;
        private int preferential;
        private int status;
        private int target;
        private int type;
        private String updateTime;

        public int getActivityDigitalId() {
            return activityDigitalId;
        }

        public Object getCountdown() {
            return countdown;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPreferential() {
            return preferential;
        }

        public int getStatus() {
            return status;
        }

        public int getTarget() {
            return target;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setActivityDigitalId(int activityDigitalId) {
            this.activityDigitalId = activityDigitalId;
        }

        public void setCountdown(Object countdown) {
            this.countdown = countdown;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
