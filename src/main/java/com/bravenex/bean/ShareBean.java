/*
 * Holds one record as a plain mutable object. Each private field has a matching getter and a void
 * setter that stores the given value unchanged, with no validation or derived state.
 */
package com.bravenex.bean;

/**
 * Fields left unset keep Java defaults: the int fields read 0, delete reads false, and the String
 * and Object fields read null. So a zero id or userId can't be told apart from one that was never
 * set.
 */
public class ShareBean {
    private int activityDigitalId;
    private String code;
    private String createTime;
    private boolean delete;
    /**
     * endTime, expTime and updateTime are typed Object, so they accept any value or null, and
     * callers must check and cast what they read back. createTime, by contrast, is a String.
     */
    private Object endTime;
    private Object expTime;
    private int id;
    private int preferential;
    private int progress;
    private int recordId;
    private int status;
    private int target;
    private int type;
    private Object updateTime;
    private int userId;

    public int getActivityDigitalId() {
        return activityDigitalId;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public Object getExpTime() {
        return expTime;
    }

    public int getId() {
        return id;
    }

    public int getPreferential() {
        return preferential;
    }

    public int getProgress() {
        return progress;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The boolean field uses the is-prefix getter form, so the accessors for delete are isDelete
     * and setDelete rather than a get method.
     */
    public boolean isDelete() {
        return delete;
    }

    public void setActivityDigitalId(int activityDigitalId) {
        this.activityDigitalId = activityDigitalId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setExpTime(Object expTime) {
        this.expTime = expTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
