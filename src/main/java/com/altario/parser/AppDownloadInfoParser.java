/*
 * Maps a successful download-info response into an AppDownloadInfo bean that holds a URL and two
 * tip texts. BaseParser.parse calls parseObject only after its status check, and the bean then
 * reaches ParseCallback.onSuccess.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.AppDownloadInfo;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadInfoParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("AppDownloadInfoParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseAppDownloadInfo(result);
    }


    public AppDownloadInfoParser(Context context, int requestType,
                                 ParseCallback callback) {
        super(context, requestType, callback);
    }

    /**
     * Reads the "url", "tips" and "aftips" keys. The JSONException in the signature is not thrown
     * by these lines themselves; any exception raised here would be caught by BaseParser.parse and
     * reported as error 2002.
     */
    protected AppDownloadInfo parseAppDownloadInfo(JSONObject result) throws JSONException {
        AppDownloadInfo appDownloadInfo = new AppDownloadInfo();
        appDownloadInfo.setUrl(JsonUtil.getString(result, "url"));
        appDownloadInfo.setTips(JsonUtil.getString(result, "tips"));
        appDownloadInfo.setAfTips(JsonUtil.getString(result, "aftips"));
        return appDownloadInfo;
    }

}
