/*
 * Parses a message-center response into a MessageData bean holding the message URL, id, type and a
 * boolean flag. BaseParser.parse has already URL-decoded the whole body, and msgurl is decoded
 * once more here.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.MessageData;
import com.altario.util.JsonUtil;
import com.altario.util.StringUtils;
import com.altario.util.TagUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("MessageParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseMessage(result);
    }

    public MessageParser(Context context, int requestType,
                         ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected MessageData parseMessage(JSONObject result)
            throws JSONException {
        MessageData message = new MessageData();
        String url = JsonUtil.getString(result, "msgurl");
        // Empty values are skipped. A sequence such as %2F becomes / on this second decode. If
        // decoding throws, the stack trace is printed and the URL is kept as it was.
        if (!StringUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        message.setUrl(url);
        message.setMsgId(JsonUtil.getString(result, "msgid"));
        message.setType(JsonUtil.getString(result, "type"));
        // Only exactly 1 sets the flag; 0, 2 or any other value gives false.
        message.setFlag(JsonUtil.getInt(result, "flag") == 1);
        return message;
    }
}
