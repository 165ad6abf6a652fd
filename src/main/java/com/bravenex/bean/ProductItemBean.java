/*
 * Holds one product item's fields as a plain holder that is not Serializable, with a getter and a
 * void setter for each of its eleven fields and no other logic.
 */
package com.bravenex.bean;

public class ProductItemBean  {

    /**
     * cover and updateTime are typed Object while createTime is a String, so those two accept any
     * value and callers must check the type before using them.
     */
    private Object cover;
    private String createTime;
    /**
     * The two booleans and the ints digitalId, id and userId are primitives, so an unset item
     * reads false and 0 rather than null.
     */
    private boolean delete;
    /**
     * digital and digitalId are set independently, and neither setter touches the other.
     */
    private String digital;
    private int digitalId;
    private String hash;
    private int id;
    private String name;
    private boolean show;
    private Object updateTime;
    private int userId;

    public Object getCover() {
        return cover;
    }

    public void setCover(Object cover) {
        this.cover = cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getDigital() {
        return digital;
    }

    public void setDigital(String digital) {
        this.digital = digital;
    }

    public int getDigitalId() {
        return digitalId;
    }

    public void setDigitalId(int digitalId) {
        this.digitalId = digitalId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
