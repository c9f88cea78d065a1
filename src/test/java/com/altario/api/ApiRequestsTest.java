/*
 * Runs each API class against the local PlatformServer after the base class's init. Each test
 * checks what reaches the callback and what the API leaves behind: global data, shared
 * preferences, the saved global data file, downloaded files and log output. Init and activation
 * use types 1 and 2; the rest use PlatformServer constants. Most account requests pass the token
 * of a freshly registered user.
 */
package com.altario.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altario.SdkTestBase;
import com.altario.bean.ActivationData;
import com.altario.bean.AppDownloadInfo;
import com.altario.bean.CodeData;
import com.altario.bean.EcoinBalance;
import com.altario.bean.GlobalData;
import com.altario.bean.IdVerificationData;
import com.altario.bean.MessageData;
import com.altario.bean.PayData;
import com.altario.bean.PayListData;
import com.altario.bean.PayRecordData;
import com.altario.bean.PayVoucherListData;
import com.altario.bean.PhoneRegisterData;
import com.altario.bean.PluginUpdateData;
import com.altario.bean.UserData;
import com.altario.bean.VoucherBalance;
import com.altario.bean.VoucherList;
import com.altario.helper.PrefsHelper;
import com.altario.manager.config.PathConfig;
import com.altario.stub.PlatformServer;
import com.altario.util.TagUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/** Init, activation and the other requests, each through its API against the stand-in server. */
public class ApiRequestsTest extends SdkTestBase {

