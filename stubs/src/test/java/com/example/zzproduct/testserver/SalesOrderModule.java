package com.example.zzproduct.testserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sales orders of the mini-shop (placed by the store's customers outside the app):
 * paged list by orderStatus, detail, cancel, shipping (courier or same-city) and the shipping
 * records. The records live on {@link Store#salesOrders}; standin/salesorders.json completes the
 * ones account.json seeds (same id) and adds more. Each product line carries isDelivery (0 not
 * shipped, 1 shipped); shipping some lines makes the order 4 已发货, shipping the last one 5 待收货.
 */
public final class SalesOrderModule implements Module {

    private static final Gson GSON = new Gson();

    private static final class Seed {
        String storeId;
        List<JsonObject> orders;
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("salesorders", Seed.class);
        Store owner = state.store(seed.storeId);
        if (owner != null) {
            for (JsonObject s : seed.orders) {
                JsonObject existing = find(owner, text(s, "id"));
                if (existing == null) {
                    owner.salesOrders.add(s);
                } else {
                    for (Map.Entry<String, JsonElement> e : s.entrySet()) {
                        if (!existing.has(e.getKey())) {
                            existing.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        for (Store store : state.stores()) {
            for (JsonObject order : store.salesOrders) {
                normalize(order);
            }
        }

        routes.get("/zwx-order/bizminiorder/app/page", request -> page(request));
        routes.get("/zwx-order/bizminiorder/detail/", request -> {
            JsonObject order = find(request.store(), request.pathVar());
            return order == null ? Reply.fail("订单不存在") : Reply.ok(order);
        });
        routes.post("/zwx-order/bizminiorder/cancel", request -> cancel(request));
        routes.get("/zwx-order/bizminiorder/express/", request -> {
            JsonObject order = find(request.store(), request.pathVar());
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("expresses")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                JsonArray products = new JsonArray();
                for (JsonElement id : record.getAsJsonArray("productIds")) {
                    JsonObject product = product(order, id.getAsString());
                    if (product != null) {
                        products.add(product);
                    }
                }
                record.add("productList", products);
                records.add(record);
            }
            return Reply.ok(records);
        });
        routes.post("/zwx-order/bizminiorderexpress/save", request -> ship(state, request));
    }

    /** The store's sales order with this id, or null. */
    public static JsonObject find(Store store, String id) {
        for (JsonObject order : store.salesOrders) {
            if (text(order, "id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    private static Reply page(Request request) {
        int size = Math.max(1, request.intParam("size", 10));
        int current = Math.max(1, request.intParam("current", 1));
        String status = request.param("orderStatus", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : request.store().salesOrders) {
            if (status.isEmpty() || status.equals(text(order, "orderStatus"))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
        int from = Math.min(found.size(), (current - 1) * size);
        int to = Math.min(found.size(), from + size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", found.subList(from, to));
        data.put("total", found.size());
        data.put("size", size);
        data.put("current", current);
        data.put("pages", (found.size() + size - 1) / size);
        return Reply.ok(data);
    }

    private static Reply cancel(Request request) {
        JsonObject order = find(request.store(), request.param("id", ""));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        switch (order.get("orderStatus").getAsInt()) {
            case 1:
            case 3:
                break;
            case 2:
                return Reply.fail("订单已取消");
            case 4:
            case 5:
                return Reply.fail("订单已发货，无法取消");
            default:
                return Reply.fail("订单已完成，无法取消");
        }
        order.addProperty("orderStatus", 2);
        order.addProperty("cancelReason", request.param("reason", ""));
        order.addProperty("updateTime", State.now());
        return Reply.ok("取消成功", null);
    }

    private static Reply ship(State state, Request request) {
        JsonObject body = request.bodyObject();
        List<String> productIds = strings(body.get("salseOrderProductIds"));
        List<String> infos = strings(body.get("informations"));
        String name = request.param("logisticsName", "");
        String type = request.param("messageType", "");
        if (productIds.isEmpty()) {
            return Reply.fail("请选择发货商品");
        }
        JsonObject order = null;
        for (JsonObject o : request.store().salesOrders) {
            if (product(o, productIds.get(0)) != null) {
                order = o;
            }
        }
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = order.get("orderStatus").getAsInt();
        if (status != 3 && status != 4) {
            return Reply.fail("当前订单状态不能发货");
        }
        if (name.isEmpty()) {
            return Reply.fail("1".equals(type) ? "快递公司不能为空" : "送货姓名不能为空");
        }
        if ("1".equals(type)) {
            if (infos.isEmpty() || infos.size() > 5 || new HashSet<>(infos).size() != infos.size()) {
                return Reply.fail("请填写1至5个不重复的快递单号");
            }
        } else if ("2".equals(type)) {
            if (infos.size() != 1 || !infos.get(0).matches("^1\\d{10}$")) {
                return Reply.fail("请输入正确的手机号码");
            }
        } else {
            return Reply.fail("配送方式错误");
        }
        for (String id : productIds) {
            JsonObject product = product(order, id);
            if (product == null) {
                return Reply.fail("商品不属于该订单");
            }
            if (product.get("isDelivery").getAsInt() != 0) {
                return Reply.fail("商品已发货");
            }
        }
        for (String id : productIds) {
            product(order, id).addProperty("isDelivery", 1);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", state.newId());
        record.addProperty("logisticsName", name);
        record.addProperty("messageType", type);
        record.addProperty("information", String.join(",", infos));
        record.add("infos", state.gson.toJsonTree(infos));
        record.add("productIds", state.gson.toJsonTree(productIds));
        record.addProperty("salsesOrderId", text(order, "id"));
        record.addProperty("createTime", State.now());
        order.getAsJsonArray("expresses").add(record);
        boolean all = true;
        for (JsonElement p : order.getAsJsonArray("productList")) {
            all &= p.getAsJsonObject().get("isDelivery").getAsInt() != 0;
        }
        order.addProperty("orderStatus", all ? 5 : 4);
        order.addProperty("updateTime", State.now());
        return Reply.ok("发货成功", null);
    }

    private static JsonObject product(JsonObject order, String id) {
        for (JsonElement p : order.getAsJsonArray("productList")) {
            if (text(p.getAsJsonObject(), "id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Fills what the app's beans read and the seeds leave out. */
    private static void normalize(JsonObject order) {
        defaults(order, "isParentOrder", false);
        defaults(order, "isPay", false);
        defaults(order, "status", 1);
        defaults(order, "groupType", 0);
        defaults(order, "remark", "");
        if (!order.has("childList")) {
            order.add("childList", new JsonArray());
        }
        if (!order.has("productList")) {
            order.add("productList", new JsonArray());
        }
        if (!order.has("expresses")) {
            order.add("expresses", new JsonArray());
        }
        if (!order.has("orderBill")) {
            JsonObject bill = new JsonObject();
            bill.addProperty("createTime", order.has("payTime") ? text(order, "payTime") : "");
            order.add("orderBill", bill);
        }
        for (JsonElement e : order.getAsJsonArray("productList")) {
            JsonObject p = e.getAsJsonObject();
            defaults(p, "isDelivery", 0);
            if (!p.has("chargeVO")) {
                JsonArray attrs = new JsonArray();
                for (String value : strings(p.remove("attrs"))) {
                    JsonObject attr = new JsonObject();
                    attr.addProperty("attrVal", value);
                    attrs.add(attr);
                }
                JsonObject charge = new JsonObject();
                charge.add("attrs", attrs);
                p.add("chargeVO", charge);
            }
        }
    }

    private static void defaults(JsonObject o, String key, Object value) {
        if (!o.has(key)) {
            o.add(key, GSON.toJsonTree(value));
        }
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                out.add(v.getAsString().trim());
            }
        }
        return out;
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
