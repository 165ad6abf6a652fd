/*
 * Holds the outcome for one digital item's rights: names, an exchange time, an exchange flag and a
 * list of ExchangeInfo entries; both classes are Serializable. setCurrentName and
 * setExchangeInfoList return this for chaining, and the rest return void.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SysPowerEndBean implements Serializable {

    private String currentName;
    private String digitalName;
    /**
     * Stays null until setExchangeInfoList is called; the list is stored by reference, not copied.
     */
    private ArrayList<ExchangeInfo> exchangeInfoList;
    private String exchangeTime;

    private String rightsName;
    private String userName;
    private boolean exchange;//是否兑换  true:已兑换 false:未兑换

    public SysPowerEndBean setCurrentName(String currentName) {
        this.currentName = currentName;
        return this;
    }

    public String getCurrentName() {
        return currentName;
    }

    public String getDigitalName() {
        return digitalName;
    }

    public ArrayList<ExchangeInfo> getExchangeInfoList() {
        return exchangeInfoList;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getRightsName() {
        return rightsName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setDigitalName(String digitalName) {
        this.digitalName = digitalName;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public SysPowerEndBean setExchangeInfoList(ArrayList<ExchangeInfo> exchangeInfoList) {
        this.exchangeInfoList = exchangeInfoList;
        return this;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each entry records an exchange time as a String and a userName typed Object. So the name may
     * be any value or null and must be checked before use as text, unlike the String userName of
     * the outer class.
     */
    public static class ExchangeInfo implements Serializable {
        private String exchangeTime;
        private Object userName;

        public String getExchangeTime() {
            return exchangeTime;
        }

        public Object getUserName() {
            return userName;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }
    }
}
