/*
 * Process-wide holder of one GlobalData. The first getGlobalData call reads it from a file in the
 * app's private files directory, or makes a new one if the file is missing or unreadable; later
 * calls return the same object. save writes the whole object back with Java serialization.
 * getGlobalData and save are synchronized on the instance, so they never run at once.
 */
package com.altario.manager;

import android.content.Context;

import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.bean.UserData;
import com.altario.util.TagUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 持有唯一的 GlobalData：首次使用时从应用私有文件读取，保存时整体序列化写回
 */
public class DataManager {

    private static final String TAG = TagUtil.makeTag("DataManager");

    private static final String FILE_NAME = "altario_global_data";

    private static final DataManager INSTANCE = new DataManager();

    private GlobalData globalData;

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public synchronized GlobalData getGlobalData(Context context) {
        if (globalData == null) {
            globalData = load(context);
        }
        return globalData;
    }

    public InitData getInitData(Context context) {
        return getGlobalData(context).getInitData();
    }

    public UserData getUserData(Context context) {
        return getGlobalData(context).getUserData();
    }

    public synchronized void save(Context context) {
        // Opening the stream truncates the file, so a failure partway leaves a partial file, which
        // the next process fails to read and replaces with a new GlobalData. Errors are only
        // logged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context)))) {
            out.writeObject(getGlobalData(context));
        } catch (Exception e) {
            TagUtil.logError(TAG, "save error: ", e);
        }
    }

    /**
     * 清除登录的用户并保存
     */
    public void clearLogin(Context context) {
        getGlobalData(context).setUserData(null);
        save(context);
    }

    private GlobalData load(Context context) {
        File file = getFile(context);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (GlobalData) in.readObject();
            } catch (Exception e) {
                TagUtil.logError(TAG, "load error: ", e);
            }
        }
        return new GlobalData();
    }

    private File getFile(Context context) {
        // Goes through the application context, so any Context gives the same file.
        return new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
    }
}
