/*
 * Reads a balance from a successful response into an EcoinBalance bean, which the base class
 * passes to onSuccess.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.EcoinBalance;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 用户通融币
 */
public class EcoinBalanceParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("EcoinBalanceParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseEcoinBalance(result);
    }

    public EcoinBalanceParser(Context context, int requestType,
                              ParseCallback callback) {
        super(context, requestType, callback);
    }


    protected EcoinBalance parseEcoinBalance(JSONObject result)
            throws JSONException {
        /* 正常
          {
            "eb" : "1000"
          }
        */
        EcoinBalance ecoinBalance = new EcoinBalance();
        // The "eb" value is stored as a string without conversion, so a value such as "1000" stays
        // text and any numeric parsing is left to users of the bean.
        ecoinBalance.setBalance(JsonUtil.getString(result, "eb"));
        return ecoinBalance;
    }
}
