/*
 * Login entry points. Each builds a parameter map, wraps the caller's callback so both outcomes
 * are posted to the main thread, and queues a LoginApi or TouristApi request on one background
 * thread. Requests run one at a time in the order submitted, so a second login waits until the
 * first request returns. The switching flag is only stored and read here.
 */
package com.altario.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.altario.api.BaseApi;
import com.altario.api.LoginApi;
import com.altario.api.TouristApi;
import com.altario.bean.UserData;
import com.altario.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 登录入口：请求在后台线程依次执行，结果回到主线程
 */
public final class AccountManager {
    /** 账号、密码登录的请求类型 */
    public static final int REQUEST_ACCOUNT_LOGIN = 100001;
    /** 账号、token 登录的请求类型 */
    public static final int REQUEST_TOKEN_LOGIN = 100002;
    /** 游客使用保存的 token 登录的请求类型 */
    public static final int REQUEST_TOURIST_LOGIN = 100003;

    /**
     * One worker thread kept for the process lifetime; nothing here shuts it down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** 正在切换账号：未完成的自动登录结果将被丢弃，登录成功后清除 */
    private static volatile boolean switching;

    private AccountManager() {
    }

    public static void loginWithPassword(Context context, String account, String password, boolean autoLogin,
                                         ApiCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        execute(new LoginApi(context, REQUEST_ACCOUNT_LOGIN, autoLogin, onMainThread(callback)), params);
    }

    public static void loginWithCode(Context context, String account, String token, boolean autoLogin,
                                     ApiCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("token", token);
        // The token login sends the username with a token instead of a password, through the same
        // LoginApi under a different request type.
        execute(new LoginApi(context, REQUEST_TOKEN_LOGIN, autoLogin, onMainThread(callback)), params);
    }

    public static void loginWithToken(Context context, String token, boolean autoLogin,
                                      ApiCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Tourist login sends only the saved token and goes through TouristApi rather than
        // LoginApi.
        execute(new TouristApi(context, REQUEST_TOURIST_LOGIN, autoLogin, onMainThread(callback)), params);
    }

    public static void setSwitching(boolean isSwitching) {
        switching = isSwitching;
    }

    public static boolean isSwitching() {
        return switching;
    }

    /**
     * Only queues the request; the caller returns at once and the result arrives later through the
     * callback.
     */
    private static void execute(final BaseApi<UserData> api, final Map<String, String> params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                api.request(params);
            }
        });
    }

    private static ApiCallback<UserData> onMainThread(final ApiCallback<UserData> callback) {
        // The Handler is bound to the main looper whatever thread calls this, so results from the
        // worker thread reach callbacks such as LoginActivity's on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new ApiCallback<UserData>() {
            @Override
            public void onSuccess(final UserData content) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(content);
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, msg);
                    }
                });
            }
        };
    }
}
