/*
 * Builds a VoucherBalance from a JSON object by reading the string key vb and the int key vc.
 * parseObject, the hook inherited from BaseParser, hands the object straight to parseBalance. Any
 * JSONException from parseBalance propagates out of parseObject.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.VoucherBalance;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金券余额解析器
 */
public class VoucherBalanceParser extends BaseParser {
    /**
     * Built once when the class loads and returned by every getTag call.
     */
    private static final String TAG = TagUtil.makeTag("VoucherBalanceParser");

    public VoucherBalanceParser(Context context, int requestType, ParseCallback callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject json) throws JSONException {
        return parseBalance(json);
    }

    /**
     * @param data 代金券余额原始数据
     * @return VoucherBalance对象
     */
    protected VoucherBalance parseBalance(JSONObject data) throws JSONException {
        // Only these two keys are read, and any other keys in data are ignored. vb is stored as a
        // String and vc as an int.
        VoucherBalance balance = new VoucherBalance();
        balance.setVb(JsonUtil.getString(data, "vb"));
        balance.setVc(JsonUtil.getInt(data, "vc"));
        return balance;
    }
}
