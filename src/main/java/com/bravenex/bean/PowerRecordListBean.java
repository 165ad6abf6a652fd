/*
 * Holds one page of power-use records: the outer bean carries total, size and the record list, and
 * the nested static bean holds one record's fields. Both only store and return values. size is not
 * derived from the list, so a caller filling the bean must set it separately, and an unset count
 * reads 0 because both counts are primitive ints.
 */
package com.bravenex.bean;

import java.util.List;

public class PowerRecordListBean {

    private int total;
    private int size;
    private List<PowerRecordBean> list;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<PowerRecordBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<PowerRecordBean> list) {
        this.list = list;
    }

    /**
     * Only setArticleName, setNfrHash and setNum return the record for chaining; the other setters
     * return void, so a chain must end at one of them.
     */
    public static class PowerRecordBean {

        private String merchantName;
        private String nfrHash;
        /**
         * num and id are ints that default to 0. num has no sign check, so a negative count passes
         * through unchanged.
         */
        private int num;
        private String rightsName;
        private int id;
        private String createTime;
        /**
         * hash and nfrHash are independent strings, and neither setter touches the other.
         */
        private String hash;
        private String name;

        public String getArticleName() {
            return articleName;
        }

        public PowerRecordBean setArticleName(String articleName) {
            this.articleName = articleName;
            return this;
        }

        private String articleName;
        public String getMerchantName() {
            return merchantName;
        }

        public String getNfrHash() {
            return nfrHash;
        }

        public int getNum() {
            return num;
        }

        public String getRightsName() {
            return rightsName;
        }

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHash() {
            return hash;
        }

        public String getName() {
            return name;
        }

        public PowerRecordBean setNfrHash(String nfrHash) {
            this.nfrHash = nfrHash;
            return this;
        }

        public PowerRecordBean setNum(int num) {
            this.num = num;
            return this;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }




        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
