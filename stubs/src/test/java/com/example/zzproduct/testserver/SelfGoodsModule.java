package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Self-run goods: the category tree, brands, charge units, sale-property and parameter
 * templates of a category, the store's own goods (page by shelf state, detail, save, shelve), and
 * picture upload: /zwx-resource/oss/grantToken hands out an upload token, the upload host (this
 * server) and the domain the files are read from; the app's upload client (qiniu form upload)
 * posts the file to "/" with that token, and the file is then served under /zwx-resource/file/.
 */
public final class SelfGoodsModule implements Module {

    public static final String FILE_PATH = "/zwx-resource/file/";

    /** Seed of standin/selfgoods.json and the goods saved since. */
    public static final class Data {
        public List<JsonObject> categories;
        public List<JsonObject> brands;
        public List<JsonObject> chargeTree;
        public List<JsonObject> propKeys;
        /** Saved goods, each {"storeId", "goods": the saved bean (productInfo, images, …)}. */
        public List<JsonObject> goods;
        final Set<String> uploadTokens = new HashSet<>();
        /** Uploaded files by key. */
        public final Map<String, byte[]> files = new HashMap<>();
    }

    public static Data data(State state) {
        return state.part(Data.class, () -> {
            Data d = state.seed("selfgoods", Data.class);
            if (d.goods == null) {
                d.goods = new ArrayList<>();
            }
            return d;
        });
    }

