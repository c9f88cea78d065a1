/*
 * Turns a JSON object holding the two arrays clist and record into a VoucherList. parseObject, the
 * hook inherited from BaseParser, delegates to parseList. parseList maps each array element to a
 * Voucher with the same eight keys and returns both lists in a new VoucherList.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.Voucher;
import com.altario.bean.VoucherList;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金券列表解析器
 */
public class VoucherListParser extends BaseParser {
    /**
     * The tag text is VoucherListDataParser rather than the class name, so log filters must use
     * that string.
     */
    private static final String TAG = TagUtil.makeTag("VoucherListDataParser");

    public VoucherListParser(Context context, int requestType, ParseCallback callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject json) throws JSONException {
        return parseList(json);
    }

    /**
     * @param data 代金券列表原始数据
     * @return VoucherList对象
     */
    protected VoucherList parseList(JSONObject data) throws JSONException {
        // 解析可用代金券列表
        List<Voucher> vouchers = new ArrayList<Voucher>();
        // org.json's getJSONArray throws JSONException when clist is missing or is not an array.
        // The exception leaves parseList, so no VoucherList is built at all.
        JSONArray voucherArray = data.getJSONArray("clist");
        // An empty array skips the loop and leaves vouchers as an empty list, never null.
        if (voucherArray != null && voucherArray.length() > 0) {
            for (int i = 0; i < voucherArray.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object. One bad
                // element ends the whole parse, including the record list.
                JSONObject jsonObject = voucherArray.getJSONObject(i);
                Voucher voucher = new Voucher();
                voucher.setType(JsonUtil.getInt(jsonObject, "type"));
                // The JSON key useflag feeds state.
                voucher.setState(JsonUtil.getInt(jsonObject, "useflag"));
                voucher.setCid(JsonUtil.getString(jsonObject, "cid"));
                voucher.setTitle(JsonUtil.getString(jsonObject, "title"));
                voucher.setBill(JsonUtil.getString(jsonObject, "bill"));
                voucher.setBalance(JsonUtil.getString(jsonObject, "balance"));
                // dt feeds date and des feeds description.
                voucher.setDate(JsonUtil.getString(jsonObject, "dt"));
                voucher.setDescription(JsonUtil.getString(jsonObject, "des"));
                vouchers.add(voucher);
            }
        }

        // 解析历史记录
        List<Voucher> records = new ArrayList<Voucher>();
        // Also required: a response with a valid clist but no record array still fails with
        // JSONException.
        JSONArray recordArray = data.getJSONArray("record");
        if (recordArray != null && recordArray.length() > 0) {
            for (int i = 0; i < recordArray.length(); i++) {
                JSONObject jsonObject = recordArray.getJSONObject(i);
                Voucher voucher = new Voucher();
                // Uses the same eight-key mapping as the clist loop, so a key change must be made
                // in both loops to keep vouchers and records alike.
                voucher.setType(JsonUtil.getInt(jsonObject, "type"));
                voucher.setState(JsonUtil.getInt(jsonObject, "useflag"));
                voucher.setCid(JsonUtil.getString(jsonObject, "cid"));
                voucher.setTitle(JsonUtil.getString(jsonObject, "title"));
                voucher.setBill(JsonUtil.getString(jsonObject, "bill"));
                voucher.setBalance(JsonUtil.getString(jsonObject, "balance"));
                voucher.setDate(JsonUtil.getString(jsonObject, "dt"));
                voucher.setDescription(JsonUtil.getString(jsonObject, "des"));
                records.add(voucher);
            }
        }

        // Both lists are always set, though either may be empty; the order of each follows its
        // JSON array.
        VoucherList voucherList = new VoucherList();
        voucherList.setVouchers(vouchers);
        voucherList.setRecords(records);
        return voucherList;
    }
}
