/*
 * Voucher balance and count on their own; UserData carries the same pair under the same names and
 * types.
 */
package com.altario.bean;

/**
 * 代金券余额实体类
 */
public class VoucherBalance {
    private String vb;  // 代金券余额
    private int vc;  // 代金券数量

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
}
