/*
 * Shows a waiting screen that logs in automatically with the values given to start(), then opens
 * the post-login scene or falls back to LoginActivity. onCreate reads the account, credential and
 * login type, either from saved state or from the launch intent. It fills the label, records
 * startTime and starts one of three AccountManager logins chosen by loginType. Every success goes
 * through handleLoginResult, which keeps the screen up for at least MIN_SPLASH_MILLIS, using a
 * CountDownTimer for the rest of that time. Every error shows its message and opens LoginActivity.
 * Once the switch-account button sets switching, any later result is dropped.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altario.manager.LoginHelper;
import com.altario.bean.UserData;
import com.altario.helper.IntentUtils;
import com.altario.manager.AccountManager;
import com.altario.manager.DataManager;
import com.altario.manager.SceneManager;
import com.altario.net.ApiCallback;
import com.altario.util.ClickUtils;

/**
 * 功 能 : 自动登录界面
 */
public class AutoLoginActivity extends BaseActivity implements View.OnClickListener {
    /** 使用账号、密码登录 */
    public static final int TYPE_ACCOUNT = 0;
    /** 使用 token 登录 */
    public static final int TYPE_TOKEN = 1;
    /** 使用游客身份登录 */
    public static final int TYPE_TOURIST = 2;

    private int loginType;
    private String account;
    /** 密码或 token */
    private String credential;
    private TextView accountView;
    private Button switchButton;

    /**
     * Set in dispatchLogin just before the login call starts; handleLoginResult subtracts it from
     * the current time to get the time already spent on this screen.
     */
    private long startTime;
    private static final long MIN_SPLASH_MILLIS = 2000;
    /**
     * Non-null only when a login succeeded before the minimum time had passed; onSwitchAccount and
     * onDestroy cancel it so a pending finish does not fire.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only onSwitchAccount sets this to true; after that, handleLoginResult and finishLogin return
     * without acting. Being volatile, the write is seen by a read on any thread.
     */
    private volatile boolean switching; // 是否正在切换账号

    private static final String EXTRA_ACCOUNT = "account_or_phone";
    private static final String EXTRA_PASSWORD = "password_or_token";
    private static final String EXTRA_LOGIN_TYPE = "login_type";

    /**
     * 启动自动登录界面
     */
    public static void start(Context context, String accountOrPhone, String passwordOrToken, int loginType) {
        // The three extras use the same keys that loadArguments and onSaveInstanceState read and
        // write, so a recreated activity gets back the values passed here.
        Intent intent = new Intent(context, AutoLoginActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, accountOrPhone);
        intent.putExtra(EXTRA_PASSWORD, passwordOrToken);
        intent.putExtra(EXTRA_LOGIN_TYPE, loginType);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_auto_login"));
        loadArguments(savedInstanceState);
        initViews();
        dispatchLogin();
    }

