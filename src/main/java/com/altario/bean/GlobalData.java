/*
 * Holds one shared object of application-wide state: app identity values, plugin-mode settings for
 * a parent platform, two URLs, startup status switches and references to four further data
 * objects. Most members are plain fields with unsynchronized getters and setters. Only the
 * user-data and pay-list accessors lock on this instance, and their getters create an empty object
 * on first read, so those two getters never return null. toString joins every field, including the
 * nested objects through their own toString.
 */
package com.altario.bean;

import java.io.Serializable;

/**
 * 全局数据实体类
 */
public class GlobalData implements Serializable {
    /**
     * Kept at 1 so that a serialized form written before a field was added still deserializes. Any
     * field missing from that form is left at its Java default: null, false or 0.
     */
    private static final long serialVersionUID = 1L;

    // 应用配置
    private String appId;
    /**
     * The identity strings are stored exactly as given, with no format or emptiness check. They
     * stay null until their setters are called, and toString prints them verbatim.
     */
    private String signKey;
    private String packetId;
    private boolean debug;
    /**
     * A raw int that this class neither validates nor maps to any constant, so any value passes
     * through unchanged and defaults to 0.
     */
    private int screenOrientation;

    // 插件模式及上级平台配置
    private boolean pluginMode;
    /**
     * These parent-platform values are only stored here. Nothing in this class reads them or ties
     * them to pluginMode, so they can be set whether plugin mode is on or off.
     */
    private String superAppId;
    private boolean superEnableFCM;
    private int superChannelId;

    // URL配置
    private String activationUrl;
    private String initUrl;

    // 初始化状态
    private boolean initSuc;
    private boolean disableAutoLogin;
    private boolean removeFloatMark;  // 是否隐藏浮点图标角标

    // 数据对象
    private SdkInfo versionInfo;
    private InitData initData;
    private UserData userData;
    private PayListData payListData;

    
    public String getAppId() {
        return appId;
    }
    
    public void setAppId(String appId) {
        this.appId = appId;
    }
    
    public String getSignKey() {
        return signKey;
    }
    
    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
    
    public String getPacketId() {
        return packetId;
    }
    
    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }
    
    public boolean isDebug() {
        return debug;
    }
    
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
    
    public int getScreenOrientation() {
        return screenOrientation;
    }
    
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean isPluginMode() {
        return pluginMode;
    }

    public void setPluginMode(boolean pluginMode) {
        this.pluginMode = pluginMode;
    }

    public String getSuperAppId() {
        return superAppId;
    }

    public void setSuperAppId(String superAppId) {
        this.superAppId = superAppId;
    }

    public boolean isSuperEnableFCM() {
        return superEnableFCM;
    }

    public void setSuperEnableFCM(boolean superEnableFCM) {
        this.superEnableFCM = superEnableFCM;
    }

    public int getSuperChannelId() {
        return superChannelId;
    }

    public void setSuperChannelId(int superChannelId) {
        this.superChannelId = superChannelId;
    }

    public String getActivationUrl() {
        return activationUrl;
    }
    
    public void setActivationUrl(String activationUrl) {
        this.activationUrl = activationUrl;
    }
    
    public String getInitUrl() {
        return initUrl;
    }
    
    public void setInitUrl(String initUrl) {
        this.initUrl = initUrl;
    }
    
    public boolean isInitSuc() {
        return initSuc;
    }
    
    public void setInitSuc(boolean initSuc) {
        this.initSuc = initSuc;
    }
    
    public boolean isDisableAutoLogin() {
        return disableAutoLogin;
    }
    
    public void setDisableAutoLogin(boolean disableAutoLogin) {
        this.disableAutoLogin = disableAutoLogin;
    }

    public boolean isRemoveFloatMark() {
        return removeFloatMark;
    }

    public void setRemoveFloatMark(boolean removeFloatMark) {
        this.removeFloatMark = removeFloatMark;
    }

    public SdkInfo getVersionInfo() {
        return versionInfo;
    }
    
    public void setVersionInfo(SdkInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
    
    public InitData getInitData() {
        return initData;
    }
    
    public void setInitData(InitData initData) {
        this.initData = initData;
    }
    
    /**
     * Locks this instance so that two threads reading at the same moment get the same UserData.
     * Without the lock, each could see null and create its own object, and one caller's changes
     * would land on an object nobody keeps. The live object is returned, so callers change the
     * stored one directly.
     */
    public synchronized UserData getUserData() {
        if (userData == null) {
            userData = new UserData();
        }
        return userData;
    }
    
    /**
     * Null is accepted here; the next getUserData call then replaces it with a fresh, empty
     * UserData.
     */
    public synchronized void setUserData(UserData userData) {
        this.userData = userData;
    }
    
    /**
     * Same lazy, locked creation as getUserData, so every caller shares one PayListData until
     * setPayListData swaps it.
     */
    public synchronized PayListData getPayListData() {
        if (payListData == null) {
            payListData = new PayListData();
        }
        return payListData;
    }
    
    /**
     * Passing null is allowed; the next getPayListData call then creates a new empty PayListData.
     */
    public synchronized void setPayListData(PayListData payListData) {
        this.payListData = payListData;
    }
    
    @Override
    public String toString() {
        // Reads the fields directly rather than through the lazy getters, so userData and
        // payListData print as null if they were never read or set. pluginMode is printed under
        // the label isPluginMode.
        return "GlobalData{" +
                "appId='" + appId + '\'' +
                ", signKey='" + signKey + '\'' +
                ", packetId='" + packetId + '\'' +
                ", debug=" + debug +
                ", screenOrientation=" + screenOrientation +
                ", isPluginMode=" + pluginMode +
                ", superAppId='" + superAppId + '\'' +
                ", superEnableFCM=" + superEnableFCM +
                ", superChannelId=" + superChannelId +
                ", activationUrl='" + activationUrl + '\'' +
                ", initUrl='" + initUrl + '\'' +
                ", initSuc=" + initSuc +
                ", disableAutoLogin=" + disableAutoLogin +
                ", removeFloatMark=" + removeFloatMark +
                ", versionInfo=" + versionInfo +
                ", initData=" + initData +
                ", userData=" + userData +
                ", payListData=" + payListData +
                '}';
    }
}
