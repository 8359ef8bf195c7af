package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Package 09, platform coupons the store uses as a buyer. The platform's coupons (standin/coupons.json)
 * are claimed in the coupon centre into Store.coupons, whose records the checkout reads too:
 * {id, couponId, coupon{id, name, used (10 all goods, 20 some goods, 30 a category), type (1 amount,
 * 2 discount), withAmount, usedAmount, usedDiscount, …}, takeTime, validStartTime, validEndTime,
 * useStatus (0 unused, 1 used), orderId}. A record is valid while unused and its validEndTime has
 * not passed.
 */
public final class CouponModule implements Module {

    private static final class Seed {
        List<JsonObject> platformCoupons;
        /** Claimed records per store id. */
        Map<String, List<JsonObject>> records;
    }

    private static final class Platform {
        final List<JsonObject> coupons = new ArrayList<>();
    }

    /** The platform's coupons, for tests to change (e.g. use up a coupon's quota). */
    public static List<JsonObject> platformCoupons(State state) {
        return state.part(Platform.class, Platform::new).coupons;
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("coupons", Seed.class);
        List<JsonObject> platform = platformCoupons(state);
        for (JsonObject c : seed.platformCoupons) {
            platform.add(Seeds.dated(c).getAsJsonObject());
        }
        for (Store store : state.stores()) {
            List<JsonObject> records = seed.records == null ? null : seed.records.get(store.id);
            if (records != null) {
                for (JsonObject r : records) {
                    JsonObject record = Seeds.dated(r).getAsJsonObject();
                    JsonObject coupon = Seeds.byId(platform, Seeds.text(record, "couponId"));
                    record.add("coupon", coupon == null ? new JsonObject() : coupon.deepCopy());
                    store.coupons.add(record);
                }
            }
        }

        routes.get("/zwx-marketing/coupon/getCouponCentre", request -> {
            List<JsonObject> open = new ArrayList<>();
            String now = State.now();
            for (JsonObject c : platform) {
                if (Seeds.compareDates(now, start(c, "takeStartTime")) >= 0
                        && Seeds.compareDates(now, end(c, "takeEndTime")) <= 0) {
                    open.add(c);
                }
            }
            return Reply.ok(Seeds.page(open, request));
        });
        routes.get("/zwx-marketing/coupon/getCentreExt", request -> {
            JsonObject c = Seeds.byId(platform, request.param("couponId", ""));
            Store store = request.store();
            String problem = claimProblem(c, store);
            JsonObject result = new JsonObject();
            result.addProperty("success", problem == null);
            result.addProperty("errorMsg", problem == null ? "" : problem);
            if (problem == null) {
                c.addProperty("takeCount", Seeds.number(c, "takeCount") + 1);
                JsonObject record = new JsonObject();
                record.addProperty("id", state.newId());
                record.addProperty("couponId", Seeds.text(c, "id"));
                record.add("coupon", c.deepCopy());
                record.addProperty("takeTime", State.now());
                if (Seeds.number(c, "validType") == 2) {
                    record.addProperty("validStartTime", State.now());
                    record.addProperty("validEndTime", Seeds.daysFromNow(Seeds.number(c, "validDays")));
                } else {
                    record.addProperty("validStartTime", Seeds.text(c, "validStartTime"));
                    record.addProperty("validEndTime", Seeds.text(c, "validEndTime"));
                }
                record.addProperty("useStatus", 0);
                store.coupons.add(record);
            }
            return Reply.ok(result);
        });
        routes.get("/zwx-marketing/couponrecord/my", request -> {
            boolean valid = request.intParam("status", 1) == 1;
            String now = State.now();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : request.store().coupons) {
                if (Seeds.number(r, "useStatus") != 0) {
                    continue;
                }
                boolean alive = Seeds.compareDates(now, end(r, "validEndTime")) <= 0;
                if (alive == valid) {
                    found.add(r);
                }
            }
            return Reply.ok(Seeds.page(found, request));
        });
    }

    private static String claimProblem(JsonObject c, Store store) {
        if (c == null) {
            return "优惠券不存在";
        }
        String now = State.now();
        if (Seeds.compareDates(now, start(c, "takeStartTime")) < 0 || Seeds.compareDates(now, end(c, "takeEndTime")) > 0) {
            return "不在领取时间内";
        }
        if (Seeds.number(c, "quota") > 0 && Seeds.number(c, "takeCount") >= Seeds.number(c, "quota")) {
            return "优惠券已领完";
        }
        int held = 0;
        for (JsonObject r : store.coupons) {
            if (Seeds.text(r, "couponId").equals(Seeds.text(c, "id"))) {
                held++;
            }
        }
        if (Seeds.number(c, "takeLimit") > 0 && held >= Seeds.number(c, "takeLimit")) {
            return "已达到领取上限";
        }
        return null;
    }

    /** A date field as the first moment of its day when it has no time. */
    static String start(JsonObject o, String key) {
        String v = Seeds.text(o, key);
        return v.length() == 10 ? v + " 00:00:00" : v;
    }

    /** A date field as the last moment of its day when it has no time. */
    static String end(JsonObject o, String key) {
        String v = Seeds.text(o, key);
        return v.length() == 10 ? v + " 23:59:59" : v;
    }
}
