/*
 * Drives the SDK's request classes against the local server and checks the result code each kind
 * of failure produces: 2000 with no network, 2001 when the server can't be reached, 1000 for a
 * reply that can't be decrypted, 2002 for a reply that isn't JSON or lacks fields, and 2003 for
 * anything else. Each test breaks one thing (Robolectric's network state, an address, the protocol
 * key, the init data or a server context) and reads the code and message off a Result. The retry
 * tests turn SDK logging on and clear ShadowLog first, so they count only the log lines their own
 * requests write. Tests that take a path off the shared HttpServer put it back in finally, so the
 * tests after them find it served again.
 */
package com.altario.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.altario.SdkTestBase;
import com.altario.bean.ActivationData;
import com.altario.bean.InitData;
import com.altario.helper.PrefsHelper;
import com.altario.parser.CommonParser;
import com.altario.parser.PluginUpdateParser;
import com.altario.stub.PlatformServer;
import com.altario.util.TagUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

/** The error paths every API rests on, and the retries of init and activation. */
public class ErrorPathsTest extends SdkTestBase {

    /**
     * The token "t" belongs to no account, so a report that reached the server would get 1003
     * back. Each caller expects a failure that comes before that.
     */
    private Result<Void> plainRequest() {
        Result<Void> result = new Result<>();
        new CommonApi(app, PlatformServer.TYPE_REPORT, result).request(params("token", "t"));
        return result;
    }

    @Test
    public void noNetwork() {
        // With no active network, the request is expected to stop before it connects, and the test
        // checks that it delivers 2000 with this message.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Result<Void> result = plainRequest();
        assertEquals(2000, result.code);
        assertEquals("No network connection", result.msg);
    }

    @Test
    public void serverUnreachable() {
        // Port 1 on localhost is not the server's port. The test relies on report requests using
        // the account address, so the connection fails and 2001 is expected.
        globalData.getInitData().setAccountUrl("http://localhost:1/api");
        assertEquals(2001, plainRequest().code);
    }

    @Test
    public void replyItCannotDecrypt() {
        // This is a key other than the random one the server generated for this app at init.
        // Either the server can't read the request and sends an empty body, or the SDK can't read
        // the encrypted reply, and both cases are expected to give 1000.
        globalData.getInitData().setProtocolKey("0123456789abcdef0123456789abcdef");
        Result<Void> result = plainRequest();
        assertEquals(1000, result.code);
        assertEquals("The server's reply could not be read", result.msg);
    }

    @Test
    public void replyThatIsNoJsonOrLacksItsFields() {
        Result<Void> result = new Result<>();
        // HTML is not JSON, which gives 2002.
        new CommonParser(app, 1, result).parse("<html>busy</html>");
        assertEquals(2002, result.code);
        new CommonParser(app, 1, result).parse("{\"error\":1}");
        // Two parses into one Result give two calls, so each parse delivers exactly once.
        assertEquals(2, result.calls);
        assertEquals(2002, result.code);
        Result<Object> plugin = new Result<>();
        // The status is 200, but the uflag, tips and url fields that the server's plugin reply
        // carries are missing, and that alone gives 2002.
        new PluginUpdateParser(app, 1, plugin).parse("{\"status\":200,\"cid\":1}");
        assertEquals(2002, plugin.code);
    }

    @Test
    public void anyOtherFailure() {
        // Without init data, the request fails in none of the ways above, so the catch-all 2003 is
        // expected.
        globalData.setInitData(null);
        assertEquals(2003, plainRequest().code);
    }

    @Test
    public void initTriesThreeTimesThenFails() {
        TagUtil.setLogEnabled(true);
        ShadowLog.clear();
        // The server holds no sign key for this app id, so it can't decrypt any init request and
        // answers each one with an empty body.
        globalData.setAppId("unknown-app");
        Result<InitData> result = new Result<>();
        new InitApi(app, 1, result).request(params());
        // The callback runs once, after the last attempt, with the same 1000 that an unreadable
        // reply gives.
        assertEquals(1, result.calls);
        assertEquals(1000, result.code);
        // Exactly one log line for the third failed attempt shows there were three tries and no
        // fourth.
        assertEquals(1, ShadowLog.getLogsForTag(TagUtil.makeTag("InitApi")).stream()
                .filter(log -> log.msg.startsWith("第3次初始化失败,不再尝试")).count());
    }

