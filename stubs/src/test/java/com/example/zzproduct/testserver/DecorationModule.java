package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store decoration and store profile: the components of the mini-shop page
 * (CAROUSEL image urls, STORE_INFO, COUPON, PRODUCT and KUJIALE_DESIGN with their ids), saved
 * whole with their serials and answered in serial order with componentDataInfo (the JSON the
 * app draws) built from the store's profile, the platform goods the pickers offer
 * (MiniShopModule), the design schemes (DesignModule) and the store's claimable coupons
 * (StoreCouponModule); the store carousel; the store detail (profile with its category names). Profile changes go through
 * AccountModule's updateStoreInfo. Seeded from standin/decoration.json.
 */
public final class DecorationModule implements Module {

    private static final List<String> TYPES = Arrays.asList("CAROUSEL", "STORE_INFO", "COUPON", "PRODUCT", "KUJIALE_DESIGN");

    private static final class Seed {
        String storeId;
        List<JsonObject> pageItems;
    }

    private static final class Data {
        final Map<String, List<JsonObject>> pageItems = new HashMap<>();
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("decoration", Seed.class);
        pageItems(state, state.store(seed.storeId)).addAll(seed.pageItems);

        routes.get("/zwx-marketing/storePageItem/getStoreList", request -> {
            Store store = state.store(request.param("storeId", ""));
            if (store == null) {
                return Reply.fail("门店不存在");
            }
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject item : pageItems(state, store)) {
                JsonObject copy = item.deepCopy();
                copy.remove("componentData");
                copy.addProperty("componentDataInfo", dataInfo(state, store, item));
                shown.add(copy);
            }
            return Reply.ok(shown);
        });
        routes.post("/zwx-marketing/storePageItem/saveExt", request -> saveItems(state, request));
        routes.post("/zwx-user/info/setStoredCarouselImages", request -> {
            List<String> paths = new ArrayList<>();
            JsonElement list = request.bodyObject().get("storeCarouselPath");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    paths.add(e.getAsString());
                }
            }
            if (paths.isEmpty()) {
                return Reply.fail("最少选择一张图片");
            }
            if (paths.size() > 9) {
                return Reply.fail("最多上传9张图片");
            }
            request.store().carouselImages = paths;
            return Reply.ok("保存成功", null);
        });
    }

    private Reply saveItems(State state, Request request) {
        JsonElement list = request.bodyObject().get("storePageItems");
        if (list == null || !list.isJsonArray()) {
            return Reply.fail("组件不能为空");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (!TYPES.contains(SalesOrderModule.text(item, "componentType"))) {
                return Reply.fail("组件类型错误");
            }
            if (SalesOrderModule.text(item, "id").isEmpty()) {
                item.addProperty("id", state.newId());
            }
            if (!item.has("componentData") || !item.get("componentData").isJsonArray()) {
                item.add("componentData", new JsonArray());
            }
            items.add(item);
        }
        items.sort(Comparator.comparingInt(i -> i.has("serial") ? i.get("serial").getAsInt() : 0));
        List<JsonObject> kept = pageItems(state, request.store());
        kept.clear();
        kept.addAll(items);
        return Reply.ok("保存成功", null);
    }

    private static String dataInfo(State state, Store store, JsonObject item) {
        JsonArray ids = item.getAsJsonArray("componentData");
        boolean select = "SELECT".equals(SalesOrderModule.text(item, "dataSourceType"));
        boolean recommend = "RECOMMEND".equals(SalesOrderModule.text(item, "dataSourceType"));
        switch (SalesOrderModule.text(item, "componentType")) {
            case "CAROUSEL":
                return ids.toString();
            case "STORE_INFO": {
                JsonObject info = store.profile.deepCopy();
                info.addProperty("id", store.id);
                info.remove("password");
                return info.toString();
            }
            case "COUPON": {
                JsonArray claimable = new JsonArray();
                for (JsonObject c : store.storeCoupons) {
                    if (StoreCouponModule.status(c) == 2) {
                        claimable.add(c);
                    }
                }
                return claimable.toString();
            }
            case "PRODUCT": {
                MiniShopModule.Shop shop = MiniShopModule.shop(state, store);
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject p : MiniShopModule.data(state).platformProducts) {
                    if (select || MiniShopModule.ALL.equals(shop.slaveMode) || shop.selected.contains(SalesOrderModule.text(p, "id"))) {
                        shown.add(p);
                    }
                }
                JsonObject page = new JsonObject();
                page.add("records", pick(shown, "id", ids, select, false));
                return page.toString();
            }
            default: {
                List<JsonObject> schemes = new ArrayList<>();
                for (JsonObject s : state.part(DesignModule.class, null).schemes()) {
                    JsonObject v = s.deepCopy();
                    v.remove("rooms");
                    schemes.add(v);
                }
                JsonObject page = new JsonObject();
                page.add("records", pick(schemes, "designId", ids, select, recommend));
                return page.toString();
            }
        }
    }

    /** The chosen records in the order chosen, the recommended ones, or all (goods: those the mini-shop shows). */
    private static JsonArray pick(List<JsonObject> all, String key, JsonArray ids, boolean select, boolean recommend) {
        JsonArray out = new JsonArray();
        if (select) {
            for (JsonElement id : ids) {
                for (JsonObject o : all) {
                    if (SalesOrderModule.text(o, key).equals(id.getAsString())) {
                        out.add(o);
                    }
                }
            }
            return out;
        }
        for (JsonObject o : all) {
            if (!recommend || SalesOrderModule.text(o, "recommend").equals("1")) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The names of the store's business categories (profile categoryId, comma separated), from the
     * product category tree CategoryActivity offers (SelfGoodsModule).
     */
    public static JsonArray categoryNames(State state, Store store) {
        JsonArray names = new JsonArray();
        for (String id : store.text("categoryId").split(",")) {
            String name = nameIn(SelfGoodsModule.data(state).categories, id.trim());
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    private static String nameIn(List<JsonObject> tree, String id) {
        for (JsonObject c : tree) {
            if (SalesOrderModule.text(c, "id").equals(id)) {
                return SalesOrderModule.text(c, "name");
            }
            JsonElement children = c.get("children");
            if (children != null && children.isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                children.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
                String name = nameIn(list, id);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    /** The store's page components in serial order (componentType, dataSourceType, componentData ids, name, serial). */
    public static List<JsonObject> pageItems(State state, Store store) {
        return state.part(Data.class, Data::new).pageItems.computeIfAbsent(store.id, k -> new ArrayList<>());
    }
}
