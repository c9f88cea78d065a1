/*
 * Issues a plugin update request and relays the outcome. PluginUpdateParser's parsed
 * PluginUpdateData goes to the base class's deliverResult, and a parse error's status and message
 * go to onFailure. Nothing is stored or checked here.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.PluginUpdateData;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.PluginUpdateParser;
import com.altario.util.TagUtil;

public class PluginUpdateApi extends BaseApi<PluginUpdateData> {

    private static final String TAG = TagUtil.makeTag("PluginUpdateApi");

    public PluginUpdateApi(Context context, int requestType, ApiCallback<PluginUpdateData> apiCallback) {
        super(context, requestType, apiCallback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<PluginUpdateData> createParser() {
        // Each call to createParser builds a new parser and callback, and that callback keeps a
        // reference to this instance.
        return new PluginUpdateParser(appContext, requestType, new ParseCallback<PluginUpdateData>() {
            @Override
            public void onSuccess(PluginUpdateData data) {
                deliverResult(data);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }
}
