/*
 * Builds server addresses. The init and activation addresses come from string resources picked by
 * the debug and backup flags. Every other request goes to the account address saved from init
 * data, with the app id and request type added as query parameters.
 */
package com.altario.net;

import android.content.Context;

import com.altario.bean.GlobalData;
import com.altario.manager.DataManager;
import com.altario.util.ResourceUtil;

/**
 * 服务器地址：初始化、激活地址（正式、备用、调试）取自字符串资源，
 * 其余接口基于初始化下发的地址
 */
public final class UrlConfig {

    private UrlConfig() {
    }

    public static String getInitBaseUrl(Context context, boolean debug, boolean backup) {
        return getConfiguredUrl(context, "my_init", debug, backup);
    }

    public static String getActivationUrl(Context context, boolean debug, boolean backup) {
        return getConfiguredUrl(context, "my_activation", debug, backup);
    }

    /**
     * 初始化下发的账号服务器地址，带上 appId 与请求类型，服务器据此区分请求
     */
    public static String getApiUrl(Context context, int requestType) {
        GlobalData globalData = DataManager.getInstance().getGlobalData(context);
        return globalData.getInitData().getAccountUrl() + "?requestid=" + globalData.getAppId()
                + "&type=" + requestType;
    }

    private static String getConfiguredUrl(Context context, String name, boolean debug, boolean backup) {
        // Debug takes priority over backup. With both flags true, "my_init" resolves to
        // "my_init_debug_url", and with neither it resolves to "my_init_url".
        return ResourceUtil.getString(context, name + (debug ? "_debug_url" : backup ? "_backup_url" : "_url"));
    }
}