    @Test
    public void initKeepsServerDataLinkIdAndIndexAndAppliesLogFlag() throws Exception {
        // The account URL from init points at the local server on port 18090, and
        // UrlConfig.getApiUrl builds every later request's address from it.
        assertEquals("http://localhost:18090/api", init.data.getAccountUrl());
        // Rate 2 is the value the base class passed to addApp; the pay-type test relies on it.
        assertEquals(2f, init.data.getRate(), 0f);
        // assertSame shows init stores the very object it handed to the callback.
        assertSame(init.data, globalData.getInitData());
        // Reading the file back by Java deserialization and matching the protocol key shows init
        // wrote its data to disk, not only to memory.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(app.getFilesDir(), "altario_global_data")))) {
            assertEquals(init.data.getProtocolKey(), ((GlobalData) in.readObject()).getInitData().getProtocolKey());
        }
        // The link id for channel "test" is kept in preferences, and the init address index is
        // stored as 0; the -1 default tells a stored value from a missing one.
        assertEquals("link-test", PrefsHelper.getPrefs(app).getString("link_id"));
        assertEquals(0, PrefsHelper.getPrefs(app).getInt("init_url_index", -1));
        // The asserts below expect "off" to be dropped and "on" kept. So the base class's init
        // must have switched logging off, and this debug init must have switched it back on.
        ShadowLog.clear();
        TagUtil.info("LogFlag", "off");
        globalData.setDebug(true); // the debug address asks for logs
        new InitApi(app, 1, new Result<>()).request(params());
        TagUtil.info("LogFlag", "on");
        assertEquals(1, ShadowLog.getLogsForTag("LogFlag").size());
        assertEquals("on", ShadowLog.getLogsForTag("LogFlag").get(0).msg);
    }

    @Test
    public void activationKeepsContentAndLinkId() {
        Result<ActivationData> result = new Result<>();
        // Activation content naming the device id is stored, and the channel decides a new link id
        // that replaces the one init stored.
        new ActivateApi(app, 2, result).request(params("deviceid", "dev-1", "channel", "promo"));
        assertEquals("activated dev-1", PrefsHelper.getPrefs(app).getString("activation"));
        assertEquals("link-promo", PrefsHelper.getPrefs(app).getString("link_id"));
    }

    @Test
    public void registerKeepsTheUserAndPhoneRegisterGivesIdAndName() {
        String name = newName();
        UserData user = register(name, "pw");
        assertEquals(name, user.getUsername());
        // Registration also logs the new user in, so the global data holds the same object the
        // callback received.
        assertSame(user, globalData.getUserData());
        Result<PhoneRegisterData> info = new Result<>();
        // Needs only a phone number and code, not a login; the expected username is the number
        // with a "p" prefix.
        new RegisterInfoApi(app, PlatformServer.TYPE_REGISTER_INFO, info).request(params("phone", "13900001234", "code", "1234"));
        assertEquals("p13900001234", info.data.getUsername());
        assertTrue(info.data.getUserId() > 0);
    }

    @Test
    public void verificationCodeKeepsLeadingZeros() {
        Result<CodeData> result = new Result<>();
        new GetCodeApi(app, PlatformServer.TYPE_CODE, result).request(params("phone", "13800000042"));
        // The code has to stay text, since reading it as a number would turn "0042" into 42.
        assertEquals("0042", result.data.getValidateCode());
    }

    @Test
    public void logoutClearsTheLogin() {
        UserData user = register(newName(), "pw");
        Result<Void> result = new Result<>();
        new LogoutApi(app, PlatformServer.TYPE_LOGOUT, result).request(params("token", user.getToken()));
        // One call shows the Void callback ran once; afterwards the global user object remains but
        // its token is null.
        assertEquals(1, result.calls);
        assertNull(globalData.getUserData().getToken());
    }

    @Test
    public void idVerificationGivesTheBirthday() {
        UserData user = register(newName(), "pw");
        Result<IdVerificationData> result = new Result<>();
        new IdVerificationApi(app, PlatformServer.TYPE_ID_VERIFICATION, result)
                .request(params("token", user.getToken(), "idcard", "11010119900307123X"));
        // The expected date is the 7th to 14th characters of the ID number, 19900307, written with
        // dashes.
        assertEquals("1990-03-07", result.data.getBirthday());
    }

    @Test
    public void messagesAndUnreadCount() {
        UserData user = register(newName(), "pw");
        Result<Integer> count = new Result<>();
        new UnreadMessageCountApi(app, PlatformServer.TYPE_UNREAD_COUNT, count).request(params("token", user.getToken()));
        // A new user has one unread message, and the count is copied into the global user data as
        // well as returned.
        assertEquals(Integer.valueOf(1), count.data);
        assertEquals(1, globalData.getUserData().getMessageCount());
        Result<MessageData> message = new Result<>();
        new MessageApi(app, PlatformServer.TYPE_MESSAGE, message).request(params("token", user.getToken()));
        // The message id is "M" plus the user id, and its URL carries that id.
        assertEquals("http://localhost:18090/msg?id=M" + user.getUserId(), message.data.getUrl());
        assertEquals("M" + user.getUserId(), message.data.getMsgId());
        assertEquals("1", message.data.getType());
        assertTrue(message.data.isFlag());
        // The Result is reused; the stored count dropping to 0 shows the fetched message no longer
        // counts as unread.
        new UnreadMessageCountApi(app, PlatformServer.TYPE_UNREAD_COUNT, count).request(params("token", user.getToken()));
        assertEquals(0, globalData.getUserData().getMessageCount());
    }

    @Test
    public void payOrderAndItsRecords() {
        UserData user = register(newName(), "pw");
        Result<PayData> pay = new Result<>();
        new PayApi(app, PlatformServer.TYPE_PAY, "game-order-1", pay).request(params("token", user.getToken(), "bill", "6", "typeid", "1"));
        // The expected string is built from the order number the server returned, in the order
        // ordernum, bill, typeid; the URL is the pay address, "?" and that string.
        String parameter = "ordernum=" + pay.data.getOrderNum() + "&bill=6&typeid=1";
        assertEquals("http://localhost:18090/pay?" + parameter, pay.data.getUrl());
        assertEquals(parameter, pay.data.getParameter());
        assertEquals("POST", pay.data.getMethod());
        // The second order leaves out typeid and reuses the Result, so pay.data now describes this
        // order.
        new PayApi(app, PlatformServer.TYPE_PAY, "game-order-2", pay).request(params("token", user.getToken(), "bill", "7"));
        Result<PayRecordData> records = new Result<>();
        new PayRecordApi(app, PlatformServer.TYPE_PAY_RECORDS, records).request(params("token", user.getToken()));
        // Records come back in creation order: index 0 is the bill of 6, and index 1 is the second
        // order, still at status "0".
        assertEquals(2, records.data.getRecords().size());
        assertEquals("6", records.data.getRecords().get(0).getBill());
        assertEquals(pay.data.getOrderNum(), records.data.getRecords().get(1).getOrderNum());
        assertEquals("0", records.data.getRecords().get(1).getStatus());
    }

    @Test
    public void payTypesAreRatedDeduplicatedAndCached() throws Exception {
        UserData user = register(newName(), "pw");
        // The first two entries share the same two numbers, and the third has 0 as its first
        // number. Only "Card" remains, so a repeat keeps its first entry and the 0 entry is left
        // out.
        server.addPayType(7, 70, "Card", "0.5");
        server.addPayType(7, 70, "Card again", "0.9");
        server.addPayType(0, 71, "No partner", "1");
        Result<PayListData> result = new Result<>();
        new PayListApi(app, PlatformServer.TYPE_PAY_LIST, result).request(params("token", user.getToken()));
        assertEquals(1, result.data.getPayTypes().size());
        assertEquals("Card", result.data.getPayTypes().get(0).getName());
        assertEquals(1f, result.data.getPayTypes().get(0).getRate(), 0.0001f); // 0.5 x init rate 2
        // The parsed list is also cached in the global data as the same object.
        assertSame(result.data, globalData.getPayListData());
    }

    @Test
    public void vouchersAndBalance() {
        UserData user = register(newName(), "pw");
        Result<VoucherList> list = new Result<>();
        new VoucherListApi(app, PlatformServer.TYPE_VOUCHERS, list).request(params("token", user.getToken()));
        assertEquals("Welcome voucher", list.data.getVouchers().get(0).getTitle());
        // A new user has one welcome voucher and no voucher records, and no voucher applies to a
        // bill of 5.
        assertTrue(list.data.getRecords().isEmpty());
        Result<PayVoucherListData> forPay = new Result<>();
        new PayVoucherListApi(app, PlatformServer.TYPE_PAY_VOUCHERS, forPay).request(params("token", user.getToken(), "bill", "5"));
        assertTrue(forPay.data.getVouchers().isEmpty());
        Result<VoucherBalance> balance = new Result<>();
        // The balance request stores its values in the global user: vb as the text "10.0" and vc
        // as the count 1.
        new VoucherBalanceApi(app, PlatformServer.TYPE_VOUCHER_BALANCE, balance).request(params("token", user.getToken()));
        assertEquals("10.0", globalData.getUserData().getVb());
        assertEquals(1, globalData.getUserData().getVc());
    }

    @Test
    public void coinBalanceIsKeptInTheUserData() {
        UserData user = register(newName(), "pw");
        // user is the global user object, so setting a stale balance shows the request overwrites
        // the stored value.
        user.setBalance("stale");
        Result<EcoinBalance> result = new Result<>();
        new EcoinBalanceApi(app, PlatformServer.TYPE_ECOIN_BALANCE, result).request(params("token", user.getToken()));
        assertEquals("0", result.data.getBalance());
        assertEquals("0", globalData.getUserData().getBalance());
    }

    @Test
    public void userAgreement() {
        Result<String> result = new Result<>();
        new AppLicenceApi(app, PlatformServer.TYPE_LICENCE, result).request(params("version", "3"));
        // The agreement comes back as a plain String naming the app id and the requested version.
        assertEquals("User agreement of app " + APP_ID + ", version 3", result.data);
    }

    @Test
    public void appDownloadFetchesTheFile() {
        Result<AppDownloadInfo> result = new Result<>();
        // The download lands in PathConfig.DOWNLOAD_DIR as the package name plus ".apk". Its
        // reported size must equal both the server body's length and the file's actual length.
        new AppDownloadApi(app, PlatformServer.TYPE_APP_DOWNLOAD, result).request(params("pkg", "com.example.game"));
        assertEquals("Install com.example.game", result.data.getAfTips());
        assertTrue(result.data.isDownloaded());
        assertEquals(new File(PathConfig.DOWNLOAD_DIR, "com.example.game.apk"), result.data.getLocalFile());
        assertEquals("stand-in package com.example.game.apk".length(), result.data.getSize());
        assertEquals(result.data.getSize(), result.data.getLocalFile().length());
    }

    @Test
    public void pluginUpdateCheck() {
        Result<PluginUpdateData> result = new Result<>();
        // Version 1 of cid 5 is older than the server's version 2, so an update with its jar URL
        // is offered; at version 2, none is.
        new PluginUpdateApi(app, PlatformServer.TYPE_PLUGIN_UPDATE, result).request(params("cid", "5", "version", "1"));
        assertEquals(5, result.data.getCid());
        assertTrue(result.data.isNeedUpdate());
        assertEquals("http://localhost:18090/download/plugin-5-2.jar", result.data.getUrl());
        new PluginUpdateApi(app, PlatformServer.TYPE_PLUGIN_UPDATE, result).request(params("cid", "5", "version", "2"));
        assertFalse(result.data.isNeedUpdate());
    }

    @Test
    public void plainRequestSucceedsOrPassesTheServerError() {
        UserData user = register(newName(), "pw");
        Result<Void> result = new Result<>();
        // A known token gives a success with no data, so the Result records one call and no
        // message.
        new CommonApi(app, PlatformServer.TYPE_REPORT, result).request(params("token", user.getToken()));
        assertEquals(1, result.calls);
        assertNull(result.msg);
        new CommonApi(app, PlatformServer.TYPE_REPORT, result).request(params("token", "unknown"));
        // An unknown token passes the server's own error code and message to onError, here 1003
        // and "Invalid token".
        assertEquals(1003, result.code);
        assertEquals("Invalid token", result.msg);
    }
}
