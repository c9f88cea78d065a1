/*
 * Runs the initialization request, switching between two base URLs after each failure and making
 * at most three attempts. The constructor reads the starting URL index from prefs. getUrl records
 * the chosen URL in GlobalData before adding the app id. On success, onInitialized turns logging
 * on or off as the reply says and stores the InitData that BaseApi.getKey reads for later
 * requests. It also saves any link id and writes the URL index for the next run.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.helper.PrefsHelper;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.net.UrlConfig;
import com.altario.parser.BaseParser;
import com.altario.parser.InitParser;
import com.altario.parser.ParseCallback;
import com.altario.util.KeyUtils;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;

import java.util.Map;

public class InitApi extends BaseApi<InitData> {

    private static final String TAG = TagUtil.makeTag("InitApi");

    /**
     * api 重试最大次数
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * 重试的次数
     */
    private int retryCount;

    /**
     * 此 api 所请求的 url 的索引
     */
    private int urlIndex;

    private Map<String, String> map;

    public InitApi(Context context, int requestType, ApiCallback<InitData> callback) {
        super(context, requestType, callback);
        loadUrlIndex();
    }

    private void loadUrlIndex() {
        // Defaults to 0 when nothing has been saved yet.
        urlIndex = PrefsHelper.getPrefs(appContext).getInt("init_url_index", 0);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void request(Map<String, String> parameters) {
        TagUtil.debug(TAG, "第" + (retryCount + 1) + "次初始化");
        this.map = parameters;
        super.request(parameters);
    }

    @Override
    protected BaseParser<InitData> createParser() {
        ParseCallback<InitData> callback = new ParseCallback<InitData>() {
            @Override
            public void onSuccess(InitData content) {
                onInitialized(content);
            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new InitParser(appContext, requestType, callback);
    }

    @Override
    protected void deliverResult(InitData data) {
        onInitialized(data);
    }

    protected void onInitialized(InitData data) {
        // Everything is stored and saved before super.deliverResult, so the callback already sees
        // the new InitData.
        TagUtil.setLogEnabled(data.isLogFlag());
        DataManager.getInstance().getGlobalData(appContext).setInitData(data);
        DataManager.getInstance().save(appContext);
        if (!StringUtils.isEmpty(data.getLinkId())) {
            PrefsHelper.getPrefs(appContext).putString("link_id", data.getLinkId());
        }
        // An initURLValidFlag of 2 stores index 1, and any other value stores 0. For example, a
        // flag of 2 makes the next InitApi start with buildBaseUrl(1).
        PrefsHelper.getPrefs(appContext).putInt("init_url_index", data.getInitURLValidFlag() != 2 ? 0 : 1);
        super.deliverResult(data);
        retryCount = 0;
    }

    @Override
    protected void onFailure(int code, String msg) {
        // Example starting at index 0: failure 1 sets the count to 1 and the index to 1, then
        // retries. Failure 2 sets the count to 2 and the index back to 0, then retries. Failure 3
        // resets the count and reports. The index is written to prefs only on success.
        retryCount++;
        if (retryCount < MAX_RETRY_COUNT) {
            TagUtil.error(TAG, "第%d次初始化失败, code=%d, msg=%s", retryCount, code, msg);
            nextUrlIndex();
            request(map);
        } else {
            TagUtil.error(TAG, "第%d次初始化失败,不再尝试, code=%d, msg=%s", retryCount, code, msg);
            retryCount = 0;
            super.onFailure(code, msg);
        }
    }

    @Override
    protected String getUrl() {
        String url;
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        url = buildBaseUrl(urlIndex);
        // Saved on every attempt, so GlobalData holds the URL of the latest attempt even when it
        // fails.
        globalData.setInitUrl(url);
        DataManager.getInstance().save(appContext);
        url += "?requestid=" + globalData.getAppId();
        return url;
    }

    @Override
    protected String getKey() {
        // Uses a key built from the sign key instead of the base key, which is read from the
        // InitData that this request's success stores.
        return KeyUtils.buildKey(DataManager.getInstance().getGlobalData(appContext).getSignKey());
    }

    private String buildBaseUrl(int index) {
        String baseUrl;
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        // Index 1 asks UrlConfig for the variant with the true flag; any other index gives the
        // false one.
        if (index == 1) {
            baseUrl = UrlConfig.getInitBaseUrl(appContext, globalData.isDebug(), true);
        } else {
            baseUrl = UrlConfig.getInitBaseUrl(appContext, globalData.isDebug(), false);
        }
        return baseUrl;
    }

    private void nextUrlIndex() {
        // Cycles the index 0, 1, 0, 1 across retries.
        urlIndex++;
        if (urlIndex > 1) {
            urlIndex = 0;
        }
    }

}
