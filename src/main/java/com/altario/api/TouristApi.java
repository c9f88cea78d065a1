/*
 * Runs a tourist request through UserApi's login handling and passes isAutoLogin on. With true, an
 * account switch in progress drops the result.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.UserData;
import com.altario.net.ApiCallback;
import com.altario.util.TagUtil;

public class TouristApi extends UserApi {

    private static final String TAG = TagUtil.makeTag("TouristApi");

    public TouristApi(Context context, int requestType, boolean isAutoLogin, ApiCallback<UserData> apiCallback) {
        super(context, requestType, isAutoLogin, apiCallback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

}
