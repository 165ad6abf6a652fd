/*
 * Holds one message record: text fields for title and content, string dates, and int codes and
 * flags, each stored unchanged by its setter. setIsRead returns this so a read-state change can be
 * chained, while the other setters return nothing.
 */
package com.bravenex.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    private String appKey;
    private int code;
    private String content;
    /**
     * Dates are kept as Strings, so no format is parsed or checked when they are set.
     */
    private String createDate;
    private int dataId;
    private int id;
    /**
     * Deletion and read state are ints rather than booleans, so any int value is accepted. Nothing
     * here restricts them to 0 and 1.
     */
    private int isDeleted;
    private int isRead;
    private String modifyDate;
    private int phoneType;
    private String title;
    private int titleType;
    private int type;

    public String getAppKey() {
        return appKey;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataId() {
        return dataId;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public int getType() {
        return type;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Returns this. For example, message.setIsRead(1).getIsRead() yields 1 on the same object.
     */
    public MessageBean setIsRead(int isRead) {
        this.isRead = isRead;
        return this;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
