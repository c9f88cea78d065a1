/*
 * Fetches messages. MessageParser turns the decrypted reply into MessageData, which is passed to
 * deliverResult, or its error to onFailure, with no further processing.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.MessageData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.MessageParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;

/**
 * 功 能 : 消息接口
 *
 * @see MessageData
 * @see MessageParser
 */
public class MessageApi extends BaseApi<MessageData> {
    private static final String TAG = TagUtil.makeTag("MessageApi");

    public MessageApi(Context appContext, int requestType, ApiCallback<MessageData> callback) {
        super(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<MessageData> createParser() {
        // Parse errors go to onFailure with the parser's code and message, not through
        // reportError's ResultCode lookup.
        ParseCallback<MessageData> callback = new ParseCallback<MessageData>() {
            @Override
            public void onSuccess(MessageData content) {
                deliverResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new MessageParser(appContext, requestType, callback);
    }
}