    @Override
    public void register(Routes routes, State state) {
        routes.get("/zwx-product/productcategory/tree", request -> {
            String status = request.param("status", null);
            return Reply.ok(categoryTree(data(state).categories, status));
        });
        routes.get("/zwx-product/productbrand/list", request -> {
            String categoryId = request.param("searchCategoryId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : data(state).brands) {
                JsonArray ids = b.getAsJsonArray("categoryIds");
                if (ids == null || ids.size() == 0 || contains(ids, categoryId)) {
                    out.add(b);
                }
            }
            return Reply.ok(out);
        });
        routes.get("/zwx-product/charge/tree", request -> Reply.ok(data(state).chargeTree));
        routes.get("/zwx-product/productpropkeytemplate/selectValidKeyValByCategoryId", request ->
                Reply.ok(propKeys(state, request.param("categoryId", ""), request.intParam("propType", 0))));
        routes.get("/zwx-product/productpropkeytemplate/autoSelect", request -> {
            List<JsonObject> keys = propKeys(state, request.param("categoryId", ""), request.intParam("propType", 0));
            JsonObject goods = find(state, request.store(), request.param("productInfoId", ""));
            if (goods != null) {
                fillFromGoods(keys, goods);
            }
            return Reply.ok(keys);
        });

        routes.get("/zwx-product/productinfo/self/page", request -> {
            int shelf = request.intParam("miniProductState", 0);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> all = storeGoods(state, request.store());
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject info = all.get(i).getAsJsonObject("productInfo");
                if (shelf == 0 || info.get("miniProductState").getAsInt() == shelf) {
                    rows.add(listRow(all.get(i)));
                }
            }
            return Reply.ok(page(rows, request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.get("/zwx-product/productinfo/self/detail/", request -> {
            JsonObject goods = find(state, request.store(), request.pathVar());
            return goods == null ? Reply.fail("商品不存在") : Reply.ok(goods);
        });
        routes.post("/zwx-product/productinfo/self/save", request -> save(state, request));
        routes.post("/zwx-product/productinfo/self/updateState", request -> {
            JsonObject goods = find(state, request.store(), request.param("id", ""));
            if (goods == null) {
                return Reply.fail("商品不存在");
            }
            int shelf = request.intParam("miniProductState", 0);
            if (shelf != 1 && shelf != 2) {
                return Reply.fail("上架状态错误");
            }
            if (shelf == 1 && minPrice(goods, "salePrice") <= 0) {
                return Reply.fail("商品价格不合法，请修改后再上传");
            }
            JsonObject info = goods.getAsJsonObject("productInfo");
            info.addProperty("miniProductState", shelf);
            info.addProperty("updateTime", State.now());
            return Reply.ok(info);
        });

        routes.get("/zwx-resource/oss/grantToken", request -> {
            String policy = "{\"scope\":\"goods\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin:" + state.newId() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            data(state).uploadTokens.add(token);
            JsonObject grant = new JsonObject();
            grant.addProperty("token", token);
            grant.addProperty("upHost", state.baseUrl().replaceFirst("^https?://", ""));
            grant.addProperty("domain", state.baseUrl() + FILE_PATH.substring(0, FILE_PATH.length() - 1));
            return Reply.ok(grant);
        });
        routes.post("/", request -> upload(state, request)).open().anyTenant();
        routes.get(FILE_PATH, request -> {
            byte[] bytes = data(state).files.get(request.pathVar());
            return bytes == null ? Reply.status(404, "文件不存在") : Reply.bytes("image/jpeg", bytes);
        }).open().anyTenant();
    }

    /** The goods of a store, oldest first (the saved beans). */
    public static List<JsonObject> storeGoods(State state, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : data(state).goods) {
            if (g.get("storeId").getAsString().equals(store.id)) {
                out.add(g.getAsJsonObject("goods"));
            }
        }
        return out;
    }

    static JsonObject find(State state, Store store, String id) {
        for (JsonObject g : storeGoods(state, store)) {
            if (g.getAsJsonObject("productInfo").get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static Reply save(State state, Request request) {
        JsonObject goods = request.bodyObject().deepCopy();
        JsonObject info = goods.has("productInfo") && goods.get("productInfo").isJsonObject()
                ? goods.getAsJsonObject("productInfo") : null;
        if (info == null || text(info, "name").trim().isEmpty()) {
            return Reply.fail("商品名称不能为空");
        }
        if (text(info, "category1Id").isEmpty()) {
            return Reply.fail("请选择商品分类");
        }
        JsonArray images = goods.getAsJsonArray("images");
        JsonArray kept = new JsonArray();
        if (images != null) {
            for (JsonElement e : images) {
                if (e.isJsonObject() && !text(e.getAsJsonObject(), "url").isEmpty()) {
                    JsonObject image = e.getAsJsonObject();
                    if (text(image, "id").isEmpty()) {
                        image.addProperty("id", state.newId());
                    }
                    image.addProperty("serial", kept.size());
                    kept.add(image);
                }
            }
        }
        if (kept.size() == 0) {
            return Reply.fail("请上传商品图片");
        }
        goods.add("images", kept);
        JsonArray products = goods.getAsJsonArray("products");
        if (products == null || products.size() == 0) {
            return Reply.fail("请设置商品规格和价格");
        }
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "id").isEmpty()) {
                p.addProperty("id", state.newId());
            }
        }
        if (!goods.has("introductions") || !goods.get("introductions").isJsonArray()) {
            goods.add("introductions", new JsonArray());
        }
        for (String key : new String[]{"paramPropKeyIds", "paramPropKeyNames", "paramValIds", "paramVals",
                "salePropKeyIds", "salePropKeyNames"}) {
            if (!goods.has(key) || !goods.get(key).isJsonArray()) {
                goods.add(key, new JsonArray());
            }
        }
        JsonObject unit = chargeUnit(state, info.getAsJsonObject("chargeUnit"));
        if (unit == null) {
            return Reply.fail("请选择计价单位");
        }
        info.add("chargeUnit", unit);
        info.addProperty("storeId", request.store().id);
        info.addProperty("updateTime", State.now());
        if (!info.has("miniProductState") || info.get("miniProductState").getAsInt() == 0) {
            info.addProperty("miniProductState", 1);
        }
        String id = text(info, "id");
        JsonObject old = id.isEmpty() ? null : find(state, request.store(), id);
        if (old != null) {
            info.addProperty("createTime", text(old.getAsJsonObject("productInfo"), "createTime"));
            for (JsonObject g : data(state).goods) {
                if (g.get("goods") == old) {
                    g.add("goods", goods);
                }
            }
        } else {
            info.addProperty("id", state.newId());
            info.addProperty("createTime", State.now());
            JsonObject record = new JsonObject();
            record.addProperty("storeId", request.store().id);
            record.add("goods", goods);
            data(state).goods.add(record);
        }
        JsonObject saved = new JsonObject();
        saved.add("id", info.get("id"));
        return Reply.ok("保存成功", saved);
    }

    /** The saved unit: the app sends the chosen unit's id; way and unit names come from the tree. */
    private static JsonObject chargeUnit(State state, JsonObject sent) {
        String id = sent == null ? "" : text(sent, "chargeUnitId");
        for (JsonObject way : data(state).chargeTree) {
            for (JsonElement e : way.getAsJsonArray("children")) {
                JsonObject unit = e.getAsJsonObject();
                if (text(unit, "id").equals(id)) {
                    JsonObject out = new JsonObject();
                    out.addProperty("chargeUnitId", id);
                    out.addProperty("chargeWayName", text(way, "name"));
                    out.addProperty("chargeUnitName", text(unit, "name"));
                    return out;
                }
            }
        }
        return null;
    }

    static JsonObject listRow(JsonObject goods) {
        JsonObject info = goods.getAsJsonObject("productInfo");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "miniProductState", "serial", "createTime", "updateTime", "chargeUnit"}) {
            if (info.has(key)) {
                row.add(key, info.get(key));
            }
        }
        JsonArray images = goods.getAsJsonArray("images");
        row.addProperty("image", images.size() > 0 ? text(images.get(0).getAsJsonObject(), "url") : "");
        row.addProperty("minSalePrice", minPrice(goods, "salePrice"));
        row.addProperty("maxSalePrice", maxPrice(goods, "salePrice"));
        row.addProperty("minOrignPrice", minPrice(goods, "orignPrice"));
        row.addProperty("maxOrignPrice", maxPrice(goods, "orignPrice"));
        StringBuilder path = new StringBuilder();
        for (String key : new String[]{"category1Name", "category2Name", "category3Name"}) {
            if (!text(info, key).isEmpty()) {
                path.append(path.length() == 0 ? "" : "/").append(text(info, key));
            }
        }
        row.addProperty("categoryNamePath", path.toString());
        return row;
    }

