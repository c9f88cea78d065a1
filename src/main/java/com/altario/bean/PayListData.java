/*
 * Wraps the list of PayType entries. The list is created empty on first read and shared by
 * reference, and both accessors lock on this instance.
 */
package com.altario.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付列表数据实体类
 */
public class PayListData implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private List<PayType> payTypes;
    
    /**
     * Returns the live list, not a copy. Changes made by callers alter the stored list, and the
     * lock covers only this read, not later changes to the list.
     */
    public synchronized List<PayType> getPayTypes() {
        if (payTypes == null) {
            payTypes = new ArrayList<>();
        }
        return payTypes;
    }
    
    /**
     * Null is allowed; the next getPayTypes call then replaces it with a new empty ArrayList.
     */
    public synchronized void setPayTypes(List<PayType> payTypes) {
        this.payTypes = payTypes;
    }
    
    @Override
    public String toString() {
        return "PayListData{" +
                "payTypeList=" + payTypes +
                '}';
    }
}
