/*
 * Handles responses where only success or failure matters. After BaseParser checks the status,
 * parseCommon returns null, so onSuccess receives null.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParser extends BaseParser {

    private static final String TAG = TagUtil.makeTag("CommonParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseCommon(result);
    }

    public CommonParser(Context context, int requestType, ParseCallback callback) {
        super(context, requestType, callback);
    }

    /**
     * Ignores result entirely. Errors can therefore only come from the base class's status and
     * JSON checks.
     */
    protected Void parseCommon(JSONObject result) {
        return null;
    }
}
