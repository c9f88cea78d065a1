/*
 * Serializable type that holds no data fields, only a fixed serialVersionUID.
 */
package com.altario.bean;

import java.io.Serializable;

/**
 * SDK 版本信息实体类
 */
public class SdkInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
