/*
 * Holds a flat set of configuration values with a plain getter and setter for each. They cover
 * many URLs, int and boolean switches, an exit popup ad, a currency rate, payment limits, update
 * and notice settings, and several UI texts. No method validates, converts or links one field to
 * another. The only logic beyond plain accessors is the default of 1 for initURLValidFlag and a
 * toString that lists every field, some under labels different from their field names. Every field
 * is a primitive or a String, so the whole object serializes without needing any other type to be
 * Serializable.
 */
package com.altario.bean;

import java.io.Serializable;

/**
 * 初始化数据实体类
 */
public class InitData implements Serializable {
    /**
     * Fixed at 1 so that serialized forms stay readable after fields are added; a new field
     * missing from an older form comes back as null, false or 0.
     */
    private static final long serialVersionUID = 1L;

    // URL配置
    private String payUrl;
    /**
     * Like every String field here, this defaults to null and is stored as given, with no URL
     * format check. A reader must handle null, for example when the value was never set.
     */
    private String loginUrl;
    private String accountUrl;
    private String packetListUrl;
    private String rechargeUrl;
    private String forumUrl;
    private String helpUrl;
    private String officialUrl;
    private String syncLoginUrl;
    private String msgUrl;
    private String noticeUrl;
    private String reportUrl;
    private String appealUrl;
    private String userAgreementUrl;
    /**
     * These three fields were appended to the URL group but carry a boolean and a plain text
     * value. The boolean defaults to false.
     */
    private String privacyUrl;           // 隐私条款URL
    private String appealGuildUrl;       // 申诉引导页URL
    private boolean reportPhoneNumber;   // 是否上报手机号
    private String verifyTip;            // 验证提示文本

    // Exit popup ad
    private boolean exitFlag;
    /**
     * exitFlag is a boolean, while this field is an int and can carry more than two states. This
     * class sets no range for it, and it defaults to 0.
     */
    private int exitPopupFlag;
    private String exitAdUrl;
    private String exitAdContent;
    /**
     * Also an int with no range set here; its meaning is decided by whatever code reads it, and it
     * defaults to 0.
     */
    private int exitAdClickEvent;

    // 功能开关
    private int customBillFlag;
    /**
     * customBillFlag, adsFlag, reportFlag and sdkFlag are ints, not booleans, so values other than
     * 0 and 1 pass through unchecked. The booleans that follow default to false.
     */
    private int adsFlag;
    private int reportFlag;
    private int sdkFlag;
    private boolean showVoucher;
    private boolean payDiscountFlag;
    private boolean logFlag;
    private boolean buoyFlag;

    // 游戏配置
    private String giftId;

    // 货币配置
    private float rate;
    /**
     * rate starts at 0.0f and currency starts at null. Nothing here keeps the two consistent, so a
     * rate can be set with no currency, or the reverse.
     */
    private String currency;

    // 支付配置
    private float leastCustomBill;  // 自定义最小金额
    /**
     * Held as an int, while leastCustomBill above is a float. The minimum can keep a fractional
     * part such as 0.5, but this maximum cannot.
     */
    private int spMaxBill;

    // 广告配置
    private String adsId;
    private String adsKey;

    // 更新配置
    private String updateUrl;
    /**
     * An int with no range check that defaults to 0. updateUrl, downloadUrl and tipInfo beside it
     * are independent Strings that may be set or left null in any combination.
     */
    private int updateFlag;
    private String downloadUrl;
    private String tipInfo;

    // 其他配置
    private String appPackageName;
    private String linkId;
    private String content;
    private String protocolKey;
    /**
     * This is the only field with a non-default initializer. For example, new
     * InitData().getInitURLValidFlag() returns 1, while getUpdateFlag() on the same new object
     * returns 0.
     */
    private int initURLValidFlag = 1;
    private String qq;

    // 通知配置
    private int noticeFlag;
    /**
     * noticeFlag and showNoticeCount are ints that default to 0, and noticeTitle defaults to null.
     * This class does not require the title or URL to be set when the flag is nonzero.
     */
    private String noticeTitle;
    private int showNoticeCount;

