/*
 * Builds the list of payment types from a successful response. Each entry of "paytypelist" becomes
 * a PayType whose rate is its typerate multiplied by the rate in the InitData that DataManager
 * returns. Entries that repeat an earlier kept partnerid and typeid pair, or that have partnerid
 * 0, are dropped, and the kept entries stay in array order.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.InitData;
import com.altario.bean.PayListData;
import com.altario.bean.PayType;
import com.altario.manager.DataManager;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayListParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("PayListParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parsePayList(result);
    }

    public PayListParser(Context context, int requestType,
                         ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected PayListData parsePayList(JSONObject result) throws JSONException {
        // getRate is called on the returned InitData, so that object must be non-null. Otherwise
        // the exception surfaces in BaseParser.parse as error 2002.
        InitData initData = DataManager.getInstance().getInitData(appContext);
        float initRate = initData.getRate();// 汇率
        PayListData payListData = new PayListData();
        List<PayType> payTypes = new ArrayList<PayType>();
        // getJSONArray throws if the key is missing or not an array, so such a response fails as a
        // whole with 2002 rather than giving an empty list.
        JSONArray jsonArray = result.getJSONArray("paytypelist");
        for (int i = 0; i < jsonArray.length(); i++) {
            // 遍历Json数组取出Json对象
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            PayType payType = new PayType();
            payType.setPartnerId(JsonUtil.getInt(jsonObject, "partnerid"));
            payType.setTypeId(JsonUtil.getInt(jsonObject, "typeid"));
            payType.setName(JsonUtil.getString(jsonObject, "typename"));
            // For example, typerate "0.5" with an init rate of 10 gives 5.0. Non-numeric typerate
            // text throws and aborts the whole list.
            payType.setRate(Float.parseFloat(JsonUtil.getString(jsonObject, "typerate"))
                    * initRate);
            // The duplicate check compares only against entries already kept and runs before the
            // validity check, so the first valid occurrence of a pair wins. For example, entries
            // (3,1), (3,1), (0,2) leave only (3,1).
            if (isDuplicateType(payTypes, payType)) {
                continue;
            }
            if (!isValidType(payType)) {
                continue;
            }
            payTypes.add(payType);
        }
        payListData.setPayTypes(payTypes);
        return payListData;
    }

    /**
     * 支付商ID不为0时为有效类型
     *
     * @param type 支付类型
     * @return 是否有效
     */
    private boolean isValidType(PayType type) {
        return type.getPartnerId() != 0;
    }

    /**
     * 判断是否是重复类型，若是，则返回true，否则false
     *
     * @param paytypes 已有的支付类型
     * @param payType 待检查的支付类型
     * @return 是否重复
     */
    private boolean isDuplicateType(final List<PayType> paytypes,
                                    final PayType payType) {
        // A null candidate counts as a duplicate, so it is never added.
        if (payType == null) {
            return true;
        }
        if (paytypes == null || paytypes.isEmpty()) {
            return false;
        }
        // This is a linear scan over the kept list, so n entries take about n²/2 comparisons in
        // total. Both partnerid and typeid must match for an entry to count as a duplicate.
        Iterator<PayType> iterator = paytypes.iterator();
        while (iterator.hasNext()) {
            PayType type = iterator.next();
            if (type.getPartnerId() == payType.getPartnerId() &&
                    type.getTypeId() == payType.getTypeId()) {
                return true;
            }
        }
        return false;
    }
}
