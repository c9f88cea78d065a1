/*
 * Fetches the list that PayVoucherListParser turns into PayVoucherListData, and passes it
 * unchanged to the base class's deliverResult. A parse error's status and message go to onFailure
 * instead, and nothing is cached.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.PayVoucherListData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.PayVoucherListParser;
import com.altario.util.TagUtil;

/**
 * 获取代金券列表数据
 *
 */
public class PayVoucherListApi extends BaseApi<PayVoucherListData> {

    private static final String TAG = TagUtil.makeTag("PayVoucherListApi");


    public PayVoucherListApi(Context context, int requestType, ApiCallback<PayVoucherListData> callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<PayVoucherListData> createParser() {
        // Both callback paths reach the base class's own handlers, since this class overrides
        // neither deliverResult nor onFailure.
        return new PayVoucherListParser(appContext, requestType, new ParseCallback<PayVoucherListData>() {
            @Override
            public void onSuccess(PayVoucherListData response) {
                deliverResult(response);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }

}
