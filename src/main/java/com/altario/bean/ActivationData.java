/*
 * Holds the content and link id of an activation result; GameExample prints both from its
 * ActivateApi callback.
 */
package com.altario.bean;

/**
 * 激活数据实体类
 */
public class ActivationData {
    private String content;
    private String linkId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
