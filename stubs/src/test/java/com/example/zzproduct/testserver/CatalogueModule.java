/*
 * Serves catalogue endpoints from in-memory JSON seeded once by register, which loads the
 * "catalogue" seed into the shared Catalogue part of State. While loading, it gives each product a
 * default image URL and a copy of the seed chargeUnit where either is absent, and copies each
 * store's seeded favourites. Each route reads or changes those lists directly: listings are
 * filtered, then cut by page using the current and size parameters. Coupon lookups and claims go
 * through CouponModule, and cart additions append lines to Store.cart or increase a matching line.
 */
package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The platform catalogue: the category tree, products (product infos with
 * their specs, prices and stock), the attribute filter, the home page components, the coupons
 * of a product and their claims (CouponModule's platform coupons), favourites (常购清单) and adding
 * to the cart.
 *
 * Cart lines go to {@link Store#cart}: {id, productInfoId, productId (the spec), buyNum, price,
 * vipPrice, name, image, sku, remark, charge{…as sent}, createTime, and the snapshots the cart
 * list shows: productInfo{id, name, image, productState, chargeUnit}, product{id, image, sku,
 * minimumSale, purchasePrice, vipPurchasePrice, stock}}.
 */
public final class CatalogueModule implements Module {

    private static final class Seed {
        String style;
        List<JsonObject> categories;
        List<JsonObject> propKeys;
        JsonObject chargeUnit;
        List<JsonObject> products;
        Map<String, List<String>> favourites;
        List<JsonObject> homepage;
    }

    /** The catalogue as the server holds it; tests may change it (stock, state). */
    public static final class Catalogue {
        public String style;
        public List<JsonObject> categories = new ArrayList<>();
        public List<JsonObject> propKeys = new ArrayList<>();
        public List<JsonObject> products = new ArrayList<>();
        public List<JsonObject> homepage = new ArrayList<>();

        public JsonObject product(String id) {
            return byId(products, id);
        }

        /** The product info that has the spec, or null. */
        public JsonObject productOfSpec(String specId) {
            for (JsonObject p : products) {
                if (byId(p.getAsJsonArray("specs"), specId) != null) {
                    return p;
                }
            }
            return null;
        }

        public List<String> favourites(Store store) {
            return store.favourites;
        }
    }

    public static Catalogue catalogue(State state) {
        return state.part(Catalogue.class, Catalogue::new);
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("catalogue", Seed.class);
        Catalogue c = catalogue(state);
        c.style = seed.style;
        c.categories.addAll(seed.categories);
        c.propKeys.addAll(seed.propKeys);
        for (JsonObject p : seed.products) {
            if (!p.has("image")) {
                p.addProperty("image", state.baseUrl() + "/static/product-" + text(p, "id") + "-" + text(p, "color") + ".png");
            }
            if (!p.has("chargeUnit")) {
                p.add("chargeUnit", seed.chargeUnit.deepCopy());
            }
            c.products.add(p);
        }
        c.homepage.addAll(seed.homepage);
        for (Store store : state.stores()) {
            List<String> favourites = seed.favourites == null ? null : seed.favourites.get(store.id);
            if (favourites != null) {
                store.favourites.addAll(favourites);
            }
        }

        routes.get("/zwx-marketing/marketingcategory/newTreeAndStyle", request -> {
            JsonObject data = new JsonObject();
            JsonArray datas = new JsonArray();
            c.categories.forEach(datas::add);
            data.add("datas", datas);
            JsonObject style = new JsonObject();
            style.addProperty("style", c.style);
            data.add("style", style);
            return Reply.ok(data);
        });
        routes.get("/zwx-product/productpropkeytemplate/selectSearchKeyValByCategoryId", request -> {
            String categoryId = request.param("categoryId", "");
            List<JsonObject> keys = new ArrayList<>();
            for (JsonObject k : c.propKeys) {
                if (text(k, "categoryId").equals(categoryId)) {
                    keys.add(k);
                }
            }
            return Reply.ok(keys);
        });
        routes.get("/zwx-product/productinfo/purchase/page", request -> Reply.ok(page(purchasePage(state, c, request), request)));
        routes.get("/zwx-product/productinfo/purchase/appDetail/", request -> {
            JsonObject p = c.product(request.pathVar());
            if (p == null) {
                return Reply.fail("商品不存在");
            }
            return Reply.ok(detail(state, c, p, request.store()));
        });
        routes.get("/zwx-marketing/column/app/advert", request -> {
            JsonArray content = new JsonArray();
            for (JsonObject component : c.homepage) {
                content.add(component(c, component));
            }
            JsonObject data = new JsonObject();
            data.add("content", content);
            return Reply.ok(data);
        });
        routes.get("/zwx-marketing/column/product/page", request -> {
            JsonObject component = byId(c.homepage, request.param("columnId", ""));
            if (component == null) {
                return Reply.fail("栏目不存在");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement id : component.getAsJsonArray("productInfoIds")) {
                JsonObject p = c.product(id.getAsString());
                if (p != null && onSale(p)) {
                    records.add(productCard(p));
                }
            }
            return Reply.ok(page(records, request));
        });

        routes.get("/zwx-marketing/coupon/getCouponsByProductInfoId", request -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject coupon : productCoupons(state, request.param("productInfoId", ""))) {
                JsonObject r = coupon.deepCopy();
                r.addProperty("myTakeCount", CouponModule.held(request.store(), text(coupon, "id")));
                records.add(r);
            }
            return Reply.ok(page(records, request));
        });
        routes.post("/zwx-marketing/coupon/getExt", request -> claim(state, request));

        routes.get("/zwx-product/productfavourite/list", request -> favouriteList(c, request));
        routes.post("/zwx-product/productfavourite/save", request -> {
            List<String> ids = ids(request.param("productInfoIds", ""));
            List<String> favourites = c.favourites(request.store());
            for (String id : ids) {
                if (c.product(id) == null) {
                    return Reply.fail("商品不存在");
                }
                if (!favourites.contains(id)) {
                    favourites.add(id);
                }
            }
            return Reply.ok("收藏成功", null);
        });
        routes.delete("/zwx-product/productfavourite/remove", request -> {
            List<String> ids = ids(request.param("productInfoIds", ""));
            if (ids.isEmpty()) {
                return Reply.fail("请选择商品");
            }
            c.favourites(request.store()).removeAll(ids);
            return Reply.ok("删除成功", null);
        });

        routes.post("/zwx-product/shoppingcart/submit", request -> addToCart(state, c, request));
    }

    // ---- products

    static boolean onSale(JsonObject p) {
        return number(p, "productState", 1) == 1;
    }

    /** The purchase page; with couponId only the products that coupon covers. */
    private static List<JsonObject> purchasePage(State state, Catalogue c, Request request) {
        String categoryId = request.param("categoryId");
        String couponId = request.param("couponId");
        JsonObject coupon = couponId == null ? null : CouponModule.byId(state, couponId);
        String groupId = request.param("groupId");
        String name = request.param("name", "");
        String propValIds = request.param("propValIds", "");
        int productState = request.intParam("productState", 1);
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject p : c.products) {
            if (number(p, "productState", 1) != productState) {
                continue;
            }
            if (categoryId != null && !inCategory(c, p, categoryId)) {
                continue;
            }
            if (groupId != null && !contains(p.getAsJsonArray("groupIds"), groupId)) {
                continue;
            }
            if (!name.isEmpty() && !text(p, "name").contains(name)) {
                continue;
            }
            if (!matchesProps(p, propValIds)) {
                continue;
            }
            if (couponId != null && (coupon == null || !CouponModule.appliesTo(state, coupon, text(p, "id")))) {
                continue;
            }
            records.add(record(p));
        }
        return records;
    }

    /** The category itself or a second-level category under it (a first-level id holds its children's products). */
    static boolean inCategory(Catalogue c, JsonObject p, String categoryId) {
        String own = text(p, "categoryId");
        if (own.equals(categoryId)) {
            return true;
        }
        for (JsonObject top : c.categories) {
            if (text(top, "categoryId").equals(categoryId) && top.get("children") != null && top.get("children").isJsonArray()) {
                for (JsonElement child : top.getAsJsonArray("children")) {
                    if (text(child.getAsJsonObject(), "categoryId").equals(own)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** "A,B|C": one of A or B, and C (groups joined by "|", values of one group by ","). */
    private static boolean matchesProps(JsonObject p, String propValIds) {
        if (propValIds.isEmpty()) {
            return true;
        }
        JsonArray own = p.getAsJsonArray("propValIds");
        for (String group : propValIds.split("\\|")) {
            boolean any = false;
            for (String id : group.split(",")) {
                if (!id.isEmpty() && contains(own, id)) {
                    any = true;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A product info row of the purchase page (HomePageSearchBean.records). */
    private static JsonObject record(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("id", text(p, "id"));
        r.addProperty("name", text(p, "name"));
        r.addProperty("productState", number(p, "productState", 1));
        r.addProperty("image", text(p, "image"));
        r.addProperty("categoryId", text(p, "categoryId"));
        addPrices(r, p);
        return r;
    }

    private static void addPrices(JsonObject into, JsonObject p) {
        into.addProperty("minPurchasePrice", price(p, "purchasePrice", true));
        into.addProperty("maxPurchasePrice", price(p, "purchasePrice", false));
        into.addProperty("minVipPurchasePrice", price(p, "vipPurchasePrice", true));
        into.addProperty("maxVipPurchasePrice", price(p, "vipPurchasePrice", false));
    }

    private static String price(JsonObject p, String key, boolean min) {
        BigDecimal best = null;
        for (JsonElement s : p.getAsJsonArray("specs")) {
            BigDecimal v = new BigDecimal(text(s.getAsJsonObject(), key));
            if (best == null || (min ? v.compareTo(best) < 0 : v.compareTo(best) > 0)) {
                best = v;
            }
        }
        return best == null ? "0.00" : best.setScale(2).toPlainString();
    }

    /** A product of a home page component or its "more" list. */
    private static JsonObject productCard(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("productInfoId", text(p, "id"));
        r.addProperty("productName", text(p, "name"));
        r.addProperty("picUrl", text(p, "image"));
        r.addProperty("minPrice", price(p, "purchasePrice", true));
        return r;
    }

    /** GET appDetail/{id}: the product info, its specs ("products"), pictures, parameters, coupon count and favourite state. */
    private static JsonObject detail(State state, Catalogue c, JsonObject p, Store store) {
        JsonObject data = new JsonObject();
        JsonObject info = record(p);
        info.addProperty("virtualUrl", text(p, "virtualUrl"));
        info.addProperty("videoUrl", text(p, "videoUrl"));
        info.addProperty("mini", number(p, "mini", 0));
        info.addProperty("miniProductState", number(p, "miniProductState", 0));
        info.add("chargeUnit", p.get("chargeUnit").deepCopy());
        data.add("productInfo", info);
        JsonArray images = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("url", text(p, "image"));
        images.add(picture);
        data.add("images", images);
        data.add("introductions", new JsonArray());
        data.add("salePropKeyNames", strings("规格"));
        data.add("paramPropKeyNames", strings("品名", "分类"));
        data.add("paramVals", strings(text(p, "name"), categoryName(c, text(p, "categoryId"))));
        JsonArray products = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("specs")) {
            products.add(spec(p, e.getAsJsonObject()));
        }
        data.add("products", products);
        data.addProperty("couponCount", String.valueOf(productCoupons(state, text(p, "id")).size()));
        data.addProperty("myFavourite", c.favourites(store).contains(text(p, "id")));
        return data;
    }

    /** A spec as the detail and the cart list show it. */
    private static JsonObject spec(JsonObject p, JsonObject s) {
        JsonObject r = new JsonObject();
        r.addProperty("id", text(s, "id"));
        r.addProperty("image", text(p, "image"));
        r.addProperty("sku", text(s, "name"));
        r.addProperty("minimumSale", text(s, "minimumSale"));
        r.addProperty("stock", text(s, "stock"));
        r.add("salePropValIds", strings(text(s, "id") + "0"));
        r.add("salePropValNames", strings(text(s, "name")));
        r.addProperty("purchasePrice", text(s, "purchasePrice"));
        r.addProperty("vipPurchasePrice", text(s, "vipPurchasePrice"));
        return r;
    }

    private static String categoryName(Catalogue c, String categoryId) {
        for (JsonObject top : c.categories) {
            if (top.get("children") != null && top.get("children").isJsonArray()) {
                for (JsonElement child : top.getAsJsonArray("children")) {
                    if (text(child.getAsJsonObject(), "categoryId").equals(categoryId)) {
                        return text(child.getAsJsonObject(), "name");
                    }
                }
            }
            if (text(top, "categoryId").equals(categoryId)) {
                return text(top, "name");
            }
        }
        return "";
    }

    /** A home page component with its products resolved; "show" limits how many the page shows. */
    private static JsonObject component(Catalogue c, JsonObject component) {
        JsonObject r = component.deepCopy();
        r.remove("productInfoIds");
        r.remove("show");
        if (component.has("productInfoIds")) {
            JsonArray cards = new JsonArray();
            int show = number(component, "show", Integer.MAX_VALUE);
            for (JsonElement id : component.getAsJsonArray("productInfoIds")) {
                JsonObject p = c.product(id.getAsString());
                if (p != null && onSale(p) && cards.size() < show) {
                    cards.add(productCard(p));
                }
            }
            r.add("productInfos", cards);
        }
        return r;
    }

    // ---- coupons

    /** The platform coupons claimable now that cover the product info. */
    private static List<JsonObject> productCoupons(State state, String productInfoId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : CouponModule.platformCoupons(state)) {
            if (CouponModule.takeable(coupon) && CouponModule.appliesTo(state, coupon, productInfoId)) {
                found.add(coupon);
            }
        }
        return found;
    }

    /** POST coupon/getExt: the envelope succeeds; data.success tells whether the coupon was taken. */
    private static Reply claim(State state, Request request) {
        JsonObject coupon = CouponModule.byId(state, request.param("couponId", ""));
        if (coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        Store store = request.store();
        String problem = CouponModule.claim(state, coupon, store);
        String code = problem == null ? "" : "优惠券已领完".equals(problem) ? "COUPON_QUOTA_LIMIT"
                : "已达到领取上限".equals(problem) ? "COUPON_TAKE_LIMIT" : "COUPON_TAKE_TIME";
        JsonObject taken = coupon.deepCopy();
        taken.addProperty("myTakeCount", CouponModule.held(store, text(coupon, "id")));
        JsonObject result = new JsonObject();
        result.addProperty("success", problem == null);
        result.addProperty("errorCode", code);
        result.addProperty("errorMsg", problem == null ? "" : problem);
        result.add("coupon", taken);
        return Reply.ok(result);
    }

    // ---- favourites

    private static Reply favouriteList(Catalogue c, Request request) {
        String name = request.param("name", "");
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        List<String> ids = c.favourites(request.store());
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject p = c.product(ids.get(i));
            if (p == null || !text(p, "name").contains(name)) {
                continue;
            }
            JsonObject r = record(p);
            r.add("chargeUnit", p.get("chargeUnit").deepCopy());
            (onSale(p) ? valid : invalid).add(r);
        }
        JsonObject data = new JsonObject();
        data.add("validDatas", valid);
        data.add("invalidDatas", invalid);
        return Reply.ok(data);
    }

    // ---- cart

    /** POST shoppingcart/submit {productId (spec id), buyNum, remark, charge}: a new line, or more of the same spec and charge. */
    private static Reply addToCart(State state, Catalogue c, Request request) {
        String specId = request.param("productId", "");
        JsonObject p = c.productOfSpec(specId);
        if (p == null) {
            return Reply.fail("商品不存在");
        }
        if (!onSale(p)) {
            return Reply.fail("商品已下架");
        }
        JsonObject s = byId(p.getAsJsonArray("specs"), specId);
        BigDecimal buyNum;
        try {
            buyNum = new BigDecimal(request.param("buyNum", "0"));
        } catch (NumberFormatException e) {
            return Reply.fail("购买数量不正确");
        }
        if (buyNum.signum() <= 0) {
            return Reply.fail("购买数量不正确");
        }
        if (buyNum.compareTo(new BigDecimal(text(s, "minimumSale"))) < 0) {
            return Reply.fail("最小起售量是" + text(s, "minimumSale"));
        }
        JsonElement charge = request.bodyObject().get("charge");
        String chargeText = charge == null || charge.isJsonNull() ? "" : charge.toString();
        Store store = request.store();
        JsonObject line = null;
        BigDecimal inCart = BigDecimal.ZERO;
        for (JsonObject l : store.cart) {
            if (text(l, "productId").equals(specId)) {
                inCart = inCart.add(new BigDecimal(text(l, "buyNum")));
                JsonElement lc = l.get("charge");
                if ((lc == null || lc.isJsonNull() ? "" : lc.toString()).equals(chargeText)) {
                    line = l;
                }
            }
        }
        if (inCart.add(buyNum).compareTo(new BigDecimal(text(s, "stock"))) > 0) {
            return Reply.fail("库存不足");
        }
        if (line != null) {
            line.addProperty("buyNum", new BigDecimal(text(line, "buyNum")).add(buyNum).toPlainString());
            line.addProperty("remark", request.param("remark", text(line, "remark")));
            return Reply.ok("加入成功", null);
        }
        line = new JsonObject();
        line.addProperty("id", state.newId());
        line.addProperty("productInfoId", text(p, "id"));
        line.addProperty("productId", specId);
        line.addProperty("buyNum", buyNum.toPlainString());
        line.addProperty("price", text(s, "purchasePrice"));
        line.addProperty("vipPrice", text(s, "vipPurchasePrice"));
        line.addProperty("name", text(p, "name"));
        line.addProperty("image", text(p, "image"));
        line.addProperty("sku", text(s, "name"));
        line.addProperty("minSale", text(s, "minimumSale"));
        line.addProperty("remark", request.param("remark", ""));
        line.add("charge", charge == null ? null : charge.deepCopy());
        line.addProperty("status", 1);
        line.addProperty("createTime", State.now());
        JsonObject info = new JsonObject();
        info.addProperty("id", text(p, "id"));
        info.addProperty("name", text(p, "name"));
        info.addProperty("image", text(p, "image"));
        info.addProperty("productState", number(p, "productState", 1));
        info.add("chargeUnit", p.get("chargeUnit").deepCopy());
        line.add("productInfo", info);
        line.add("product", spec(p, s));
        store.cart.add(line);
        return Reply.ok("加入成功", null);
    }

    // ---- helpers

    static JsonObject byId(Iterable<? extends JsonElement> list, String id) {
        if (list == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (e.isJsonObject() && text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int number(JsonObject o, String key, int fallback) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? fallback : v.getAsInt();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        Arrays.stream(values).forEach(a::add);
        return a;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A page of records: current (from 1) and size (10) from the request. */
    static JsonObject page(List<JsonObject> all, Request request) {
        int size = Math.max(1, request.intParam("size", 10));
        int current = Math.max(1, request.intParam("current", 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        return page;
    }
}
