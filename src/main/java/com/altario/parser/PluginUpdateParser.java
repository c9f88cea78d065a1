/*
 * Turns a plugin-update response into a PluginUpdateData bean with a cid, an update-needed flag,
 * tips and a URL.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.PluginUpdateData;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("PluginUpdateParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parsePluginUpdate(result);
    }

    public PluginUpdateParser(Context context, int requestType,
                              ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected PluginUpdateData parsePluginUpdate(JSONObject result)
            throws JSONException {
        PluginUpdateData updateData = new PluginUpdateData();
        // These reads call JSONObject directly instead of JsonUtil, so a missing or mistyped cid,
        // uflag, tips or url throws JSONException, and BaseParser.parse reports error 2002.
        updateData.setCid(result.getInt("cid"));
        // Only uflag equal to 1 means an update is needed; any other number gives false.
        updateData.setNeedUpdate(result.getInt("uflag") == 1);
        updateData.setTips(result.getString("tips"));
        updateData.setUrl(result.getString("url"));
        return updateData;
    }
}
