/*
 * Converts a payment-order response into a PayData bean: target URL, method, order number, sign
 * key, parameter string, type id and an optional callback URL. It turns off BaseParser's
 * whole-body URL decoding and instead decodes only the url and parameter fields, so the other
 * values are kept exactly as sent.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.PayData;
import com.altario.util.JsonUtil;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDataParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("PayDataParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parsePayData(result);
    }

    public PayDataParser(Context context, int requestType,
                         ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected PayData parsePayData(JSONObject result) throws JSONException {
        PayData payData = new PayData();
        String url = JsonUtil.getString(result, "url");
        // An empty url is left as is. A failed decode prints the stack trace and keeps the encoded
        // text.
        if (!StringUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        payData.setUrl(url);
        payData.setMethod(JsonUtil.getString(result, "method"));
        payData.setOrderNum(JsonUtil.getString(result, "ordernum"));
        payData.setSignKey(JsonUtil.getString(result, "signkey"));
        // This value is decoded without an emptiness check. Any exception from it is caught and
        // printed, which leaves the parameter unset while the rest of the bean is still built.
        try {
            payData.setParameter(URLDecoder.decode(JsonUtil.getString(result, "parameter"), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        payData.setTypeId(JsonUtil.getString(result, "typeid"));
        // callbackurl is set only when the key exists, so an absent key leaves the bean's own
        // default untouched.
        if (result.has("callbackurl")) {
            payData.setCallbackUrl(JsonUtil.getString(result, "callbackurl"));
        }
        return payData;
    }

    /**
     * Returning false keeps the raw body intact, so the per-field decodes above work on the
     * original encoded values and are not applied twice.
     */
    @Override
    protected boolean shouldUrlDecode() {
        return false;
    }
}
