package com.altario.net;

import com.altario.parser.ParseCallback;

/**
 * 接口请求结果回调：成功时的数据，或错误码与错误信息
 */
public interface ApiCallback<T> extends ParseCallback<T> {
}
