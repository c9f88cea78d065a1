/*
 * Turns the "recharge" array of a successful response into a PayRecordData bean with one PayRecord
 * per element, in array order. Bill, date-time, order number and status are all kept as strings.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.PayRecord;
import com.altario.bean.PayRecordData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordDataParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("PayRecordDataParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parsePayRecords(result);
    }

    public PayRecordDataParser(Context context, int requestType,
                               ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected PayRecordData parsePayRecords(JSONObject result)
            throws JSONException {
        List<PayRecord> lists = new ArrayList<PayRecord>();
        // getJSONArray throws when "recharge" is absent or not an array, and BaseParser.parse then
        // reports 2002. An empty array yields an empty list.
        JSONArray jsonArray = result.getJSONArray("recharge");
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws if an element is not an object, which aborts the whole parse
            // rather than skipping that element.
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            PayRecord record = new PayRecord();
            record.setBill(JsonUtil.getString(jsonObject, "bill"));
            record.setDateTime(JsonUtil.getString(jsonObject, "datetime"));
            record.setOrderNum(JsonUtil.getString(jsonObject, "ordernum"));
            // This per-record "status" is separate from the top-level status checked in
            // BaseParser.parse.
            record.setStatus(JsonUtil.getString(jsonObject, "status"));
            lists.add(record);
        }
        PayRecordData records = new PayRecordData();
        records.setRecords(lists);
        return records;
    }
}
