/*
 * Mutable holder for one app download with no logic of its own; every field stays null, 0 or false
 * until its setter runs. A fresh instance therefore reports isDownloaded false and a null local
 * file, and getSize gives 0 until the size is set.
 */
package com.altario.bean;

import java.io.File;

/**
 * 应用下载信息实体类
 */
public class AppDownloadInfo {
    private String url;
    private String tips;
    private String afTips;  // 下载完成后的提示
    private long size;  // 下载的文件大小
    private File localFile;  // 下载到的文件
    private boolean downloaded;  // 是否下载成功

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAfTips() {
        return afTips;
    }

    public void setAfTips(String afTips) {
        this.afTips = afTips;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
