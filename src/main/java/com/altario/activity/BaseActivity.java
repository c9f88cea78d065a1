/*
 * Base for SDK screens that looks up layouts, views and strings by resource name through
 * ResourceUtil at run time, so subclasses need no generated resource ids.
 */
package com.altario.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.altario.util.ResourceUtil;

/**
 * SDK 界面的基类：布局、控件与字符串均按名称查找
 */
public abstract class BaseActivity extends Activity {

    protected int getLayoutId(String name) {
        return ResourceUtil.getId(this, "layout", name);
    }

    protected View findViewByName(String name) {
        return findViewById(ResourceUtil.getId(this, "id", name));
    }

    /**
     * Overloads Context.getString(int) with a lookup by name; getFormattedString passes its args
     * through for formatting.
     */
    protected String getString(String name) {
        return ResourceUtil.getString(this, name);
    }

    protected String getFormattedString(String name, Object... args) {
        return ResourceUtil.getString(this, name, args);
    }

    protected void showMessage(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void finishActivity() {
        finish();
    }
}
