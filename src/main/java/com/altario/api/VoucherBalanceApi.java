/*
 * Fetches a voucher balance, copies its vb and vc values into the cached user data, and saves it
 * before the base class delivers the balance. The parser's success path and any direct
 * deliverResult call both go through saveVoucherBalance. Parse errors go to onFailure and leave
 * the cache unchanged.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.VoucherBalance;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.VoucherBalanceParser;
import com.altario.util.TagUtil;

public class VoucherBalanceApi extends BaseApi<VoucherBalance> {

    private static final String TAG = TagUtil.makeTag("VoucherBalanceApi");

    public VoucherBalanceApi(Context context, int requestType, ApiCallback<VoucherBalance> callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<VoucherBalance> createParser() {
        return new VoucherBalanceParser(appContext, requestType, new ParseCallback<VoucherBalance>() {
            @Override
            public void onSuccess(VoucherBalance response) {
                saveVoucherBalance(response);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }

    @Override
    protected void deliverResult(VoucherBalance response) {
        saveVoucherBalance(response);
    }

	protected void saveVoucherBalance(VoucherBalance balance) {
		DataManager manager = DataManager.getInstance();
		manager.getUserData(appContext).setVb(balance.getVb());
		manager.getUserData(appContext).setVc(balance.getVc());
		manager.save(appContext);
		// This calls super.deliverResult rather than deliverResult, which would re-enter this
		// method through the override above.
		super.deliverResult(balance);
	}
}
