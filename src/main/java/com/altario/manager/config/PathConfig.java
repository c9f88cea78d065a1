/*
 * Builds the download directory path once, when the class is first initialised, from the external
 * storage root plus two folder names; nothing here creates the directory.
 */
package com.altario.manager.config;

import android.os.Environment;

import java.io.File;

public final class PathConfig {

    /** 应用下载目录 */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "altario" + File.separator + "download";

    private PathConfig() {
    }
}
