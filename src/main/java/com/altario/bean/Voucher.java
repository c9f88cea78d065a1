/*
 * One voucher entry, used both in VoucherList's two lists and in PayVoucherListData. Money-like
 * values such as bill and balance are Strings, and the date is unparsed. type and state are raw
 * ints with no named values here, so callers compare numbers directly. cid is a String here but an
 * int in PluginUpdateData.
 */
package com.altario.bean;

/**
 * 代金券实体类
 */
public class Voucher {
    private int type;
    private int state;  // 使用状态（useflag）
    private String cid;
    private String title;
    private String bill;
    private String balance;
    private String date;
    private String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
