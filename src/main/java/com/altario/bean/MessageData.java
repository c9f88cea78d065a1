/*
 * One message entry of four plain fields, set without checks. type is a free-form String that
 * callers compare themselves, and flag reads false until set.
 */
package com.altario.bean;

/**
 * 消息实体类
 */
public class MessageData {
    private String url;
    private String msgId;
    private String type;
    private boolean flag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
