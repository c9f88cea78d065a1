/*
 * One recharge record row. Bill, time, order number and status are kept as Strings exactly as set,
 * so nothing here parses the time or maps status values, and unset fields read null.
 */
package com.altario.bean;

/**
 * 充值记录实体类
 */
public class PayRecord {
    private String bill;
    private String dateTime;
    private String orderNum;
    private String status;

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
