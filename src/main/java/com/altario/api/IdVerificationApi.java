/*
 * Sends the real-name verification request. IdVerificationParser turns the reply into
 * IdVerificationData, and its callback forwards it to deliverResult or sends its error to
 * onFailure, with the URL and key from BaseApi.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.IdVerificationData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.IdVerificationParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 实名认证接口
 */
public class IdVerificationApi extends BaseApi<IdVerificationData> {
    private static final String TAG = TagUtil.makeTag("IdVerificationApi");

    /**
     * The context given here may be any Context; BaseApi keeps only its application context.
     */
    public IdVerificationApi(Context context, int requestType, ApiCallback<IdVerificationData> callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<IdVerificationData> createParser() {
        ParseCallback<IdVerificationData> callback = new ParseCallback<IdVerificationData>() {
            @Override
            public void onSuccess(IdVerificationData content) {
                deliverResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                // Parser errors reach the caller with the parser's own code and message, bypassing
                // ResultCode.
                onFailure(code, msg);
            }
        };
        return new IdVerificationParser(appContext, requestType, callback);
    }
}
