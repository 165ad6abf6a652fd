/*
 * Holds a batch of orders: an outer bean with two counts and an ArrayList of nested OrderBean
 * records. Each record stores ids, status, price, names and string timestamps through plain
 * accessors.
 */
package com.bravenex.bean;

import java.util.ArrayList;

public class OrderListBean {

    private int size;
    private int total;
    /**
     * Typed as ArrayList, so only an ArrayList instance can be passed to setList. A list built as
     * another List type must be copied into one first.
     */
    private ArrayList<OrderBean> list;

    public ArrayList<OrderBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<OrderBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Each setter stores its argument unchanged and no field is validated, so negative prices or
     * unknown status codes are kept as given.
     */
    public static class OrderBean {

        private int addressId;
        private String createTime;
        /**
         * Exposed through isDelete(), the boolean getter form. It is false until setDelete(true)
         * is called.
         */
        private boolean delete;
        private String digitalName;
        private int id;
        private String on;
        private int status;
        /**
         * An int, so the price is a whole number with no fractional part, and values above
         * Integer.MAX_VALUE cannot be held.
         */
        private int totalPrice;
        private String updateTime;
        private int userId;

        public int getAddressId() {
            return addressId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDigitalName() {
            return digitalName;
        }

        public int getId() {
            return id;
        }

        public String getOn() {
            return on;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setDigitalName(String digitalName) {
            this.digitalName = digitalName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOn(String on) {
            this.on = on;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
