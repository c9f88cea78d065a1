/*
 * Parses a phone-registration response into a PhoneRegisterData bean holding a user id and
 * username, which reaches the callback through BaseParser's onSuccess.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.PhoneRegisterData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisterDataParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("PhoneRegisterDataParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parsePhoneRegister(result);
    }

    public PhoneRegisterDataParser(Context context, int requestType,
                                   ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected PhoneRegisterData parsePhoneRegister(JSONObject result) {
        PhoneRegisterData register = new PhoneRegisterData();
        // userid is read as a long and username as a string; no other fields are taken from the
        // response.
        register.setUserId(JsonUtil.getLong(result, "userid"));
        register.setUsername(JsonUtil.getString(result, "username"));
        return register;
    }

}
