/*
 * Tests the auto-login screen for account, token and tourist logins. Each test starts the screen
 * through AutoLoginActivity.start, builds the activity from the intent it produced, and waits for
 * the login to reach the global data. A success must keep the screen open for 2 seconds before it
 * finishes with a welcome toast. A failure toasts the server's message and opens the login screen.
 * The switch button passes the work to the login screen.
 */
package com.altario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.altario.SdkTestBase;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The auto-login screen, and the login screen it leads to. */
public class AutoLoginActivityTest extends SdkTestBase {

    private UserData userBefore;

    private AutoLoginActivity start(String account, String credential, int type) {
        // Saved before starting, so finishesWithScene can detect the login by the user data object
        // changing identity.
        userBefore = globalData.getUserData();
        AutoLoginActivity.start(app, account, credential, type);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // start is given the application context, from which an activity can only be launched with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(AutoLoginActivity.class, intent).setup().get();
    }

    private String text(AutoLoginActivity activity) {
        return ((TextView) activity.findViewByName("my_account_tv")).getText().toString();
    }

    /** Waits for the login to be saved and handed back, checks the 2 s minimum, then the scene. */
    private void finishesWithScene(AutoLoginActivity activity, String scene) throws Exception {
        waitUntil(() -> globalData.getUserData() != userBefore);
        // A short sleep and one idle let any just-posted handoff run; the screen must still be
        // open, showing that finishing waits for the minimum time, not just for the login.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Advancing the looper clock by 2 s must reach the delayed finish and its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(scene, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountLogin() throws Exception {
        String name = newName();
        server.addAccount(name, "secret");
        AutoLoginActivity activity = start(name, "secret", AutoLoginActivity.TYPE_ACCOUNT);
        // While an account login runs, the screen names the account being logged in.
        assertEquals("Logging in as " + name + "…", text(activity));
        finishesWithScene(activity, "Welcome, " + name);
    }

    @Test
    public void tokenLogin() throws Exception {
        String name = newName();
        String token = register(name, "pw").getToken();
        // The token comes from a fresh registration, so the server accepts it; the scene differs
        // from an account login only by its suffix.
        finishesWithScene(start(name, token, AutoLoginActivity.TYPE_TOKEN), "Welcome, " + name + " (token login)");
    }

    @Test
    public void touristLoginWithTheSavedToken() throws Exception {
        String name = newName();
        register(name, "pw");
        // No credential is given; the screen greets the guest before any name is known, and the
        // scene then names the registered user.
        AutoLoginActivity activity = start(name, null, AutoLoginActivity.TYPE_TOURIST);
        assertEquals("Welcome back, guest", text(activity));
        finishesWithScene(activity, "Welcome back, guest " + name);
    }

    @Test
    public void failureShowsTheMessageAndOpensTheLoginScreen() throws Exception {
        String name = newName();
        server.addAccount(name, "secret");
        final AutoLoginActivity activity = start(name, "wrong", AutoLoginActivity.TYPE_ACCOUNT);
        // A failed login finishes without the 2 s wait being checked; the server's message is
        // toasted, and the next activity started is the login screen.
        waitUntil(activity::isFinishing);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchButtonDropsTheAutoLoginAndTheLoginScreenLogsIn() throws Exception {
        String name = newName();
        server.addAccount(name, "secret");
        AutoLoginActivity activity = start(name, "secret", AutoLoginActivity.TYPE_ACCOUNT);
        // The click must set the shared switching flag and close the auto-login screen right away.
        activity.findViewByName("my_switch_account_btn").performClick();
        assertTrue(AccountManager.isSwitching());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewByName("my_account_et")).setText(name);
        ((EditText) login.findViewByName("my_password_et")).setText("secret");
        // Under Robolectric, advancing the looper clock also advances SystemClock, so the login
        // click lands more than the 500 ms of ClickUtils.isFastClick after the switch click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewByName("my_login_btn").performClick();
        waitUntil(login::isFinishing);
        assertEquals(name, globalData.getUserData().getUsername());
        // A completed login from the login screen clears the switching flag again.
        assertFalse(AccountManager.isSwitching());
        assertNull(ShadowToast.getTextOfLatestToast()); // the dropped auto-login showed no scene
    }

    @Test
    public void autoLoginStartedAgainAfterTheLoginScreenWasLeftStillFinishes() throws Exception {
        String name = newName();
        server.addAccount(name, "secret");
        // as the switch button leaves it when the login screen is then left without a login
        AccountManager.setSwitching(true);
        // With the flag left set, a fresh auto-login must still finish with its scene instead of
        // being treated as dropped.
        finishesWithScene(start(name, "secret", AutoLoginActivity.TYPE_ACCOUNT), "Welcome, " + name);
    }
}
