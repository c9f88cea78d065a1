/*
 * Parses the response to a verification-code request into a CodeData bean that carries the single
 * "validatecode" string. The base class's parse method drives the call and delivers the bean
 * through onSuccess.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.CodeData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 手机验证码请求响应解析类
 */
public class CodeParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("CodeParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseCode(result);
    }

    public CodeParser(Context context, int requestType,
                      ParseCallback callback) {
        super(context, requestType, callback);
    }

    /**
     * 获得验证码
     *
     * @param result Json对象
     * @return 验证码对象
     */
    protected CodeData parseCode(JSONObject result) {
        /* 正常返回
        {
            "validatecode" : "1234"
        }
        */
        CodeData code = new CodeData();
        // Only this key is read, and the code is stored as a string, so a value such as "0123"
        // keeps its leading zero.
        code.setValidateCode(JsonUtil.getString(result, "validatecode"));
        return code;
    }
}
