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
    /** Purchase orders (orderStatus 1 待支付, 2 已取消, 3 待发货, 4 已发货, 5 待收货, 6 已完成). */
    public List<JsonObject> orders;
    /** Sales orders of the mini-shop, same orderStatus values. */
    public List<JsonObject> salesOrders;
    /** Messages (isRead 0 = unread). */
    public List<JsonObject> messages;
    public List<JsonObject> cart;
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
        if (devices == null) {
            devices = new ArrayList<>();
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
        if (storeCoupons == null) {
            storeCoupons = new ArrayList<>();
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
