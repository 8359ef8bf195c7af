package com.example.zzproduct.testserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Wallet: balance and peas ({@link Store#balance}, {@link Store#peas}, in cents), the
 * wallet records, bank cards, withdrawals with the tenant's cash rule, the pay password checks,
 * and paying an order from the wallet (/zwx-payment/bizuserwallet/pay: payWay 1 peas, 2 balance).
 *
 * Orders are paid through {@link Payables}: a module registers, per tradeType, how to find an
 * order of a store (amount in cents) and what paying it does; this module takes the money and
 * writes the record. The payment channels (/zwx-payment/unifiedpay/pay) hand out a channel order
 * that stays unpaid: there is no vendor server here to confirm it.
 */
public final class WalletModule implements Module {

    public static final String BALANCE = "BALANCE";
    public static final String PEAS = "PEAS";

    private static final Pattern CARD_NUMBER = Pattern.compile("^\\d{16,19}$");

    /** An order the wallet can pay. */
    public static final class Payable {
        public final int cents;
        public final String title;
        public final Runnable onPaid;

        public Payable(int cents, String title, Runnable onPaid) {
            this.cents = cents;
            this.title = title;
            this.onPaid = onPaid;
        }
    }

    public interface Finder {
        /** The unpaid order, or null when the store has none with that id. */
        Payable find(Store store, String orderId);
    }

    /** Per-tradeType finders of payable orders, kept on the State. */
    public static final class Payables {
        private final Map<String, Finder> finders = new HashMap<>();

        public void register(String tradeType, Finder finder) {
            finders.put(tradeType, finder);
        }

        Finder finder(String tradeType) {
            return finders.get(tradeType);
        }
    }

    private static final class Seed {
        Map<String, JsonObject> stores;
        List<JsonObject> banks;
        JsonObject cashRule;
    }

    public static Payables payables(State state) {
        return state.part(Payables.class, Payables::new);
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("wallet", Seed.class);
        for (Store store : state.stores()) {
            JsonObject w = seed.stores.get(store.id);
            if (w != null) {
                store.balance = w.get("balance").getAsInt();
                store.peas = w.get("peas").getAsInt();
                store.payPassword = w.has("payPassword") ? w.get("payPassword").getAsString() : null;
                for (JsonElement e : w.getAsJsonArray("bankCards")) {
                    store.bankCards.add(e.getAsJsonObject());
                }
                for (JsonElement e : w.getAsJsonArray("walletRecords")) {
                    store.walletRecords.add(e.getAsJsonObject());
                }
            }
        }

        routes.get("/zwx-payment/bizuserwallet/app/detail", request -> {
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("amount", request.store().balance);
            data.put("peas", request.store().peas);
            return Reply.ok(data);
        });
        routes.get("/zwx-payment/bizuserwalletdrawcash/list", request ->
                Reply.ok(page(records(request.store(), BALANCE), request)));

        routes.get("/zwx-user/store/payPasswordExit", request -> Reply.ok(request.store().payPassword != null));
        routes.get("/zwx-user/store/checkPayPassword", request -> {
            String payPassword = request.store().payPassword;
            return Reply.ok(payPassword != null && payPassword.equals(request.param("payPassword")));
        });

        routes.post("/zwx-payment/bizuserwallet/pay", request -> pay(state, request));
        routes.post("/zwx-payment/unifiedpay/pay", request -> channelOrder(state, request));

        routes.get("/zwx-system/dict/dictionary", request -> {
            if (!"bank".equals(request.param("code"))) {
                return Reply.ok(new ArrayList<>());
            }
            return Reply.ok(seed.banks);
        });
        routes.get("/zwx-system/syspropertys/detail/rule_cash_store", request -> Reply.ok(seed.cashRule));

        routes.get("/zwx-payment/bizuserbankcard/list", request -> Reply.ok(page(request.store().bankCards, request)));
        routes.post("/zwx-payment/bizuserbankcard/save", request -> saveCard(state, request));
        routes.post("/zwx-payment/bizuserbankcard/remove", request -> {
            List<String> ids = List.of(request.param("ids", "").split(","));
            if (!request.store().bankCards.removeIf(c -> ids.contains(c.get("id").getAsString()))) {
                return Reply.fail("银行卡不存在");
            }
            return Reply.ok("删除成功", null);
        });
        routes.post("/zwx-payment/bizwithdrawalrecord/save", request -> withdraw(seed.cashRule, state, request));
    }

    /** Takes cents off the wallet part, or returns false when there is not enough. */
    public static boolean spend(State state, Store store, String kind, int cents, String title, String orderId) {
        int have = PEAS.equals(kind) ? store.peas : store.balance;
        if (cents < 0 || have < cents) {
            return false;
        }
        move(state, store, kind, -cents, title, orderId);
        return true;
    }

    public static void credit(State state, Store store, String kind, int cents, String title, String orderId) {
        move(state, store, kind, cents, title, orderId);
    }

    private static void move(State state, Store store, String kind, int cents, String title, String orderId) {
        int left;
        if (PEAS.equals(kind)) {
            store.peas += cents;
            left = store.peas;
        } else {
            store.balance += cents;
            left = store.balance;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", state.newId());
        r.addProperty("kind", kind);
        r.addProperty("walletInout", cents >= 0 ? 1 : 2);
        r.addProperty("amount", Math.abs(cents));
        r.addProperty("amountLeft", left);
        r.addProperty("cashTypeValue", title);
        r.addProperty("orderId", orderId);
        r.addProperty("createTime", State.now());
        store.walletRecords.add(0, r);
    }

    static List<JsonObject> records(Store store, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.walletRecords) {
            if (kind.equals(r.get("kind").getAsString())) {
                out.add(r);
            }
        }
        return out;
    }

    /** A page of records as the app's list beans read it (current and size from the request). */
    static Map<String, Object> page(List<JsonObject> all, Request request) {
        int size = Math.max(1, request.intParam("size", 10));
        int current = Math.max(1, request.intParam("current", 1));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    /** Yuan as the app writes them ("12.5") to cents. */
    static int cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).intValue();
    }

    private static Reply pay(State state, Request request) {
        Store store = request.store();
        Finder finder = payables(state).finder(request.param("tradeType", ""));
        Payable order = finder == null ? null : finder.find(store, request.param("orderId", ""));
        if (order == null) {
            return Reply.fail("订单不存在或已支付");
        }
        int payWay = request.intParam("payWay", 0);
        if (payWay != 1 && payWay != 2) {
            return Reply.fail("不支持的支付方式");
        }
        String kind = payWay == 1 ? PEAS : BALANCE;
        if (!spend(state, store, kind, order.cents, order.title, request.param("orderId"))) {
            return Reply.fail(payWay == 1 ? "咋豆余额不足" : "钱包余额不足");
        }
        order.onPaid.run();
        return Reply.ok("支付成功", null);
    }

    /** The channel's order for the app's SDK call; the order stays unpaid until the channel confirms it. */
    private static Reply channelOrder(State state, Request request) {
        String channel = request.param("channelCode", "");
        if (request.param("configCode", "").isEmpty()) {
            return Reply.fail("支付配置不存在");
        }
        Finder finder = payables(state).finder(request.param("tradeType", ""));
        if (finder != null && finder.find(request.store(), request.param("merchantOrderNum", "")) == null) {
            return Reply.fail("订单不存在或已支付");
        }
        String tradeNo = state.newId();
        // The Alipay app SDK takes an order string that the merchant has signed, with fields such
        // as method, biz_content and sign; this stub returns only app_id, out_trade_no and
        // total_amount, with no signature and no call to Alipay.
        if ("alipay".equals(channel)) {
            return Reply.ok("app_id=" + request.param("configCode") + "&out_trade_no=" + tradeNo
                    + "&total_amount=" + request.param("paymentAmount", "0"));
        }
        if ("wxpay".equals(channel)) {
            // In WeChat Pay, prepayid comes from WeChat's unified order API, partnerid is the
            // merchant number and sign is a keyed signature over the other fields; this stub makes
            // prepayid from a new local id, puts the tenant code in partnerid and uses the hex
            // hashCode of the id and configCode as sign, and it contacts no WeChat server.
            Map<String, String> data = new LinkedHashMap<>();
            data.put("appid", request.param("configCode"));
            data.put("partnerid", state.tenantCode());
            data.put("prepayid", "wx" + tradeNo);
            data.put("noncestr", Long.toHexString(Long.parseLong(tradeNo)));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            data.put("sign", Integer.toHexString((tradeNo + request.param("configCode")).hashCode()));
            return Reply.ok(data);
        }
        return Reply.fail("不支持的支付渠道");
    }

    private static Reply saveCard(State state, Request request) {
        Store store = request.store();
        String number = request.param("cardNumber", "").replace(" ", "");
        if (!CARD_NUMBER.matcher(number).matches()) {
            return Reply.fail("请输入正确的银行卡号");
        }
        if (request.param("bankName", "").isEmpty()) {
            return Reply.fail("请选择开户银行");
        }
        if (request.param("cardHolder", "").isEmpty()) {
            return Reply.fail("请输入持卡人姓名");
        }
        for (JsonObject c : store.bankCards) {
            if (number.equals(c.get("cardNumber").getAsString())) {
                return Reply.fail("该银行卡已添加");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", state.newId());
        card.addProperty("userId", store.id);
        card.addProperty("cardNumber", number);
        card.addProperty("bankName", request.param("bankName"));
        card.addProperty("cardHolder", request.param("cardHolder"));
        card.addProperty("pirUrl", request.param("pirUrl", ""));
        card.addProperty("status", 1);
        card.addProperty("createTime", State.now());
        store.bankCards.add(card);
        return Reply.ok("添加成功", null);
    }

    private static Reply withdraw(JsonObject rule, State state, Request request) {
        Store store = request.store();
        JsonObject card = null;
        for (JsonObject c : store.bankCards) {
            if (c.get("id").getAsString().equals(request.param("bankCardId", ""))) {
                card = c;
            }
        }
        if (card == null) {
            return Reply.fail("请选择提现银行卡");
        }
        int amount;
        try {
            amount = new BigDecimal(request.param("applyAmount", "0")).intValue();
        } catch (NumberFormatException e) {
            return Reply.fail("请输入提现金额");
        }
        int minimum = cents(rule.get("overAmount").getAsString());
        int fee = cents(rule.get("commission").getAsString());
        if (amount < minimum) {
            return Reply.fail("提现金额不能低于" + rule.get("overAmount").getAsString() + "元");
        }
        if (amount <= fee) {
            return Reply.fail("提现金额需大于手续费");
        }
        if (amount + fee > store.balance) {
            return Reply.fail("可提现余额不足");
        }
        String id = state.newId();
        spend(state, store, BALANCE, amount + fee, "提现", id);
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("applyAmount", amount);
        w.addProperty("commission", fee);
        w.addProperty("bankCardId", card.get("id").getAsString());
        w.addProperty("bankName", card.get("bankName").getAsString());
        w.addProperty("status", 0);
        w.addProperty("createTime", State.now());
        store.withdrawals.add(0, w);
        return Reply.ok("提现申请已提交", null);
    }
}
