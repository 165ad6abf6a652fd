/*
 * Holds one user entry as a mutable object whose getters return each field exactly as the matching
 * setter stored it, with no checks or conversions.
 */
package com.bravenex.bean;

public class ShareUserBean {
    private String avatars;
    private String createTime;
    /**
     * delete is an Object here, not a boolean as in ShareBean, so it may be null or any type, and
     * callers must test it before treating it as a flag; updateTime is likewise untyped.
     */
    private Object delete;
    /**
     * id, recordId and userId are primitives that read 0 until set.
     */
    private int id;
    private String nickName;
    private int recordId;
    private Object updateTime;
    private int userId;

    public String getAvatars() {
        return avatars;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getDelete() {
        return delete;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRecordId() {
        return recordId;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelete(Object delete) {
        this.delete = delete;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
