package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 3D design schemes. The schemes are made in an outside design service; the seed
 * (standin/design.json) holds their records: name, cover, panorama page, tags, the owner (appuid:
 * a store id, or "platform"), whether the platform recommends it, its designer, and its goods by
 * room. Stores rename, copy and delete their own schemes, favourite schemes, book a scheme's
 * designer, and turn a scheme's goods into a purchase list. The panorama of a scheme is a plain
 * page this server serves at /kujiale/pano/{designId}.
 */
public final class DesignModule implements Module {

    public static final String PLATFORM = "platform";

    static final class Seed {
        List<JsonObject> schemes;
        List<JsonObject> tagCategories;
    }

    /** The platform's SKUs (standin/cartpay.json), which a scheme's goods name by productId. */
    static final class Catalogue {
        List<JsonObject> products;
    }

    private final List<JsonObject> schemes = new ArrayList<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, List<JsonObject>> appointments = new HashMap<>();

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("design", Seed.class);
        Map<String, JsonObject> skus = new HashMap<>();
        for (JsonObject p : state.seed("cartpay", Catalogue.class).products) {
            skus.put(text(p.getAsJsonObject("product"), "id"), p);
        }
        for (JsonObject s : seed.schemes) {
            for (JsonElement room : s.getAsJsonArray("rooms")) {
                for (JsonElement g : room.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject goods = g.getAsJsonObject();
                    JsonObject sku = skus.get(text(goods, "productId"));
                    goods.add("product", sku.get("product").deepCopy());
                    goods.add("productInfo", sku.get("productInfo").deepCopy());
                    goods.addProperty("check2", false);
                }
            }
        }
        schemes.addAll(seed.schemes);
        state.part(DesignModule.class, () -> this);

