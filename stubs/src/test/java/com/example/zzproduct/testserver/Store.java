package com.example.zzproduct.testserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One store account (the app's user): login data, the profile the app shows (storeName,
 * storeImgs, hasVip — 0 is a gold member —, vipExpireTime, address…), and the per-store
 * records other packages read and write. Loaded from the "stores" of standin/account.json.
 */
public final class Store {

    public String id;
    public String phone;
    public String password;
    public String distributorId;
    public JsonObject profile;
    /** The salesman application of this store, or null when it never applied. */
    public JsonObject salesman;
    public List<String> carouselImages;
    /**
     * Purchase orders (orderStatus 1 待支付, 2 已取消, 3 待发货, 4 已发货, 5 待收货, 6 已完成). Orders made by
     * /zwx-order/bizsalesorder/create carry the fields of the order detail: id, sn, createTime,
     * updateTime, status, isParentOrder, isPay, payWay (1 peas, 2 balance), payTime, orderStatus,
     * groupType, originalMoney, couponMoney, totalMoney, couponId, customerName, customerPhone,
     * province, city, area, street, address, remark, productList [{id, productId, productName,
     * productPropVal, productPrice, productImg, productNum, minSaleNum, productChargeUnitName,
     * isDelivery, remark, attrs, chargeVO {chargeUnitId, attrs}}], childList.
     */
    public List<JsonObject> orders;
    /** Sales orders of the mini-shop, same orderStatus values. */
    public List<JsonObject> salesOrders;
    /** Messages (isRead 0 = unread). */
    public List<JsonObject> messages;
    /**
     * Cart lines, in the shape /zwx-product/shoppingcart/mylist answers them: id, buyNum, minSale,
     * status, remark, product {id (the SKU), image, sku, minimumSale, purchasePrice,
     * vipPurchasePrice, stock}, productInfo {id, name, image, productState (1 on sale, else the
     * line is invalid), chargeUnit {chargeUnitId, chargeWay (1 by piece), chargeWayName,
     * chargeUnitName, formula, attrs [{attrName, attrUnitName, attrVal}]}}.
     */
    public List<JsonObject> cart;
    /** Delivery addresses: id, name, phone, province(Id), city(Id), area(Id), street(Id), address, isDefault. */
    public List<JsonObject> addresses;
    /** Salesman team: members who applied under this store's salesman (auditStatus 0 审核中, 1 有效, 2 无效). */
    public List<JsonObject> salesmanTeam;
    /** Stores this store's salesman invited (auditStatus as the team, isSalesman "1" when the store is a salesman too). */
    public List<JsonObject> invitations;
    /** Promotion orders credited to the salesman: extendTypeNum 1 推广, 2 邀请, 3 区域; recordedAmountOfStatus 1 入账中, 2 已入账, 3 已取消. */
    public List<JsonObject> extendOrders;
    /** Push devices bound by /zwx-message/pushdevice/register (deviceId = JPush registration id). */
    public List<JsonObject> devices;
    /** The wallet in cents: balance (余额) and peas (咋豆, stored value); moved by {@link WalletModule}. */
    public int balance;
    public int peas;
    /** The pay password, null until the store sets one. */
    public String payPassword;
    /**
     * Wallet moves, newest first: kind (WalletModule.BALANCE or PEAS), walletInout (1 in, 2 out),
     * amount and amountLeft in cents, cashTypeValue (what it was for), orderId, createTime.
     */
    public List<JsonObject> walletRecords;
    public List<JsonObject> bankCards;
    public List<JsonObject> withdrawals;
    /**
     * Orders paid through /zwx-payment/bizuserwallet/pay or the payment channels that are not
     * purchase orders: tradeType (PeasRecharge, VipOrder), id, amount in cents, status (1 unpaid, 2 paid).
     */
    public List<JsonObject> payOrders;
    /** Notification switches (0 on, 1 off): isOpenTrading, isOpenActivityOffers, isOpenAccountNotification. */
    public JsonObject notice;
    /**
     * Platform coupons this store claimed as a buyer: {id, couponId, coupon{…the platform coupon},
     * takeTime, validStartTime, validEndTime, useStatus (0 unused, 1 used), orderId}.
     */
    public List<JsonObject> coupons;
    /** The store's own coupons for its customers (see StoreCouponModule). */
    public List<JsonObject> storeCoupons;
    /** Favourite products (常购清单): product info ids, newest last. */
    public List<String> favourites;

    void normalize() {
        if (profile == null) {
            profile = new JsonObject();
        }
        if (carouselImages == null) {
            carouselImages = new ArrayList<>();
        }
        if (orders == null) {
            orders = new ArrayList<>();
        }
        if (salesOrders == null) {
            salesOrders = new ArrayList<>();
        }
        if (messages == null) {
            messages = new ArrayList<>();
        }
        if (cart == null) {
            cart = new ArrayList<>();
        }
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        if (walletRecords == null) {
            walletRecords = new ArrayList<>();
        }
        if (bankCards == null) {
            bankCards = new ArrayList<>();
        }
        if (withdrawals == null) {
            withdrawals = new ArrayList<>();
        }
        if (payOrders == null) {
            payOrders = new ArrayList<>();
        }
        if (notice == null) {
            notice = new JsonObject();
            notice.addProperty("isOpenTrading", 0);
            notice.addProperty("isOpenActivityOffers", 0);
            notice.addProperty("isOpenAccountNotification", 0);
        }
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        if (salesmanTeam == null) {
            salesmanTeam = new ArrayList<>();
        }
        if (invitations == null) {
            invitations = new ArrayList<>();
        }
        if (extendOrders == null) {
            extendOrders = new ArrayList<>();
        }
        if (devices == null) {
            devices = new ArrayList<>();
        }
        if (storeCoupons == null) {
            storeCoupons = new ArrayList<>();
        }
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
    }

    /** A profile text, "" when absent. */
    public String text(String key) {
        JsonElement v = profile.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public int number(String key) {
        JsonElement v = profile.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsInt();
    }

    public String storeName() {
        return text("storeName");
    }

    /** The registration ids of the devices bound to this store. */
    public List<String> deviceIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject d : devices) {
            ids.add(d.get("deviceId").getAsString());
        }
        return ids;
    }

    static int count(List<JsonObject> records, String key, int... values) {
        int n = 0;
        for (JsonObject r : records) {
            JsonElement v = r.get(key);
            if (v == null || v.isJsonNull()) {
                continue;
            }
            for (int value : values) {
                if (v.getAsInt() == value) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }
}
