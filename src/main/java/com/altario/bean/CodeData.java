/*
 * Carries one verification code string, which stays null until setValidateCode is called.
 */
package com.altario.bean;

/**
 * 手机验证码实体类
 */
public class CodeData {
    private String validateCode;

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
