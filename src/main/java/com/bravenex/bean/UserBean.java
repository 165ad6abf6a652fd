/*
 * A plain holder for the user's id, nickname, avatar path and company flag, with getters and
 * setters and no checks.
 */
package com.bravenex.bean;

/**
 * The logged-in user (GET user/info). avatars may be null or empty when no avatar was set.
 */
public class UserBean {

    /**
     * A primitive int, so it reads 0 when the reply has no id.
     */
    private int id;
    private String nickName;
    private String avatars;
    /**
     * Company accounts cannot cancel their account. Reads false until set.
     */
    private boolean company;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatars() {
        return avatars;
    }

    /**
     * Named with "is", the bean convention for booleans, so callers read the flag as isCompany().
     */
    public boolean isCompany() {
        return company;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }
}
