/*
 * Holds only the birthday string from a real-name check, stored unparsed.
 */
package com.altario.bean;

/**
 * 实名认证结果实体类
 */
public class IdVerificationData {
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
