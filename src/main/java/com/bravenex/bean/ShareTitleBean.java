package com.bravenex.bean;

/**
 * Result of GET sharing/activities/newest. No caller reads a field yet, so none is declared.
 */
public class ShareTitleBean {
}
