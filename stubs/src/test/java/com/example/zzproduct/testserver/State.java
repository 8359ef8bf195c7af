package com.example.zzproduct.testserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The server's in-memory data, seeded from the class path (/standin/*.json, where "{base}" stands
 * for the server's base URL). Requests are served one at a time while holding this object's
 * lock; the public methods take the same lock, so tests may read and change the state between
 * requests.
 */
public final class State {

    /** The app stores "bearer " + access_token under Zafix-Auth and sends it back as is. */
    public static final String TOKEN_TYPE = "bearer";
    public static final long TOKEN_SECONDS = 86400;
    public static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    public static final class Session {
        public final String accessToken;
        public final String refreshToken;
        public final String storeId;
        public final long expiresAt;

        Session(String accessToken, String refreshToken, String storeId, long expiresAt) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.storeId = storeId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final class AccountSeed {
        List<JsonObject> ownerSettings;
        List<Store> stores;
    }

    final Gson gson = new Gson();
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final SystemData system;
    private final List<Store> stores;
    private final List<JsonObject> ownerSettings;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private long nextId = System.currentTimeMillis() * 1000;

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        system = seed("system", SystemData.class);
        AccountSeed account = seed("account", AccountSeed.class);
        stores = new ArrayList<>(account.stores);
        for (Store s : stores) {
            s.normalize();
        }
        ownerSettings = account.ownerSettings == null ? new ArrayList<>() : account.ownerSettings;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Reads /standin/NAME.json from the class path with "{base}" replaced by the base URL. */
    public <T> T seed(String name, Class<T> type) {
        String resource = "/standin/" + name + ".json";
        try (InputStream in = State.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not on the class path: " + resource);
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return gson.fromJson(text, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data a module keeps here, created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> type, Supplier<T> create) {
        Object p = parts.get(type);
        if (p == null) {
            p = create.get();
            parts.put(type, p);
        }
        return (T) p;
    }

    public synchronized String tenantCode() {
        return system.tenantCode;
    }

    public synchronized SystemData system() {
        return system;
    }

    public synchronized List<Store> stores() {
        return stores;
    }

    /** The seeded store account (the first of account.json). */
    public synchronized Store account() {
        return stores.get(0);
    }

    public synchronized Store store(String id) {
        for (Store s : stores) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    public synchronized Store storeByPhone(String phone) {
        for (Store s : stores) {
            if (s.phone.equals(phone)) {
                return s;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> ownerSettings() {
        return ownerSettings;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- tokens

    /** Logs a store in without the app: the value the app keeps under Zafix-Auth. */
    public synchronized String login(String phone) {
        Store s = storeByPhone(phone);
        if (s == null) {
            throw new IllegalArgumentException("no store with phone " + phone);
        }
        return TOKEN_TYPE + " " + openSession(s).accessToken;
    }

    synchronized Session openSession(Store store) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", ""), store.id,
                System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        sessions.put(s.accessToken, s);
        return s;
    }

    synchronized Session refresh(String refreshToken) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.refreshToken.equals(refreshToken)) {
                sessions.remove(s.accessToken);
                Store store = store(s.storeId);
                return store == null ? null : openSession(store);
            }
        }
        return null;
    }

    /** The store of a Zafix-Auth header ("bearer " + access token), or null. */
    public synchronized Store storeForAuth(String header) {
        if (header == null || header.length() <= TOKEN_TYPE.length() + 1
                || !header.regionMatches(true, 0, TOKEN_TYPE + " ", 0, TOKEN_TYPE.length() + 1)) {
            return null;
        }
        Session s = sessions.get(header.substring(TOKEN_TYPE.length() + 1));
        if (s == null) {
            return null;
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(s.accessToken);
            return null;
        }
        return store(s.storeId);
    }

    /** Ends every session of the store (its tokens then answer 401). */
    public synchronized void logout(Store store) {
        sessions.values().removeIf(s -> s.storeId.equals(store.id));
    }

    // ---- SMS codes

    private static String smsKey(String phone, String scope) {
        return phone + "|" + scope;
    }

    synchronized String sendSmsCode(String phone, String scope) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(smsKey(phone, scope), new SmsCode(code, System.currentTimeMillis() + SMS_CODE_MILLIS));
        lastSmsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** The code sent to the phone for the scope (LOGIN, REGISTER, FORGET_PASSWORD…), or null. */
    public synchronized String lastSmsCode(String phone, String scope) {
        SmsCode c = smsCodes.get(smsKey(phone, scope));
        return c == null ? null : c.code;
    }

    /** Null when the code is right and alive, else the message to show. Does not use the code up. */
    public synchronized String checkSmsCode(String phone, String scope, String code) {
        if (code == null || code.trim().isEmpty()) {
            return "验证码不能为空";
        }
        SmsCode c = smsCodes.get(smsKey(phone, scope));
        if (c == null) {
            return "请先获取验证码";
        }
        if (c.expiresAt < System.currentTimeMillis()) {
            smsCodes.remove(smsKey(phone, scope));
            return "验证码已过期，请重新获取";
        }
        if (!c.code.equals(code.trim())) {
            return "验证码错误";
        }
        return null;
    }

    /** Like checkSmsCode, and a right code is used up. */
    public synchronized String useSmsCode(String phone, String scope, String code) {
        String problem = checkSmsCode(phone, scope, code);
        if (problem == null) {
            smsCodes.remove(smsKey(phone, scope));
        }
        return problem;
    }

    // ---- editions

    /** Publishes a newer Android edition (copy of the newest with another code), e.g. to test the update prompt. */
    public synchronized JsonObject publishEdition(String editionCode, int forceUpdate, String updateContent) {
        JsonObject newest = SystemModule.newest(system, 0);
        JsonObject e = newest == null ? new JsonObject() : newest.deepCopy();
        e.addProperty("id", newId());
        e.addProperty("mobileSystem", 0);
        e.addProperty("editionCode", editionCode);
        e.addProperty("editionSerialCode", editionCode);
        e.addProperty("forceUpdate", forceUpdate);
        e.addProperty("updateContent", updateContent);
        e.addProperty("androidDownloadAddress", baseUrl + "/static/app-" + editionCode + ".apk");
        e.addProperty("createTime", now());
        system.editions.add(e);
        return e;
    }
}