    // 服务配置
    private String servicePhone;
    /**
     * serverFlag, showAppBtn and checkUA default to false; servicePhone and extraText default to
     * null.
     */
    private boolean serverFlag;
    private String extraText;
    private boolean showAppBtn;
    private boolean checkUA;               // 是否校验UserAgent

    // 登录注册UI配置
    private int regViewMode;                     // 注册登录界面模式
    private String regBtnText;                   // 注册按钮文字

    // 支付提示文本
    private String payTip;                       // 充值提示文本

    /**
     * The accessors below are not ordered like the field groups above. Each one is a single read
     * or write with no validation, so a setter accepts null, empty, zero or negative values
     * unchanged.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPayUrl() {
        return payUrl;
    }
    
    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
    
    public String getLoginUrl() {
        return loginUrl;
    }
    
    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }
    
    public String getAccountUrl() {
        return accountUrl;
    }
    
    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }
    
    public String getDownloadUrl() {
        return downloadUrl;
    }
    
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    
    public float getRate() {
        return rate;
    }
    
    /**
     * Stores the float as given, including 0 or a negative value. For example, 0.1f is kept as the
     * nearest float, and toString still prints it as 0.1.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }
    
    public String getCurrency() {
        return currency;
    }
    
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    
    public boolean isServerFlag() {
        return serverFlag;
    }
    
    public void setServerFlag(boolean serverFlag) {
        this.serverFlag = serverFlag;
    }
    
    public String getUpdateUrl() {
        return updateUrl;
    }
    
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
    
    public int getUpdateFlag() {
        return updateFlag;
    }
    
    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }
    
    public String getTipInfo() {
        return tipInfo;
    }
    
    public void setTipInfo(String tipInfo) {
        this.tipInfo = tipInfo;
    }
    
    public String getMsgUrl() {
        return msgUrl;
    }
    
    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }
    
    public int getCustomBillFlag() {
        return customBillFlag;
    }
    
    public void setCustomBillFlag(int customBillFlag) {
        this.customBillFlag = customBillFlag;
    }
    
    public String getAdsId() {
        return adsId;
    }
    
    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }
    
    public String getAdsKey() {
        return adsKey;
    }
    
    public void setAdsKey(String adsKey) {
        this.adsKey = adsKey;
    }
    
    public int getAdsFlag() {
        return adsFlag;
    }
    
    public void setAdsFlag(int adsFlag) {
        this.adsFlag = adsFlag;
    }
    
    public int getSpMaxBill() {
        return spMaxBill;
    }
    
    public void setSpMaxBill(int spMaxBill) {
        this.spMaxBill = spMaxBill;
    }
    
    public String getPacketListUrl() {
        return packetListUrl;
    }
    
    public void setPacketListUrl(String packetListUrl) {
        this.packetListUrl = packetListUrl;
    }
    
    public float getLeastCustomBill() {
        return leastCustomBill;
    }
    
    /**
     * Accepts any float with no lower bound. A whole amount of 6 is stored as 6.0f and appears as
     * 6.0 in toString.
     */
    public void setLeastCustomBill(float leastCustomBill) {
        this.leastCustomBill = leastCustomBill;
    }
    
    public String getServicePhone() {
        return servicePhone;
    }
    
    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
    
