/*
 * Logs in through AccountManager's three entry points, and through LoginApi directly, against the
 * local server. Each test checks both the Result handed back and the user kept in globalData.
 * AccountManager calls may deliver later, so those tests wait until the Result has been called;
 * the LoginApi tests assert straight after request() or deliverResult() returns. The rules checked
 * are these: a success stores the very UserData it delivers before the game's login listener runs,
 * a failure leaves the kept user without a token, and a login flagged as automatic is dropped
 * while AccountManager is switching.
 */
package com.altario.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.altario.SdkTestBase;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;
import com.altario.manager.LoginManager;

import org.junit.Test;

/**
 * Account, token and tourist logins through AccountManager, and the rules UserApi applies to every
 * login.
 */
public class LoginTest extends SdkTestBase {

    private Result<UserData> loginWithPassword(String account, String password) throws Exception {
        final Result<UserData> result = new Result<>();
        AccountManager.loginWithPassword(app, account, password, false, result);
        waitUntil(() -> result.calls > 0);
        return result;
    }

    @Test
    public void passwordLoginKeepsTheUserAndTellsTheGame() throws Exception {
        String name = newName();
        server.addAccount(name, "secret");
        final String[] heard = new String[1];
        LoginManager.getInstance().setOnLoginListener(() -> heard[0] = globalData.getUserData().getUsername());
        Result<UserData> result = loginWithPassword(name, "secret");
        assertEquals(name, result.data.getUsername());
        // The server's openid is KeyUtils.buildKey of "openid" plus the user id, which this test
        // expects to be 32 characters long.
        assertEquals(32, result.data.getOpenId().length());
        assertSame(result.data, globalData.getUserData());
        assertEquals(name, heard[0]); // the game hears of it once the user is kept
    }

    @Test
    public void failedLoginClearsTheUser() throws Exception {
        String name = newName();
        server.addAccount(name, "secret");
        loginWithPassword(name, "secret");
        // The first login has to succeed, so that this failure has a kept user to clear. The
        // server refuses with 1002 "Wrong password", and that code and message reach the Result
        // unchanged.
        Result<UserData> result = loginWithPassword(name, "wrong");
        assertEquals(1002, result.code);
        assertEquals("Wrong password", result.msg);
        // After a failure, a UserData is still kept, but it has no token.
        assertNull(globalData.getUserData().getToken());
    }

    @Test
    public void tokenLoginWithAccountAndToken() throws Exception {
        String name = newName();
        String token = register(name, "pw").getToken();
        // The user from register is dropped, so the assertSame below can only pass if the login
        // itself stored its result.
        globalData.setUserData(null);
        final Result<UserData> result = new Result<>();
        // The server's token login looks the account up by token and also requires the username to
        // match it, or it refuses with 1003.
        AccountManager.loginWithCode(app, name, token, false, result);
        waitUntil(() -> result.calls > 0);
        assertEquals(token, result.data.getToken());
        assertSame(result.data, globalData.getUserData());
    }

    @Test
    public void touristLoginWithTheSavedToken() throws Exception {
        UserData registered = register(newName(), "pw");
        globalData.setUserData(null);
        final Result<UserData> result = new Result<>();
        // The server's tourist login needs only the token, and returns the account that token
        // belongs to.
        AccountManager.loginWithToken(app, registered.getToken(), true, result);
        waitUntil(() -> result.calls > 0);
        assertEquals(registered.getUserId(), result.data.getUserId());
        assertSame(result.data, globalData.getUserData());
    }

    @Test
    public void replyLackingOpenidUseridOrTokenFailsWith100() {
        UserData user = new UserData();
        user.setOpenId("openid");
        user.setUserId(1);
        Result<UserData> result = new Result<>();
        // deliverResult is called directly, with no server, on a user that has an openid and
        // userid but no token. This is enough to make the login fail.
        new LoginApi(app, AccountManager.REQUEST_ACCOUNT_LOGIN, false, result).deliverResult(user);
        assertEquals(-100, result.code);
        assertEquals("Login failed", result.msg);
        assertNull(globalData.getUserData().getToken());
    }

    @Test
    public void cancelledAutoLoginIsDroppedUntilALoginSucceeds() {
        String name = newName();
        server.addAccount(name, "secret");
        // While switching, a login made with the automatic flag delivers nothing and stores no
        // user, even though the server accepts it.
        AccountManager.setSwitching(true);
        Result<UserData> auto = new Result<>();
        new LoginApi(app, AccountManager.REQUEST_ACCOUNT_LOGIN, true, auto).request(params("username", name, "password", "secret"));
        assertEquals(0, auto.calls);
        assertNull(globalData.getUserData().getToken());
        Result<UserData> manual = new Result<>();
        // The same credentials without the automatic flag are kept, and this first success ends
        // the switching state.
        new LoginApi(app, AccountManager.REQUEST_ACCOUNT_LOGIN, false, manual).request(params("username", name, "password", "secret"));
        assertSame(manual.data, globalData.getUserData());
        assertFalse(AccountManager.isSwitching());
    }
}
