package com.example.zzproduct.testserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Login and main shell: token (login by password or SMS code, refresh), SMS codes,
 * register a store, forgotten password, push devices, and what MainActivity and FragmentMe read
 * (profile and counters, owner setting, carousel, unread messages, cart count, peas rule,
 * salesman state, store address).
 *
 * SMS scopes: LOGIN (sms_code login), REGISTER (createStore), FORGET_PASSWORD (forgetPassword),
 * and whatever scope the app asks for (RESET_PASSWORD, RESET_PAY_PASSWORD…). Checking a code
 * keeps it; the step that acts on it uses it up; a code lives {@link State#SMS_CODE_MILLIS}.
 */
public final class AccountModule implements Module {

    public static final String SCOPE_LOGIN = "LOGIN";
    public static final String SCOPE_REGISTER = "REGISTER";
    public static final String SCOPE_FORGET_PASSWORD = "FORGET_PASSWORD";

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    private static final String PASSWORD_RULE = "密码为6-20位数字或字母或字母跟数字的组合";
    /** Profile keys updateStoreInfo may not change. */
    private static final Set<String> FIXED = new HashSet<>(Arrays.asList(
            "id", "phone", "password", "hasVip", "vipExpireTime", "tenantCode", "createTime"));

    @Override
    public void register(Routes routes, State state) {
        routes.post("/zwx-auth/oauth/token", request -> token(state, request)).open();

        routes.post("/zwx-message/sms/sendValidationCode", request ->
                sendCode(state, request.param("phone", ""), request.param("scope", ""))).open();
        routes.post("/zwx-user/store/registerSendValidation", request ->
                sendCode(state, request.param("phone", ""), SCOPE_REGISTER)).open();
        routes.post("/zwx-user/store/storeSendValidation", request ->
                sendCode(state, request.param("phone", ""), request.param("scope", ""))).open();
        routes.post("/zwx-message/sms/checkValidationCode", request -> {
            String problem = state.checkSmsCode(request.param("phone", ""), request.param("scope", ""), request.param("code"));
            return problem == null ? Reply.ok("验证成功", null) : Reply.fail(problem);
        }).open();

        routes.post("/zwx-user/store/createStore", request -> createStore(state, request)).open();
        routes.post("/zwx-user/store/forgetPassword", request -> forgetPassword(state, request)).open();

        routes.post("/zwx-message/pushdevice/register", request -> {
            String deviceId = request.param("deviceId", "");
            if (deviceId.isEmpty()) {
                return Reply.fail("设备ID不能为空");
            }
            for (Store s : state.stores()) {
                s.devices.removeIf(d -> deviceId.equals(d.get("deviceId").getAsString()));
            }
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", deviceId);
            device.addProperty("imei", request.param("imei", ""));
            device.addProperty("appVersion", request.param("appVersion", ""));
            device.addProperty("deviceType", request.intParam("deviceType", 1));
            device.addProperty("tag", request.param("tag", ""));
            device.addProperty("createTime", State.now());
            request.store().devices.add(device);
            return Reply.ok(null);
        });
        routes.post("/zwx-message/pushdevice/remove", request -> {
            String deviceId = request.param("deviceId", "");
            request.store().devices.removeIf(d -> deviceId.isEmpty() || deviceId.equals(d.get("deviceId").getAsString()));
            return Reply.ok(null);
        });

        routes.get("/zwx-user/info/my", request -> Reply.ok(me(state, request.store())));
        routes.get("/zwx-user/info/getOwnerSetting", request -> {
            int configType = request.intParam("configType", 2);
            for (JsonObject setting : state.ownerSettings()) {
                if (setting.get("configType").getAsInt() == configType) {
                    return Reply.ok(setting);
                }
            }
            return Reply.fail("未找到相关配置");
        });
        routes.get("/zwx-user/info/getStoredCarouselImages", request -> {
            List<Map<String, String>> images = new ArrayList<>();
            for (String path : request.store().carouselImages) {
                Map<String, String> image = new LinkedHashMap<>();
                image.put("storeCarouselPath", path);
                images.add(image);
            }
            return Reply.ok(images);
        });
        routes.post("/zwx-user/store/updateStoreInfo", request -> {
            Store store = request.store();
            if (!store.id.equals(request.param("id", ""))) {
                return Reply.fail("无权修改该门店信息");
            }
            for (Map.Entry<String, String> e : request.params().entrySet()) {
                if (!FIXED.contains(e.getKey())) {
                    store.profile.addProperty(e.getKey(), e.getValue());
                }
            }
            store.profile.addProperty("updateTime", State.now());
            return Reply.ok("修改成功", null);
        });

        routes.get("/zwx-message/message/countUnRead", request ->
                Reply.ok(Store.count(request.store().messages, "isRead", 0)));
        // The badge of the "销售订单" tile: sales orders waiting to be shipped.
        routes.get("/zwx-order/bizminiorder/app/appPageCount", request -> {
            String userId = request.param("userId", "");
            if (!userId.isEmpty() && !userId.equals(request.store().id)) {
                return Reply.fail("无权查看该门店订单");
            }
            return Reply.ok(Store.count(request.store().salesOrders, "orderStatus", 3));
        });
        routes.get("/zwx-payment/stored/value/rule/detail", request -> Reply.ok(state.system().peasRule));
        routes.get("/zwx-product/shoppingcart/count", request -> Reply.ok(request.store().cart.size()));
        routes.get("/zwx-user/sysSalesmanManage/getSalesmanByIdApp", request -> {
            JsonObject salesman = request.store().salesman;
            if (salesman == null) {
                salesman = new JsonObject();
                salesman.addProperty("auditStatus", -1);
                salesman.add("sysSalesmanRulesVO", state.system().salesmanRules);
            }
            return Reply.ok(salesman);
        });
    }

    private static Reply token(State state, Request request) {
        String grantType = request.param("grant_type", "password");
        Store store;
        switch (grantType) {
            case "password": {
                store = state.storeByPhone(request.param("username", ""));
                if (store == null || !store.password.equals(request.param("password", ""))) {
                    return Reply.fail("账号或密码错误");
                }
                break;
            }
            case "sms_code": {
                String phone = request.param("username", "");
                store = state.storeByPhone(phone);
                if (store == null) {
                    return Reply.fail("该手机号未注册");
                }
                String problem = state.useSmsCode(phone, SCOPE_LOGIN, request.param("code"));
                if (problem != null) {
                    return Reply.fail(problem);
                }
                break;
            }
            case "refresh_token": {
                State.Session session = state.refresh(request.param("refresh_token", ""));
                if (session == null) {
                    return Reply.fail(401, "登录已过期，请重新登录");
                }
                return Reply.ok("登录成功", tokenData(state.store(session.storeId), session));
            }
            default:
                return Reply.fail("不支持的登录方式");
        }
        return Reply.ok("登录成功", tokenData(store, state.openSession(store)));
    }

    private static Map<String, Object> tokenData(Store store, State.Session session) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", session.accessToken);
        data.put("token_type", State.TOKEN_TYPE);
        data.put("refresh_token", session.refreshToken);
        data.put("expires_in", State.TOKEN_SECONDS);
        data.put("user_id", store.id);
        data.put("account", store.phone);
        data.put("user_name", store.storeName());
        data.put("avatar", store.text("storeImgs"));
        return data;
    }

    private static Reply sendCode(State state, String phone, String scope) {
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入正确的手机号");
        }
        if (scope.isEmpty()) {
            return Reply.fail("验证码类型不能为空");
        }
        boolean registered = state.storeByPhone(phone) != null;
        if (SCOPE_REGISTER.equals(scope) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if (!SCOPE_REGISTER.equals(scope) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        state.sendSmsCode(phone, scope);
        return Reply.ok("发送成功", null);
    }

    private static Reply createStore(State state, Request request) {
        String phone = request.param("phone", "");
        String password = request.param("password", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail("请输入正确的手机号");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.fail(PASSWORD_RULE);
        }
        String confirm = request.param("confirmPassword");
        if (confirm != null && !confirm.trim().equals(password)) {
            return Reply.fail("密码不一致");
        }
        if (state.storeByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String problem = state.useSmsCode(phone, SCOPE_REGISTER, request.param("checkCode"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        Store store = new Store();
        store.id = state.newId();
        store.phone = phone;
        store.password = password;
        store.normalize();
        JsonObject p = store.profile;
        p.addProperty("id", store.id);
        p.addProperty("storeName", request.param("storeName", "门店" + phone.substring(7)));
        p.addProperty("linkName", request.param("linkName", ""));
        p.addProperty("linkPhone", phone);
        p.addProperty("storeImgs", "");
        p.addProperty("hasVip", 1);
        p.addProperty("vipExpireTime", "");
        for (String key : new String[]{"provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName",
                "detailedAddress", "lng", "lat"}) {
            p.addProperty(key, "");
        }
        p.addProperty("tenantCode", state.tenantCode());
        p.addProperty("createTime", State.now());
        state.stores().add(store);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("id", store.id);
        return Reply.ok("注册成功", data);
    }

    private static Reply forgetPassword(State state, Request request) {
        String phone = request.param("phone", "");
        String password = request.param("newPassword", "");
        Store store = state.storeByPhone(phone);
        if (store == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.fail(PASSWORD_RULE);
        }
        String confirm = request.param("confirmPassword");
        if (confirm != null && !confirm.trim().equals(password)) {
            return Reply.fail("密码不一致");
        }
        String problem = state.useSmsCode(phone, SCOPE_FORGET_PASSWORD, request.param("checkCode"));
        if (problem != null) {
            return Reply.fail(problem);
        }
        store.password = password;
        state.logout(store);
        return Reply.ok("密码修改成功", null);
    }

    /** GET /zwx-user/info/my: the store, its purchase-order counters and the tenant's switches. */
    private static JsonObject me(State state, Store store) {
        JsonObject data = new JsonObject();
        JsonObject profile = store.profile.deepCopy();
        profile.addProperty("id", store.id);
        profile.addProperty("phone", store.phone);
        data.add("store", profile);
        JsonObject orderData = new JsonObject();
        orderData.addProperty("waitPayOrderCount", Store.count(store.orders, "orderStatus", 1));
        orderData.addProperty("waitDeliveryOrderCount", Store.count(store.orders, "orderStatus", 3));
        orderData.addProperty("waitReceiveOrderCount", Store.count(store.orders, "orderStatus", 4, 5));
        orderData.addProperty("completeOrderCount", Store.count(store.orders, "orderStatus", 6));
        data.add("orderData", orderData);
        JsonObject features = state.system().features;
        if (features != null) {
            for (Map.Entry<String, JsonElement> e : features.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        return data;
    }
}
