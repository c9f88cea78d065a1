/*
 * Fetches the coin balance and writes it into the cached UserData, saving DataManager before the
 * callback runs. Both a parser success and a direct deliverResult go through onBalanceLoaded.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.EcoinBalance;
import com.altario.bean.UserData;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.EcoinBalanceParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;

public class EcoinBalanceApi extends BaseApi<EcoinBalance> {
    private static final String TAG = TagUtil.makeTag("EcoinBalanceApi");

    public EcoinBalanceApi(Context appContext, int requestType, ApiCallback<EcoinBalance> callback) {
        super(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<EcoinBalance> createParser() {
        ParseCallback<EcoinBalance> callback = new ParseCallback<EcoinBalance>() {
            @Override
            public void onSuccess(EcoinBalance content) {
                onBalanceLoaded(content);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new EcoinBalanceParser(appContext, requestType, callback);
    }

    @Override
    protected void deliverResult(EcoinBalance ecoinBalance) {
        // Routes direct deliveries through onBalanceLoaded. That method calls super.deliverResult,
        // so it reaches the callback without coming back to this override.
        onBalanceLoaded(ecoinBalance);
    }

    protected void onBalanceLoaded(EcoinBalance ecoinBalance) {
        DataManager dataManager = DataManager.getInstance();
        UserData userData = dataManager.getUserData(appContext);
        // The balance is set and saved before the callback, so a caller reading UserData from
        // DataManager sees the new value.
        userData.setBalance(ecoinBalance.getBalance());
        dataManager.save(appContext);
        super.deliverResult(ecoinBalance);
    }

}
