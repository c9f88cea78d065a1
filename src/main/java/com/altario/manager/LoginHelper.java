/*
 * Reads and clears the login saved in DataManager's GlobalData.
 */
package com.altario.manager;

import android.content.Context;
import android.text.TextUtils;

import com.altario.bean.UserData;
import com.altario.util.StringUtils;

/**
 * 读取 UserApi 保存的登录信息
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * @return 保存的登录属于该账号并带有 token
     */
    public static boolean hasSavedToken(Context context, String account) {
        UserData user = DataManager.getInstance().getUserData(context);
        // Example: a saved username "player1" with a token gives true for "player1", but false for
        // "Player1" or when the token is empty.
        return !StringUtils.isEmpty(user.getToken()) && TextUtils.equals(account, user.getUsername());
    }

    public static String getSavedToken(Context context) {
        return DataManager.getInstance().getUserData(context).getToken();
    }

    /**
     * 登录失败后不留下可用于下次启动的登录信息
     */
    public static void onLoginFailed(Context context) {
        // Clears the user and writes the file at once.
        DataManager.getInstance().clearLogin(context);
    }
}
