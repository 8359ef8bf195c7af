package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Peas (stored value) and the gold membership: the recharge rule, the peas records,
 * the recharge packages, recharge orders (tradeType PeasRecharge) and VIP orders (VipOrder), both
 * paid through {@link WalletModule}. A paid recharge adds the amount and the package's bonus to
 * the peas; a paid VIP order makes the store a member (hasVip 0) until a year after the later of
 * today and its current expiry.
 */
public final class PeasVipModule implements Module {

    public static final String PEAS_RECHARGE = "PeasRecharge";
    public static final String VIP_ORDER = "VipOrder";

    private static final class Seed {
        JsonObject rechargeRule;
        List<JsonObject> packages;
        JsonObject vip;
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("peas_vip", Seed.class);

        routes.get("/zwx-payment/bizstoredvaluerecord/rule", request -> Reply.ok(seed.rechargeRule));
        routes.get("/zwx-payment/bizstoredvaluerecord/list", request ->
                Reply.ok(WalletModule.page(WalletModule.records(request.store(), WalletModule.PEAS), request)));
        routes.get("/zwx-payment/bizstoredvaluemanagement/app/active", request -> Reply.ok(seed.packages));

        routes.post("/zwx-payment/bizstoredvalueorder/save", request -> {
            int amount;
            try {
                amount = new BigDecimal(request.param("amount", "0")).intValue();
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || amount > 99999900) {
                return Reply.fail("充值金额要大于0少于999999");
            }
            String managementId = request.param("managementId", "");
            JsonObject pack = null;
            for (JsonObject p : seed.packages) {
                if (p.get("storedValueManagementId").getAsString().equals(managementId)) {
                    pack = p;
                }
            }
            if (!managementId.isEmpty() && pack == null) {
                return Reply.fail("充值活动已结束");
            }
            int bonus = pack != null && amount >= pack.get("overAmount").getAsInt() * 100
                    ? WalletModule.cents(pack.get("amount").getAsString()) : 0;
            JsonObject order = newOrder(state, request.store(), PEAS_RECHARGE, amount);
            order.addProperty("bonus", bonus);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("id", order.get("id").getAsString());
            data.put("amount", String.valueOf(amount));
            return Reply.ok(data);
        });

        routes.get("/zwx-user/charge-vip/chargeVipDetail", request -> Reply.ok(seed.vip));
        // The app writes this path with a double slash.
        routes.post("/zwx-user//charge-vip-order/save", request -> {
            JsonObject order = newOrder(state, request.store(), VIP_ORDER,
                    WalletModule.cents(seed.vip.get("currentPrice").getAsString()));
            Map<String, String> data = new LinkedHashMap<>();
            data.put("id", order.get("id").getAsString());
            data.put("totalMoney", seed.vip.get("currentPrice").getAsString());
            return Reply.ok(data);
        });

        WalletModule.Payables payables = WalletModule.payables(state);
        payables.register(PEAS_RECHARGE, (store, orderId) -> {
            JsonObject order = unpaid(store, PEAS_RECHARGE, orderId);
            if (order == null) {
                return null;
            }
            int amount = order.get("amount").getAsInt();
            return new WalletModule.Payable(amount, "咋豆充值", () -> {
                order.addProperty("status", 2);
                WalletModule.credit(state, store, WalletModule.PEAS, amount + order.get("bonus").getAsInt(), "充值", orderId);
            });
        });
        payables.register(VIP_ORDER, (store, orderId) -> {
            JsonObject order = unpaid(store, VIP_ORDER, orderId);
            if (order == null) {
                return null;
            }
            return new WalletModule.Payable(order.get("amount").getAsInt(), "开通金牌会员", () -> {
                order.addProperty("status", 2);
                store.profile.addProperty("hasVip", 0);
                store.profile.addProperty("vipExpireTime", extendedExpiry(store.text("vipExpireTime"),
                        seed.vip.get("months").getAsInt()));
            });
        });
    }

    private static JsonObject newOrder(State state, Store store, String tradeType, int amount) {
        JsonObject order = new JsonObject();
        order.addProperty("id", state.newId());
        order.addProperty("tradeType", tradeType);
        order.addProperty("amount", amount);
        order.addProperty("status", 1);
        order.addProperty("createTime", State.now());
        store.payOrders.add(order);
        return order;
    }

    private static JsonObject unpaid(Store store, String tradeType, String orderId) {
        for (JsonObject o : store.payOrders) {
            if (o.get("id").getAsString().equals(orderId) && tradeType.equals(o.get("tradeType").getAsString())
                    && o.get("status").getAsInt() == 1) {
                return o;
            }
        }
        return null;
    }

    /** The expiry after buying: months added to the current expiry while it lies ahead, else to now. */
    static String extendedExpiry(String current, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date from = new Date();
        try {
            Date expiry = current.isEmpty() ? null : format.parse(current);
            if (expiry != null && expiry.after(from)) {
                from = expiry;
            }
        } catch (ParseException e) {
            // an unreadable expiry counts as none
        }
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        c.add(Calendar.MONTH, months);
        return format.format(c.getTime());
    }
}
