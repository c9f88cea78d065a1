/*
 * Provides the shared pipeline that turns an HTTP response string into a typed result delivered
 * through ParseCallback. parse optionally URL-decodes the whole body, builds a JSONObject and, on
 * status 200, passes it to the subclass's parseObject, whose return value goes to onSuccess. Any
 * other status forwards the server's own "error" and "errorMsg" to onError. Every exception on
 * that path, including one from parseObject, becomes error code 2002, with its message looked up
 * through ResultCode. Subclasses supply getTag and parseObject and may override shouldUrlDecode.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.code.ResultCode;
import com.altario.config.SdkConfig;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：解析类的基类（在java子类实现方法）
 */
public abstract class BaseParser<T> {
    // 数据返回回调接口
    protected ParseCallback<T> callback;

    // 请求类型
    protected int requestType;

    protected Context appContext;

    public BaseParser(Context context, int requestType,
                      ParseCallback<T> callback) {
        super();
        this.requestType = requestType;
        // Keeps the application context rather than the one passed in, so the parser holds no
        // Activity. The context argument must be non-null, or this line throws.
        appContext = context.getApplicationContext();
        // 数据返回回调接口赋值
        this.callback = callback;
    }

    /**
     * 获得TAG，子类实现
     */
    protected abstract String getTag();

    /**
     * Json数据转Java类对象，子类实现
     *
     * @param result Json对象
     * @return 返回具体类对象
     */
    protected abstract T parseObject(JSONObject result) throws JSONException;

    /**
     * 返回类对象（通过回调传递返回值）
     *
     * @param obj 回调类对象
     */
    protected void dispatchResult(T obj) {
        if (callback != null) {
            callback.onSuccess(obj);
        }
    }

    /**
     * 返回错误码，通过错误码获取错误信息（通过回调传递返回值）
     *
     * @param errorCode 错误码
     */
    protected void dispatchErrorCode(int errorCode) {
        String errorMsg = ResultCode.getErrorMsg(appContext, errorCode);
        dispatchError(errorCode, errorMsg);
    }

    /**
     * 返回错误码，错误信息（通过回调传递返回值）
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    protected void dispatchError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }


    /**
     * 解析函数
     * http返回的数据会直接交给这个函数处理
     * error error msg 说明：{@link ResultCode}
     **/
    public void parse(String response) {
        // 响应中可能含有令牌等敏感数据，只记录长度
        TagUtil.debug(getTag(), requestType + ": Response length: "
                + (response == null ? 0 : response.length()));
        // Decoding applies to the whole body before JSON parsing. If it fails, the warning is
        // logged and the undecoded response is parsed as is.
        if (shouldUrlDecode() && !StringUtils.isEmpty(response)) {
            try {
                response = URLDecoder.decode(response, "UTF-8");
            } catch (Exception e) {
                TagUtil.warn(getTag(), requestType + ": URLDecode error: ", e);
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws if "status" is absent or not numeric, and control then goes to the
            // catch below.
            if (jsonObject.getInt("status") == 200) {
                dispatchResult(parseObject(jsonObject));
            } else {
                dispatchError(jsonObject.getInt("error"), jsonObject.getString("errorMsg"));
            }
        } catch (Exception e) {
            // The dispatch calls sit inside the try, so an exception thrown by onSuccess or
            // onError is also caught here. A callback that fails during success handling would
            // therefore also receive onError with 2002.
            TagUtil.logError(getTag(), requestType + ": JsonParse error: ", e);
            // 数据解析错误
            dispatchErrorCode(2002);
        }
    }

    /**
     * Returns true by default. A subclass overrides it with false when its body must stay encoded,
     * as PayDataParser does.
     */
    protected boolean shouldUrlDecode(){
        return true;
    }

    protected boolean isEnvironmentCheck(){
        return SdkConfig.isCheckEnabled();
    }
}
