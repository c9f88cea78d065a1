package com.altario.code;

import android.content.Context;

import com.altario.util.ResourceUtil;

/**
 * SDK 的错误码，错误信息取自字符串资源 my_error_&lt;错误码&gt;：
 * <ul>
 * <li>1000：响应为空或无法解密</li>
 * <li>2000：没有网络</li>
 * <li>2001：服务器不可达</li>
 * <li>2002：响应不是合法的 Json 或缺少字段</li>
 * <li>2003：其他请求错误</li>
 * <li>3001：订单重复提交</li>
 * </ul>
 */
public final class ResultCode {

    private ResultCode() {
    }

    public static String getErrorMsg(Context context, int code) {
        // The resource name is built from the code: 2001 looks up my_error_2001, so every new code
        // needs a matching string.
        return ResourceUtil.getString(context, "my_error_" + code);
    }
}