    public String getRechargeUrl() {
        return rechargeUrl;
    }
    
    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }
    
    public String getForumUrl() {
        return forumUrl;
    }
    
    public void setForumUrl(String forumUrl) {
        this.forumUrl = forumUrl;
    }
    
    public String getHelpUrl() {
        return helpUrl;
    }
    
    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }
    
    public String getOfficialUrl() {
        return officialUrl;
    }
    
    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }
    
    public String getSyncLoginUrl() {
        return syncLoginUrl;
    }
    
    public void setSyncLoginUrl(String syncLoginUrl) {
        this.syncLoginUrl = syncLoginUrl;
    }
    
    /**
     * Boolean getters use the is prefix, so a framework that maps properties by JavaBean naming
     * sees these as buoyFlag, logFlag and so on.
     */
    public boolean isBuoyFlag() {
        return buoyFlag;
    }
    
    public void setBuoyFlag(boolean buoyFlag) {
        this.buoyFlag = buoyFlag;
    }

    public boolean isLogFlag() {
        return logFlag;
    }

    public void setLogFlag(boolean logFlag) {
        this.logFlag = logFlag;
    }

    public boolean isPayDiscountFlag() {
        return payDiscountFlag;
    }

    public void setPayDiscountFlag(boolean payDiscountFlag) {
        this.payDiscountFlag = payDiscountFlag;
    }

    public boolean isExitFlag() {
        return exitFlag;
    }

    public void setExitFlag(boolean exitFlag) {
        this.exitFlag = exitFlag;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
    
    public boolean isShowVoucher() {
        return showVoucher;
    }
    
    public void setShowVoucher(boolean showVoucher) {
        this.showVoucher = showVoucher;
    }
    
    public int getNoticeFlag() {
        return noticeFlag;
    }
    
    public void setNoticeFlag(int noticeFlag) {
        this.noticeFlag = noticeFlag;
    }
    
    public String getNoticeTitle() {
        return noticeTitle;
    }
    
    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
    
    public String getNoticeUrl() {
        return noticeUrl;
    }
    
    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
    
    public int getShowNoticeCount() {
        return showNoticeCount;
    }
    
    public void setShowNoticeCount(int showNoticeCount) {
        this.showNoticeCount = showNoticeCount;
    }
    
    public String getGiftId() {
        return giftId;
    }
    
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
    
    public int getExitPopupFlag() {
        return exitPopupFlag;
    }
    
    public void setExitPopupFlag(int exitPopupFlag) {
        this.exitPopupFlag = exitPopupFlag;
    }
    
    public String getExitAdContent() {
        return exitAdContent;
    }
    
    public void setExitAdContent(String exitAdContent) {
        this.exitAdContent = exitAdContent;
    }
    
    public String getExitAdUrl() {
        return exitAdUrl;
    }
    
    public void setExitAdUrl(String exitAdUrl) {
        this.exitAdUrl = exitAdUrl;
    }
    
    public int getExitAdClickEvent() {
        return exitAdClickEvent;
    }
    
    public void setExitAdClickEvent(int exitAdClickEvent) {
        this.exitAdClickEvent = exitAdClickEvent;
    }
    
    public String getQq() {
        return qq;
    }
    
    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getSdkFlag() {
        return sdkFlag;
    }

    public void setSdkFlag(int sdkFlag) {
        this.sdkFlag = sdkFlag;
    }

    public String getProtocolKey() {
        return protocolKey;
    }

    public void setProtocolKey(String protocolKey) {
        this.protocolKey = protocolKey;
    }

    public String getAppealUrl() {
        return appealUrl;
    }

    public void setAppealUrl(String appealUrl) {
        this.appealUrl = appealUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    /**
     * Returns 1 unless setInitURLValidFlag has overwritten it; no other method changes it.
     */
    public int getInitURLValidFlag() {
        return initURLValidFlag;
    }

    /**
     * Overwrites the default of 1 with any int, including 0 or a negative value.
     */
    public void setInitURLValidFlag(int initURLValidFlag) {
        this.initURLValidFlag = initURLValidFlag;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public boolean isShowAppBtn() {
        return showAppBtn;
    }

    public void setShowAppBtn(boolean showAppBtn) {
        this.showAppBtn = showAppBtn;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getAppealGuildUrl() {
        return appealGuildUrl;
    }

    public void setAppealGuildUrl(String appealGuildUrl) {
        this.appealGuildUrl = appealGuildUrl;
    }

    public String getRegBtnText() {
        return regBtnText;
    }

    public void setRegBtnText(String regBtnText) {
        this.regBtnText = regBtnText;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public boolean isCheckUA() {
        return checkUA;
    }

    public void setCheckUA(boolean checkUA) {
        this.checkUA = checkUA;
    }

    public boolean isReportPhoneNumber() {
        return reportPhoneNumber;
    }

    public void setReportPhoneNumber(boolean reportPhoneNumber) {
        this.reportPhoneNumber = reportPhoneNumber;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public int getRegViewMode() {
        return regViewMode;
    }

    public void setRegViewMode(int regViewMode) {
        this.regViewMode = regViewMode;
    }

    public String getVerifyTip() {
        return verifyTip;
    }

    public void setVerifyTip(String verifyTip) {
        this.verifyTip = verifyTip;
    }

    @Override
    public String toString() {
        // Fields are printed in accessor order, not declaration order. Some labels differ from the
        // field names: leastCustomBill appears as fleastcustombill, syncLoginUrl as syncloginurl
        // and extraText as owoc, so searches in printed output must use those labels. Strings are
        // wrapped in single quotes, so a null field prints as 'null' and an empty one as ''.
        return "InitData{" +
                "content='" + content + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", loginUrl='" + loginUrl + '\'' +
                ", accountUrl='" + accountUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", rate=" + rate +
                ", currency='" + currency + '\'' +
                ", serverFlag=" + serverFlag +
                ", updateUrl='" + updateUrl + '\'' +
                ", updateFlag=" + updateFlag +
                ", tipInfo='" + tipInfo + '\'' +
                ", msgUrl='" + msgUrl + '\'' +
                ", customBillFlag=" + customBillFlag +
                ", adsId='" + adsId + '\'' +
                ", adsKey='" + adsKey + '\'' +
                ", adsFlag=" + adsFlag +
                ", spMaxBill=" + spMaxBill +
                ", packetListUrl='" + packetListUrl + '\'' +
                ", fleastcustombill=" + leastCustomBill +
                ", servicePhone='" + servicePhone + '\'' +
                ", rechargeUrl='" + rechargeUrl + '\'' +
                ", forumUrl='" + forumUrl + '\'' +
                ", helpUrl='" + helpUrl + '\'' +
                ", officialUrl='" + officialUrl + '\'' +
                ", syncloginurl='" + syncLoginUrl + '\'' +
                ", buoyFlag=" + buoyFlag +
                ", logFlag=" + logFlag +
                ", payDiscountFlag=" + payDiscountFlag +
                ", exitFlag=" + exitFlag +
                ", appPackageName='" + appPackageName + '\'' +
                ", showVoucher=" + showVoucher +
                ", noticeFlag=" + noticeFlag +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeUrl='" + noticeUrl + '\'' +
                ", showNoticeCount=" + showNoticeCount +
                ", giftId='" + giftId + '\'' +
                ", exitPopupFlag=" + exitPopupFlag +
                ", exitAdContent='" + exitAdContent + '\'' +
                ", exitAdUrl='" + exitAdUrl + '\'' +
                ", exitAdClickEvent=" + exitAdClickEvent +
                ", qq='" + qq + '\'' +
                ", reportFlag=" + reportFlag +
                ", reportUrl='" + reportUrl + '\'' +
                ", sdkFlag=" + sdkFlag +
                ", protocolKey='" + protocolKey + '\'' +
                ", appealUrl='" + appealUrl + '\'' +
                ", userAgreementUrl='" + userAgreementUrl + '\'' +
                ", initURLValidFlag=" + initURLValidFlag +
                ", linkId='" + linkId + '\'' +
                ", showAppBtn=" + showAppBtn +
                ", owoc='" + extraText + '\'' +
                ", appealGuildUrl='" + appealGuildUrl + '\'' +
                ", regViewMode=" + regViewMode +
                ", regBtnText='" + regBtnText + '\'' +
                ", payTip='" + payTip + '\'' +
                ", checkUA=" + checkUA +
                ", reportPhoneNumber=" + reportPhoneNumber +
                ", privacyUrl='" + privacyUrl + '\'' +
                ", verifyTip='" + verifyTip + '\'' +
                '}';
    }
}
