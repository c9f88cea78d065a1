/*
 * Handles login-type requests. UserParser's result, or any direct deliverResult call, goes through
 * onLoginSuccess, which validates the user, stores it in the shared global data, saves, tells
 * LoginManager, and then delivers it. Failures, including a user that fails validation, go through
 * the overridden onFailure, which clears the stored user and notifies LoginHelper before the base
 * handling. Both paths first ask shouldDropAutoLogin, and when it holds they return without
 * reaching the caller's callback.
 */
package com.altario.api;

import android.content.Context;
import android.text.TextUtils;

import com.altario.bean.GlobalData;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;
import com.altario.manager.DataManager;
import com.altario.manager.LoginHelper;
import com.altario.manager.LoginManager;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.UserParser;
import com.altario.util.ResourceUtil;
import com.altario.util.TagUtil;

public class UserApi extends BaseApi<UserData> {

    private static final String TAG = TagUtil.makeTag("UserApi");

    /**
     * This flag is set once by the constructor and is read only by shouldDropAutoLogin.
     */
    protected boolean autoLogin;

    public UserApi(Context context, int requestType, boolean isAutoLogin, ApiCallback<UserData> apiCallback) {
        super(context, requestType, apiCallback);
        autoLogin = isAutoLogin;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<UserData> createParser() {
        return new UserParser(appContext, requestType, new ParseCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                onLoginSuccess(data);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }

    @Override
    protected void deliverResult(UserData data) {
        onLoginSuccess(data);
    }

    protected void onLoginSuccess(UserData response) {
        if (shouldDropAutoLogin()) {
            TagUtil.log(TAG, "onRequestSuccess: Drop AutoLogin Request");
            return;
        }
        // A user counts as valid only with a non-empty open id and token and a non-zero user id.
        // Otherwise the request fails with code -100 and the localized my_login_fail text, through
        // this class's onFailure.
        if (response == null || TextUtils.isEmpty(response.getOpenId())
		        || response.getUserId() == 0 || TextUtils.isEmpty(response.getToken())) {
            onFailure(-100, ResourceUtil.getString(appContext, "my_login_fail"));
            return;
        }
        // Switching is cleared before the user is stored, so later autoLogin results are no longer
        // dropped.
        AccountManager.setSwitching(false);
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        globalData.setUserData(response);
        globalData.setDisableAutoLogin(true);
        globalData.setRemoveFloatMark(false);
        DataManager.getInstance().save(appContext);
        LoginManager.getInstance().onLogin();
        super.deliverResult(response);
    }

    @Override
    protected void onFailure(int errorCode, String message) {
        if (shouldDropAutoLogin()) {
            TagUtil.log(TAG, "onRequestError: Drop AutoLogin Request");
            return;
        }
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        // Success and failure both set disableAutoLogin to true; only the float mark flag differs,
        // false on success and true here.
        globalData.setUserData(null);
        globalData.setDisableAutoLogin(true);
        globalData.setRemoveFloatMark(true);
        DataManager.getInstance().save(appContext);
        LoginHelper.onLoginFailed(appContext);
        super.onFailure(errorCode, message);
    }

    // 自动登录已被取消时，丢弃本次自动登录请求的结果
    protected boolean shouldDropAutoLogin() {
        return autoLogin && AccountManager.isSwitching();
    }
}
