/*
 * Common request pipeline for the API classes. request checks connectivity, builds and encrypts
 * the query string, sends it to getUrl through HttpClient, decrypts the reply with getKey and
 * hands the text to a new parser from createParser. Subclasses supply the parser and tag, and may
 * override the URL, key, deliverResult and onFailure. Their parser callbacks call back into
 * deliverResult or onFailure, and these reach the ApiCallback only when one was given. Every
 * failure found here goes through reportError and then onFailure, so retry overrides see all of
 * them.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.GlobalData;
import com.altario.code.ResultCode;
import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.net.UrlConfig;
import com.altario.parser.BaseParser;
import com.altario.util.CryptoUtils;
import com.altario.util.NetworkUtils;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;
import com.altario.util.http.HttpClient;
import com.altario.util.http.HttpRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class BaseApi<T> {

    protected Context appContext;
    protected ApiCallback<T> callback;
    protected int requestType;

    public BaseApi(Context appContext, int requestType, ApiCallback<T> callback) {
        // Only the application context is kept, so an API object never holds on to the context
        // passed in.
        this.appContext = appContext.getApplicationContext();
        this.callback = callback;
        this.requestType = requestType;
    }

    public void request(Map<String, String> parameters) {
        // When offline, code 2000 is reported before any encoding or network work.
        if (!isNetworkAvailable()) {
            reportError(2000);
            return;
        }

        try {
            String paramStr = encodeParams(parameters);
            String url = getUrl();
            TagUtil.info(getTag(), requestType + ": url: %s", url);
            HttpRequest request = newRequest(url, paramStr);
            String decryptedResult;
            // The inner catch handles only an IOException from the network call, reporting 2001.
            // Any other exception falls to the outer catch and becomes 2003.
            try {
                String encryptedResult = HttpClient.execute(request);
                decryptedResult = decrypt(encryptedResult, getKey());
            } catch (IOException e) {
                TagUtil.logError(getTag(), requestType + ": onResponse error ", e);
                reportError(2001);
                return;
            }
            // decrypt returns "" when it fails, so an undecryptable reply ends here as code 1000,
            // just like an empty one.
            if (StringUtils.isEmpty(decryptedResult)) {
                reportError(1000);
                return;
            }
            parseResponse(decryptedResult);
        } catch (Exception e) {
            TagUtil.logError(getTag(), requestType + ": request error ", e);
            reportError(2003);
        }
    }

    protected HttpRequest newRequest(String url, String paramStr) {
        return new HttpRequest(url, paramStr);
    }

    protected void parseResponse(String jsonData) {
        // A new parser is created for each response.
        BaseParser<T> parser = createParser();
        parser.parse(jsonData);
    }

    protected void deliverResult(T content) {
        if (callback != null) {
            callback.onSuccess(content);
        }
    }

    protected void reportError(int code) {
        String msg = ResultCode.getErrorMsg(appContext, code);
        onFailure(code, msg);
    }

    protected void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    /**
     * 拼接并加密请求参数
     */
    protected String encodeParams(Map<String, String> parameters) throws UnsupportedEncodingException {
        // If encryption fails, encrypt returns "", and that empty string is sent as the request
        // body.
        String content = buildQuery(parameters);
        TagUtil.info(getTag(), requestType + ": Before Enc: %s", content);
        String encryptResult = encrypt(content, getKey());
        TagUtil.verbose(getTag(), requestType + ": After Enc: %s", encryptResult);
        return encryptResult;
    }

    protected abstract BaseParser<T> createParser();

    protected abstract String getTag();

    protected String getUrl() {
        return UrlConfig.getApiUrl(appContext, requestType);
    }

    protected String getKey() {
        GlobalData globalData = DataManager.getInstance().getGlobalData(appContext);
        // Reads the protocol key from the stored InitData; if no InitData is set, the exception
        // thrown here is caught in request and reported as 2003.
        return globalData.getInitData().getProtocolKey();
    }

    /**
     * Example: {a="x y", b=""} gives "a=x+y&b=", because URLEncoder turns a space into '+' and
     * empty values get nothing after '='. Pairs follow the map's iteration order. A null or empty
     * map gives "".
     */
    protected String buildQuery(Map<String, String> parameters) throws UnsupportedEncodingException {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.append(entry.getKey()).append("=");
            if (!StringUtils.isEmpty(entry.getValue())) {
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            builder.append("&");
        }
        if (builder.length() > 0) {
            // Removes the '&' left after the last pair.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    protected String encrypt(String content, String privateKey) {
        String encrypted;
        try {
            encrypted = CryptoUtils.encrypt(content, privateKey);
        } catch (Exception e) {
            TagUtil.logError(getTag(), requestType + ": enc error: ", e);
            encrypted = "";
        }
        return encrypted;
    }

    protected String decrypt(String encrypted, String privateKey) {
        String decrypted;
        try {
            decrypted = CryptoUtils.decrypt(encrypted, privateKey);
        } catch (Exception e) {
            // The undecryptable reply is included in the log entry.
            TagUtil.logError(getTag(), requestType + ": dec error: src: " + encrypted, e);
            decrypted = "";
        }
        return decrypted;
    }

    protected boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(appContext);
    }

}
