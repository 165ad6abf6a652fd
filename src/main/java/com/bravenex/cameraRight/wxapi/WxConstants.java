/*
 * Holds the WeChat app ID used for registration and callback handling.
 */
package com.bravenex.cameraRight.wxapi;

public class WxConstants {

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

}
