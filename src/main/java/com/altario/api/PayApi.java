package com.altario.api;

import android.content.Context;

import com.altario.bean.GlobalData;
import com.altario.bean.PayData;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.PayDataParser;
import com.altario.helper.PrefsHelper;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;

import java.util.Map;

/**
 * Sends a payment request for one order, keeping a comma-separated list of submitted order ids in
 * the "order" preference so the same order is not sent twice.
 */
public class PayApi extends BaseApi<PayData> {

    private static final String TAG = TagUtil.makeTag("PayApi");

    private String orderId;

    public PayApi(Context context, int requestType, String orderId, ApiCallback<PayData> apiCallback) {
        super(context, requestType, apiCallback);
        this.orderId = orderId;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void request(Map<String, String> params) {
		// A duplicate order fails with 3001 and is not sent; an allowed order id is stored before
		// the request goes out, so not while there is no network and nothing is sent.
		if (!checkOrderAllowed()) {
			reportError(3001);
			return;
		} else if (isNetworkAvailable()) {
			saveOrderId();
		}
        super.request(params);
    }

    private boolean checkOrderAllowed() {
        // An empty order id is never checked or stored, so it is always allowed.
        if (StringUtils.isEmpty(orderId)) {
            return true;
        }
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        // App ids "10000" and "10001" skip the duplicate check, though their order ids are still
        // stored.
        if (!"10000".equals(globalData.getAppId()) &&
		        !"10001".equals(globalData.getAppId())) {
            // 订单号已在缓存中时视为重复提交
            String ids = PrefsHelper.getPrefs(appContext).getString("order", new String[]{""});
            // Whole ids are matched, so an id that is only part of a stored id is no duplicate.
            if (!StringUtils.isEmpty(ids) && isStored(ids)) {
                return false;
            }
        }
        return true;
    }

    private void saveOrderId() {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        String ids = PrefsHelper.getPrefs(appContext).getString("order", new String[]{""});
        StringBuilder builder = new StringBuilder(ids);
        if (!isStored(ids)) {
            // Each id is stored with a trailing comma, e.g. "a1," then "a1,b2,", which
            // removeOrderId relies on.
            builder.append(orderId);
            builder.append(",");
            ids = builder.toString();
            PrefsHelper.getPrefs(appContext).putString("order", ids);
        }
    }

    /**
     * Whether this order id stands whole in the stored list, e.g. "b2" in "a1,b2," but not "2".
     */
    private boolean isStored(String ids) {
        return ("," + ids).contains("," + orderId + ",");
    }

    private void removeOrderId() {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        String ids = PrefsHelper.getPrefs(appContext).getString("order", new String[]{""});
        if (isStored(ids)) {
            ids = ("," + ids).replace("," + orderId + ",", ",").substring(1);
            PrefsHelper.getPrefs(appContext).putString("order", ids);
        }
    }

    @Override
    protected BaseParser<PayData> createParser() {
        return new PayDataParser(appContext, requestType, new ParseCallback<PayData>() {
            @Override
            public void onSuccess(PayData payData) {
                deliverResult(payData);
            }

            @Override
            public void onError(int status, String msg) {
            	// A failed payment frees the order id so the same order can be sent again.
            	removeOrderId();
                onFailure(status, msg);
            }
        });
    }

}
