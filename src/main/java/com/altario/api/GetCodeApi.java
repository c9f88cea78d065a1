/*
 * Requests a verification code. CodeParser turns the decrypted reply into CodeData, and its
 * callback passes success to deliverResult and errors to onFailure unchanged, using BaseApi's URL
 * and key.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.CodeData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.CodeParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 获取验证码
 */
public class GetCodeApi extends BaseApi<CodeData> {
    private static final String TAG = TagUtil.makeTag("GetCodeApi");

    public GetCodeApi(Context appContext, int requestType, ApiCallback<CodeData> callback) {
        super(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<CodeData> createParser() {
        // The anonymous callback keeps a reference to this API object, so the parser reports into
        // this object's deliverResult and onFailure.
        ParseCallback<CodeData> callback = new ParseCallback<CodeData>() {
            @Override
            public void onSuccess(CodeData content) {
                deliverResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new CodeParser(appContext, requestType, callback);
    }

}
