/*
 * Holds a serializable batch of picture records: an outer bean with two counts and a list of
 * nested PicBean entries. Each entry stores paths, a hash, device fields, dates and a selection
 * flag. Both classes implement Serializable, and setDigitalThumbnailPath returns this so it can be
 * chained.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class PicListBean implements Serializable {

    private int size;
    private int total;
    /**
     * Java serialization of this bean succeeds only if the list instance and every PicBean in it
     * are serializable. PicBean is, but the list type depends on what was passed to setList.
     */
    private List<PicBean> list;

    public List<PicBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PicBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class PicBean implements Serializable {

        private String address;
        private String chainTime;
        private String createTime;
        private String date;
        private boolean delete;
        private String digital;
        private String digitalPath;
        private String digitalThumbnailPath;
        /**
         * The hash and path fields are stored as given. No hash is computed or checked against the
         * picture here.
         */
        private String hash;
        private int id;
        private String phoneMac;
        private String phoneModel;
        /**
         * An Object, so serializing a PicBean also needs whatever value is stored here to be
         * serializable or null.
         */
        private Object updateTime;
        /**
         * Starts false. It is read through isSelect() and changed through setSelect(), which
         * writes the field without this. because the parameter is named select.
         */
        private boolean isSelect;

        public String getAddress() {
            return address;
        }

        public String getChainTime() {
            return chainTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDate() {
            return date;
        }

        public String getDigital() {
            return digital;
        }

        public String getDigitalPath() {
            return digitalPath;
        }

        public String getDigitalThumbnailPath() {
            return digitalThumbnailPath;
        }

        public String getHash() {
            return hash;
        }

        public int getId() {
            return id;
        }

        public String getPhoneMac() {
            return phoneMac;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isDelete() {
            return delete;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setChainTime(String chainTime) {
            this.chainTime = chainTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setDigital(String digital) {
            this.digital = digital;
        }

        public void setDigitalPath(String digitalPath) {
            this.digitalPath = digitalPath;
        }

        /**
         * Returns this. For example, new PicBean().setDigitalThumbnailPath(p) both sets the path
         * and yields the new bean for further use.
         */
        public PicBean setDigitalThumbnailPath(String digitalThumbnailPath) {
            this.digitalThumbnailPath = digitalThumbnailPath;
            return this;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhoneMac(String phoneMac) {
            this.phoneMac = phoneMac;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
