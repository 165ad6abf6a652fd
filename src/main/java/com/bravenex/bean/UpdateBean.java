/*
 * A plain holder for an update's name, status, description and apk path, with getters and setters
 * and no checks.
 */
package com.bravenex.bean;

/**
 * App update info. apk is a path relative to ComponentsClient.picHost. status 1 marks an update
 * whose dialog may be closed.
 */
public class UpdateBean {

    private String name;
    /**
     * A primitive, so a reply without a status reads 0 rather than null; 1 is the only value given
     * a meaning.
     */
    private int status;
    private String describe;
    private String apk;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }

    public String getApk() {
        return apk;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }
}
