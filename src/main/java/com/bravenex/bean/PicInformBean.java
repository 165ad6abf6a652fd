package com.bravenex.bean;

/**
 * Result of GET inform/page. No caller reads a field yet, so none is declared.
 */
public class PicInformBean {
}
