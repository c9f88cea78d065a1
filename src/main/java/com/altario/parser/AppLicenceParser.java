/*
 * Extracts the licence value from a successful response and hands it to the callback as a plain
 * String rather than a bean.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLicenceParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("AppLicenceParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseAppLicence(result);
    }


    public AppLicenceParser(Context context, int requestType,
                            ParseCallback callback) {
        super(context, requestType, callback);
    }

    /**
     * Reads the key spelled "license"; the whole result object is reduced to this one value.
     */
    protected String parseAppLicence(JSONObject result) {
        return JsonUtil.getString(result, "license");
    }
}
