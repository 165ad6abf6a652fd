/*
 * Holds a batch of purchase history records as an outer bean with size, total and a list of nested
 * PicBuyHistoryBean entries. Unlike the int-based list beans, every numeric and flag field here
 * uses a wrapper type (Integer, Double, Boolean). Each one can therefore be null, which
 * distinguishes an unset value from 0 or false.
 */
package com.bravenex.bean;

import java.util.List;

public class PicBuyHistoryListBean {

    /**
     * Both are null until set, so code such as int n = bean.getSize() throws NullPointerException
     * when size was never assigned.
     */
    private Integer size;
    private Integer total;
    private List<PicBuyHistoryBean> list;

    public List<PicBuyHistoryBean> getList() {
        return list;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<PicBuyHistoryBean> list) {
        this.list = list;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Each accessor passes its value through unchanged. No field is derived from another, so
     * totalPrice is not computed from price and degree here.
     */
    public static class PicBuyHistoryBean {

        private Integer activityId;
        private String activityName;
        /**
         * Held as Object, so any value type is accepted and must be checked before casting.
         */
        private Object applePayCredentials;
        /**
         * Timestamps are stored as Strings, so their format is neither parsed nor checked.
         */
        private String createTime;
        private Integer customType;
        private Integer degree;
        /**
         * A Boolean rather than a boolean, so the getter is getDelete() and it can return null. if
         * (getDelete()) throws NullPointerException when the field is unset, while
         * Boolean.TRUE.equals(getDelete()) treats null as false.
         */
        private Boolean delete;
        private Integer id;
        /**
         * orderNo is a String separate from the Integer id, so it can hold leading zeros or
         * letters that an integer would lose.
         */
        private String orderNo;
        private Integer payType;
        private Integer phoneType;
        /**
         * price and totalPrice are Doubles, so they carry fractions with binary rounding. For
         * example, 0.1 + 0.2 gives 0.30000000000000004 rather than exactly 0.3.
         */
        private Double price;
        private Integer status;
        private Double totalPrice;
        private Integer type;
        private String updateTime;
        private Integer userId;

        public Integer getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public Object getApplePayCredentials() {
            return applePayCredentials;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getCustomType() {
            return customType;
        }

        public Integer getDegree() {
            return degree;
        }

        public Boolean getDelete() {
            return delete;
        }

        public Integer getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getPayType() {
            return payType;
        }

        public Integer getPhoneType() {
            return phoneType;
        }

        public Double getPrice() {
            return price;
        }

        public Integer getStatus() {
            return status;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public Integer getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setApplePayCredentials(Object applePayCredentials) {
            this.applePayCredentials = applePayCredentials;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomType(Integer customType) {
            this.customType = customType;
        }

        public void setDegree(Integer degree) {
            this.degree = degree;
        }

        public void setDelete(Boolean delete) {
            this.delete = delete;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public void setPhoneType(Integer phoneType) {
            this.phoneType = phoneType;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
