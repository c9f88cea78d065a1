/*
 * STAND-IN for the SDK's platform server (sign-in, accounts, pay), which can't be had here.
 *
 * A small HTTP server on loopback (the JDK's com.sun.net.httpserver) that speaks the SDK's
 * protocol: it decrypts each request with the SDK's own CryptoUtils (init and activation with
 * KeyUtils.buildKey of the app's sign key, the rest with the protocol key its init reply handed
 * out), answers each request type with JSON computed from what was sent and from what it holds
 * (apps, accounts, orders, vouchers, messages), and encrypts the reply. A bad request gets another
 * status with error and errorMsg. A pay order stays unpaid. It is compiled for the tests and the
 * example only, never into the SDK.
 */
package com.altario.stub;

import com.altario.manager.AccountManager;
import com.altario.util.CryptoUtils;
import com.altario.util.KeyUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlatformServer implements HttpHandler {

    /** The port of the addresses in the SDK's urls.xml. */
    public static final int PORT = 18090;

    // The server's request types (the three logins are the SDK's own)
    public static final int TYPE_ACCOUNT_LOGIN = AccountManager.REQUEST_ACCOUNT_LOGIN;
    public static final int TYPE_TOKEN_LOGIN = AccountManager.REQUEST_TOKEN_LOGIN;
    public static final int TYPE_TOURIST_LOGIN = AccountManager.REQUEST_TOURIST_LOGIN;
    public static final int TYPE_REGISTER = 100004;
    public static final int TYPE_REGISTER_INFO = 100005;
    public static final int TYPE_CODE = 100006;
    public static final int TYPE_LOGOUT = 100007;
    public static final int TYPE_ID_VERIFICATION = 100008;
    public static final int TYPE_MESSAGE = 200001;
    public static final int TYPE_UNREAD_COUNT = 200002;
    public static final int TYPE_PAY = 300001;
    public static final int TYPE_PAY_LIST = 300002;
    public static final int TYPE_PAY_RECORDS = 300003;
    public static final int TYPE_VOUCHERS = 300004;
    public static final int TYPE_PAY_VOUCHERS = 300005;
    public static final int TYPE_VOUCHER_BALANCE = 300006;
    public static final int TYPE_ECOIN_BALANCE = 300007;
    public static final int TYPE_LICENCE = 400001;
    public static final int TYPE_APP_DOWNLOAD = 400002;
    public static final int TYPE_PLUGIN_UPDATE = 400003;
    public static final int TYPE_REPORT = 400004;

    /** The newest plugin version the server offers. */
    private static final int PLUGIN_VERSION = 2;

    private static PlatformServer instance;

    public final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> apps = new HashMap<>();          // appId -> {signKey, rate}
    private final Map<String, String> protocolKeys = new HashMap<>();    // appId -> key
    private final Map<String, Account> accounts = new HashMap<>();       // username -> account
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<JSONObject> payTypes = new ArrayList<>();
    private long nextId = 10001;

    private static class Account {
        long userId;
        String username;
        String password;
        String phone = "";
        String token;
        String birthday = "";
        final List<JSONObject> messages = new ArrayList<>();
        final List<JSONObject> vouchers = new ArrayList<>();
        final List<JSONObject> orders = new ArrayList<>();
    }

    private static class BadRequest extends Exception {
        final int status;
        final int error;

        BadRequest(int status, int error, String msg) {
            super(msg);
            this.status = status;
            this.error = error;
        }
    }

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        for (String path : new String[]{"/sdk/init", "/sdk/backup/init", "/sdk/debug/init", "/sdk/activate",
                "/sdk/backup/activate", "/sdk/debug/activate", "/api", "/download"}) {
            server.createContext(path, this);
        }
        server.start();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized PlatformServer start() throws IOException {
        if (instance == null) {
            instance = new PlatformServer();
        }
        return instance;
    }

    public synchronized void addApp(String appId, String signKey, float rate) {
        apps.put(appId, new String[]{signKey, String.valueOf(rate)});
    }

    public synchronized void addAccount(String username, String password) {
        createAccount(username, password);
    }

    public synchronized void addPayType(int partnerId, int typeId, String name, String rate) throws JSONException {
        payTypes.add(new JSONObject().put("partnerid", partnerId).put("typeid", typeId)
                .put("typename", name).put("typerate", rate));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/download/")) {
            send(exchange, ("stand-in package " + path.substring(10)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String appId = query.get("requestid");
        String key = !path.startsWith("/sdk/") ? protocolKeys.get(appId)
                : apps.containsKey(appId) ? KeyUtils.buildKey(apps.get(appId)[0]) : null;
        Map<String, String> params;
        try {
            params = parseQuery(CryptoUtils.decrypt(new String(readAll(exchange.getRequestBody()),
                    StandardCharsets.UTF_8), key));
        } catch (Exception e) {
            // no key for this app, or not its cipher: nothing it could read
            send(exchange, new byte[0]);
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        int type = path.startsWith("/api") ? Integer.parseInt(query.get("type")) : 0;
        JSONObject reply;
        try {
            try {
                reply = path.endsWith("/init") ? init(appId, path, params, base)
                        : path.endsWith("/activate") ? activate(params) : answer(type, appId, params, base);
                reply.put("status", 200);
            } catch (BadRequest e) {
                reply = new JSONObject().put("status", e.status).put("error", e.error).put("errorMsg", e.getMessage());
            }
            String json = reply.toString();
            // The SDK URL-decodes each body as a whole, except the pay order's
            String body = type == TYPE_PAY ? json : URLEncoder.encode(json, "UTF-8");
            send(exchange, CryptoUtils.encrypt(body, key).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private JSONObject init(String appId, String path, Map<String, String> params, String base)
            throws JSONException {
        String key = newToken();
        protocolKeys.put(appId, key);
        String api = base + "/api";
        return new JSONObject().put("k", key)
                .put("validflag", path.contains("/backup/") ? 2 : 1)
                .put("logflag", path.contains("/debug/") ? 1 : 0)
                .put("payurl", api).put("loginurl", api).put("accounturl", api).put("logurl", api)
                .put("downloadurl", base + "/download").put("leastcustombill", "1")
                .put("rate", Float.parseFloat(apps.get(appId)[1]))
                .put("linkid", value(params, "channel").isEmpty() ? "" : "link-" + params.get("channel"))
                .put("content", "Welcome to app " + appId);
    }

    private JSONObject activate(Map<String, String> params) throws JSONException, BadRequest {
        return new JSONObject().put("content", "activated " + require(params, "deviceid"))
                .put("linkid", value(params, "channel").isEmpty() ? "" : "link-" + params.get("channel"));
    }

    private JSONObject answer(int type, String appId, Map<String, String> params, String base)
            throws JSONException, BadRequest {
        switch (type) {
            case TYPE_ACCOUNT_LOGIN: {
                Account account = accounts.get(require(params, "username"));
                if (account == null) {
                    throw new BadRequest(400, 1001, "Unknown account");
                }
                if (!account.password.equals(params.get("password"))) {
                    throw new BadRequest(400, 1002, "Wrong password");
                }
                tokens.remove(account.token);
                account.token = newToken();
                tokens.put(account.token, account);
                return user(account);
            }
            case TYPE_TOKEN_LOGIN: {
                Account account = byToken(params);
                if (!account.username.equals(params.get("username"))) {
                    throw new BadRequest(401, 1003, "Invalid token");
                }
                return user(account);
            }
            case TYPE_TOURIST_LOGIN:
                return user(byToken(params));
            case TYPE_REGISTER: {
                if (accounts.containsKey(require(params, "username"))) {
                    throw new BadRequest(400, 1004, "Account exists");
                }
                Account account = createAccount(params.get("username"), require(params, "password"));
                return user(account);
            }
            case TYPE_CODE:
                return new JSONObject().put("validatecode", codeFor(require(params, "phone")));
            case TYPE_REGISTER_INFO: {
                String phone = require(params, "phone");
                if (!codeFor(phone).equals(params.get("code"))) {
                    throw new BadRequest(400, 1005, "Wrong verification code");
                }
                Account account = accounts.containsKey("p" + phone) ? accounts.get("p" + phone)
                        : createAccount("p" + phone, newToken());
                account.phone = phone;
                return new JSONObject().put("userid", account.userId).put("username", account.username);
            }
            case TYPE_LOGOUT:
                tokens.remove(byToken(params).token);
                return new JSONObject();
            case TYPE_REPORT:
                byToken(params);
                return new JSONObject();
            case TYPE_ID_VERIFICATION: {
                Account account = byToken(params);
                String id = require(params, "idcard");
                if (!id.matches("\\d{17}[\\dX]")) {
                    throw new BadRequest(400, 1006, "Invalid id card");
                }
                account.birthday = id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
                return new JSONObject().put("birthday", account.birthday);
            }
            case TYPE_MESSAGE: {
                List<JSONObject> messages = byToken(params).messages;
                if (messages.isEmpty()) {
                    throw new BadRequest(404, 1007, "No message");
                }
                JSONObject message = messages.get(messages.size() - 1);
                JSONObject reply = new JSONObject(message.toString())
                        .put("msgurl", encode(base + "/msg?id=" + message.getString("msgid")));
                message.put("flag", 0);
                return reply;
            }
            case TYPE_UNREAD_COUNT:
                return new JSONObject().put("mn", unread(byToken(params)));
            case TYPE_PAY: {
                Account account = byToken(params);
                String bill = require(params, "bill");
                String orderNum = "O" + (nextId++);
                String parameter = "ordernum=" + orderNum + "&bill=" + bill + "&typeid=" + value(params, "typeid");
                account.orders.add(new JSONObject().put("bill", bill).put("ordernum", orderNum).put("status", "0")
                        .put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
                JSONObject reply = new JSONObject().put("url", encode(base + "/pay?" + parameter))
                        .put("method", "POST").put("ordernum", orderNum)
                        .put("signkey", KeyUtils.buildKey(orderNum + apps.get(appId)[0]))
                        .put("parameter", encode(parameter)).put("typeid", value(params, "typeid"));
                return params.containsKey("callbackurl") ? reply.put("callbackurl", params.get("callbackurl")) : reply;
            }
            case TYPE_PAY_LIST:
                byToken(params);
                return new JSONObject().put("paytypelist", new JSONArray(payTypes));
            case TYPE_PAY_RECORDS:
                return new JSONObject().put("recharge", new JSONArray(byToken(params).orders));
            case TYPE_VOUCHERS: {
                Account account = byToken(params);
                return new JSONObject().put("clist", vouchers(account, true, Float.MAX_VALUE))
                        .put("record", vouchers(account, false, Float.MAX_VALUE));
            }
            case TYPE_PAY_VOUCHERS:
                return new JSONObject().put("clist",
                        vouchers(byToken(params), true, Float.parseFloat(require(params, "bill"))));
            case TYPE_VOUCHER_BALANCE: {
                JSONArray usable = vouchers(byToken(params), true, Float.MAX_VALUE);
                float balance = 0;
                for (int i = 0; i < usable.length(); i++) {
                    balance += Float.parseFloat(usable.getJSONObject(i).getString("balance"));
                }
                return new JSONObject().put("vb", String.valueOf(balance)).put("vc", usable.length());
            }
            case TYPE_ECOIN_BALANCE:
                byToken(params);
                return new JSONObject().put("eb", "0"); // no order is ever paid here
            case TYPE_LICENCE:
                return new JSONObject().put("license", "User agreement of app " + appId + ", version "
                        + value(params, "version"));
            case TYPE_APP_DOWNLOAD: {
                String pkg = require(params, "pkg");
                return new JSONObject().put("url", base + "/download/" + pkg + ".apk")
                        .put("tips", "Download " + pkg).put("aftips", "Install " + pkg);
            }
            case TYPE_PLUGIN_UPDATE: {
                String cid = require(params, "cid");
                boolean old = Integer.parseInt(require(params, "version")) < PLUGIN_VERSION;
                return new JSONObject().put("cid", Integer.parseInt(cid)).put("uflag", old ? 1 : 0)
                        .put("tips", old ? "Plugin " + cid + " can be updated to version " + PLUGIN_VERSION : "")
                        .put("url", base + "/download/plugin-" + cid + "-" + PLUGIN_VERSION + ".jar");
            }
            default:
                throw new BadRequest(400, 1008, "Unknown request type " + type);
        }
    }

    private Account createAccount(String username, String password) {
        Account account = new Account();
        account.userId = nextId++;
        account.username = username;
        account.password = password;
        account.token = newToken();
        accounts.put(username, account);
        tokens.put(account.token, account);
        try {
            account.messages.add(new JSONObject().put("msgid", "M" + account.userId).put("type", "1")
                    .put("flag", 1));
            account.vouchers.add(new JSONObject().put("type", 1).put("useflag", 0).put("cid", "C" + account.userId)
                    .put("title", "Welcome voucher").put("bill", "10").put("balance", "10")
                    .put("dt", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                    .put("des", "For purchases of 10 or more"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return account;
    }

    private JSONObject user(Account account) throws JSONException {
        return new JSONObject().put("userid", account.userId).put("username", account.username)
                .put("openid", KeyUtils.buildKey("openid" + account.userId)).put("token", account.token)
                .put("sessionid", newToken()).put("timestamp", System.currentTimeMillis() / 1000)
                .put("phone", account.phone).put("bandphoneflag", account.phone.isEmpty() ? 0 : 1)
                .put("mn", unread(account)).put("balance", "0").put("birthday", account.birthday)
                .put("vc", vouchers(account, true, Float.MAX_VALUE).length());
    }

    private Account byToken(Map<String, String> params) throws BadRequest {
        Account account = tokens.get(value(params, "token"));
        if (account == null) {
            throw new BadRequest(401, 1003, "Invalid token");
        }
        return account;
    }

    private static int unread(Account account) {
        int count = 0;
        for (JSONObject message : account.messages) {
            count += message.optInt("flag");
        }
        return count;
    }

    /** Usable (unused, bill at most maxBill) or used vouchers. */
    private static JSONArray vouchers(Account account, boolean usable, float maxBill) {
        JSONArray result = new JSONArray();
        for (JSONObject voucher : account.vouchers) {
            if ((voucher.optInt("useflag") == 0) == usable && Float.parseFloat(voucher.optString("bill")) <= maxBill) {
                result.put(voucher);
            }
        }
        return result;
    }

    /** The code sent to a phone: its last four digits. */
    private static String codeFor(String phone) throws BadRequest {
        if (!phone.matches("\\d{4,}")) {
            throw new BadRequest(400, 1009, "Invalid phone number");
        }
        return phone.substring(phone.length() - 4);
    }

    private static String require(Map<String, String> params, String name) throws BadRequest {
        String value = value(params, name);
        if (value.isEmpty()) {
            throw new BadRequest(400, 1010, "Missing " + name);
        }
        return value;
    }

    private static String value(Map<String, String> params, String name) {
        return params.containsKey(name) ? params.get(name) : "";
    }

    private String newToken() {
        return KeyUtils.buildKey(Long.toString(random.nextLong()));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
