package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Platform goods on the store's mini-shop and sharing: the display mode ("ALL" shows
 * every platform good, "SELECT" only the ones the store shelved), the shelved and the waiting
 * goods with name search and paging, shelving and taking off in a batch, a good's card for the
 * mini-program share, and the mini-program QR code drawn for a page path.
 */
public final class MiniShopModule implements Module {

    public static final String ALL = "ALL";
    public static final String SELECT = "SELECT";

    /** One store's mini-shop: its mode and the ids of the platform goods it shelved. */
    public static final class Shop {
        public String storeId;
        public String slaveMode;
        public List<String> selected;
    }

    public static final class Data {
        public List<JsonObject> platformProducts;
        public List<Shop> shops;
    }

    public static Data data(State state) {
        return state.part(Data.class, () -> state.seed("minishop", Data.class));
    }

    public static Shop shop(State state, Store store) {
        Data d = data(state);
        for (Shop s : d.shops) {
            if (s.storeId.equals(store.id)) {
                return s;
            }
        }
        Shop s = new Shop();
        s.storeId = store.id;
        s.slaveMode = ALL;
        s.selected = new ArrayList<>();
        d.shops.add(s);
        return s;
    }

    @Override
    public void register(Routes routes, State state) {
        routes.get("/zwx-product/productSlave/getMode", request -> Reply.ok(mode(shop(state, request.store()))));
        routes.post("/zwx-product/productSlave/setMode", request -> {
            String mode = request.param("slaveMode", "");
            if (!ALL.equals(mode) && !SELECT.equals(mode)) {
                return Reply.fail("展示方式错误");
            }
            Shop shop = shop(state, request.store());
            shop.slaveMode = mode;
            return Reply.ok(mode(shop));
        });
        routes.get("/zwx-product/productSlave/productPage/select", request -> {
            Shop shop = shop(state, request.store());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : data(state).platformProducts) {
                if (ALL.equals(shop.slaveMode) || shop.selected.contains(id(p))) {
                    rows.add(row(p, request.store()));
                }
            }
            return Reply.ok(SelfGoodsModule.page(named(rows, request.param("name", "")),
                    request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.get("/zwx-product/productSlave/productPage/noSelect", request -> {
            Shop shop = shop(state, request.store());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : data(state).platformProducts) {
                if (!shop.selected.contains(id(p))) {
                    rows.add(row(p, request.store()));
                }
            }
            return Reply.ok(SelfGoodsModule.page(named(rows, request.param("name", "")),
                    request.intParam("current", 1), request.intParam("size", 10)));
        });
        routes.post("/zwx-product/productSlave/addSlave", request -> {
            List<String> ids = ids(request);
            if (ids.isEmpty()) {
                return Reply.fail("请先选择商品");
            }
            for (String id : ids) {
                if (platform(state, id) == null) {
                    return Reply.fail("商品不存在");
                }
            }
            Shop shop = shop(state, request.store());
            for (String id : ids) {
                if (!shop.selected.contains(id)) {
                    shop.selected.add(id);
                }
            }
            return Reply.ok("上架成功", null);
        });
        routes.post("/zwx-product/productSlave/removeSlave", request -> {
            List<String> ids = ids(request);
            if (ids.isEmpty()) {
                return Reply.fail("请先选择商品");
            }
            shop(state, request.store()).selected.removeAll(ids);
            return Reply.ok("下架成功", null);
        });
        routes.get("/zwx-product/productinfo/mini/appDetail/", request -> {
            String id = request.pathVar();
            JsonObject info = new JsonObject();
            JsonObject p = platform(state, id);
            if (p != null) {
                for (String key : new String[]{"id", "name", "image", "minSalePrice", "maxSalePrice", "minOrignPrice", "maxOrignPrice"}) {
                    info.add(key, p.get(key));
                }
            } else {
                JsonObject goods = SelfGoodsModule.find(state, request.store(), id);
                if (goods == null) {
                    return Reply.fail("商品不存在");
                }
                JsonObject self = goods.getAsJsonObject("productInfo");
                JsonArray images = goods.getAsJsonArray("images");
                info.addProperty("id", id);
                info.addProperty("name", SelfGoodsModule.text(self, "name"));
                info.addProperty("image", images.size() > 0 ? SelfGoodsModule.text(images.get(0).getAsJsonObject(), "url") : "");
                info.addProperty("minSalePrice", price(SelfGoodsModule.minPrice(goods, "salePrice")));
                info.addProperty("maxOrignPrice", price(SelfGoodsModule.maxPrice(goods, "orignPrice")));
            }
            JsonObject data = new JsonObject();
            data.add("productInfo", info);
            return Reply.ok(data);
        });
        routes.post("/zwx-product/wxQrScene/getQr", request -> {
            String path = request.param("path", "");
            if (path.isEmpty()) {
                return Reply.fail("页面路径不能为空");
            }
            int width = Math.max(100, Math.min(1280, request.intParam("width", 430)));
            return Reply.bytes("image/png", qr(path, width));
        });
    }

    private static JsonObject mode(Shop shop) {
        JsonObject m = new JsonObject();
        m.addProperty("storeId", shop.storeId);
        m.addProperty("slaveMode", shop.slaveMode);
        return m;
    }

    private static JsonObject row(JsonObject product, Store store) {
        JsonObject row = product.deepCopy();
        row.addProperty("storeId", store.id);
        return row;
    }

    private static List<JsonObject> named(List<JsonObject> rows, String name) {
        if (name.isEmpty()) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (r.get("name").getAsString().contains(name)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject platform(State state, String id) {
        for (JsonObject p : data(state).platformProducts) {
            if (id(p).equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static String id(JsonObject p) {
        return p.get("id").getAsString();
    }

    private static List<String> ids(Request request) {
        List<String> ids = new ArrayList<>();
        JsonElement body = request.body();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static String price(double value) {
        return String.format("%.2f", value);
    }

    /** A black-on-white QR code of the page path. */
    static byte[] qr(String text, int width) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, width, hints);
            BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
