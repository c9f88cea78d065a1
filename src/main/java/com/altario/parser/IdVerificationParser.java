/*
 * Turns a successful ID-verification response into an IdVerificationData bean that holds only a
 * birthday string, delivered through the base class's onSuccess path.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.IdVerificationData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IdVerificationParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("IdVerificationParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseIdVerification(result);
    }

    public IdVerificationParser(Context context, int requestType,
                                ParseCallback callback) {
        super(context, requestType, callback);
    }

    /**
     * Reads just "birthday". No other field of the response is kept, and the string is stored
     * without being parsed as a date.
     */
    protected IdVerificationData parseIdVerification(JSONObject result) {
        IdVerificationData idVerification = new IdVerificationData();
        idVerification.setBirthday(JsonUtil.getString(result, "birthday"));
        return idVerification;
    }
}
