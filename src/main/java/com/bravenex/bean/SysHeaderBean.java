package com.bravenex.bean;

/**
 * Merchant header info (GET user/header). No caller reads a field yet, so none is declared.
 */
public class SysHeaderBean {
}
