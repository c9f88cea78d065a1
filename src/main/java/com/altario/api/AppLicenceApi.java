/*
 * Fetches the user agreement text. BaseApi sends the request, and AppLicenceParser turns the
 * decrypted reply into a String. The parse callback forwards that string unchanged to
 * deliverResult, or its error to onFailure.
 */
package com.altario.api;

import android.content.Context;

import com.altario.net.ApiCallback;
import com.altario.parser.AppLicenceParser;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 用于请求用户协议内容
 */
public class AppLicenceApi extends BaseApi<String> {
    private static final String TAG = TagUtil.makeTag("AppLicenceApi");

    public AppLicenceApi(Context appContext, int requestType, ApiCallback<String> callback) {
        super(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<String> createParser() {
        // Parse errors go to onFailure with the parser's own code and message, not through
        // reportError's ResultCode lookup.
        ParseCallback<String> callback = new ParseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                deliverResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new AppLicenceParser(appContext, requestType, callback);
    }
}
