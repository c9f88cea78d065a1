/*
 * Queries a voucher list through VoucherListParser and relays the outcome without storing it. The
 * parsed VoucherList goes to the base class's deliverResult, and a parse error's status and
 * message go to onFailure.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.VoucherList;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.VoucherListParser;
import com.altario.util.TagUtil;

/**
 * 查询代金券列表
 *
 */
public class VoucherListApi extends BaseApi<VoucherList> {

    private static final String TAG = TagUtil.makeTag("VoucherListApi");


    public VoucherListApi(Context context, int requestType, ApiCallback<VoucherList> callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<VoucherList> createParser() {
        // PayVoucherListApi has the same shape but a different parser and result type, so changes
        // to one do not reach the other.
        return new VoucherListParser(appContext, requestType, new ParseCallback<VoucherList>() {
            @Override
            public void onSuccess(VoucherList response) {
                deliverResult(response);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }
}
