/*
 * Drives init, activation and auto-login from one JUnit method against a locally started server.
 * The app id and sign key go both to the server and into the single GlobalData that DataManager
 * hands out. Results arrive through callbacks that print rather than assert. Login completes on
 * other threads and through main-looper posts, so the method keeps advancing the main looper until
 * the login screen finishes or a deadline passes.
 */
package com.altario.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.altario.activity.AutoLoginActivity;
import com.altario.api.ActivateApi;
import com.altario.api.InitApi;
import com.altario.bean.ActivationData;
import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.bean.UserData;
import com.altario.manager.DataManager;
import com.altario.manager.LoginManager;
import com.altario.net.ApiCallback;
import com.altario.stub.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's part, run under Robolectric as the Android host: it starts the platform server's
 * stand-in, initialises and activates the SDK, then logs a player in through the auto-login screen
 * and prints each result as it comes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Used by both the server setup and GlobalData, so the two sides agree.
     */
    private static final String APP_ID = "10086";
    private static final String SIGN_KEY = "example-sign-key";

    @Test
    public void play() throws Exception {
        PlatformServer server = PlatformServer.start();
        server.addApp(APP_ID, SIGN_KEY, 1f);
        server.addAccount("player1", "secret1");

        final Application app = RuntimeEnvironment.getApplication();
        GlobalData globalData = DataManager.getInstance().getGlobalData(app);
        globalData.setAppId(APP_ID);
        globalData.setSignKey(SIGN_KEY);

        Map<String, String> params = new HashMap<>();
        params.put("deviceid", "example-device");
        params.put("channel", "example");
        new InitApi(app, 1, new Printer<InitData>("init") {
            @Override
            public void onSuccess(InitData data) {
                System.out.println("init: account address " + data.getAccountUrl() + ", pay address "
                        + data.getPayUrl() + ", download address " + data.getDownloadUrl() + ", link id " + data.getLinkId());
            }
        }).request(params);
        new ActivateApi(app, 2, new Printer<ActivationData>("activation") {
            @Override
            public void onSuccess(ActivationData data) {
                System.out.println("activation: " + data.getContent() + ", link id " + data.getLinkId());
            }
        }).request(params);

        // Set before the login screen starts, so the listener is in place when
        // LoginManager.onLogin fires; it reads the saved user back from DataManager.
        LoginManager.getInstance().setOnLoginListener(new LoginManager.OnLoginListener() {
            @Override
            public void onLogin() {
                UserData user = DataManager.getInstance().getUserData(app);
                System.out.println("login: " + user.getUsername() + " (user id " + user.getUserId() + "), openid "
                        + user.getOpenId() + ", token " + user.getToken());
            }
        });
        AutoLoginActivity.start(app, "player1", "secret1", AutoLoginActivity.TYPE_ACCOUNT);
        // Under Robolectric the start call only records the intent. The intent is taken back here,
        // and the screen is built and taken through its lifecycle by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        AutoLoginActivity screen = Robolectric.buildActivity(AutoLoginActivity.class, intent).setup().get();
        // Waits at most 15000 ms of real time. Each pass sleeps 20 ms so background threads can
        // progress, then runs main-looper work due in the next 100 ms of simulated time. That is
        // when callbacks posted to a main-looper Handler run, as AccountManager's are. The loop
        // makes at most about 750 passes.
        long deadline = System.currentTimeMillis() + 15000;
        while (!screen.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // SceneManager reports through a toast, so the latest toast text is read back; if the
        // deadline passed first, that is printed instead.
        System.out.println(screen.isFinishing() ? "scene shown: " + ShadowToast.getTextOfLatestToast()
                : "the auto-login screen did not finish");
    }

    /**
     * Prints failures with its label, so each subclass supplies only onSuccess.
     */
    private abstract static class Printer<T> implements ApiCallback<T> {
        private final String name;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public void onError(int code, String msg) {
            System.out.println(name + " failed: " + code + " " + msg);
        }
    }
}
