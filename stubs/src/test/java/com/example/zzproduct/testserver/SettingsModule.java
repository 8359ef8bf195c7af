package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Settings: the store detail the settings and VIP screens read, changing the login or
 * pay password (by the old one, updateType 1, or by an SMS code, updateType 2: scope
 * RESET_PASSWORD or RESET_PAY_PASSWORD), the notification switches, and the cancellation request
 * (profile cancellationStatus 0 = applied, waiting for the platform).
 */
public final class SettingsModule implements Module {

    public static final String SCOPE_RESET_PASSWORD = "RESET_PASSWORD";
    public static final String SCOPE_RESET_PAY_PASSWORD = "RESET_PAY_PASSWORD";

    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    private static final Pattern PAY_PASSWORD = Pattern.compile("^\\d{6}$");

    @Override
    public void register(Routes routes, State state) {
        routes.get("/zwx-user/store/storeDetail", request -> {
            Store store = request.store();
            if (!store.id.equals(request.param("id", store.id))) {
                return Reply.fail("无权查看该门店信息");
            }
            JsonObject data = store.profile.deepCopy();
            data.addProperty("id", store.id);
            data.add("categoryNames", DecorationModule.categoryNames(state, store));
            return Reply.ok(data);
        });

        routes.post("/zwx-user/store/updatePasswordOrPayPassword", request -> updatePassword(state, request));

        routes.get("/zwx-user/store/getStoreNotice", request -> {
            if (!request.store().phone.equals(request.param("storePhone"))) {
                return Reply.fail("手机号与当前账号不符");
            }
            return Reply.ok(request.store().notice);
        });
        routes.post("/zwx-user/store/updateStoreNotice", request -> {
            if (!request.store().phone.equals(request.param("storePhone"))) {
                return Reply.fail("手机号与当前账号不符");
            }
            JsonObject notice = request.store().notice;
            for (String key : new String[]{"isOpenTrading", "isOpenActivityOffers", "isOpenAccountNotification"}) {
                int value = request.intParam(key, -1);
                if (value != 0 && value != 1) {
                    return Reply.fail("参数错误");
                }
                notice.addProperty(key, value);
            }
            return Reply.ok("设置成功", null);
        });

        routes.get("/zwx-user/store/updateCancellationStatus", request -> {
            JsonObject profile = request.store().profile;
            boolean pending = profile.has("cancellationStatus") && profile.get("cancellationStatus").getAsInt() == 0;
            if (!pending) {
                profile.addProperty("cancellationStatus", request.intParam("cancellationStatus", 0));
                profile.addProperty("cancellationTime", State.now());
            }
            return Reply.ok(!pending);
        });
    }

    private static Reply updatePassword(State state, Request request) {
        Store store = request.store();
        if (!store.phone.equals(request.param("phone", ""))) {
            return Reply.fail("手机号与当前账号不符");
        }
        boolean pay = request.intParam("passwordType", 1) == 2;
        String password = request.param("newPassword", "");
        if (!password.equals(request.param("confirmPassword", ""))) {
            return Reply.fail("密码不一致");
        }
        if (pay ? !PAY_PASSWORD.matcher(password).matches() : !PASSWORD.matcher(password).matches()) {
            return Reply.fail(pay ? "支付密码为6位数字" : "密码为6-20位数字或字母或字母跟数字的组合");
        }
        if (request.intParam("updateType", 2) == 1) {
            String old = pay ? store.payPassword : store.password;
            if (old == null || !old.equals(request.param("oldPassword"))) {
                return Reply.fail("原密码错误");
            }
        } else {
            String problem = state.useSmsCode(store.phone, pay ? SCOPE_RESET_PAY_PASSWORD : SCOPE_RESET_PASSWORD,
                    request.param("checkCode"));
            if (problem != null) {
                return Reply.fail(problem);
            }
        }
        if (pay) {
            store.payPassword = password;
        } else {
            store.password = password;
        }
        return Reply.ok("修改成功", null);
    }
}
