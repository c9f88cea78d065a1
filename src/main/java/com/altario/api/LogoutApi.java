/*
 * Sends the logout request on top of CommonApi. On success it clears the float-mark flag and the
 * stored login before notifying the callback. A failure goes to the callback unchanged and keeps
 * the login data.
 */
package com.altario.api;

import android.content.Context;

import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 用于登出账号
 */
public class LogoutApi extends CommonApi {
    private static final String TAG = TagUtil.makeTag("LogoutApi");

    public LogoutApi(Context appContext, int requestType, ApiCallback<Void> callback) {
        super(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void deliverResult(Void content) {
        // 响应登出成功
        DataManager.getInstance().getGlobalData(appContext).setRemoveFloatMark(false);

        // Cleared before super.deliverResult, so the callback already sees the logged-out state.
        DataManager.getInstance().clearLogin(appContext);

        super.deliverResult(content);
    }
}
