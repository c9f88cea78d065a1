/*
 * Turns a scene code into a toast that names the saved user.
 */
package com.altario.manager;

import android.content.Context;
import android.widget.Toast;

import com.altario.util.ResourceUtil;

/**
 * 自动登录完成后的场景，以提示显示字符串 my_scene_&lt;场景码&gt;（3 账号，4 token，6 游客）
 */
public final class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    private SceneManager() {
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param longDuration 是否长时间显示
     */
    public void showScene(Context context, boolean longDuration, int sceneCode) {
        String username = DataManager.getInstance().getUserData(context).getUsername();
        // Builds the resource name from the code, for example 4 gives my_scene_4, and passes the
        // username as the format argument. Toast must be made on a thread with a Looper.
        Toast.makeText(context, ResourceUtil.getString(context, "my_scene_" + sceneCode, username),
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