    @Test
    public void initSwitchesToTheBackupAddressAndKeepsIt() {
        // Without a handler on this path, the HttpServer answers the primary init address with an
        // error, so the SDK has to move on to the backup address.
        server.server.removeContext("/sdk/init");
        try {
            new InitApi(app, 1, new Result<>()).request(params());
        } finally {
            server.server.createContext("/sdk/init", server);
        }
        // The backup address is kept both in memory and as index 1 in the preferences.
        assertTrue(globalData.getInitUrl().endsWith("/sdk/backup/init"));
        assertEquals(1, PrefsHelper.getPrefs(app).getInt("init_url_index", 0));
        // Clearing the address held in memory makes the next init pick its address again. It has
        // only the saved index to go on.
        globalData.setInitUrl(null);
        Result<InitData> next = new Result<>();
        new InitApi(app, 1, next).request(params());
        // The server sets validflag 2 only for requests to a /backup/ path, so this proves the
        // second init went straight to the backup address.
        assertEquals(2, next.data.getInitURLValidFlag());
        assertTrue(globalData.getInitUrl().endsWith("/sdk/backup/init"));
    }

    @Test
    public void activationTriesThreeTimesThenPassesTheServerError() {
        TagUtil.setLogEnabled(true);
        ShadowLog.clear();
        Result<ActivationData> result = new Result<>();
        // params() has no deviceid, so every attempt is refused by the server with status 400,
        // error 1010 and "Missing deviceid".
        new ActivateApi(app, 2, result).request(params());
        assertEquals(1, result.calls);
        // The server's own error code and errorMsg are passed through unchanged, after the third
        // attempt.
        assertEquals(1010, result.code);
        assertEquals("Missing deviceid", result.msg);
        assertEquals(1, ShadowLog.getLogsForTag(TagUtil.makeTag("ActivateApi")).stream()
                .filter(log -> log.msg.startsWith("第3次激活失败,不再尝试")).count());
    }

    @Test
    public void initAndActivationUsedAgainAfterARetriedSuccessStillTryThreeTimes() {
        InitApi init = new InitApi(app, 1, new Result<>());
        ActivateApi activate = new ActivateApi(app, 2, new Result<>());
        // The first request to each path gets HTTP 500, and the retry then succeeds, so both
        // objects end this phase with a success that came after a retry.
        failFirstRequestTo("/sdk/init");
        failFirstRequestTo("/sdk/activate");
        try {
            init.request(params());
            activate.request(params("deviceid", "dev-2"));
        } finally {
            server.server.removeContext("/sdk/init");
            server.server.createContext("/sdk/init", server);
            server.server.removeContext("/sdk/activate");
            server.server.createContext("/sdk/activate", server);
        }
        // Logging is turned on only now, so the failures of the first phase are not counted.
        TagUtil.setLogEnabled(true);
        ShadowLog.clear();
        // This request has no deviceid, and the unknown app id makes the init below fail, so both
        // objects fail on every attempt.
        activate.request(params());
        globalData.setAppId("unknown-app");
        init.request(params());
        // Three failure lines for each object show that the earlier retried success reset the
        // attempt count. A count that carried over would give fewer attempts.
        assertEquals(3, ShadowLog.getLogsForTag(TagUtil.makeTag("InitApi")).stream()
                .filter(log -> log.msg.contains("次初始化失败")).count());
        assertEquals(3, ShadowLog.getLogsForTag(TagUtil.makeTag("ActivateApi")).stream()
                .filter(log -> log.msg.contains("次激活失败")).count());
    }

    /** Answers the path's first request with HTTP 500, and hands the rest on to the stand-in. */
    private void failFirstRequestTo(String path) {
        AtomicBoolean failed = new AtomicBoolean();
        server.server.removeContext(path);
        server.server.createContext(path, exchange -> {
            // getAndSet returns false only on the first call, and it flips the flag in the same
            // step, so only one request gets the 500.
            if (failed.getAndSet(true)) {
                server.handle(exchange);
            } else {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
    }
}
