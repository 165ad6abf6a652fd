/*
 * Holds a batch of complaint records: two counts and a list of nested ComplaintBean entries that
 * store contact, description, handling and timestamp fields through plain accessors. Only the
 * nested ComplaintBean implements Serializable. The outer list bean does not, so writing it with
 * Java serialization throws NotSerializableException.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class ComplaintListBean {

    /**
     * Set separately from the list, so nothing makes size match list.size(). Both stay 0 until
     * set.
     */
    private int size;
    private int total;
    private List<ComplaintBean> list;

    public List<ComplaintBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ComplaintBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Serializable on its own, so a single complaint can be written with Java serialization
     * without the outer bean. Every field here is a String, int, boolean or Object.
     */
    public static class ComplaintBean implements Serializable {

        private String contactNumber;
        private String contacts;
        /**
         * createTime is a String while updateTime below is an Object, so the two timestamps cannot
         * be handled the same way without checking updateTime's runtime type.
         */
        private String createTime;
        private boolean delete;
        private String description;
        private String handleType;
        private int id;
        private String processResult;
        private String title;
        /**
         * Because this is held as Object, Java serialization of a ComplaintBean succeeds only if
         * the value stored here is itself serializable or null.
         */
        private Object updateTime;
        private int userId;

        public String getContactNumber() {
            return contactNumber;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getHandleType() {
            return handleType;
        }

        public int getId() {
            return id;
        }

        public String getProcessResult() {
            return processResult;
        }

        public String getTitle() {
            return title;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProcessResult(String processResult) {
            this.processResult = processResult;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
