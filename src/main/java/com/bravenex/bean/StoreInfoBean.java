package com.bravenex.bean;

/**
 * Store info (GET store/info). No caller reads a field yet, so none is declared.
 */
public class StoreInfoBean {
}
