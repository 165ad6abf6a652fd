/*
 * Describes one power entry in a list of all powers, as a serializable holder of strings, flags
 * and two ints with no logic of its own. Eleven setters return the bean for chaining and eight
 * return void, so a chain must end at a void setter such as setHash, setName or setType. Nothing
 * is validated or derived: start, end, number and useNumber are kept as text, so any date or
 * numeric handling happens in callers.
 */
package com.bravenex.bean;

import java.io.Serializable;

//获取全部权力
public class PowerListBean implements Serializable {

    public boolean isNullBean() {
        return isNullBean;
    }

    /**
     * Defaults to false, and it is read through isNullBean and written through the chainable
     * setNullBean.
     */
    private boolean isNullBean;

    private String describe;
    private String hash;
    private String issuer;
    private String name;
    private boolean owner;
    private String start;
    private String type;

    public String getEnd() {
        return end;
    }

    private String end;

    public String getNumber() {
        return number;
    }

    /**
     * Kept as a String, so callers must parse it before doing arithmetic and must handle null or
     * non-numeric text themselves.
     */
    private String number;   //余额

    public String getUseNumber() {
        return useNumber;
    }

    private String useNumber;//消耗时用

    public boolean isHaveArticle() {
        return haveArticle;
    }

    private boolean haveArticle;//给发布商城用 是否可以发布商城 true 可以 false 不可以

    public String getFatherName() {
        return fatherName;
    }

    private String fatherName;


    /**
     * An int, so an unset bean reads 0, which is none of the codes listed beside it. Callers
     * switching on this value need a default branch.
     */
    private int showCode;//1,正常、不显示NFC,2,不正常,服务失效3,正常,显示NFC 等 服务运营才显示 剩余次数 等

    public String getRightsValue() {
        return rightsValue;
    }

    private String rightsValue;//维权时用

    public int getRightsId() {
        return rightsId;
    }

    /**
     * rightsId defaults to 0 when never set, while rightsValue defaults to null.
     */
    private int rightsId;

    public boolean isDrop() {
        return drop;
    }

    /**
     * Primitive, so an entry that is never given a value falls in the false case noted beside it.
     */
    private boolean drop;//是否下架 true 不显示  false 显示 default

    public String getFatherHash() {
        return fatherHash;
    }

    public String getValueExplain() {
        return valueExplain;
    }

    /**
     * fatherHash and fatherName are separate strings set independently, and nothing keeps them
     * pointing at the same parent entry.
     */
    private String fatherHash;


    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setShowCode(int showCode) {
        this.showCode = showCode;
    }



    public PowerListBean setEnd(String end) {
        this.end = end;
        return this;
    }

    public PowerListBean setHaveArticle(boolean haveArticle) {
        this.haveArticle = haveArticle;
        return this;
    }

    public PowerListBean setIssuer(String issuer) {
        this.issuer = issuer;
        return this;
    }

    public PowerListBean setNullBean(boolean nullBean) {
        isNullBean = nullBean;
        return this;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PowerListBean setOwner(boolean owner) {
        this.owner = owner;
        return this;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PowerListBean setDrop(boolean drop) {
        this.drop = drop;
        return this;
    }


    public void setUseNumber(String useNumber) {
        this.useNumber = useNumber;
    }

    public PowerListBean setValueExplain(String valueExplain) {
        this.valueExplain = valueExplain;
        return this;
    }

    //消耗 每次使用消耗多少（支撑服务消耗5，维护服务消耗8）
    private String valueExplain;



    public PowerListBean setStart(String start) {
        this.start = start;
        return this;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }



    public PowerListBean setFatherHash(String fatherHash) {
        this.fatherHash = fatherHash;
        return this;
    }

    public PowerListBean setFatherName(String fatherName) {
        this.fatherName = fatherName;
        return this;
    }

    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public PowerListBean setRightsValue(String rightsValue) {
        this.rightsValue = rightsValue;
        return this;
    }


    public String getHash() {
        return hash;
    }

    public int getShowCode() {
        return showCode;
    }

    public String getDescribe() {
        return describe;
    }

    public String getStart() {
        return start;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getName() {
        return name;
    }

    public boolean isOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }



}
