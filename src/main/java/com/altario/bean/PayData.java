/*
 * Plain fields of one payment order, all Strings and all null until set. typeId is a String here
 * while PayType.getTypeId returns an int, so code moving a type id between the two must convert
 * it, for example int 3 to "3".
 */
package com.altario.bean;

/**
 * 支付订单实体类
 */
public class PayData {
    private String url;
    private String method;
    private String orderNum;
    /**
     * Held per order, as a field separate from the sign key that GlobalData keeps.
     */
    private String signKey;
    private String parameter;
    private String typeId;
    private String callbackUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
