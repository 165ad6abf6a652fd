/*
 * Holds a page of SysRecordBean records with int size and total counts. Each record stores its
 * fields as set, and getDate and getTime derive the two halves of createTime by splitting it at
 * single spaces.
 */
package com.bravenex.bean;

import java.util.List;

public class SysRecordListBean {

    private List<SysRecordBean> list;
    private int size;
    private int total;

    public List<SysRecordBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SysRecordBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class SysRecordBean {
        private String createTime;
        private String hash;
        private int id;
        private String name;
        private String nickName;
        private String number;
        private String rightsName;
        private String merchantName;

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Requires createTime to be non-null. An empty string returns an empty string; otherwise
         * the text before the first space is returned, for example "d t" gives "d", and a value
         * with no space is returned whole.
         */
        public String getDate() {
            if (createTime.isEmpty()) return "";
            return createTime.split(" ")[0];
        }

        public String getHash() {
            return hash;
        }

        public int getId() {
            return id;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNumber() {
            return number;
        }

        public String getRightsName() {
            return rightsName;
        }

        /**
         * Returns the second space-separated piece of createTime, for example "d t" gives "t" and
         * "a b c" gives "b". It needs a non-null value containing at least one space, since with
         * no space the split yields a single element and index 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getTime() {
            if (createTime.isEmpty()) return "";
            return createTime.split(" ")[1];
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Only this setter returns the record, so merchantName can be set as part of a chain.
         */
        public SysRecordBean setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }
    }
}
