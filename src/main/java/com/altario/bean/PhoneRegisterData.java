/*
 * Result of a phone registration: a long user id, 0 until set, and the username. UserData also
 * keeps its user id as a long.
 */
package com.altario.bean;

/**
 * 手机注册信息实体类
 */
public class PhoneRegisterData {
    private long userId;
    private String username;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
