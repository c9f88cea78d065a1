/*
 * Maps a user response into a UserData bean holding ids, session and login tokens, phone binding,
 * balance, auth values and several flags. Several int fields become booleans, either at exactly 1
 * or at any nonzero value. The special-type marker comes from the parser's requestType rather than
 * from the JSON.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.UserData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("UserParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseUser(result);
    }

    public UserParser(Context context, int requestType, ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected UserData parseUser(JSONObject result) {
        UserData user = new UserData();
        user.setUserId(JsonUtil.getLong(result, "userid"));
        user.setSessionId(JsonUtil.getString(result, "sessionid"));
        // bandphoneflag, fatigue and temporary count as true only at exactly 1, while bv and
        // paypwd count as true for any nonzero value. So 2 is true for bv but false for
        // bandphoneflag.
        user.setBindPhone(JsonUtil.getInt(result, "bandphoneflag") == 1);// 1
        user.setPhone(JsonUtil.getString(result, "phone"));// 2
        user.setOpenId(JsonUtil.getString(result, "openid"));// 3
        user.setTimestamp(JsonUtil.getLong(result, "timestamp"));// 4
        user.setUsername(JsonUtil.getString(result, "username"));// 5
        user.setBv(JsonUtil.getInt(result, "bv") != 0);// 6
        user.setMessageCount(JsonUtil.getInt(result, "mn"));// 7
        user.setToken(JsonUtil.getString(result, "token"));// 8
        user.setBalance(JsonUtil.getString(result, "balance"));// 9
        user.setHasPayPassword(JsonUtil.getInt(result, "paypwd") != 0);// 10
        user.setVb(JsonUtil.getString(result, "vb"));// 11
        user.setVc(JsonUtil.getInt(result, "vc"));// 12
        // auth is stored as a raw int status, while the separate fatigue key below drives the
        // boolean setAuth.
        user.setAuthStatus(JsonUtil.getInt(result, "auth"));// 13
        user.setPayAuth(JsonUtil.getInt(result, "payauth"));// 14
        user.setAuth(JsonUtil.getInt(result, "fatigue") == 1);// 15
        user.setBbsId(JsonUtil.getString(result, "bbsid"));// 16
        user.setLoginToken(JsonUtil.getString(result, "logintoken"));// 17
        user.setSf(JsonUtil.getInt(result, "sf", 0));//18
        user.setBirthday(JsonUtil.getString(result, "birthday"));//19
        // Set from the requestType passed to the constructor, so the same JSON gives different
        // results for different request types.
        user.setSpecialType(isSpecialType());
        //20,,0：正常密码注册，1：临时密码注册
        user.setTemporary(JsonUtil.getInt(result, "temporary") == 1);
        return user;
    }

    // 仅这两种请求类型视为特殊类型
    private boolean isSpecialType() {
        // Only these two exact codes give true.
        return requestType == 100002 || requestType == 420001;
    }
}
