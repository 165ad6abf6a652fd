/*
 * Holds one token string, which is null until it is set or filled from the reply.
 */
package com.bravenex.bean;

/**
 * Result of the camera-side login (POST user/login). The token is what gets stored under the
 * "auth" preference and sent back as the auth header.
 */
public class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
