/*
 * Wraps the vouchers offered for one payment, keeping the given list reference; it is null until
 * set.
 */
package com.altario.bean;

import java.util.List;

/**
 * 支付可用代金券列表实体类
 */
public class PayVoucherListData {
    private List<Voucher> vouchers;

    public List<Voucher> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<Voucher> vouchers) {
        this.vouchers = vouchers;
    }
}
