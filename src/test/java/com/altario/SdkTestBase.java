/*
 * Gives every test a fresh game setup. Before each test it starts the local PlatformServer with
 * one app at rate 2f and resets the shared global data and login state. It then runs init and
 * fails the test if init reported an error. Subclasses build on this with register, params and
 * waitUntil, and read callback outcomes from a Result.
 */
package com.altario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.altario.api.InitApi;
import com.altario.api.RegisterApi;
import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;
import com.altario.manager.DataManager;
import com.altario.manager.LoginManager;
import com.altario.net.ApiCallback;
import com.altario.stub.PlatformServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** A game's setup for each test: the stand-in server, the app's id and sign key, and init. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Registered with the server and copied into the global data below, so init and later requests
     * identify the same app.
     */
    protected static final String APP_ID = "20001";
    protected static final String SIGN_KEY = "test-sign-key";
    /**
     * A counter shared by all tests, combined with nanoTime, keeps each generated name distinct,
     * e.g. "player3_123456789".
     */
    private static final AtomicInteger NAMES = new AtomicInteger();

    protected PlatformServer server;
    protected Application app;
    protected GlobalData globalData;
    protected Result<InitData> init;

    @Before
    public void setUpSdk() throws Exception {
        server = PlatformServer.start();
        server.addApp(APP_ID, SIGN_KEY, 2f);
        app = RuntimeEnvironment.getApplication();
        // The global data comes from a singleton, so each field a test depends on is set again
        // here instead of assumed fresh. Clearing the user, the switching flag and the login
        // listener keeps one test's login out of the next.
        globalData = DataManager.getInstance().getGlobalData(app);
        globalData.setAppId(APP_ID);
        globalData.setSignKey(SIGN_KEY);
        globalData.setDebug(false);
        globalData.setUserData(null);
        AccountManager.setSwitching(false);
        LoginManager.getInstance().setOnLoginListener(null);
        init = new Result<>();
        // Must run after the app id and sign key are set. Other APIs build their address from the
        // account URL this init stores, as UrlConfig.getApiUrl does.
        new InitApi(app, 1, init).request(params("channel", "test"));
        assertEquals(null, init.msg);
    }

    protected static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Pairs the arguments in order as key and value, so params("a", "1", "b", "2") gives {a=1,
        // b=2}. An odd count throws on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static String newName() {
        return "player" + NAMES.incrementAndGet() + "_" + System.nanoTime();
    }

    /** Registers a new account through RegisterApi and returns the user it logged in. */
    protected UserData register(String username, String password) {
        Result<UserData> result = new Result<>();
        // Asserting no error makes a failed registration fail the calling test at once, instead of
        // returning null data.
        new RegisterApi(app, PlatformServer.TYPE_REGISTER, result).request(params("username", username, "password", password));
        assertEquals(null, result.msg);
        return result.data;
    }

    /** Runs the main looper until done, for work handed back from AccountManager's thread. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Checks before the first sleep, so an already-true condition returns without idling.
        // Otherwise it polls every 10 ms, idling the main looper each round so posted callbacks
        // run, and fails after 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What reached the callback. */
    public static class Result<T> implements ApiCallback<T> {
        /**
         * Plain public fields overwritten by each callback; a reused Result can hold both data and
         * msg at once, so calls tells how many callbacks arrived.
         */
        public T data;
        public int code;
        public String msg;
        public int calls;

        @Override
        public void onSuccess(T obj) {
            data = obj;
            calls++;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            code = errorCode;
            msg = errorMsg;
            calls++;
        }
    }
}
