/*
 * The logged-in user's state as a flat set of fields, with no logic beyond getters and setters. It
 * is held inside GlobalData and written to the app's files by DataManager.save through Java
 * serialization, then read back on the first DataManager access of a later run. LoginHelper reads
 * the token and username from it, and SceneManager reads the username for its toast. GameExample's
 * login listener prints the id, name, openid and token.
 */
package com.altario.bean;

import java.io.Serializable;

/**
 * 用户数据实体类
 */
public class UserData implements Serializable {
    /**
     * Fixed at 1 so a saved file still loads after fields are added or removed; a newly added
     * field keeps its default when old data is read. Changing a field's type makes loading fail,
     * and DataManager then starts from a new GlobalData.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Reads 0 until set, since it is a primitive long.
     */
    private long userId;  // 用户 id
    private String sessionId;
    private boolean bindPhone;  // 是否绑定手机
    private String phone;
    private String openId;
    private long timestamp;
    private String username;
    private boolean bv;
    private int messageCount;  // 未读消息数
    /**
     * A saved login counts as reusable only when this is non-empty and the username matches;
     * LoginHelper.getSavedToken returns it unchanged.
     */
    private String token;
    /**
     * Kept as a String, the same as EcoinBalance.
     */
    private String balance;  // 平台币余额
    private boolean hasPayPassword;  // 是否设置支付密码
    /**
     * The same pair that VoucherBalance carries, with the same types.
     */
    private String vb;  // 代金券余额
    private int vc;  // 代金券数量
    private int authStatus;  // 实名认证状态
    private int payAuth;
    private boolean auth;  // 是否防沉迷
    private String bbsId;
    private String loginToken;
    private int sf;
    private String birthday;
    private boolean specialType;
    private boolean temporary;  // 是否临时密码注册

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isBv() {
        return bv;
    }

    public void setBv(boolean bv) {
        this.bv = bv;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public String getVb() {
        return vb;
    }

    public void setVb(String vb) {
        this.vb = vb;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getPayAuth() {
        return payAuth;
    }

    public void setPayAuth(int payAuth) {
        this.payAuth = payAuth;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getBbsId() {
        return bbsId;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public int getSf() {
        return sf;
    }

    public void setSf(int sf) {
        this.sf = sf;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isSpecialType() {
        return specialType;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }
}
