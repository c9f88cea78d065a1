/*
 * Requests phone registration info and passes the parsed PhoneRegisterData to the base class's
 * deliverResult, or a parse error's status and message to onFailure. Unlike RegisterApi, it
 * extends BaseApi directly, so UserApi's login validation, storage and autoLogin dropping do not
 * apply.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.PhoneRegisterData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.PhoneRegisterDataParser;
import com.altario.util.TagUtil;

public class RegisterInfoApi extends BaseApi<PhoneRegisterData> {

    /**
     * The tag text is the same as RegisterApi's, so log lines from both classes carry one tag.
     */
    private static final String TAG = TagUtil.makeTag("RegisterApi");

    public RegisterInfoApi(Context context, int requestType, ApiCallback<PhoneRegisterData> apiCallback) {
        super(context, requestType, apiCallback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<PhoneRegisterData> createParser() {
        return new PhoneRegisterDataParser(appContext, requestType, new ParseCallback<PhoneRegisterData>() {
            @Override
            public void onSuccess(PhoneRegisterData phoneRegisterData) {
                deliverResult(phoneRegisterData);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }
}
