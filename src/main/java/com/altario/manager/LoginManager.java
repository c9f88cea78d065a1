/*
 * Singleton holding at most one login listener. Setting a new one replaces the old, and onLogin
 * does nothing when none is set.
 */
package com.altario.manager;

/**
 * 游戏通过监听得知登录完成，登录的用户已保存在 DataManager 中
 */
public final class LoginManager {

    public interface OnLoginListener {
        void onLogin();
    }

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile OnLoginListener listener;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        listener = onLoginListener;
    }

    public void onLogin() {
        // Copied to a local so that a concurrent reset to null between the check and the call
        // cannot cause a NullPointerException.
        OnLoginListener current = listener;
        if (current != null) {
            current.onLogin();
        }
    }
}
