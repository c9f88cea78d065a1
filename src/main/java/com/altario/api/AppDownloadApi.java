/*
 * Requests download info, then downloads the file at its URL into PathConfig.DOWNLOAD_DIR before
 * reporting anything. Parse errors go straight to onFailure. Once parsing succeeds, the callback
 * always gets deliverResult, even when the download failed; the downloaded flag on the info tells
 * the two cases apart.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.AppDownloadInfo;
import com.altario.manager.config.PathConfig;
import com.altario.net.ApiCallback;
import com.altario.parser.AppDownloadInfoParser;
import com.altario.parser.BaseParser;
import com.altario.parser.ParseCallback;
import com.altario.util.TagUtil;
import com.altario.util.download.FileDownloader;

import java.io.File;

/**
 * 功 能 : 应用下载接口
 *
 * @see com.altario.parser.AppDownloadInfoParser
 */
public class AppDownloadApi extends BaseApi<AppDownloadInfo> {
    private static final String TAG = TagUtil.makeTag("AppDownloadApi");

    public AppDownloadApi(Context appContext, int requestType, ApiCallback<AppDownloadInfo> callback) {
        super(appContext, requestType, callback);
    }

    /**
     * 解析成功后下载文件，下载结束再回调结果
     *
     * @see AppDownloadInfoParser#parse(String)
     */
    @Override
    protected BaseParser<AppDownloadInfo> createParser() {
        ParseCallback<AppDownloadInfo> callback = new ParseCallback<AppDownloadInfo>() {
            @Override
            public void onSuccess(final AppDownloadInfo info) {
                // info is final so the download callback can fill it in after the request call has
                // moved on.
                FileDownloader.download(info.getUrl(), new File(PathConfig.DOWNLOAD_DIR), new FileDownloader.Callback() {
                    @Override
                    public void onDownloaded(boolean success, File file, long size) {
                        // Size, file and success flag are all copied into the same object before
                        // delivery, so the caller reads the download outcome from the info it
                        // receives.
                        info.setSize(size);
                        info.setLocalFile(file);
                        info.setDownloaded(success);
                        // Qualified with the outer class so the nested anonymous callback reaches
                        // AppDownloadApi's deliverResult.
                        AppDownloadApi.this.deliverResult(info);
                    }
                });

            }

            @Override
            public void onError(int code, String msg) {
                onFailure(code, msg);
            }
        };
        return new AppDownloadInfoParser(appContext, requestType, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
