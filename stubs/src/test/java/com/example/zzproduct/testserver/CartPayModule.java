package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Cart, checkout and pay: the cart list (valid and invalid lines), settle
 * (quantity, spec and attribute values of a line), remove and clear, addresses, the price
 * appraisal with the store's coupons, and order creation (cart lines, one product, or a product
 * of a group-buy activity at the activity's price, see OrdersModule, become an unpaid purchase order
 * on {@link Store#orders}, which WalletModule's pay then marks paid).
 *
 * Seed: standin/cartpay.json — "products" (purchasable SKUs as {product, productInfo}, the way a
 * cart line holds them) and, per store id, the cart and addresses. The
 * coupons are the store's claimed platform coupons (Store.coupons, see CouponModule).
 */
public final class CartPayModule implements Module {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal MIN_PAY = new BigDecimal("0.01");

    private static final class Seed {
        List<JsonObject> products;
        Map<String, StoreSeed> stores;
    }

    private static final class StoreSeed {
        List<JsonObject> cart;
        List<JsonObject> addresses;
    }

    /** The SKUs by id, as {product, productInfo}. */
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private State state;

    @Override
    public void register(Routes routes, State state) {
        this.state = state;
        Seed seed = state.seed("cartpay", Seed.class);
        for (JsonObject p : seed.products) {
            products.put(p.getAsJsonObject("product").get("id").getAsString(), p);
        }
        for (Map.Entry<String, StoreSeed> e : seed.stores.entrySet()) {
            Store store = state.store(e.getKey());
            if (store == null) {
                continue;
            }
            StoreSeed s = e.getValue();
            for (JsonObject line : s.cart) {
                store.cart.add(cartLine(state, line.get("productId").getAsString(), text(line, "buyNum"), line.getAsJsonArray("attrVals")));
            }
            store.addresses.addAll(s.addresses);
        }

        routes.get("/zwx-product/shoppingcart/mylist", request -> myList(request.store()));
        routes.post("/zwx-product/shoppingcart/settle", request -> settle(request.store(), request));
        routes.delete("/zwx-product/shoppingcart/remove", request -> {
            Set<String> ids = new HashSet<>(Arrays.asList(request.param("ids", "").split(",")));
            if (!request.store().cart.removeIf(line -> ids.contains(text(line, "id")))) {
                return Reply.fail("购物车商品不存在");
            }
            return Reply.ok("删除成功", null);
        });
        routes.delete("/zwx-product/shoppingcart/clear", request -> {
            request.store().cart.removeIf(line -> !valid(line));
            return Reply.ok("清除成功", null);
        });

        routes.get("/zwx-order/bizuseraddress/list", request -> addressList(request.store(), request));
        routes.post("/zwx-order/bizuseraddress/save", request -> saveAddress(state, request.store(), request));

        routes.post("/zwx-marketing/couponrecord/apprisePurchase", request -> {
            Map<String, BigDecimal> lines = new LinkedHashMap<>();
            if (request.body() != null && request.body().isJsonArray()) {
                for (JsonElement e : request.body().getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject p = product(request.store(), text(item, "productId"));
                    if (p == null) {
                        return Reply.fail("商品不存在");
                    }
                    // Attribute values (length, width…) are those of the store's cart line for the SKU.
                    JsonObject line = null;
                    for (JsonObject l : request.store().cart) {
                        if (text(l.getAsJsonObject("product"), "id").equals(text(item, "productId"))) {
                            line = l;
                        }
                    }
                    JsonArray attrs = line == null ? null
                            : line.getAsJsonObject("productInfo").getAsJsonObject("chargeUnit").getAsJsonArray("attrs");
                    lines.merge(text(p.getAsJsonObject("productInfo"), "id"),
                            lineMoney(request.store(), p.getAsJsonObject("product"), decimal(text(item, "buyNum"), BigDecimal.ONE), attrs), BigDecimal::add);
                }
            }
            JsonObject data = new JsonObject();
            JsonArray valid = new JsonArray();
            for (JsonObject record : usableCoupons(request.store(), lines)) {
                JsonObject v = new JsonObject();
                v.add("couponRecord", record);
                v.addProperty("discountAmount", money(discount(record, covered(record, lines))));
                valid.add(v);
            }
            data.add("validDatas", valid);
            return Reply.ok(data);
        });

        routes.post("/zwx-order/bizsalesorder/create", request -> createOrder(state, request.store(), request));

        // Paying by peas or balance goes through WalletModule; a purchase order is payable while unpaid.
        WalletModule.payables(state).register("PurchaseOrder", (store, orderId) -> {
            JsonObject order = find(store.orders, orderId);
            if (order == null || order.get("orderStatus").getAsInt() != 1) {
                return null;
            }
            int cents = decimal(text(order, "totalMoney"), BigDecimal.ZERO).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).intValue();
            return new WalletModule.Payable(cents, "采购订单" + text(order, "sn"), () -> {
                order.addProperty("orderStatus", 3);
                order.addProperty("isPay", true);
                order.addProperty("payTime", State.now());
                order.addProperty("updateTime", State.now());
            });
        });

    }

    // ---- cart

    /** A cart line for the SKU, as the cart list shows it. */
    JsonObject cartLine(State state, String productId, String buyNum, JsonArray attrVals) {
        JsonObject p = products.get(productId);
        JsonObject line = new JsonObject();
        line.addProperty("id", state.newId());
        line.addProperty("buyNum", buyNum);
        line.addProperty("minSale", "1");
        line.addProperty("status", 1);
        line.addProperty("remark", "");
        line.add("product", p.getAsJsonObject("product").deepCopy());
        line.add("productInfo", p.getAsJsonObject("productInfo").deepCopy());
        JsonArray attrs = line.getAsJsonObject("productInfo").getAsJsonObject("chargeUnit").getAsJsonArray("attrs");
        for (int i = 0; attrVals != null && i < attrs.size() && i < attrVals.size(); i++) {
            attrs.get(i).getAsJsonObject().addProperty("attrVal", attrVals.get(i).getAsString());
        }
        line.addProperty("createTime", State.now());
        return line;
    }

    private static boolean valid(JsonObject line) {
        return line.getAsJsonObject("productInfo").get("productState").getAsInt() == 1;
    }

    private static Reply myList(Store store) {
        JsonObject data = new JsonObject();
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonObject line : store.cart) {
            JsonObject copy = line.deepCopy();
            // Lines added from the product page keep the attribute values in "charge" as sent.
            JsonArray attrs = copy.getAsJsonObject("productInfo").getAsJsonObject("chargeUnit").getAsJsonArray("attrs");
            JsonObject charge = copy.has("charge") && copy.get("charge").isJsonObject() ? copy.getAsJsonObject("charge") : null;
            for (int i = 0; charge != null && charge.has("attrs") && attrs != null && i < attrs.size() && i < charge.getAsJsonArray("attrs").size(); i++) {
                if (!attrs.get(i).getAsJsonObject().has("attrVal")) {
                    attrs.get(i).getAsJsonObject().add("attrVal", charge.getAsJsonArray("attrs").get(i).getAsJsonObject().get("attrVal"));
                }
            }
            (valid(line) ? valid : invalid).add(copy);
        }
        data.add("validDatas", valid);
        data.add("invalidDatas", invalid);
        return Reply.ok(data);
    }

    private Reply settle(Store store, Request request) {
        JsonObject line = find(store.cart, request.param("id", ""));
        if (line == null) {
            return Reply.fail("购物车商品不存在");
        }
        BigDecimal buyNum = decimal(request.param("buyNum", ""), null);
        if (buyNum == null || buyNum.compareTo(BigDecimal.ONE) < 0 || buyNum.compareTo(new BigDecimal(99999)) > 0) {
            return Reply.fail("商品数量不能少于1，大于99999");
        }
        String productId = request.param("productId", text(line.getAsJsonObject("product"), "id"));
        if (!productId.equals(text(line.getAsJsonObject("product"), "id"))) {
            JsonObject p = product(store, productId);
            if (p == null || !text(p.getAsJsonObject("productInfo"), "id").equals(text(line.getAsJsonObject("productInfo"), "id"))) {
                return Reply.fail("商品规格不存在");
            }
            line.add("product", p.getAsJsonObject("product").deepCopy());
        }
        JsonObject charge = request.bodyObject().has("charge") && request.bodyObject().get("charge").isJsonObject()
                ? request.bodyObject().getAsJsonObject("charge") : null;
        if (charge != null && charge.has("attrs")) {
            JsonArray sent = charge.getAsJsonArray("attrs");
            JsonArray attrs = line.getAsJsonObject("productInfo").getAsJsonObject("chargeUnit").getAsJsonArray("attrs");
            for (int i = 0; i < attrs.size() && i < sent.size(); i++) {
                BigDecimal v = decimal(text(sent.get(i).getAsJsonObject(), "attrVal"), null);
                if (v == null || v.compareTo(MIN_PAY) < 0 || v.compareTo(new BigDecimal(99999)) > 0) {
                    return Reply.fail(text(attrs.get(i).getAsJsonObject(), "attrName") + "要大于0.01少于99999");
                }
                attrs.get(i).getAsJsonObject().addProperty("attrVal", v.stripTrailingZeros().toPlainString());
            }
            line.add("charge", charge.deepCopy());
        }
        line.addProperty("buyNum", buyNum.stripTrailingZeros().toPlainString());
        return Reply.ok("修改成功", null);
    }

    // ---- addresses

    private static Reply addressList(Store store, Request request) {
        int size = Math.max(1, request.intParam("size", 10));
        int current = Math.max(1, request.intParam("current", 1));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : store.addresses) {
            if (a.get("isDefault").getAsBoolean()) {
                all.add(0, a);
            } else {
                all.add(a);
            }
        }
        JsonObject data = new JsonObject();
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) {
            records.add(all.get(i).deepCopy());
        }
        data.add("records", records);
        data.addProperty("total", all.size());
        data.addProperty("size", size);
        data.addProperty("current", current);
        data.addProperty("pages", (all.size() + size - 1) / size);
        return Reply.ok(data);
    }

    private static Reply saveAddress(State state, Store store, Request request) {
        String name = request.param("name", "");
        if (name.length() < 2) {
            return Reply.fail("姓名至少2个字");
        }
        if (!PHONE.matcher(request.param("phone", "")).matches()) {
            return Reply.fail("请输入正确的手机号码");
        }
        if (request.param("province", "").isEmpty() || request.param("city", "").isEmpty() || request.param("area", "").isEmpty()) {
            return Reply.fail("所在城市不能为空");
        }
        boolean isDefault = Boolean.parseBoolean(request.param("isDefault", "false")) || store.addresses.isEmpty();
        if (isDefault) {
            for (JsonObject a : store.addresses) {
                a.addProperty("isDefault", false);
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", state.newId());
        a.addProperty("userId", store.id);
        a.addProperty("name", name);
        a.addProperty("phone", request.param("phone", ""));
        for (String key : new String[]{"province", "provinceId", "city", "cityId", "area", "areaId", "street", "streetId", "address"}) {
            a.addProperty(key, request.param(key, ""));
        }
        a.addProperty("isDefault", isDefault);
        a.addProperty("createTime", State.now());
        store.addresses.add(a);
        return Reply.ok("添加成功", null);
    }

    // ---- coupons and orders

    /**
     * The store's coupons usable on the lines (money per product info id), best first; a coupon's
     * threshold and discount count the lines it covers.
     */
    private List<JsonObject> usableCoupons(Store store, Map<String, BigDecimal> lines) {
        String now = State.now();
        List<JsonObject> usable = new ArrayList<>();
        for (JsonObject record : store.coupons) {
            JsonObject coupon = record.getAsJsonObject("coupon");
            BigDecimal covered = covered(record, lines);
            if (Seeds.number(record, "useStatus") != 0 || covered.signum() == 0
                    || Seeds.compareDates(now, CouponModule.end(record, "validEndTime")) > 0
                    || Seeds.compareDates(now, CouponModule.start(record, "validStartTime")) < 0
                    || covered.compareTo(decimal(text(coupon, "withAmount"), BigDecimal.ZERO)) < 0) {
                continue;
            }
            usable.add(record);
        }
        usable.sort((a, b) -> discount(b, covered(b, lines)).compareTo(discount(a, covered(a, lines))));
        return usable;
    }

    /** The money of the lines the record's coupon covers. */
    private BigDecimal covered(JsonObject record, Map<String, BigDecimal> lines) {
        BigDecimal covered = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> line : lines.entrySet()) {
            if (CouponModule.appliesTo(state, record.getAsJsonObject("coupon"), line.getKey())) {
                covered = covered.add(line.getValue());
            }
        }
        return covered;
    }

    private static BigDecimal discount(JsonObject record, BigDecimal total) {
        JsonObject coupon = record.getAsJsonObject("coupon");
        BigDecimal off = "1".equals(text(coupon, "type"))
                ? decimal(text(coupon, "usedAmount"), BigDecimal.ZERO)
                : total.subtract(total.multiply(decimal(text(coupon, "usedDiscount"), BigDecimal.ONE)));
        return off.min(total).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal price(Store store, JsonObject product) {
        String key = store.number("hasVip") == 0 ? "vipPurchasePrice" : "purchasePrice";
        return decimal(text(product, key), BigDecimal.ZERO);
    }

    /** What a quantity of the SKU costs with its attribute values, as the cart computes it. */
    private static BigDecimal lineMoney(Store store, JsonObject product, BigDecimal num, JsonArray attrs) {
        BigDecimal minimumSale = decimal(text(product, "minimumSale"), BigDecimal.ZERO);
        BigDecimal factor = BigDecimal.ONE;
        if (attrs == null || attrs.size() == 0) {
            num = num.max(minimumSale);
        } else {
            for (JsonElement a : attrs) {
                factor = factor.multiply(decimal(text(a.getAsJsonObject(), "attrVal"), BigDecimal.ONE));
            }
            if (minimumSale.signum() > 0) {
                factor = factor.max(minimumSale);
            }
        }
        return num.multiply(price(store, product).multiply(factor)).setScale(2, RoundingMode.HALF_UP);
    }

    private Reply createOrder(State state, Store store, Request request) {
        JsonObject address = find(store.addresses, request.param("addressId", ""));
        if (address == null) {
            return Reply.fail("请先选择地址");
        }
        JsonObject body = request.bodyObject();
        JsonArray productList = body.has("productList") && body.get("productList").isJsonArray()
                ? body.getAsJsonArray("productList") : new JsonArray();
        if (productList.size() == 0) {
            return Reply.fail("请选择商品");
        }
        String groupId = request.param("groupPurchaseActiveId", "");
        JsonObject groupBuy = null;
        if (!groupId.isEmpty()) {
            groupBuy = OrdersModule.groupPurchase(state, groupId);
            if (groupBuy == null) {
                return Reply.fail("活动不存在");
            }
            if (OrdersModule.showStatus(groupBuy) != 1) {
                return Reply.fail(OrdersModule.showStatus(groupBuy) == 0 ? "活动未开始" : "活动已结束");
            }
        }
        Set<String> cartIds = new HashSet<>(Arrays.asList(request.param("shoppingCartId", "").split(",")));
        cartIds.remove("");
        List<JsonObject> lines = new ArrayList<>();
        for (String id : cartIds) {
            JsonObject line = find(store.cart, id);
            if (line == null || !valid(line)) {
                return Reply.fail("购物车商品已失效，请刷新购物车");
            }
            lines.add(line);
        }
        JsonArray items = new JsonArray();
        BigDecimal original = BigDecimal.ZERO;
        Map<String, BigDecimal> byProduct = new LinkedHashMap<>();
        int units = 0;
        for (JsonElement e : productList) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject p = groupBuy == null ? product(store, text(wanted, "productId"))
                    : OrdersModule.groupBuySku(groupBuy, text(wanted, "productId"));
            if (p == null || p.getAsJsonObject("productInfo").get("productState").getAsInt() != 1) {
                return Reply.fail("商品已下架");
            }
            JsonObject product = p.getAsJsonObject("product");
            JsonObject productInfo = p.getAsJsonObject("productInfo");
            BigDecimal num = decimal(text(wanted, "productNum"), null);
            if (num == null || num.signum() <= 0) {
                return Reply.fail("商品数量不能少于1，大于99999");
            }
            JsonArray attrs = wanted.has("attrs") && wanted.get("attrs").isJsonArray() ? wanted.getAsJsonArray("attrs") : new JsonArray();
            units += num.intValue();
            BigDecimal money = lineMoney(store, product, num, attrs);
            original = original.add(money);
            byProduct.merge(text(productInfo, "id"), money, BigDecimal::add);
            JsonObject chargeUnit = productInfo.getAsJsonObject("chargeUnit");
            JsonObject item = new JsonObject();
            item.addProperty("id", state.newId());
            item.addProperty("productId", text(product, "id"));
            item.addProperty("createTime", State.now());
            item.addProperty("status", 1);
            item.addProperty("productName", text(productInfo, "name"));
            item.addProperty("productPropVal", text(product, "sku"));
            item.addProperty("productPrice", money(price(store, product)));
            item.addProperty("productImg", text(product, "image").isEmpty() ? text(productInfo, "image") : text(product, "image"));
            item.addProperty("productNum", num.intValue());
            item.addProperty("minSaleNum", decimal(text(product, "minimumSale"), BigDecimal.ZERO).intValue());
            item.addProperty("productChargeUnitName", text(chargeUnit, "chargeUnitName"));
            item.addProperty("isDelivery", 0);
            item.addProperty("remark", text(wanted, "remark"));
            item.add("attrs", attrs);
            JsonObject chargeVO = new JsonObject();
            chargeVO.add("chargeUnitId", chargeUnit.get("chargeUnitId"));
            chargeVO.add("attrs", attrs);
            item.add("chargeVO", chargeVO);
            items.add(item);
        }
        BigDecimal couponMoney = BigDecimal.ZERO;
        String couponId = request.param("couponId", "");
        JsonObject coupon = null;
        if (!couponId.isEmpty()) {
            coupon = find(usableCoupons(store, byProduct), couponId);
            if (coupon == null) {
                return Reply.fail("优惠券不可用");
            }
            couponMoney = discount(coupon, covered(coupon, byProduct));
        }
        BigDecimal total = original.subtract(couponMoney).max(MIN_PAY);

        String id = state.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("sn", "P" + id);
        order.addProperty("createTime", State.now());
        order.addProperty("updateTime", State.now());
        order.addProperty("status", 1);
        order.addProperty("isParentOrder", false);
        order.addProperty("isPay", false);
        order.addProperty("orderStatus", 1);
        order.addProperty("groupType", groupBuy == null ? 0 : 2);
        order.addProperty("groupPurchaseActiveId", groupId);
        order.addProperty("originalMoney", money(original));
        order.addProperty("couponMoney", money(couponMoney));
        order.addProperty("totalMoney", money(total));
        order.addProperty("couponId", couponId);
        order.addProperty("customerName", text(address, "name"));
        order.addProperty("customerPhone", text(address, "phone"));
        for (String key : new String[]{"province", "city", "area", "street", "address"}) {
            order.addProperty(key, text(address, key));
        }
        order.addProperty("remark", request.param("remark", ""));
        order.addProperty("fromTerminal", request.intParam("fromTerminal", 1));
        order.add("productList", items);
        order.add("childList", new JsonArray());
        store.orders.add(0, order);
        if (coupon != null) {
            coupon.addProperty("useStatus", 1);
            coupon.addProperty("orderId", id);
        }
        store.cart.removeAll(lines);
        if (groupBuy != null) {
            OrdersModule.join(groupBuy, store, units);
        }

        Map<String, String> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("sn", "P" + id);
        data.put("totalMoney", money(total));
        return Reply.ok("下单成功", data);
    }

    /**
     * The SKU as {product, productInfo}: a spec of the platform catalogue (CatalogueModule), one
     * of this seed's, else the snapshot a cart line holds.
     */
    private JsonObject product(Store store, String id) {
        JsonObject info = CatalogueModule.catalogue(state).productOfSpec(id);
        if (info != null) {
            JsonObject spec = CatalogueModule.byId(info.getAsJsonArray("specs"), id);
            JsonObject product = new JsonObject();
            product.addProperty("id", id);
            product.addProperty("image", text(info, "image"));
            product.addProperty("sku", text(spec, "name"));
            for (String key : new String[]{"minimumSale", "stock", "purchasePrice", "vipPurchasePrice"}) {
                product.addProperty(key, text(spec, key));
            }
            JsonObject productInfo = new JsonObject();
            for (String key : new String[]{"id", "name", "image"}) {
                productInfo.addProperty(key, text(info, key));
            }
            productInfo.addProperty("productState", CatalogueModule.number(info, "productState", 1));
            productInfo.add("chargeUnit", info.get("chargeUnit").deepCopy());
            JsonObject sku = new JsonObject();
            sku.add("product", product);
            sku.add("productInfo", productInfo);
            return sku;
        }
        JsonObject p = products.get(id);
        if (p != null) {
            return p;
        }
        for (JsonObject line : store.cart) {
            if (text(line.getAsJsonObject("product"), "id").equals(id)) {
                JsonObject snapshot = new JsonObject();
                snapshot.add("product", line.get("product"));
                snapshot.add("productInfo", line.get("productInfo"));
                return snapshot;
            }
        }
        return null;
    }

    // ---- helpers

    private static JsonObject find(List<JsonObject> records, String id) {
        for (JsonObject r : records) {
            if (text(r, "id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static BigDecimal decimal(String s, BigDecimal fallback) {
        try {
            return new BigDecimal(s.replace(",", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