        routes.get("/zwx-kujiale/design/storeSelf", request -> {
            String id = request.store().id;
            String name = request.param("name", "");
            return Reply.ok(WorkerModule.page(views(request.store(), WorkerModule.filter(schemes, s ->
                            id.equals(text(s, "appuid")) && text(s, "name").contains(name))),
                    request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.get("/zwx-kujiale/design/platformRecommend", request -> {
            String name = request.param("name", "");
            return Reply.ok(WorkerModule.page(views(request.store(), WorkerModule.filter(schemes, s ->
                            s.get("recommend").getAsInt() == 1 && text(s, "name").contains(name))),
                    request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.get("/zwx-kujiale/design/recommendList", request -> {
            Set<String> wanted = new HashSet<>();
            for (String t : request.param("tagIdList", "").split(",")) {
                if (!t.trim().isEmpty()) {
                    wanted.add(t.trim());
                }
            }
            String keyword = request.param("keyword", "");
            return Reply.ok(WorkerModule.page(views(request.store(), WorkerModule.filter(schemes, s ->
                            s.get("recommend").getAsInt() == 1 && text(s, "name").contains(keyword)
                                    && tagIds(s).containsAll(wanted))),
                    request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.get("/zwx-kujiale/design/tagList", request -> Reply.ok(seed.tagCategories));

        routes.post("/zwx-kujiale/design/updateDesignName", request -> {
            JsonObject s = own(request, "designId");
            if (s == null) {
                return Reply.fail("只能修改自己的方案");
            }
            String name = request.param("name", "");
            if (name.isEmpty()) {
                return Reply.fail("方案名称不能为空");
            }
            s.addProperty("name", name);
            return Reply.ok("修改成功", null);
        });
        routes.post("/zwx-kujiale/design/copyDesign", request -> {
            JsonObject s = find("designId", request.param("designId", ""));
            if (s == null) {
                return Reply.fail("方案不存在");
            }
            JsonObject copy = s.deepCopy();
            copy.addProperty("designId", state.newId());
            copy.addProperty("planId", state.newId());
            copy.addProperty("name", text(s, "name") + "(副本)");
            copy.addProperty("appuid", request.store().id);
            copy.addProperty("sourceType", "COPY");
            copy.addProperty("recommend", 0);
            copy.addProperty("favouriteCount", "0");
            copy.addProperty("created", State.now());
            copy.addProperty("designPanoUrl", state.baseUrl() + "/kujiale/pano/" + text(copy, "designId"));
            schemes.add(0, copy);
            return Reply.ok("复制成功", null);
        });
        routes.delete("/zwx-kujiale/design/deleteDesign", request -> {
            JsonObject s = own(request, "planId");
            if (s == null) {
                return Reply.fail("只能删除自己的方案");
            }
            schemes.remove(s);
            return Reply.ok("删除成功", null);
        });

        routes.get("/zwx-product/designTransfer/purchaseDesignDetail", request -> {
            JsonObject s = find("designId", request.param("designId", ""));
            if (s == null) {
                return Reply.fail("方案不存在");
            }
            JsonObject data = new JsonObject();
            data.add("basicInfo", view(request.store(), s));
            JsonArray categories = new JsonArray();
            Set<String> ids = tagIds(s);
            for (JsonObject c : seed.tagCategories) {
                JsonArray tags = new JsonArray();
                for (JsonElement t : c.getAsJsonArray("tags")) {
                    if (ids.contains(text(t.getAsJsonObject(), "id"))) {
                        tags.add(t);
                    }
                }
                if (tags.size() > 0) {
                    JsonObject cat = c.deepCopy();
                    cat.add("tags", tags);
                    categories.add(cat);
                }
            }
            data.add("tags", categories);
            JsonArray products = new JsonArray();
            for (JsonElement room : s.getAsJsonArray("rooms")) {
                for (JsonElement goods : room.getAsJsonObject().getAsJsonArray("list")) {
                    products.add(goods.getAsJsonObject().get("productInfo"));
                }
            }
            data.add("products", products);
            data.addProperty("myFavourite", favourites(request.store()).contains(text(s, "designId")));
            return Reply.ok(data);
        });
        routes.post("/zwx-kujiale/designFavourite/save", request -> favourite(request, true));
        routes.delete("/zwx-kujiale/designFavourite/remove", request -> favourite(request, false));

        routes.post("/zwx-kujiale/kjlAppointmentDesign/save", request -> {
            JsonObject s = find("designId", request.param("kjlDesignId", ""));
            if (s == null) {
                return Reply.fail("方案不存在");
            }
            List<JsonObject> mine = appointments(request.store());
            for (JsonObject a : mine) {
                if (text(a, "designId").equals(text(s, "designId"))) {
                    return Reply.fail("您已预约过该方案的设计师");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", state.newId());
            a.addProperty("designId", text(s, "designId"));
            a.addProperty("designName", text(s, "name"));
            a.addProperty("userName", text(s, "designerName"));
            a.addProperty("linkPhone", text(s, "designerPhone"));
            a.addProperty("createTime", State.now());
            mine.add(0, a);
            return Reply.ok("预约成功", null);
        });
        routes.post("/zwx-kujiale/kjlAppointmentDesign/getAppointmentDesignPage", request ->
                Reply.ok(WorkerModule.page(appointments(request.store()), request.intParam("current", 1), request.intParam("size", 10))));

        routes.get("/zwx-product/designTransfer/transferPurchaseNew", request -> {
            JsonObject s = find("designId", request.param("designId", ""));
            if (s == null) {
                return Reply.fail("方案不存在");
            }
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement room : s.getAsJsonArray("rooms")) {
                if (room.getAsJsonObject().getAsJsonArray("list").size() > 0) {
                    rooms.add(room.getAsJsonObject());
                }
            }
            return Reply.ok(rooms);
        });

        routes.get("/kujiale/pano/", request -> {
            JsonObject s = find("designId", request.pathVar());
            if (s == null) {
                return Reply.status(404, "方案不存在");
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(s, "name")
                    + "</title></head><body><h1>" + text(s, "name") + "</h1><img src=\"" + text(s, "coverPic")
                    + "\" style=\"width:100%\"></body></html>";
            return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }).open().anyTenant();
    }

    /** The scheme with the id (designId or planId), or null. */
    public JsonObject find(String key, String id) {
        for (JsonObject s : schemes) {
            if (text(s, key).equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** Every scheme, the platform's and the stores'. */
    List<JsonObject> schemes() {
        return schemes;
    }

    public List<JsonObject> schemesOf(Store store) {
        return WorkerModule.filter(schemes, s -> store.id.equals(text(s, "appuid")));
    }

    public List<JsonObject> appointments(Store store) {
        return appointments.computeIfAbsent(store.id, k -> new ArrayList<>());
    }

    private Set<String> favourites(Store store) {
        return favourites.computeIfAbsent(store.id, k -> new HashSet<>());
    }

    private JsonObject own(Request request, String key) {
        JsonObject s = find(key, request.param(key, ""));
        return s != null && request.store().id.equals(text(s, "appuid")) ? s : null;
    }

    private Reply favourite(Request request, boolean add) {
        JsonObject s = find("designId", request.param("designId", ""));
        if (s == null) {
            return Reply.fail("方案不存在");
        }
        Set<String> mine = favourites(request.store());
        String id = text(s, "designId");
        if (add ? mine.add(id) : mine.remove(id)) {
            int count = Integer.parseInt(text(s, "favouriteCount").isEmpty() ? "0" : text(s, "favouriteCount"));
            s.addProperty("favouriteCount", String.valueOf(Math.max(0, count + (add ? 1 : -1))));
        }
        return Reply.ok(add ? "收藏成功" : "已取消收藏", null);
    }

    private List<JsonObject> views(Store store, List<JsonObject> found) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : found) {
            out.add(view(store, s));
        }
        return out;
    }

    /** A scheme as the lists read it: without its goods, with this store's favourite flag. */
    private JsonObject view(Store store, JsonObject s) {
        JsonObject v = s.deepCopy();
        v.remove("rooms");
        v.addProperty("myFavourite", favourites(store).contains(text(s, "designId")));
        return v;
    }

    private static Set<String> tagIds(JsonObject s) {
        Set<String> ids = new HashSet<>();
        for (JsonElement t : s.getAsJsonArray("tags")) {
            ids.add(text(t.getAsJsonObject(), "id"));
        }
        return ids;
    }

    static String text(JsonObject o, String key) {
        return WorkerModule.text(o, key);
    }
}
