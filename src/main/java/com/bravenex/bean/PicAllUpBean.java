/*
 * Stores two Integer size values that stay null until set. Reading either into an int without a
 * null check throws NullPointerException on unboxing.
 */
package com.bravenex.bean;

public class PicAllUpBean {

    private Integer chainSize;
    private Integer contentSize;

    public Integer getChainSize() {
        return chainSize;
    }

    public Integer getContentSize() {
        return contentSize;
    }

    public void setChainSize(Integer chainSize) {
        this.chainSize = chainSize;
    }

    public void setContentSize(Integer contentSize) {
        this.contentSize = contentSize;
    }
}
