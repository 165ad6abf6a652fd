/*
 * Holds a page of SysItemUserPowerBean entries with Integer size and total counts; both classes
 * are Serializable. Each entry carries the values set on it plus two local flags, exist and
 * isCheck, both primitives that default to false. setExist, setCheck, setDigitalName and
 * setRightsName return the entry so calls can be chained, while the other setters return void.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class SysItemUserPowerListBean implements Serializable {

    private List<SysItemUserPowerBean> list;

    private Integer size;

    private Integer total;

    public List<SysItemUserPowerBean> getList() {
        return list;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<SysItemUserPowerBean> list) {
        this.list = list;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class SysItemUserPowerBean implements Serializable {
        private String createTime;
        /**
         * delete is a Boolean wrapper read through isDelete, so it can be null, while exist is a
         * primitive that reads false until set.
         */
        private Boolean delete;
        private Integer digitalId;
        private String digitalName;
        private boolean exist;
        private Integer id;
        private Integer merchantId;
        private Integer rightsId;
        private String rightsName;
        private Object updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public Integer getDigitalId() {
            return digitalId;
        }

        public String getDigitalName() {
            return digitalName;
        }

        public Integer getId() {
            return id;
        }

        public Integer getMerchantId() {
            return merchantId;
        }

        public Integer getRightsId() {
            return rightsId;
        }

        public String getRightsName() {
            return rightsName;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isExist() {
            return exist;
        }

        public Boolean isDelete() {
            return delete;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelete(Boolean delete) {
            this.delete = delete;
        }

        public void setDigitalId(Integer digitalId) {
            this.digitalId = digitalId;
        }

        public SysItemUserPowerBean setDigitalName(String digitalName) {
            this.digitalName = digitalName;
            return this;
        }

        public SysItemUserPowerBean setExist(boolean exist) {
            this.exist = exist;
            return this;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMerchantId(Integer merchantId) {
            this.merchantId = merchantId;
        }

        public void setRightsId(Integer rightsId) {
            this.rightsId = rightsId;
        }

        public SysItemUserPowerBean setRightsName(String rightsName) {
            this.rightsName = rightsName;
            return this;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Starts false and changes only through setCheck. Since entries are held by reference,
         * toggling it on an element of a SysItemNfrBean power list changes that same object
         * wherever else it is referenced.
         */
        private boolean isCheck = false;

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Returns this, so a flag and a name can be set in one expression, for example
         * entry.setCheck(true).setRightsName(name).
         */
        public SysItemUserPowerBean setCheck(boolean check) {
            isCheck = check;
            return this;
        }
    }
}
