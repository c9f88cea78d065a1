/*
 * Runs registration through UserApi's login handling, with autoLogin fixed to false, so
 * shouldDropAutoLogin never drops its result or failure.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.UserData;
import com.altario.net.ApiCallback;
import com.altario.util.TagUtil;

public class RegisterApi extends UserApi {

    private static final String TAG = TagUtil.makeTag("RegisterApi");

    public RegisterApi(Context context, int requestType, ApiCallback<UserData> apiCallback) {
        super(context, requestType, false, apiCallback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
