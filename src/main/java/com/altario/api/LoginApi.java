/*
 * Sends the account login request. All request and result handling comes from UserApi, with
 * isAutoLogin passed through; only the log tag belongs to this class.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.UserData;
import com.altario.net.ApiCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 用于账号登录
 */
public class LoginApi extends UserApi {
    private static final String TAG = TagUtil.makeTag("LoginApi");

    public LoginApi(Context appContext, int requestType, boolean isAutoLogin, ApiCallback<UserData> callback) {
        super(appContext, requestType, isAutoLogin, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

}
