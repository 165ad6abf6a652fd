/*
 * Holds a batch of records as an outer bean with two counts and an ArrayList of nested
 * OptimizationBean entries. Each entry stores names, descriptions, a thumbnail list and timestamps
 * through plain accessors.
 */
package com.bravenex.bean;

import java.util.ArrayList;
import java.util.List;

public class OptimizationListBean {

    private int size;
    private int total;
    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList or a subclass.
     * getList can then be used with ArrayList-only methods such as ensureCapacity.
     */
    private ArrayList<OptimizationBean> list;

    public ArrayList<OptimizationBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<OptimizationBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Fields start at Java defaults, so thumbnails is null, not empty, until setThumbnails runs.
     */
    public static class OptimizationBean {

        private String createTime;
        private boolean delete;
        private String describe;
        private int id;
        /**
         * info and updateTime are typed Object and accept any value, while createTime is a String.
         * Callers must check the runtime type of these two before casting.
         */
        private Object info;
        private String issuer;
        private String name;
        private String nfr;
        private List<String> thumbnails;
        private Object updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getId() {
            return id;
        }

        public Object getInfo() {
            return info;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getName() {
            return name;
        }

        public String getNfr() {
            return nfr;
        }

        /**
         * Returns the stored list itself, so edits through the result change this entry's
         * thumbnails.
         */
        public List<String> getThumbnails() {
            return thumbnails;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isDelete() {
            return delete;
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

        public void setInfo(Object info) {
            this.info = info;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNfr(String nfr) {
            this.nfr = nfr;
        }

        public void setThumbnails(List<String> thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
