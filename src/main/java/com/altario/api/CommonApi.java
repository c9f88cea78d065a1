/*
 * Handles requests whose success carries no data. CommonParser checks the reply, and its callback
 * forwards success to deliverResult or the error to onFailure. Subclasses such as LogoutApi
 * override deliverResult to add side effects.
 */
package com.altario.api;

import android.content.Context;

import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.CommonParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 通用 api，结果不带数据
 */
public class CommonApi extends BaseApi<Void> {
    private static final String TAG = TagUtil.makeTag("CommonApi");

    public CommonApi(Context appContext, int requestType, ApiCallback<Void> callback) {
        super(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<Void> createParser() {
        ParseCallback<Void> callback = new ParseCallback<Void>() {
            @Override
            public void onSuccess(Void content) {
                // A Void value can only be null, so the caller learns only that the request
                // succeeded.
                deliverResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new CommonParser(appContext, requestType, callback);
    }
}