    private void loadArguments(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated activity reuses what
        // onSaveInstanceState stored. An intent without a login type falls back to TYPE_ACCOUNT.
        if (savedInstanceState != null) {
            account = savedInstanceState.getString(EXTRA_ACCOUNT);
            credential = savedInstanceState.getString(EXTRA_PASSWORD);
            loginType = savedInstanceState.getInt(EXTRA_LOGIN_TYPE);
        } else {
            account = getIntent().getStringExtra(EXTRA_ACCOUNT);
            credential = getIntent().getStringExtra(EXTRA_PASSWORD);
            loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, TYPE_ACCOUNT);
        }
        // A new instance starts out not switching; the shared AccountManager flag below is cleared
        // along with it.
        switching = false;
        // 新的自动登录不再被之前的切换账号丢弃
        AccountManager.setSwitching(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_ACCOUNT, account);
        outState.putString(EXTRA_PASSWORD, credential);
        outState.putInt(EXTRA_LOGIN_TYPE, loginType);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        accountView = (TextView) findViewByName("my_account_tv");
        switchButton = (Button) findViewByName("my_switch_account_btn");
        switchButton.setOnClickListener(this);
    }

    private void dispatchLogin() {
        // Tourist logins show a welcome text without the account; every other type formats the
        // account into the label.
        if (loginType == TYPE_TOURIST) {
            accountView.setText(getString("my_welcome_back_tourist"));
        } else {
            accountView.setText(getFormattedString("my_auto_login_account", account));
        }

        // Taken before the request goes out, so the minimum display time counts from the start of
        // the login and not from its reply.
        startTime = System.currentTimeMillis();
        // TYPE_ACCOUNT goes to loginWithPassword, TYPE_TOKEN to loginWithCode, and TYPE_TOURIST to
        // loginWithToken. Any other value starts no login, and the screen stays up with the back
        // key ignored.
        switch (loginType) {
            case TYPE_ACCOUNT:
                loginWithPassword();
                break;
            case TYPE_TOKEN:
                loginWithCode();
                break;
            case TYPE_TOURIST:
                loginWithToken();
                break;
        }
    }

    private void loginWithToken() {
        // With no saved token for this account, it falls back to a password login using the same
        // account and credential.
        if (!LoginHelper.hasSavedToken(this, account)) {
            loginWithPassword();
            return;
        }

        AccountManager.loginWithToken(this, LoginHelper.getSavedToken(this), true, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData content) {
                handleLoginResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors that arrive after the activity has begun finishing are ignored. For
                // example, after onSwitchAccount has already opened LoginActivity, this check
                // stops it from being opened a second time.
                if (isFinishing()) {
                    return;
                }
                showMessage(msg);
                LoginActivity.start(AutoLoginActivity.this);
                finishActivity();
            }
        });
    }

    private void loginWithPassword() {
        AccountManager.loginWithPassword(this, account, credential, true, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData content) {
                handleLoginResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                showMessage(msg);
                LoginActivity.start(AutoLoginActivity.this);
                finishActivity();
            }
        });
    }

    private void loginWithCode() {
        AccountManager.loginWithCode(this, account, credential, true, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData content) {
                handleLoginResult(content);
            }

            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                showMessage(msg);
                LoginActivity.start(AutoLoginActivity.this);
                finishActivity();
            }
        });
    }

    /**
     * 登录成功，未满 MIN_SPLASH_MILLIS 时延时完成登录
     */
    private void handleLoginResult(UserData content) {
        // A late success is dropped both when the activity is finishing and when the user has
        // chosen to switch account.
        if (isFinishing() || switching) {
            return;
        }

        // Example: a reply after 800 ms gives past = 800 < 2000, so scheduleFinish waits the
        // remaining 1200 ms. A reply after 2500 ms finishes at once.
        long past = System.currentTimeMillis() - startTime;
        if (past >= MIN_SPLASH_MILLIS) {
            finishLogin(content);
        } else {
            scheduleFinish(content, past);
        }
    }

    /**
     * 延时至满 MIN_SPLASH_MILLIS 后完成登录
     */
    private void scheduleFinish(final UserData content, long past) {
        // The duration MIN_SPLASH_MILLIS - past is positive, because this runs only when past is
        // below the minimum. onTick is empty, so the 500 ms interval has no effect; only onFinish
        // matters.
        countDownTimer = new CountDownTimer(MIN_SPLASH_MILLIS - past, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finishLogin(content);
            }
        };
        countDownTimer.start();
    }

    private void finishLogin(UserData data) {
        // Checked again here because the timer's onFinish can reach this point after the user has
        // pressed switch account.
        if (switching) {
            return;
        }
        // Disabled before leaving, so a click on the switch button cannot clear the login after
        // the scene has been shown.
        switchButton.setClickable(false);
        // The application context is passed because this activity finishes on the next line.
        SceneManager.getInstance().showScene(getApplicationContext(), false, getLoginSceneCode());
        finishActivity();
    }

    private int getLoginSceneCode() {
        int sceneCode;
        // TYPE_ACCOUNT and any unknown type give scene code 3, TYPE_TOKEN gives 4 and TYPE_TOURIST
        // gives 6.
        switch (loginType) {
            case TYPE_ACCOUNT:
            default:
                sceneCode = 3;
                break;
            case TYPE_TOKEN:
                sceneCode = 4;
                break;
            case TYPE_TOURIST:
                sceneCode = 6;
                break;
        }
        return sceneCode;
    }

    /**
     * The back key is ignored, so this screen ends only through a finished login, a login error or
     * switch account.
     */
    @Override
    public void onBackPressed() {
        // doNothing
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before the view is checked.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.equals(switchButton)) {
            onSwitchAccount();
        }
    }

    private void onSwitchAccount() {
        // Both switching flags are set before the timer is cancelled and the login is cleared, so
        // a login reply that arrives meanwhile is discarded.
        AccountManager.setSwitching(true);
        switching = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        DataManager.getInstance().clearLogin(this);
        LoginActivity.start(this);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from cancel are only printed, so onDestroy cannot throw from here; the field
        // is nulled so the timer is no longer referenced.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
