/*
 * Pairs an order id with a string body through plain accessors. orderId defaults to 0 and body to
 * null.
 */
package com.bravenex.bean;

public class AliPayBean {

    private String body;
    private int orderId;

    public String getBody() {
        return body;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
