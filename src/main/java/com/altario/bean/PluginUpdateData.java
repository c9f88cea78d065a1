/*
 * Result of a plugin update check: needUpdate, tips text, download url and an int cid. Every field
 * defaults to 0, false or null, so a fresh instance reports that no update is needed.
 */
package com.altario.bean;

/**
 * 插件更新实体类
 */
public class PluginUpdateData {
    private int cid;
    private boolean needUpdate;
    private String tips;
    private String url;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
