/*
 * One selectable payment method: provider id, type id, name and rate. It is Serializable with a
 * fixed serialVersionUID, so the declared stream version does not change when the class body
 * changes.
 */
package com.altario.bean;

import java.io.Serializable;

/**
 * 支付方式实体类
 */
public class PayType implements Serializable {
    private static final long serialVersionUID = 1L;

    private int partnerId;  // 支付商 id
    private int typeId;
    private String name;
    /**
     * The setter stores whatever product the caller computed; a method rate of 1.5 with an init
     * rate of 10 is stored as 15.
     */
    private float rate;  // 汇率（支付方式汇率 × 初始化汇率）

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
