/*
 * Holds one page of series entries: the outer serializable bean carries total, size and the series
 * list, and the nested static bean holds one series' fields. Both only store values, and size is
 * set apart from the list. The counts read 0 until set because they are primitives.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesListBean implements Serializable{

    private int total;
    private int size;
    private List<SeriesBean> list;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<SeriesBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<SeriesBean> list) {
        this.list = list;
    }

    public static class SeriesBean implements Serializable{

        private String cover;
        /**
         * createTime, delete and updateTime are typed Object, so callers must check what they hold
         * before casting, and serializing the bean needs each stored value to be Serializable.
         */
        private Object createTime;
        private Object delete;
        private String describe;
        /**
         * start and end are plain Strings with no parsing or ordering check, so an end earlier
         * than start is stored as given.
         */
        private String end;
        private int id;
        private String issuer;
        private String name;
        private String start;
        /**
         * status, id and userId default to 0 when never set, and no set of valid status codes is
         * checked here.
         */
        private int status;
        private Object updateTime;
        private int userId;

        public String getCover() {
            return cover;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDelete() {
            return delete;
        }

        public String getDescribe() {
            return describe;
        }

        public String getEnd() {
            return end;
        }

        public int getId() {
            return id;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDelete(Object delete) {
            this.delete = delete;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * setIssuer is the only setter of this class that returns the series for chaining; all the
         * others return void.
         */
        public SeriesBean setIssuer(String issuer) {
            this.issuer = issuer;
            return this;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
