/*
 * Turns a successful activation response into an ActivationData bean. BaseParser.parse checks the
 * status first, then calls parseObject, which delegates to parseActivation, and the bean is passed
 * to the callback's onSuccess.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.ActivationData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：激活数据解析类
 */
public class ActivationParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("ActivationParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseActivation(result);
    }

    public ActivationParser(Context context, int requestType,
                            ParseCallback callback) {
        super(context, requestType, callback);
    }

    /**
     * Copies only the "content" and "linkid" strings into a new bean. Other keys in the response
     * are ignored, and this method declares no checked exception.
     */
    protected ActivationData parseActivation(JSONObject result) {
        ActivationData activation = new ActivationData();
        activation.setContent(JsonUtil.getString(result, "content"));
        activation.setLinkId(JsonUtil.getString(result, "linkid"));
        return activation;
    }
}
