package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Platform coupons the store uses as a buyer. The platform's coupons (standin/coupons.json,
 * the one list the coupon centre, a product's coupons and the checkout share) are claimed in the
 * coupon centre or on a product page into Store.coupons, whose records the checkout reads too:
 * {id, couponId, coupon{id, name, used (10 all goods, 20 the goods of productInfoIds, 30 the category
 * categoryId), type (1 amount, 2 discount), withAmount, usedAmount, usedDiscount (a fraction, 0.9 is
 * 10% off), …}, takeTime, validStartTime, validEndTime, useStatus (0 unused, 1 used), orderId}. A
 * record is valid while unused and its validEndTime has not passed.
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

    /** The platform coupon with the id, or null. */
    static JsonObject byId(State state, String id) {
        return Seeds.byId(platformCoupons(state), id);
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
            for (JsonObject c : platform) {
                if (takeable(c)) {
                    open.add(c);
                }
            }
            return Reply.ok(Seeds.page(open, request));
        });
        routes.get("/zwx-marketing/coupon/getCentreExt", request -> {
            JsonObject c = Seeds.byId(platform, request.param("couponId", ""));
            String problem = claim(state, c, request.store());
            JsonObject result = new JsonObject();
            result.addProperty("success", problem == null);
            result.addProperty("errorMsg", problem == null ? "" : problem);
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

    /** Whether the coupon may be claimed now (its claiming window). */
    static boolean takeable(JsonObject c) {
        String now = State.now();
        return Seeds.compareDates(now, start(c, "takeStartTime")) >= 0 && Seeds.compareDates(now, end(c, "takeEndTime")) <= 0;
    }

    /** Whether the coupon covers the product info: all goods, its listed goods, or its category. */
    static boolean appliesTo(State state, JsonObject coupon, String productInfoId) {
        switch (Seeds.number(coupon, "used")) {
            case 10:
                return true;
            case 20:
                JsonArray ids = coupon.getAsJsonArray("productInfoIds");
                return ids != null && ids.contains(new JsonPrimitive(productInfoId));
            case 30:
                CatalogueModule.Catalogue c = CatalogueModule.catalogue(state);
                JsonObject p = c.product(productInfoId);
                return p != null && CatalogueModule.inCategory(c, p, Seeds.text(coupon, "categoryId"));
            default:
                return false;
        }
    }

    /**
     * Claims the coupon for the store: adds a record to Store.coupons and counts the take. Returns
     * null, or the refusal when it cannot be claimed.
     */
    static String claim(State state, JsonObject c, Store store) {
        String problem = claimProblem(c, store);
        if (problem != null) {
            return problem;
        }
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
        return null;
    }

    /** How many of the coupon the store holds. */
    static int held(Store store, String couponId) {
        int held = 0;
        for (JsonObject r : store.coupons) {
            if (Seeds.text(r, "couponId").equals(couponId)) {
                held++;
            }
        }
        return held;
    }

    private static String claimProblem(JsonObject c, Store store) {
        if (c == null) {
            return "优惠券不存在";
        }
        if (!takeable(c)) {
            return "不在领取时间内";
        }
        if (Seeds.number(c, "quota") > 0 && Seeds.number(c, "takeCount") >= Seeds.number(c, "quota")) {
            return "优惠券已领完";
        }
        if (Seeds.number(c, "takeLimit") > 0 && held(store, Seeds.text(c, "id")) >= Seeds.number(c, "takeLimit")) {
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
