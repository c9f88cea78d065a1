/*
 * Fetches a pay list and caches it before passing it on. The parser's success path and any direct
 * deliverResult call both go through onPayListLoaded, which stores the data in the shared global
 * data, saves it, and then hands it to the base delivery. Parse errors go straight to onFailure,
 * and nothing is stored.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.PayListData;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.PayListParser;
import com.altario.util.TagUtil;

public class PayListApi extends BaseApi<PayListData> {

    private static final String TAG = TagUtil.makeTag("PayListApi");

    public PayListApi(Context context, int requestType, ApiCallback<PayListData> apiCallback) {
        super(context, requestType, apiCallback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<PayListData> createParser() {
        return new PayListParser(appContext, requestType, new ParseCallback<PayListData>() {
            @Override
            public void onSuccess(PayListData response) {
                onPayListLoaded(response);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }

    /**
     * This method calls super.deliverResult explicitly, because calling deliverResult here would
     * loop back into this method without end.
     */
    protected void onPayListLoaded(PayListData data) {
        DataManager.getInstance().getGlobalData(appContext).setPayListData(data);
        DataManager.getInstance().save(appContext);
        super.deliverResult(data);
    }

    @Override
    protected void deliverResult(PayListData data) {
        onPayListLoaded(data);
    }

}
