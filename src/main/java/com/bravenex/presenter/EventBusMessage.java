/*
 * Event payload classes for EventBus, where a subscriber picks an event by its class. Events that
 * carry data expose setters that return this, so a sender can build and post in one expression, as
 * WXPayEntryActivity does with new WXPayResult().setResp(resp). Empty classes carry no fields and
 * signal by their type alone.
 */
package com.bravenex.presenter;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class EventBusMessage {

    //用户作品列表刷新
    public static class UserProductRefresh {

        /**
         * Stays -1, and state stays 0, when the sender calls no setter.
         */
        private int productId = -1;
        private int state = 0;

        public int getProductId() {
            return productId;
        }

        public int getState() {
            return state;
        }

        public UserProductRefresh setProductId(int productId) {
            this.productId = productId;
            return this;
        }

        public UserProductRefresh setState(int state) {
            this.state = state;
            return this;
        }
    }

    /**
     * Like the other empty events, only its type is delivered.
     */
    public static class SignDataRefresh {

    }

    //地址刷新
    public static class AddressRefresh {

    }

    //举报刷新
    public static class ComplaintRefresh {

    }

    //登陆状态刷新
    public static class IsLoginEvent {
        public boolean isLogin() {
            return isLogin;
        }

        public IsLoginEvent setLogin(boolean login) {
            isLogin = login;
            return this;
        }

        /**
         * False until setLogin is called.
         */
        private boolean isLogin;

    }

    //跳到主页选择
    public static class MainSelectMessage {

        /**
         * Defaults to 0, and isNotAnim to false, when not set.
         */
        private int selectIndex;

        private boolean isNotAnim;//跳转是否不带动画

        public int getSelectIndex() {
            return selectIndex;
        }

        public boolean isNotAnim() {
            return isNotAnim;
        }

        public MainSelectMessage setNotAnim(boolean notAnim) {
            isNotAnim = notAnim;
            return this;
        }

        public MainSelectMessage setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            return this;
        }
    }


    //主页底部隐藏或显示
    public static class MainBottomHideMessage {


        /**
         * The only event that takes its value through a constructor; its setter returns void, so
         * it cannot be chained like the others.
         */
        public MainBottomHideMessage(boolean hideBottom) {
            this.hideBottom = hideBottom;
        }

        private boolean hideBottom;

        public boolean isHideBottom() {
            return hideBottom;
        }

        public void setHideBottom(boolean hideBottom) {
            this.hideBottom = hideBottom;
        }

    }

    //主页选择是否可用
    public static class MainSelectEnableMessage {

        /**
         * False unless setEnable(true) is called.
         */
        private boolean isEnable;

        public boolean isEnable() {
            return isEnable;
        }

        public MainSelectEnableMessage setEnable(boolean enable) {
            isEnable = enable;
            return this;
        }
    }

    //登出信息
    public static class LoginOutMessage {

    }


    //微信支付回调
    public static class WXPayResult {
        public BaseResp getResp() {
            return resp;
        }

        public WXPayResult setResp(BaseResp resp) {
            this.resp = resp;
            return this;
        }

        /**
         * Null until setResp is called; WXPayEntryActivity sets it only for payment responses.
         */
        private BaseResp resp;
    }

    //我的信息刷新
    public static class MeRefreshData {

    }

    //系统主体列表刷新
    public static class SysEntityListRefresh {

    }

    //实体刷新
    public static class EntityRefreshRefresh {


    }

    //消息提示刷新
    public static class MsgStateRefresh {

    }

    /**
     * Empty; subscribers react to the post itself.
     */
    public static class SysUserPowerRefresh {

    }

    public static class PicUpdateOpen {

    }
}
