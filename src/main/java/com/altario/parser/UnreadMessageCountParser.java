/*
 * Extracts the unread message count, the "mn" value, from a successful response and passes it to
 * the callback as an Integer.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreadMessageCountParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("UnreadMessageCountParse");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseUnreadCount(result);
    }

    public UnreadMessageCountParser(Context context, int requestType,
                                    ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected Integer parseUnreadCount(JSONObject result) {
        // The int returned by JsonUtil is autoboxed into the Integer result. UserParser reads the
        // same key into its message count.
        return JsonUtil.getInt(result, "mn");
    }
}
