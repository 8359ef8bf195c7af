package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Package 08, purchase orders and group buying. The orders are the records of Store.orders
 * (orderStatus 1 待支付, 2 已取消, 3 待发货, 4 已发货, 5 待收货, 6 已完成); standin/orders.json adds to
 * the seeded records what the detail screen reads (items, address, amounts, express packages,
 * group-buy activity and participants) and holds the group-buy activities.
 */
public final class OrdersModule implements Module {

    private static final class Seed {
        Map<String, JsonObject> orderDetails;
        List<JsonObject> groupPurchases;
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("orders", Seed.class);
        for (Store store : state.stores()) {
            for (JsonObject order : store.orders) {
                JsonObject extra = seed.orderDetails.get(Seeds.text(order, "id"));
                if (extra != null) {
                    for (Map.Entry<String, JsonElement> e : Seeds.dated(extra).getAsJsonObject().entrySet()) {
                        if (!order.has(e.getKey())) {
                            order.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        List<JsonObject> groupPurchases = new ArrayList<>();
        for (JsonObject g : seed.groupPurchases) {
            groupPurchases.add(Seeds.dated(g).getAsJsonObject());
        }

        routes.get("/zwx-order/bizsalesorder/app/page", request -> {
            int status = request.intParam("orderStatus", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : request.store().orders) {
                if (status == 0 || Seeds.number(order, "orderStatus") == status) {
                    found.add(complete(order));
                }
            }
            found.sort((a, b) -> Seeds.compareDates(Seeds.text(b, "createTime"), Seeds.text(a, "createTime")));
            return Reply.ok(Seeds.page(found, request));
        });
        routes.get("/zwx-order/bizsalesorder/detail/", request -> {
            JsonObject order = Seeds.byId(request.store().orders, request.pathVar());
            return order == null ? Reply.fail("订单不存在") : Reply.ok(complete(order));
        });
        routes.post("/zwx-order/bizsalesorder/cancel", request -> {
            JsonObject order = Seeds.byId(request.store().orders, request.param("id", ""));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (Seeds.number(order, "orderStatus") != 1) {
                return Reply.fail(Seeds.number(order, "orderStatus") == 2 ? "订单已取消" : "订单已支付，无法取消");
            }
            order.addProperty("orderStatus", 2);
            order.addProperty("updateTime", State.now());
            return Reply.ok("取消成功", null);
        });
        routes.get("/zwx-order/bizsalesorder/confirm/", request -> {
            JsonObject order = Seeds.byId(request.store().orders, request.pathVar());
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            int status = Seeds.number(order, "orderStatus");
            if (status != 4 && status != 5) {
                return Reply.fail("订单未发货，无法确认收货");
            }
            order.addProperty("orderStatus", 6);
            order.addProperty("updateTime", State.now());
            return Reply.ok("收货成功", null);
        });
        routes.get("/zwx-order/bizsalesorderexpress/new/detail/", request -> {
            JsonObject order = Seeds.byId(request.store().orders, request.pathVar());
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            JsonElement express = order.get("express");
            return Reply.ok(express == null ? new JsonArray() : express);
        });
        routes.get("/zwx-marketing/groupPurchase/app/selectActivityDetail", request -> {
            JsonObject g = Seeds.byId(groupPurchases, request.param("id", ""));
            if (g == null) {
                return Reply.fail("活动不存在");
            }
            JsonObject detail = g.deepCopy();
            detail.addProperty("showStatus", showStatus(g));
            return Reply.ok(detail);
        });
    }

    /** The order with the lists and texts the screens read, for orders made without them. */
    static JsonObject complete(JsonObject order) {
        for (String key : new String[]{"productList", "childList", "express"}) {
            if (!order.has(key) || order.get(key).isJsonNull()) {
                order.add(key, new JsonArray());
            }
        }
        if (!order.has("isParentOrder")) {
            order.addProperty("isParentOrder", false);
        }
        if (!order.has("updateTime")) {
            order.addProperty("updateTime", Seeds.text(order, "createTime"));
        }
        for (String key : new String[]{"originalMoney", "couponMoney"}) {
            if (!order.has(key)) {
                order.addProperty(key, key.equals("couponMoney") ? "0.00" : Seeds.text(order, "totalMoney"));
            }
        }
        return order;
    }

    /** 0 not started, 1 running, 2 ended — by the activity's dates. */
    static int showStatus(JsonObject activity) {
        String now = State.now();
        if (Seeds.compareDates(now, Seeds.text(activity, "startTime")) < 0) {
            return 0;
        }
        return Seeds.compareDates(now, Seeds.text(activity, "endTime")) > 0 ? 2 : 1;
    }
}
