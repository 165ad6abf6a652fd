/*
 * Wraps a list of banner items with two counts. The outer bean and each nested BannerItemBean both
 * extend Model and add only plain accessors over their own fields.
 */
package com.bravenex.bean;

import com.bravenex.base.biz.model.Model;

import java.util.List;

public class BannerBean extends Model {

    private int size;
    private int total;
    /**
     * Null until setList runs. getList hands back this same list, so changes made through it show
     * up here.
     */
    private List<BannerBean.BannerItemBean> list;

    public List<BannerBean.BannerItemBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<BannerBean.BannerItemBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class BannerItemBean extends Model {

        private int digitalId;
        private String photoAddress;

        public int getDigitalId() {
            return digitalId;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setDigitalId(int digitalId) {
            this.digitalId = digitalId;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
    }
}
