/*
 * Checks that PayApi refuses, with 3001, an order id it has already sent, instead of sending it
 * again. Every pay uses bill 1 and a token from register(). records() asks the server how many
 * orders it holds for that token, and the server adds one for each pay it accepts, so the count
 * shows whether a refused pay reached it. The tests also pin down when an id is kept: after a
 * successful pay, matched as a whole id, and never for app ids 10000 and 10001.
 */
package com.altario.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altario.SdkTestBase;
import com.altario.bean.PayData;
import com.altario.bean.PayRecordData;
import com.altario.helper.PrefsHelper;
import com.altario.stub.PlatformServer;

import org.junit.Test;

/** PayApi's rule against sending an order twice. */
public class PayApiTest extends SdkTestBase {

    private Result<PayData> pay(String orderId, String token) {
        Result<PayData> result = new Result<>();
        new PayApi(app, PlatformServer.TYPE_PAY, orderId, result).request(params("token", token, "bill", "1"));
        return result;
    }

    private int records(String token) {
        Result<PayRecordData> result = new Result<>();
        new PayRecordApi(app, PlatformServer.TYPE_PAY_RECORDS, result).request(params("token", token));
        return result.data.getRecords().size();
    }

    @Test
    public void repeatedOrderIsRefusedAndNotSent() {
        String token = register(newName(), "pw").getToken();
        pay("order-a", token);
        Result<PayData> again = pay("order-a", token);
        assertEquals(3001, again.code);
        assertEquals("This order has already been submitted", again.msg);
        // One order on the server means the refused pay was never sent.
        assertEquals(1, records(token));
    }

    @Test
    public void appIds10000And10001SkipTheCheck() {
        for (String appId : new String[]{"10000", "10001"}) {
            // For each of these ids, the app is registered, init is run, and a fresh account is
            // made, so the pay goes through that app's own protocol key.
            server.addApp(appId, SIGN_KEY, 1f);
            globalData.setAppId(appId);
            new InitApi(app, 1, new Result<>()).request(params());
            String token = register(newName(), "pw").getToken();
            pay("order-" + appId, token);
            // A null message is how each test here reads a pay that went through. Both pays reach
            // the server, which gives the two records.
            assertEquals(null, pay("order-" + appId, token).msg);
            assertEquals(2, records(token));
        }
    }

    @Test
    public void failedPayFreesTheOrderId() {
        Result<PayData> failed = pay("order-b", "unknown-token");
        assertEquals(1003, failed.code);
        // The refused pay's id is not in the preferences string under "order", so the same id is
        // accepted once a valid token is used.
        assertFalse(PrefsHelper.getPrefs(app).getString("order", "").contains("order-b"));
        String token = register(newName(), "pw").getToken();
        assertEquals(null, pay("order-b", token).msg);
    }

    @Test
    public void orderIdsAreMatchedWhole() {
        String token = register(newName(), "pw").getToken();
        assertEquals(null, pay("x-order-c", token).msg);
        // "order-c" is part of "x-order-c" but is not refused for that, and reaches the server,
        // which answers 1003. It would get 3001 if ids were matched by containment.
        assertEquals(1003, pay("order-c", "unknown-token").code);
        assertEquals(3001, pay("x-order-c", token).code);
        assertEquals(null, pay("order-c", token).msg);
        assertEquals(3001, pay("order-c", token).code);
    }

    @Test
    public void orderSentWithNoNetworkCanBeSentAgain() {
        String token = register(newName(), "pw").getToken();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(2000, pay("order-d", token).code);
        shadowOf(manager).setActiveNetworkInfo(network);
        // Failing with no network kept no id, so the same order is sent once the network is back.
        assertEquals(null, pay("order-d", token).msg);
    }
}
