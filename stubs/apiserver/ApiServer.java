// Stand-in for the app's API server (https://api.service.example and https://api.coinapp.example),
// which can't be had: a small working replacement on 127.0.0.1 that keeps its own records.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API stand-in. Both hosts are served by the same paths; every reply is a JSON object with
 * status and code (0 = done) computed from the accounts it keeps. Seed data (the first account,
 * news, ecosystem entries, app settings) comes from seed.json beside this file.
 * Run alone: {@code java -cp target/classes:<android-all jar> apiserver.ApiServer [port]}.
 */
public final class ApiServer {
    /** Coins an hour at base speed, and the boost an hour per active referral. */
    public static final double BASE_SPEED = 2.0, REFERRAL_BOOST = 0.5;
    public static final double START_BALANCE = 10.0;
    public static final long SESSION_MS = 24 * 3_600_000L, CODE_VALID_MS = 15 * 60_000L;

    private final HttpServer http;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, Reset> resets = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private JSONArray news = new JSONArray(), ecosystem = new JSONArray();
    private int nextId = 1;

    /** A reset code that was "mailed", and when it was checked. */
    private static final class Reset {
        final String code;
        final long issuedMs;
        long verifiedMs;

        Reset(String code, long issuedMs) {
            this.code = code;
            this.issuedMs = issuedMs;
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the stand-in on port (0 = any free port) with the seed data loaded. */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.seed(readSeed());
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines logged so far, such as "reset code for EMAIL: CODE". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Creates an account as registration does: new id, api key, starting balance. */
    public synchronized Account addAccount(String fullName, String username, String email, String password, String referBy) {
        Account a = new Account();
        a.id = nextId++;
        a.fullName = fullName;
        a.username = username;
        a.email = email;
        a.password = password;
        a.referBy = referBy == null ? "" : referBy;
        byte[] key = new byte[16];
        random.nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b));
        }
        a.apiKey = hex.toString();
        a.balance = START_BALANCE;
        a.credits.add(new Account.Credit(START_BALANCE, System.currentTimeMillis(), "Registration bonus"));
        accounts.put(email.toLowerCase(Locale.ROOT), a);
        return a;
    }

    public synchronized Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase(Locale.ROOT));
    }

    public synchronized void setAppSetting(String key, String value) {
        settings.put(key, value);
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[api stand-in] " + line);
    }

    private static JSONObject readSeed() throws Exception {
        String given = System.getProperty("apiserver.seed");
        File file = new File(given != null ? given : "stubs/apiserver/seed.json");
        if (file.isFile()) {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found (run from the project folder or set apiserver.seed)");
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void seed(JSONObject seed) throws Exception {
        JSONObject s = seed.getJSONObject("settings");
        for (Iterator<String> keys = s.keys(); keys.hasNext(); ) {
            String key = keys.next();
            settings.put(key, s.getString(key));
        }
        JSONArray list = seed.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject a = list.getJSONObject(i);
            addAccount(a.getString("full_name"), a.getString("username"), a.getString("email"),
                    a.getString("password"), a.optString("referby"));
        }
        news = seed.getJSONArray("news");
        ecosystem = seed.getJSONArray("ecosystem");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        String path = exchange.getRequestURI().getPath();
        JSONObject reply;
        int httpCode = 200;
        try {
            synchronized (this) {
                reply = route(path, form, exchange.getRequestHeaders().getFirst("X-Signature"), System.currentTimeMillis());
            }
            if (reply == null) {
                httpCode = 404;
                reply = reply(false, 404);
            }
        } catch (Exception e) {
            log("failed " + path + ": " + e);
            reply = reply(false, 1);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private JSONObject route(String path, Map<String, String> f, String signature, long now) throws Exception {
        switch (path) {
            case "/apis/v1/news.php":
                return reply(true, 0).put("data", news);
            case "/apis/v1/app_config.php": {
                JSONObject r = reply(true, 0);
                for (Map.Entry<String, String> e : settings.entrySet()) {
                    r.put(e.getKey(), e.getValue());
                }
                return r;
            }
            case "/apis/mine/v1/sync_data.php":
                return syncData(f, now);
            case "/apis/mine/v1/activate_mining.php":
                return activateMining(f, now);
            case "/apis/v1/check_email.php":
                return reply(true, account(f.get("email")) == null ? 0 : 1);
            case "/apis/v1/update_token.php": {
                Account a = byId(f.get("uid"));
                if (a == null) {
                    return reply(true, 6);
                }
                a.token = f.get("token");
                return reply(true, 0);
            }
            case "/apis/mine/v1/get-users.php":
                return team(f, now);
            case "/apis/v1/check_username.php":
                return reply(true, 0)
                        .put("username", byUsername(f.get("username")) != null)
                        .put("referral", byUsername(f.get("referby")) != null);
            case "/apis/v1/auth-registration.php":
                return register(f, signature);
            case "/apis/v1/send-mining-notification.php": {
                Account a = byUsername(f.get("username"));
                if (a == null) {
                    return reply(true, 6);
                }
                a.lastPingMs = now;
                log("ping from " + a.username);
                return reply(true, 0);
            }
            case "/apis/v1/rate.php": {
                Account a = account(f.get("email"));
                if (a == null) {
                    return reply(true, 6);
                }
                if (a.rated) {
                    return reply(true, 1);
                }
                a.rated = true;
                return reply(true, 0);
            }
            case "/apis/v1/login.php":
                return login(f, now);
            case "/apis/v1/forgot_password.php": {
                Account a = account(f.get("email"));
                if (a == null) {
                    return reply(true, 1);
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                resets.put(a.email.toLowerCase(Locale.ROOT), new Reset(code, now));
                log("reset code for " + a.email + ": " + code);
                return reply(true, 0);
            }
            case "/apis/v1/verify_code.php":
                return verifyCode(f, now);
            case "/apis/v1/reset_password.php":
                return resetPassword(f, now);
            case "/apis/v1/notifications.php":
                return notifications(f);
            case "/apis/v1/ecosystem.php": {
                String type = f.get("type");
                JSONArray data = new JSONArray();
                for (int i = 0; i < ecosystem.length(); i++) {
                    JSONObject e = ecosystem.getJSONObject(i);
                    if (type == null || type.isEmpty() || e.getString("type").equals(type.trim())) {
                        data.put(e);
                    }
                }
                return reply(true, 0).put("data", data);
            }
            case "/apis/v1/server_time.php":
                return reply(true, 0).put("datetime",
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX").format(OffsetDateTime.now()));
            default:
                return null;
        }
    }

    private static JSONObject reply(boolean status, int code) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("status", status);
        fields.put("code", code);
        return new JSONObject(fields);
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    private static String decode(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64 == null ? "" : b64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static double round(double value) {
        return Math.round(value * 10_000) / 10_000.0;
    }

    private Account byUsername(String username) {
        for (Account a : accounts.values()) {
            if (username != null && a.username.equalsIgnoreCase(username.trim())) {
                return a;
            }
        }
        return null;
    }

    private Account byId(String id) {
        for (Account a : accounts.values()) {
            if (String.valueOf(a.id).equals(id == null ? "" : id.trim())) {
                return a;
            }
        }
        return null;
    }

    /** The account named by email whose api key (sent b64) matches; null otherwise. */
    private Account authorised(Map<String, String> f) {
        Account a = account(f.get("email"));
        return a != null && a.apiKey.equals(decode(f.get("apikey"))) ? a : null;
    }

    private static boolean mining(Account a, long at) {
        return a.lastActiveMs > 0 && at >= a.lastActiveMs && at < a.lastActiveMs + SESSION_MS;
    }

    private List<Account> referrals(Account a) {
        List<Account> team = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (other.referBy.equalsIgnoreCase(a.username)) {
                team.add(other);
            }
        }
        return team;
    }

    private int activeReferrals(Account a, long at) {
        int active = 0;
        for (Account r : referrals(a)) {
            if (mining(r, at)) {
                active++;
            }
        }
        return active;
    }

    /** Credits the coins mined since the last update, within the account's 24-hour session. */
    private void settle(Account a, long now) {
        if (a.lastActiveMs == 0) {
            return;
        }
        long from = Math.max(a.lastUpdateMs, a.lastActiveMs);
        long to = Math.min(now, a.lastActiveMs + SESSION_MS);
        if (to <= from) {
            return;
        }
        double base = (to - from) / 3_600_000.0 * BASE_SPEED;
        // Each referral boosts only for the time its own session overlaps this one.
        double boost = 0;
        for (Account r : referrals(a)) {
            long overlap = Math.min(to, r.lastActiveMs + SESSION_MS) - Math.max(from, r.lastActiveMs);
            if (r.lastActiveMs > 0 && overlap > 0) {
                boost += overlap / 3_600_000.0 * REFERRAL_BOOST;
            }
        }
        a.balance += base + boost;
        a.sessionBase += base;
        a.sessionBoost += boost;
        a.lastUpdateMs = to;
    }

    private JSONObject syncData(Map<String, String> f, long now) throws Exception {
        Account a = authorised(f);
        if (a == null) {
            return reply(true, 6);
        }
        settle(a, now);
        return reply(true, 0)
                .put("last_active", time(a.lastActiveMs))
                .put("balance", a.balance)
                .put("last_update", time(a.lastUpdateMs))
                .put("referral_last_update", time(a.lastUpdateMs))
                .put("user_status", a.status)
                .put("active_miners", activeReferrals(a, now))
                .put("total_miners", referrals(a).size());
    }

    private JSONObject activateMining(Map<String, String> f, long now) throws Exception {
        Account a = authorised(f);
        if (a == null) {
            return reply(true, 6);
        }
        if (a.status == 0) {
            return reply(true, 7);
        }
        if (mining(a, now)) {
            return reply(true, 4);
        }
        double plus;
        try {
            plus = Double.parseDouble(f.getOrDefault("plus", "0").trim());
        } catch (NumberFormatException e) {
            return reply(true, 10);
        }
        settle(a, now);
        long sessionEnd = a.lastActiveMs + SESSION_MS;
        if (a.sessionBase > 0) {
            a.credits.add(new Account.Credit(round(a.sessionBase), sessionEnd, "Mining session"));
        }
        if (a.sessionBoost > 0) {
            a.credits.add(new Account.Credit(round(a.sessionBoost), sessionEnd, "Referral boost"));
        }
        a.sessionBase = 0;
        a.sessionBoost = 0;
        if (plus > 0) {
            a.balance += plus;
            a.credits.add(new Account.Credit(plus, now, "Mining bonus"));
        }
        a.lastActiveMs = now;
        a.lastUpdateMs = now;
        return reply(true, 0)
                .put("last_active", time(a.lastActiveMs))
                .put("balance", String.valueOf(a.balance))
                .put("last_update", time(a.lastUpdateMs));
    }

    /** The referrals of username; with type 1 only those mining at current_time. */
    private JSONObject team(Map<String, String> f, long now) throws Exception {
        Account a = byUsername(f.get("username"));
        boolean activeOnly = "1".equals(f.getOrDefault("type", "").trim());
        long at;
        try {
            at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(f.getOrDefault("current_time", "")).getTime();
        } catch (ParseException e) {
            at = now;
        }
        int max;
        try {
            max = Integer.parseInt(f.getOrDefault("max", "100").trim());
        } catch (NumberFormatException e) {
            max = 100;
        }
        JSONArray data = new JSONArray();
        if (a != null) {
            for (Account r : referrals(a)) {
                if (data.length() < max && (!activeOnly || mining(r, at))) {
                    data.put(new JSONObject().put("full_name", r.fullName));
                }
            }
        }
        return reply(true, 0).put("data", data);
    }

    /** HmacSHA256 of text keyed with key, as lowercase hex: the app's X-Signature. */
    static String sign(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private JSONObject register(Map<String, String> f, String signature) throws Exception {
        String fullName = f.getOrDefault("full_name", "");
        String username = f.getOrDefault("username", "");
        String referBy = f.getOrDefault("referby", "");
        String email = decode(f.get("email"));
        String password = decode(f.get("password"));
        String text = "password=" + password + "&full_name=" + fullName + "&referby=" + referBy
                + "&email=" + email + "&username=" + username + "&";
        if (signature == null || !sign(text, settings.getOrDefault("s_app_data_value", "")).equals(signature.trim())) {
            return reply(true, 4);
        }
        if (fullName.trim().isEmpty()) {
            return reply(true, 6);
        }
        if (username.trim().isEmpty() || byUsername(username) != null) {
            return reply(true, 5);
        }
        if (!referBy.trim().isEmpty() && byUsername(referBy) == null) {
            return reply(true, 8);
        }
        if (email.trim().isEmpty() || account(email) != null) {
            return reply(true, 2);
        }
        Account a = addAccount(fullName.trim(), username.trim(), email.trim(), password, referBy.trim());
        log("registered " + a.email + " as " + a.username);
        return reply(true, 0).put("UserId", a.id).put("apikey", a.apiKey).put("balance", a.balance);
    }

    private JSONObject login(Map<String, String> f, long now) throws Exception {
        Account a = account(decode(f.get("email")));
        if (a == null || !a.password.equals(decode(f.get("password")))) {
            return reply(true, 1);
        }
        if (a.status == 0) {
            return reply(true, 3);
        }
        settle(a, now);
        return reply(true, 0)
                .put("UserId", a.id)
                .put("apikey", a.apiKey)
                .put("full_name", a.fullName)
                .put("username", a.username)
                .put("email", a.email)
                .put("referby", a.referBy)
                .put("balance", a.balance)
                .put("last_active", time(a.lastActiveMs))
                .put("last_update", time(a.lastUpdateMs))
                .put("referral_last_update", time(a.lastUpdateMs));
    }

    private JSONObject verifyCode(Map<String, String> f, long now) throws Exception {
        Account a = account(f.get("email"));
        if (a == null) {
            return reply(true, 5);
        }
        Reset reset = resets.get(a.email.toLowerCase(Locale.ROOT));
        if (reset == null) {
            return reply(true, 3);
        }
        if (now - reset.issuedMs > CODE_VALID_MS) {
            return reply(true, 6);
        }
        if (!reset.code.equals(f.getOrDefault("code", "").trim())) {
            return reply(true, 1);
        }
        reset.verifiedMs = now;
        return reply(true, 0);
    }

    private JSONObject resetPassword(Map<String, String> f, long now) throws Exception {
        Account a = account(decode(f.get("email")));
        if (a == null) {
            return reply(true, 5);
        }
        Reset reset = resets.get(a.email.toLowerCase(Locale.ROOT));
        if (reset == null || reset.verifiedMs == 0 || now - reset.verifiedMs > CODE_VALID_MS) {
            return reply(true, 3);
        }
        String password = decode(f.get("code"));
        if (password.isEmpty()) {
            return reply(true, 1);
        }
        a.password = password;
        resets.remove(a.email.toLowerCase(Locale.ROOT));
        return reply(true, 0);
    }

    private JSONObject notifications(Map<String, String> f) throws Exception {
        Account a = byId(f.get("uid"));
        if (a == null) {
            return reply(true, 6);
        }
        if (a.credits.isEmpty()) {
            return reply(true, 2);
        }
        JSONArray data = new JSONArray();
        for (int i = a.credits.size() - 1; i >= 0; i--) {
            Account.Credit c = a.credits.get(i);
            data.put(new JSONObject().put("amount", c.amount).put("date_time", time(c.timeMs)).put("remark", c.remark));
        }
        return reply(true, 0).put("data", data);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.baseUrl());
    }
}
