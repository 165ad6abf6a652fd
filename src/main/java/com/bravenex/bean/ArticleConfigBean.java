/*
 * Stores one configuration entry that links a digital item and a rights record with a count and a
 * flag. Plain accessors hold the values, and setHave and setNum return this so those two calls can
 * be chained.
 */
package com.bravenex.bean;

import java.io.Serializable;

public class ArticleConfigBean implements Serializable {


    private int digitalId;
    private String digitalName;
    private boolean have;
    private int id;
    private int num;
    private int rightsId;
    private String rightsName;

    public int getDigitalId() {
        return digitalId;
    }

    public String getDigitalName() {
        return digitalName;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public int getRightsId() {
        return rightsId;
    }

    public String getRightsName() {
        return rightsName;
    }

    public boolean isHave() {
        return have;
    }

    public void setDigitalId(int digitalId) {
        this.digitalId = digitalId;
    }

    public void setDigitalName(String digitalName) {
        this.digitalName = digitalName;
    }

    /**
     * Returns this so calls can be chained. For example, bean.setHave(true).setNum(3) leaves have
     * true and num 3 on the same object.
     */
    public ArticleConfigBean setHave(boolean have) {
        this.have = have;
        return this;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArticleConfigBean setNum(int num) {
        this.num = num;
        return this;
    }

    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }
}
