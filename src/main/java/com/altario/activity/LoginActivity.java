/*
 * Account and password login screen. onCreate looks up its layout and three views by name, and a
 * login click hands the typed values to AccountManager.loginWithPassword. The result comes back on
 * the main thread, so the callbacks can finish the screen or show a toast directly.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altario.bean.UserData;
import com.altario.helper.IntentUtils;
import com.altario.manager.AccountManager;
import com.altario.net.ApiCallback;
import com.altario.util.ClickUtils;

/**
 * 功 能 : 账号、密码登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;

    /**
     * 启动登录界面
     */
    public static void start(Context context) {
        IntentUtils.startActivity(context, new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_login"));
        accountEdit = (EditText) findViewByName("my_account_et");
        passwordEdit = (EditText) findViewByName("my_password_et");
        loginButton = (Button) findViewByName("my_login_btn");
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Drops clicks that ClickUtils reports as too fast after the previous one, and clicks from
        // any view other than the login button.
        if (ClickUtils.isFastClick() || !view.equals(loginButton)) {
            return;
        }
        String account = accountEdit.getText().toString().trim();
        // The account is trimmed but the password is not, so leading or trailing spaces stay part
        // of the password.
        String password = passwordEdit.getText().toString();
        AccountManager.loginWithPassword(this, account, password, false, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData content) {
                finishActivity();
            }

            @Override
            public void onError(int code, String msg) {
                // An error that arrives after the screen has begun finishing is not shown.
                if (!isFinishing()) {
                    showMessage(msg);
                }
            }
        });
    }
}
