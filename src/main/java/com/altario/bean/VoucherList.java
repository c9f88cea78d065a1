/*
 * Holds usable vouchers and history records as two separate lists of the same Voucher type. Each
 * reference is stored as given, and either may be null.
 */
package com.altario.bean;

import java.util.List;

/**
 * 代金券列表实体类
 */
public class VoucherList {
    private List<Voucher> vouchers;  // 可用代金券
    private List<Voucher> records;  // 历史记录

    public List<Voucher> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<Voucher> vouchers) {
        this.vouchers = vouchers;
    }

    public List<Voucher> getRecords() {
        return records;
    }

    public void setRecords(List<Voucher> records) {
        this.records = records;
    }
}
