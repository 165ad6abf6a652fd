/*
 * Holds one power entry as a serializable property holder with no logic beyond storing values.
 * Only setId, setHash and setIssuerList return the bean, so just those three can be chained; every
 * other setter returns void and ends a chain. No field is validated or derived from another.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PowerBean implements Serializable {

    /**
     * id and accountId are ints and owner is a boolean, so an unset bean reads 0 and false, which
     * cannot be told apart from those values being set explicitly.
     */
    private int id;
    private String issuer;
    private String name;
    private int accountId;
    private boolean owner;
    /**
     * Typed as Object, so any value can be stored here. Java serialization of the bean then needs
     * that value to be Serializable too, and readers must check its type before casting.
     */
    private Object accountType;
    private String hash;
    private String createTime;
    private String info;

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    private String agreement;//协议 type P ValIdentity证书 I图片 V年检视频 TD小图标

    public ArrayList<String> getIssuerList() {
        return issuerList;
    }

    private ArrayList<String> issuerList;

    public String getPlatform() {
        return platform;
    }

    private String platform;

    public PowerBean setId(int id) {
        this.id = id;
        return this;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setAccountType(Object accountType) {
        this.accountType = accountType;
    }

    public PowerBean setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getName() {
        return name;
    }

    public int getAccountId() {
        return accountId;
    }

    public boolean isOwner() {
        return owner;
    }

    public Object getAccountType() {
        return accountType;
    }

    public String getHash() {
        return hash;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInfo() {
        return info;
    }

    public PowerBean setIssuerList(ArrayList<String> issuerList) {
        this.issuerList = issuerList;
        return this;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
