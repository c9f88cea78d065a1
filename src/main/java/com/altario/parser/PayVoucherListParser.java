/*
 * Builds a PayVoucherListData from the "clist" array of a successful response, with one Voucher
 * per element in array order. type and useflag are read as ints, while cid, title, bill, balance,
 * dt and des are kept as strings.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.Voucher;
import com.altario.bean.PayVoucherListData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayVoucherListParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("PayVoucherListParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseVoucherList(result);
    }

    public PayVoucherListParser(Context context, int requestType,
                                ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected PayVoucherListData parseVoucherList(JSONObject result) throws JSONException {
        List<Voucher> vouchers = new ArrayList<Voucher>();
        // getJSONArray throws when clist is missing or not an array, so that case ends as error
        // 2002 in BaseParser.parse.
        JSONArray jsonArray = result.getJSONArray("clist");
        // An empty array skips the loop and leaves the list empty.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Voucher voucher = new Voucher();
                voucher.setType(JsonUtil.getInt(jsonObject, "type"));
                // The useflag value is stored as the voucher's state without conversion.
                voucher.setState(JsonUtil.getInt(jsonObject, "useflag"));
                voucher.setCid(JsonUtil.getString(jsonObject, "cid"));
                voucher.setTitle(JsonUtil.getString(jsonObject, "title"));
                voucher.setBill(JsonUtil.getString(jsonObject, "bill"));
                voucher.setBalance(JsonUtil.getString(jsonObject, "balance"));
                voucher.setDate(JsonUtil.getString(jsonObject, "dt"));
                voucher.setDescription(JsonUtil.getString(jsonObject, "des"));
                vouchers.add(voucher);
            }
        }
        // The bean always receives a non-null list, even when no vouchers are present.
        PayVoucherListData voucherListData = new PayVoucherListData();
        voucherListData.setVouchers(vouchers);
        return voucherListData;
    }
}
