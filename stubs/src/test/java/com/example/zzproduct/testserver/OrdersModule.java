package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Purchase orders and group buying. The orders are the records of Store.orders
 * (orderStatus 1 待支付, 2 已取消, 3 待发货, 4 已发货, 5 待收货, 6 已完成); standin/orders.json adds to
 * the seeded records what the detail screen reads (items, address, amounts, express packages)
 * and holds the group-buy activities. A group-buy order (groupType 2) names its activity by
 * groupPurchaseActiveId; its list row and detail carry the activity (purchaseActivityVO) and the
 * activity's participants (storeInfos), which CartPayModule's order creation adds to.
 */
public final class OrdersModule implements Module {

    private static final class Seed {
        Map<String, JsonObject> orderDetails;
        List<JsonObject> groupPurchases;
    }

    private static final class GroupPurchases {
        final List<JsonObject> activities = new ArrayList<>();
    }

    /** The group-buy activity, or null. */
    static JsonObject groupPurchase(State state, String id) {
        return Seeds.byId(state.part(GroupPurchases.class, GroupPurchases::new).activities, id);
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
        List<JsonObject> groupPurchases = state.part(GroupPurchases.class, GroupPurchases::new).activities;
        for (JsonObject g : seed.groupPurchases) {
            groupPurchases.add(Seeds.dated(g).getAsJsonObject());
        }

        routes.get("/zwx-order/bizsalesorder/app/page", request -> {
            int status = request.intParam("orderStatus", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : request.store().orders) {
                if (status == 0 || Seeds.number(order, "orderStatus") == status) {
                    found.add(withActivity(complete(order), groupPurchases));
                }
            }
            found.sort((a, b) -> Seeds.compareDates(Seeds.text(b, "createTime"), Seeds.text(a, "createTime")));
            return Reply.ok(Seeds.page(found, request));
        });
        routes.get("/zwx-order/bizsalesorder/detail/", request -> {
            JsonObject order = Seeds.byId(request.store().orders, request.pathVar());
            return order == null ? Reply.fail("订单不存在") : Reply.ok(withActivity(complete(order), groupPurchases));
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

    /** A group-buy order with its activity as it now stands and the activity's participants. */
    private static JsonObject withActivity(JsonObject order, List<JsonObject> groupPurchases) {
        JsonObject activity = Seeds.byId(groupPurchases, Seeds.text(order, "groupPurchaseActiveId"));
        if (activity == null) {
            return order;
        }
        JsonObject detail = order.deepCopy();
        JsonObject vo = activity.deepCopy();
        vo.remove("purchaseProductInfoDetailVO");
        vo.remove("storeInfos");
        vo.addProperty("showStatus", showStatus(activity));
        detail.add("purchaseActivityVO", vo);
        detail.add("storeInfos", activity.has("storeInfos") ? activity.get("storeInfos").deepCopy() : new JsonArray());
        return detail;
    }

    /**
     * The SKU of the activity as {product, productInfo} (the shape CartPayModule prices), at the
     * activity's price, which the confirm screen shows; null when the activity has no such product.
     */
    static JsonObject groupBuySku(JsonObject activity, String productId) {
        JsonObject detail = activity.getAsJsonObject("purchaseProductInfoDetailVO");
        JsonObject spec = null;
        for (JsonElement e : detail.getAsJsonArray("products")) {
            if (Seeds.text(e.getAsJsonObject(), "id").equals(productId)) {
                spec = e.getAsJsonObject();
            }
        }
        if (spec == null) {
            return null;
        }
        String price = Seeds.text(activity, "price");
        JsonObject info = detail.getAsJsonObject("productInfo");
        JsonObject product = new JsonObject();
        product.addProperty("id", productId);
        product.addProperty("image", Seeds.text(spec, "image"));
        List<String> names = new ArrayList<>();
        for (JsonElement name : spec.getAsJsonArray("salePropValNames")) {
            names.add(name.getAsString());
        }
        product.addProperty("sku", String.join(",", names));
        product.addProperty("minimumSale", Seeds.text(spec, "minimumSale"));
        product.addProperty("purchasePrice", price);
        product.addProperty("vipPurchasePrice", price);
        JsonObject productInfo = new JsonObject();
        productInfo.addProperty("id", Seeds.text(info, "id"));
        productInfo.addProperty("name", Seeds.text(activity, "productName"));
        productInfo.addProperty("image", Seeds.text(info, "image"));
        productInfo.add("productState", info.get("productState"));
        productInfo.add("chargeUnit", info.get("chargeUnit"));
        JsonObject sku = new JsonObject();
        sku.add("product", product);
        sku.add("productInfo", productInfo);
        return sku;
    }

    /** The store joins the activity with an order of num units: they count as sold, the store as a participant. */
    static void join(JsonObject activity, Store store, int num) {
        activity.addProperty("salesNum", Seeds.number(activity, "salesNum") + num);
        if (!activity.has("storeInfos")) {
            activity.add("storeInfos", new JsonArray());
        }
        JsonObject participant = new JsonObject();
        participant.addProperty("img", Seeds.text(store.profile, "storeImgs").split(",")[0]);
        participant.addProperty("storeName", Seeds.text(store.profile, "storeName"));
        participant.addProperty("createTime", State.now());
        activity.getAsJsonArray("storeInfos").add(participant);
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