    static double minPrice(JsonObject goods, String key) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : goods.getAsJsonArray("products")) {
            min = Math.min(min, number(e.getAsJsonObject(), key));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static double maxPrice(JsonObject goods, String key) {
        double max = 0;
        for (JsonElement e : goods.getAsJsonArray("products")) {
            max = Math.max(max, number(e.getAsJsonObject(), key));
        }
        return max;
    }

    private static List<JsonObject> categoryTree(List<JsonObject> nodes, String status) {
        List<JsonObject> out = new ArrayList<>();
        if (nodes == null) {
            return out;
        }
        for (JsonObject node : nodes) {
            if (status != null && !text(node, "status").equals(status)) {
                continue;
            }
            JsonObject copy = node.deepCopy();
            copy.remove("children");
            List<JsonObject> children = new ArrayList<>();
            if (node.has("children")) {
                for (JsonElement c : node.getAsJsonArray("children")) {
                    children.add(c.getAsJsonObject());
                }
            }
            List<JsonObject> kept = categoryTree(children, status);
            JsonArray array = new JsonArray();
            kept.forEach(array::add);
            if (array.size() > 0) {
                copy.add("children", array);
            }
            copy.addProperty("hasChildren", array.size() > 0);
            out.add(copy);
        }
        return out;
    }

    private static List<JsonObject> propKeys(State state, String categoryId, int propType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject key : data(state).propKeys) {
            if (text(key, "categoryId").equals(categoryId) && key.get("propType").getAsInt() == propType
                    && key.get("status").getAsInt() == 1) {
                out.add(key.deepCopy());
            }
        }
        return out;
    }

    /** Parameters get the good's chosen values; sale properties get the good's own added values. */
    private static void fillFromGoods(List<JsonObject> keys, JsonObject goods) {
        JsonArray paramKeyIds = goods.getAsJsonArray("paramPropKeyIds");
        for (int i = 0; paramKeyIds != null && i < paramKeyIds.size(); i++) {
            for (JsonObject key : keys) {
                if (text(key, "id").equals(paramKeyIds.get(i).getAsString())) {
                    key.addProperty("selectValue", goods.getAsJsonArray("paramVals").get(i).getAsString());
                    key.addProperty("selectValueId", goods.getAsJsonArray("paramValIds").get(i).getAsString());
                }
            }
        }
        JsonArray saleKeyIds = goods.getAsJsonArray("salePropKeyIds");
        for (JsonElement e : goods.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            JsonArray valIds = product.getAsJsonArray("salePropValIds");
            JsonArray valNames = product.getAsJsonArray("salePropValNames");
            for (int i = 0; saleKeyIds != null && valNames != null && i < valNames.size() && i < saleKeyIds.size(); i++) {
                for (JsonObject key : keys) {
                    if (!text(key, "id").equals(saleKeyIds.get(i).getAsString())) {
                        continue;
                    }
                    JsonArray vals = key.getAsJsonArray("propVals");
                    boolean known = false;
                    for (JsonElement v : vals) {
                        known |= text(v.getAsJsonObject(), "name").equals(valNames.get(i).getAsString());
                    }
                    if (!known) {
                        JsonObject val = new JsonObject();
                        val.addProperty("id", valIds != null && i < valIds.size() ? valIds.get(i).getAsString() : "");
                        val.addProperty("name", valNames.get(i).getAsString());
                        vals.add(val);
                    }
                }
            }
        }
    }

    /** A qiniu form upload: multipart fields token, key (optional) and file. */
    private static Reply upload(State state, Request request) {
        String type = request.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return Reply.status(400, "上传格式错误");
        }
        Map<String, byte[]> parts = multipart(request.rawBody(), type.substring(b + 9).replace("\"", ""));
        byte[] token = parts.get("token");
        if (token == null || !data(state).uploadTokens.contains(new String(token, StandardCharsets.UTF_8))) {
            return Reply.status(401, "上传凭证无效");
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            return Reply.status(400, "文件为空");
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8)
                : "goods-" + state.newId() + ".jpg";
        data(state).files.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        return Reply.bytes("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                int from = headerEnd + 4;
                int to = next - 2;
                parts.put(name, java.util.Arrays.copyOfRange(body, from, Math.max(from, to)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static JsonObject page(List<JsonObject> rows, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            records.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", Math.max(1, (rows.size() + size - 1) / size));
        return page;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
