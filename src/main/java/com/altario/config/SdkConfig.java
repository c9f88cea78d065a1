/*
 * Reads SDK switches from JVM system properties.
 */
package com.altario.config;

/**
 * SDK 的开关设置
 */
public final class SdkConfig {

    /** 系统属性：是否开启运行环境检测 */
    private static final String PROPERTY_CHECK = "altario.check";

    private SdkConfig() {
    }

    /**
     * True only when the property holds "true" in any letter case; an unset property means false.
     */
    public static boolean isCheckEnabled() {
        return Boolean.getBoolean(PROPERTY_CHECK);
    }
}
