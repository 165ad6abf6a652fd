/*
 * Represents a page of SysItemUserBean records plus size and total counts; both classes are
 * Serializable, so they can go through Java serialization together. The outer counts are Integer
 * wrappers that stay null until set, unlike the int counts in SysRecordListBean, so reading them
 * into an int unboxes them and needs a null check first. Nested setters mostly return void; only
 * setUpdatePass returns this for chaining.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class SysItemUserListBean implements Serializable {

    /**
     * The list reference is stored and returned as is, so changes made through getList are seen by
     * every holder of this object.
     */
    private List<SysItemUserBean> list;

    private Integer size;

    private Integer total;

    public List<SysItemUserBean> getList() {
        return list;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<SysItemUserBean> list) {
        this.list = list;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Each user record mixes wrapper types, which can be null, with the primitive updatePass,
     * which defaults to false. Object fields such as describe, header, icon and lastLoginTime take
     * any value and must be cast by callers.
     */
    public static class SysItemUserBean implements Serializable {
        private String account;
        private String createTime;
        private Boolean delete;
        private Object describe;
        private Object header;
        private Object icon;
        private Integer id;
        private Object lastLoginTime;
        private String name;
        private Integer parentId;
        private String password;
        /**
         * phone is stored as an Integer, so it only holds whole numbers within the int range and
         * may be null.
         */
        private Integer phone;
        private String socialCode;
        private Integer sort;
        private Object updateTime;
        private boolean updatePass;

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getDescribe() {
            return describe;
        }

        public Object getHeader() {
            return header;
        }

        public Object getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public Object getLastLoginTime() {
            return lastLoginTime;
        }

        public String getName() {
            return name;
        }

        public Integer getParentId() {
            return parentId;
        }

        public String getPassword() {
            return password;
        }

        public Integer getPhone() {
            return phone;
        }

        public String getSocialCode() {
            return socialCode;
        }

        public Integer getSort() {
            return sort;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the Boolean wrapper, which is null when delete was never set; unboxing that null
         * into a boolean throws NullPointerException.
         */
        public Boolean isDelete() {
            return delete;
        }

        public boolean isUpdatePass() {
            return updatePass;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelete(Boolean delete) {
            this.delete = delete;
        }

        public void setDescribe(Object describe) {
            this.describe = describe;
        }

        public void setHeader(Object header) {
            this.header = header;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLastLoginTime(Object lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(Integer phone) {
            this.phone = phone;
        }

        public void setSocialCode(String socialCode) {
            this.socialCode = socialCode;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        /**
         * Unlike the other setters in this class, this one returns the same object, so a call can
         * be chained, for example new SysItemUserBean().setUpdatePass(true).
         */
        public SysItemUserBean setUpdatePass(boolean updatePass) {
            this.updatePass = updatePass;
            return this;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
