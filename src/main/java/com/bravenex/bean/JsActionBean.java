/*
 * Stores four string identifiers (id, record id, code and user id) with plain accessors. Only
 * setId returns this, so a new bean's id can be set in the same expression that creates it.
 */
package com.bravenex.bean;

import java.io.Serializable;

public class JsActionBean implements Serializable {

    private String id;
    private String recordId;
    private String code;
    private String userId;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public JsActionBean setId(String id) {
        this.id = id;
        return this;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
