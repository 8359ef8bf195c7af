package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The store's own coupons for its customers (Store.storeCoupons, seeded from
 * standin/storecoupons.json per store id). A coupon's list status comes from its claim period and
 * its stop flag: 1 未开始 (claiming not yet open), 2 进行中, 3 已失效 (claiming over, or stopped —
 * /coupon/stop stops a running coupon and voids one not started yet). A product coupon (used 20)
 * applies to the store's own goods (SelfGoodsModule), picked from /productinfo/self/specifyAppPage;
 * a category coupon (used 30) to a category of SelfGoodsModule's tree. The share poster's QR comes
 * from MiniShopModule's /wxQrScene/getQr.
 */
public final class StoreCouponModule implements Module {

    private static final class Seed {
        Map<String, List<JsonObject>> coupons;
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("storecoupons", Seed.class);
        for (Store store : state.stores()) {
            List<JsonObject> coupons = seed.coupons == null ? null : seed.coupons.get(store.id);
            if (coupons != null) {
                for (JsonObject c : coupons) {
                    store.storeCoupons.add(Seeds.dated(c).getAsJsonObject());
                }
            }
        }

        routes.get("/zwx-marketing/coupon/pageApp", request -> {
            int status = request.intParam("status", 2);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : request.store().storeCoupons) {
                if (status(c) == status) {
                    found.add(c);
                }
            }
            found.sort((a, b) -> Seeds.compareDates(Seeds.text(b, "createTime"), Seeds.text(a, "createTime")));
            return Reply.ok(Seeds.page(found, request));
        });
        routes.get("/zwx-product/productinfo/self/specifyAppPage", request -> {
            String name = request.param("name", "");
            int shelf = request.intParam("miniProductState", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : SelfGoodsModule.storeGoods(state, request.store())) {
                JsonObject row = SelfGoodsModule.listRow(goods);
                if ((shelf == 0 || Seeds.number(row, "miniProductState") == shelf)
                        && Seeds.text(row, "name").contains(name)) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Seeds.compareDates(Seeds.text(b, "createTime"), Seeds.text(a, "createTime")));
            return Reply.ok(SelfGoodsModule.page(rows, request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.get("/zwx-marketing/coupon/detailApp", request -> {
            JsonObject c = Seeds.byId(request.store().storeCoupons, request.param("id", ""));
            return c == null ? Reply.fail("优惠券不存在") : Reply.ok(c);
        });
        routes.post("/zwx-marketing/coupon/saveApp", request -> save(state, request));
        routes.post("/zwx-marketing/coupon/stop", request -> {
            JsonObject c = Seeds.byId(request.store().storeCoupons, request.param("id", ""));
            if (c == null) {
                return Reply.fail("优惠券不存在");
            }
            if (status(c) == 3) {
                return Reply.fail("优惠券已失效");
            }
            c.addProperty("stopped", true);
            return Reply.ok("操作成功", null);
        });
        routes.delete("/zwx-marketing/coupon/remove", request -> {
            JsonObject c = Seeds.byId(request.store().storeCoupons, request.param("id", ""));
            if (c == null) {
                return Reply.fail("优惠券不存在");
            }
            request.store().storeCoupons.remove(c);
            return Reply.ok("删除成功", null);
        });
    }

    static int status(JsonObject c) {
        String now = State.now();
        JsonElement stopped = c.get("stopped");
        if (stopped != null && stopped.getAsBoolean()
                || Seeds.compareDates(now, CouponModule.end(c, "takeEndTime")) > 0) {
            return 3;
        }
        return Seeds.compareDates(now, CouponModule.start(c, "takeStartTime")) < 0 ? 1 : 2;
    }

    private static JsonObject category(List<JsonObject> nodes, String id) {
        for (JsonObject node : nodes == null ? new ArrayList<JsonObject>() : nodes) {
            if (Seeds.text(node, "id").equals(id)) {
                return node;
            }
            List<JsonObject> children = new ArrayList<>();
            if (node.has("children")) {
                node.getAsJsonArray("children").forEach(child -> children.add(child.getAsJsonObject()));
            }
            JsonObject found = category(children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Reply save(State state, Request request) {
        JsonObject in = request.bodyObject();
        String name = Seeds.text(in, "name").trim();
        if (name.isEmpty()) {
            return Reply.fail("优惠券名称不能为空");
        }
        if (Seeds.number(in, "quota") <= 0) {
            return Reply.fail("发放张数不能为0");
        }
        int type = Seeds.number(in, "type");
        String value = Seeds.text(in, type == 2 ? "usedDiscount" : "usedAmount");
        if (value.isEmpty() || Double.parseDouble(value) <= 0) {
            return Reply.fail("请输入订单优惠");
        }
        if (Seeds.text(in, "takeStartTime").isEmpty() || Seeds.text(in, "takeEndTime").isEmpty()
                || Seeds.compareDates(Seeds.text(in, "takeStartTime"), Seeds.text(in, "takeEndTime")) > 0) {
            return Reply.fail("领券时间不正确");
        }
        if (Seeds.number(in, "validType") != 2
                && Seeds.compareDates(Seeds.text(in, "takeEndTime"), Seeds.text(in, "validEndTime")) > 0) {
            return Reply.fail("领券结束时间必须早于或等于用券结束时间");
        }
        JsonArray products = new JsonArray();
        JsonObject category = null;
        if (Seeds.number(in, "used") == 20) {
            JsonArray ids = in.has("productInfoIds") && in.get("productInfoIds").isJsonArray()
                    ? in.getAsJsonArray("productInfoIds") : new JsonArray();
            for (JsonElement e : ids) {
                JsonObject goods = SelfGoodsModule.find(state, request.store(), e.getAsString());
                if (goods == null) {
                    return Reply.fail("商品不存在");
                }
                products.add(SelfGoodsModule.listRow(goods));
            }
            if (products.size() == 0) {
                return Reply.fail("选择商品不能为空");
            }
        } else if (Seeds.number(in, "used") == 30) {
            category = category(SelfGoodsModule.data(state).categories, Seeds.text(in, "categoryId"));
            if (category == null) {
                return Reply.fail("选择类目不能为空");
            }
        }
        List<JsonObject> coupons = request.store().storeCoupons;
        String id = Seeds.text(in, "id");
        JsonObject c = id.isEmpty() ? null : Seeds.byId(coupons, id);
        if (!id.isEmpty() && c == null) {
            return Reply.fail("优惠券不存在");
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", state.newId());
            c.addProperty("createTime", State.now());
            c.addProperty("takeCount", 0);
            coupons.add(c);
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("takeCount") && !e.getKey().equals("createTime")) {
                c.add(e.getKey(), e.getValue());
            }
        }
        c.addProperty("withAmount", Seeds.text(in, "withAmount").isEmpty() ? "0" : Seeds.text(in, "withAmount"));
        if (Seeds.number(in, "validType") == 0 && !Seeds.text(in, "validStartTime").isEmpty()) {
            c.addProperty("validType", 1);
        }
        c.add("miniProductInfos", products);
        c.addProperty("categoryName", category == null ? "" : Seeds.text(category, "name"));
        c.addProperty("treeNamePath", category == null ? "" : Seeds.text(category, "treeNamePath"));
        return Reply.ok("创建成功", c);
    }
}
