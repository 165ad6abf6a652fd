/*
 * Holds pricing data: an Integer unit price and a list of nested PurchaseParamsDTO entries, each
 * with a Double price, degree, sort, type and timestamps. Fields use wrapper types, so any of them
 * can be null until set, and nothing here computes a price from the others.
 */
package com.bravenex.bean;

import java.util.List;

public class PicPriceBean {

    /**
     * An Integer, while each entry's price is a Double, so comparing them needs a conversion. For
     * example, Integer.valueOf(5).equals(5.0) returns false.
     */
    private Integer unitPrice;
    private List<PurchaseParamsDTO> purchaseParams;

    public List<PurchaseParamsDTO> getPurchaseParams() {
        return purchaseParams;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public void setPurchaseParams(List<PurchaseParamsDTO> purchaseParams) {
        this.purchaseParams = purchaseParams;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public static class PurchaseParamsDTO {

        private String createTime;
        private Integer degree;
        private Boolean delete;
        private Integer id;
        private Double price;
        /**
         * Held as a value only. The list is not sorted by it here, so callers that want sort order
         * must order the entries themselves.
         */
        private Integer sort;
        private Integer type;
        /**
         * Typed as Object, unlike the String createTime, so its runtime type must be checked
         * before casting.
         */
        private Object updateTime;

        public String getCreateTime() {
            return createTime;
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

        public Double getPrice() {
            return price;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getType() {
            return type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
