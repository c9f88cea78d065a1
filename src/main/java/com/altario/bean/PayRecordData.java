/*
 * Wraps the recharge record list; the setter keeps the caller's list reference, the getter hands
 * it back, and it is null until set.
 */
package com.altario.bean;

import java.util.List;

/**
 * 充值记录列表实体类
 */
public class PayRecordData {
    private List<PayRecord> records;

    public List<PayRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PayRecord> records) {
        this.records = records;
    }
}
