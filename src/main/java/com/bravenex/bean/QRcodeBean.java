/*
 * Carries one QR code's hash and type together with a rights id and name, as a serializable holder
 * with no logic. The two rights setters return the bean for chaining, while setHash and setType
 * return void.
 */
package com.bravenex.bean;

import java.io.Serializable;

//二维码信息
public class QRcodeBean  implements Serializable{


    private String hash;
    private String type;//二维码id

    public int getRightsId() {
        return rightsId;
    }

    public QRcodeBean setRightsId(int rightsId) {
        this.rightsId = rightsId;
        return this;
    }

    public String getRightsName() {
        return rightsName;
    }

    public QRcodeBean setRightsName(String rightsName) {
        this.rightsName = rightsName;
        return this;
    }


    /**
     * rightsId is an int, so a bean that never had it set reads 0 instead of null.
     */
    private int rightsId;
    private String  rightsName;
    public String getHash() {
        return hash;
    }

    public String getType() {
        return type;
    }



    public void setHash(String hash) {
        this.hash = hash;
    }



    public void setType(String type) {
        this.type = type;
    }
}
