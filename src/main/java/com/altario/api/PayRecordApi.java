/*
 * Requests pay records and passes the parsed PayRecordData through the base class to the caller's
 * callback. Parse errors go to onFailure with their status and message, and nothing is cached
 * locally.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.PayRecordData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.PayRecordDataParser;
import com.altario.util.TagUtil;

public class PayRecordApi extends BaseApi<PayRecordData> {

    private static final String TAG = TagUtil.makeTag("PayRecordApi");

    public PayRecordApi(Context context, int requestType, ApiCallback<PayRecordData> callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<PayRecordData> createParser() {
        // The parser gets the application context and request type from the base class, and it
        // reports back only through this callback.
        return new PayRecordDataParser(appContext, requestType, new ParseCallback<PayRecordData>() {
            @Override
            public void onSuccess(PayRecordData recordData) {
                deliverResult(recordData);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }

}
