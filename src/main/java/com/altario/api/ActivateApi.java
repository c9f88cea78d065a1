/*
 * Sends the activation request and stores its result in prefs, retrying with the same parameters
 * up to MAX_RETRY_COUNT attempts in total. request records the parameters so onFailure can resend
 * them. A success from the parser or from a direct deliverResult goes through onActivated, which
 * writes the content and any link id before reaching the callback and resetting the retry count.
 * The URL and key are built from GlobalData rather than from the BaseApi defaults.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.ActivationData;
import com.altario.bean.GlobalData;
import com.altario.helper.PrefsHelper;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.net.UrlConfig;
import com.altario.parser.ActivationParser;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;
import com.altario.util.KeyUtils;

import java.util.Map;

/**
 * 功 能 : 激活接口
 */
public class ActivateApi extends BaseApi<ActivationData> {
    private static final String TAG = TagUtil.makeTag("ActivateApi");

    /**
     * api 重试最大次数
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * 重试的次数
     */
    private int retryCount;

    /**
     * The parameters from the latest request call, sent again unchanged on each retry.
     */
    private Map<String, String> map;

    /**
     * 此 api 所请求的 url 的索引
     */
    private int urlIndex;

    public ActivateApi(Context appContext, int requestType, ApiCallback<ActivationData> callback) {
        super(appContext, requestType, callback);
        resetIndex();
    }

    private void resetIndex() {
        urlIndex = 0;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void request(Map<String, String> parameters) {
        TagUtil.debug(TAG, "第" + (retryCount + 1) + "次激活");
        this.map = parameters;
        super.request(parameters);
    }

    @Override
    protected BaseParser<ActivationData> createParser() {
        ParseCallback<ActivationData> callback = new ParseCallback<ActivationData>() {
            @Override
            public void onSuccess(ActivationData content) {
                onActivated(content);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new ActivationParser(appContext, requestType, callback);
    }

    @Override
    protected void deliverResult(ActivationData data) {
        // Direct deliveries are sent through onActivated so the prefs writes happen on every
        // success path. onActivated calls super.deliverResult, so this override is not re-entered.
        onActivated(data);
    }

    protected void onActivated(ActivationData data) {
        // The content is written before the callback runs, so the caller can read "activation"
        // from prefs at once; the link id is written only when it is non-empty.
        PrefsHelper.getPrefs(appContext).putString("activation", data.getContent());
        if(!StringUtils.isEmpty(data.getLinkId())){
            PrefsHelper.getPrefs(appContext).putString("link_id", data.getLinkId());
        }
        super.deliverResult(data);
        // Reset after delivery so the next request counts its attempts from one again.
        retryCount = 0;
    }

    @Override
    protected void onFailure(int code, String msg) {
        // Example with a maximum of 3: the first failure makes the count 1 and retries, the second
        // makes it 2 and retries, the third makes it 3, resets it to 0 and reports. The caller
        // sees only the last code and message. The retry calls request directly, inside the
        // failing call.
        retryCount++;
        if (retryCount < MAX_RETRY_COUNT) {
            TagUtil.error(TAG, "第%d次激活失败, code=%d, msg=%s", retryCount, code, msg);
            request(map);
        } else {
            TagUtil.error(TAG, "第%d次激活失败,不再尝试, code=%d, msg=%s", retryCount, code, msg);
            retryCount = 0;
            super.onFailure(code, msg);
        }
    }

    @Override
    protected String getKey() {
        // Replaces the base key, which is read from init data, with one built from GlobalData's
        // sign key.
        return KeyUtils.buildKey(DataManager.getInstance().getGlobalData(appContext).getSignKey());
    }

    @Override
    protected String getUrl() {
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        // The app id is appended as the requestid query parameter.
        return buildBaseUrl(urlIndex) + "?requestid=" + globalData.getAppId();
    }

    private String buildBaseUrl(int index) {
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        return UrlConfig.getActivationUrl(appContext, globalData.isDebug(), false);
    }

}
