/*
 * Keeps the platform-coin balance as a String, with no numeric parsing.
 */
package com.altario.bean;

/**
 * 平台币余额实体类
 */
public class EcoinBalance {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
