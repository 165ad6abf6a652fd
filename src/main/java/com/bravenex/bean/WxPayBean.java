/*
 * Carries the six values of a payment order from the server reply into the payment request. It
 * only stores and returns them, so any key missing from the reply stays null.
 */
package com.bravenex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order (POST recharge/record/add/order). The fields are the ones
 * WxPayManager.sendWxPayRequest hands to the WeChat PayReq.
 */
public class WxPayBean {

    /**
     * Field names must match the reply's JSON keys, because only packageValue has a SerializedName
     * mapping; renaming any other field would leave it null after parsing.
     */
    private String noncestr;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    /**
     * Kept as a String rather than a number, so it is handed on exactly as the server wrote it.
     */
    private String timestamp;
    private String sign;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
