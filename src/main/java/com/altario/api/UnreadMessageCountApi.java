/*
 * Fetches the unread message count. Every result, whether from the parser or a direct
 * deliverResult call, is written into the cached user data and saved before the base class
 * delivers it. Parse errors reach onFailure without touching the cache.
 */
package com.altario.api;

import android.content.Context;

import com.altario.manager.DataManager;
import com.altario.net.ApiCallback;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.parser.UnreadMessageCountParser;
import com.altario.util.TagUtil;

/**
 * 获取未读消息数量
 *
 */
public class UnreadMessageCountApi extends BaseApi<Integer> {

    private static final String TAG = TagUtil.makeTag("UnreadMessageCountApiHe");


    public UnreadMessageCountApi(Context context, int requestType, ApiCallback<Integer> callback) {
        super(context, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<Integer> createParser() {
        return new UnreadMessageCountParser(appContext, requestType, new ParseCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                deliverResult(data);
            }

            @Override
            public void onError(int status, String msg) {
                onFailure(status, msg);
            }
        });
    }

    @Override
    protected void deliverResult(Integer response) {
		// The count is stored and saved before super.deliverResult, so a callback that reads the
		// cached user data already sees the new count.
		DataManager.getInstance().getUserData(appContext).setMessageCount(response);
		DataManager.getInstance().save(appContext);
		super.deliverResult(response);
	}
}
