package com.altario.parser;

/**
 * 获取返回数据 回调接口
 */
public interface ParseCallback<T> {
    /**
     * 数据解析成功的回调
     *
     * @param obj 解析结果
     */
    public void onSuccess(T obj);


    /**
     * 解析数据失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public void onError(int errorCode, String errorMsg);
}
