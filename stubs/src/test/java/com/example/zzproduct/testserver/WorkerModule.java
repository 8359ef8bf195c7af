package com.example.zzproduct.testserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Worker (salesman) centre: applying (the store's profile must hold the fields the
 * seed names; the seed's autoApprove decides whether an application is approved at once or waits),
 * dashboard and income figures, promotion orders, team, invitations, member figures, posters and
 * rules. The store's record is Store.salesman (auditStatus 0 审核中, 1 通过, 2 不通过); its team,
 * invitations and promotion orders are on Store, seeded from standin/worker.json ("daysAgo" dates
 * are counted back from today).
 */
public final class WorkerModule implements Module {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static final class Seed {
        boolean autoApprove;
        /** Profile key → the message when it is blank. */
        LinkedHashMap<String, String> required;
        Map<String, JsonObject> rules;
        JsonObject extension;
        Map<String, StoreSeed> stores;
    }

    static final class StoreSeed {
        List<JsonObject> team;
        List<JsonObject> invitations;
        List<JsonObject> extendOrders;
    }

    /** Whether new applications are approved at once (else they wait, auditStatus 0). */
    public boolean autoApprove;

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("worker", Seed.class);
        autoApprove = seed.autoApprove;
        state.part(WorkerModule.class, () -> this);
        for (Map.Entry<String, StoreSeed> e : seed.stores.entrySet()) {
            Store store = state.store(e.getKey());
            if (store == null) {
                continue;
            }
            store.salesmanTeam.addAll(dated(e.getValue().team, "applyTime"));
            store.invitations.addAll(dated(e.getValue().invitations, "createTime"));
            store.extendOrders.addAll(dated(e.getValue().extendOrders, "createTime"));
        }

        routes.get("/zwx-user/sysSalesmanManage/registeredStoreCreateSalesmanApp", request -> {
            Store store = request.store();
            if (store.salesman != null && store.salesman.get("auditStatus").getAsInt() != -1) {
                return Reply.fail("您已提交过申请，请勿重复申请");
            }
            return apply(state, seed, store);
        });
        routes.get("/zwx-user/sysSalesmanManage/reRegisteredStoreCreateSalesmanApp", request -> {
            Store store = request.store();
            if (store.salesman == null || store.salesman.get("auditStatus").getAsInt() != 2) {
                return Reply.fail("当前状态不能重新申请");
            }
            return apply(state, seed, store);
        });

        routes.get("/zwx-order/bizextendorderrecord/statistics/", request -> {
            Store store = request.store();
            if (!approved(store)) {
                return Reply.fail("您还不是业务员");
            }
            int type;
            try {
                type = Integer.parseInt(request.pathVar());
            } catch (NumberFormatException e) {
                return Reply.fail("统计类型错误");
            }
            String from = daysAgo(type);
            String to = type == 1 ? daysAgo(0) : null;
            List<JsonObject> inRange = new ArrayList<>();
            for (JsonObject o : store.extendOrders) {
                String day = text(o, "createTime").substring(0, 10);
                if (day.compareTo(from) >= 0 && (to == null || day.compareTo(to) < 0)) {
                    inRange.add(o);
                }
            }
            int members = 0;
            for (JsonObject m : store.salesmanTeam) {
                String day = text(m, "applyTime").substring(0, 10);
                if (m.get("auditStatus").getAsInt() == 1 && day.compareTo(from) >= 0 && (to == null || day.compareTo(to) < 0)) {
                    members++;
                }
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("totalAmount", sum(store.extendOrders, "extendPrice", 1, 2));
            data.put("incomingAmount", sum(store.extendOrders, "extendPrice", 1));
            data.put("incomeAmount", sum(store.extendOrders, "extendPrice", 2));
            data.put("salesmanNum", String.valueOf(members));
            data.put("orderNum", String.valueOf(count(inRange, 1, 2)));
            data.put("estimateIncome", sum(inRange, "extendPrice", 1, 2));
            data.put("hadIncomeAmount", sum(inRange, "extendPrice", 2));
            return Reply.ok(data);
        });

        routes.get("/zwx-order/bizextendorderrecord/earnPage", request -> {
            Store store = request.store();
            List<JsonObject> person = new ArrayList<>();
            List<JsonObject> team = new ArrayList<>();
            for (JsonObject o : store.extendOrders) {
                (o.get("extendTypeNum").getAsInt() == 1 ? person : team).add(o);
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("personOrderNum", String.valueOf(count(person, 1, 2)));
            data.put("personEstimateIncome", sum(person, "extendPrice", 1, 2));
            data.put("personHadIncomeAmount", sum(person, "extendPrice", 2));
            data.put("termOrderNum", String.valueOf(count(team, 1, 2)));
            data.put("termEstimateIncome", sum(team, "extendPrice", 1, 2));
            data.put("termHadIncomeAmount", sum(team, "extendPrice", 2));
            return Reply.ok(data);
        });

        routes.get("/zwx-order/bizextendorderrecord/app/page", request -> {
            int status = request.intParam("recordedAmountOfStatus", 0);
            int type = request.intParam("extendTypeNum", 0);
            String start = request.param("startTime", "");
            String end = request.param("endTime", "");
            String id = request.param("id", "");
            List<JsonObject> found = filter(request.store().extendOrders, o ->
                    (status == 0 || o.get("recordedAmountOfStatus").getAsInt() == status)
                            && (type == 0 || o.get("extendTypeNum").getAsInt() == type)
                            && (start.isEmpty() || text(o, "createTime").compareTo(start) >= 0)
                            && (end.isEmpty() || text(o, "createTime").compareTo(end) <= 0)
                            && (id.isEmpty() || id.equals(text(o, "salesmanId")) || id.equals(text(o, "storeId"))));
            return Reply.ok(page(found, request.intParam("current", 1), request.intParam("size", 10)));
        });

        routes.get("/zwx-order/bizextendorderrecord/performancePage", request -> {
            String start = request.param("startTime", "");
            String end = request.param("endTime", "");
            if (start.isEmpty() || end.isEmpty()) {
                return Reply.fail("请选择统计时间");
            }
            Store store = request.store();
            TreeMap<String, List<JsonObject>> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject o : store.extendOrders) {
                String day = text(o, "createTime").substring(0, 10);
                if (inside(day, start, end)) {
                    byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(o);
                }
            }
            for (JsonObject m : store.salesmanTeam) {
                String day = text(m, "applyTime").substring(0, 10);
                if (inside(day, start, end)) {
                    byDay.computeIfAbsent(day, d -> new ArrayList<>());
                }
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                int members = 0;
                for (JsonObject m : store.salesmanTeam) {
                    if (m.get("auditStatus").getAsInt() == 1 && text(m, "applyTime").startsWith(e.getKey())) {
                        members++;
                    }
                }
                Map<String, String> row = new LinkedHashMap<>();
                row.put("createTime", e.getKey());
                row.put("salesmanNum", String.valueOf(members));
                row.put("orderNum", String.valueOf(count(e.getValue(), 1, 2)));
                row.put("estimatedAmount", sum(e.getValue(), "extendPrice", 1, 2));
                row.put("incomeAmount", sum(e.getValue(), "extendPrice", 2));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        routes.get("/zwx-order/bizextendorderrecord/salesman/data/", request -> {
            String id = request.pathVar();
            Store store = request.store();
            List<JsonObject> orders = filter(store.extendOrders, o -> id.equals(text(o, "salesmanId")));
            List<JsonObject> invited = filter(store.invitations, i -> id.equals(text(i, "salesmanId")));
            Map<String, String> data = new LinkedHashMap<>();
            String[][] ranges = {{"day", daysAgo(0)}, {"month", daysAgo(0).substring(0, 8) + "01"}, {"total", "0000-00-00"}};
            for (String[] r : ranges) {
                List<JsonObject> o = filter(orders, x -> text(x, "createTime").substring(0, 10).compareTo(r[1]) >= 0);
                List<JsonObject> s = filter(invited, x -> text(x, "createTime").substring(0, 10).compareTo(r[1]) >= 0);
                data.put(r[0] + "SalesmanNum", String.valueOf(s.size()));
                data.put(r[0] + "OrderNum", String.valueOf(count(o, 1, 2)));
                data.put(r[0] + "EstimatedAmount", sum(o, "extendPrice", 1, 2));
            }
            return Reply.ok(data);
        });

        routes.get("/zwx-order/bizextendorderrecord/store/data/", request -> {
            String id = request.pathVar();
            List<JsonObject> orders = filter(request.store().extendOrders, o -> id.equals(text(o, "storeId")));
            Map<String, String> data = new LinkedHashMap<>();
            String[][] ranges = {{"day", daysAgo(0)}, {"month", daysAgo(0).substring(0, 8) + "01"}, {"total", "0000-00-00"}};
            for (String[] r : ranges) {
                List<JsonObject> o = filter(orders, x -> text(x, "createTime").substring(0, 10).compareTo(r[1]) >= 0);
                data.put(r[0] + "OrderNum", String.valueOf(count(o, 1, 2)));
                data.put(r[0] + "OrderAmount", sum(o, "totalMoney", 1, 2));
            }
            return Reply.ok(data);
        });

        routes.post("/zwx-system/sysSalesmanSetting/getRecruitSalesmanRuleApp", request -> {
            JsonObject rule = seed.rules.get(request.param("type", ""));
            return rule == null ? Reply.fail("未找到相关规则") : Reply.ok(rule);
        });
        routes.get("/zwx-system/sysSalesmanSetting/getSalesmanExtension", request -> Reply.ok(seed.extension));

        routes.post("/zwx-user/sysSalesmanManage/getBelongSalesmanApp", request -> {
            int status = request.intParam("auditStatus", 1);
            return Reply.ok(page(filter(request.store().salesmanTeam, m -> m.get("auditStatus").getAsInt() == status),
                    request.intParam("pageNo", 1), request.intParam("pageSize", 10)));
        });
        routes.post("/zwx-user/sysSalesmanManage/getMyInvitationApp", request -> {
            int status = request.intParam("auditStatus", 1);
            return Reply.ok(page(filter(request.store().invitations, m -> m.get("auditStatus").getAsInt() == status),
                    request.intParam("pageNo", 1), request.intParam("pageSize", 10)));
        });
    }

    /** Decides a waiting application: approved, or rejected with the reason. */
    public static void review(Store store, boolean approve, String reason) {
        store.salesman.addProperty("auditStatus", approve ? 1 : 2);
        store.salesman.addProperty("auditMsg", approve ? "" : reason);
    }

    private Reply apply(State state, Seed seed, Store store) {
        for (Map.Entry<String, String> e : seed.required.entrySet()) {
            if (store.text(e.getKey()).trim().isEmpty()) {
                return Reply.fail(e.getValue());
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", store.salesman != null && store.salesman.has("id") ? text(store.salesman, "id") : state.newId());
        s.addProperty("storeId", store.id);
        s.addProperty("salesmanName", store.text("linkName"));
        s.addProperty("linkPhone", store.text("linkPhone"));
        s.addProperty("provinceName", store.text("provinceName"));
        s.addProperty("cityName", store.text("cityName"));
        s.addProperty("applyTime", State.now());
        s.addProperty("auditStatus", autoApprove ? 1 : 0);
        s.addProperty("auditMsg", "");
        store.salesman = s;
        return Reply.ok("申请已提交", null);
    }

    private static boolean approved(Store store) {
        return store.salesman != null && store.salesman.get("auditStatus").getAsInt() == 1;
    }

    private static List<JsonObject> dated(List<JsonObject> records, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (records == null) {
            return out;
        }
        for (JsonObject r : records) {
            JsonObject c = r.deepCopy();
            if (c.has("daysAgo")) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, -c.remove("daysAgo").getAsInt());
                cal.set(Calendar.HOUR_OF_DAY, 10);
                cal.set(Calendar.MINUTE, 30);
                cal.set(Calendar.SECOND, 0);
                c.addProperty(key, new SimpleDateFormat(TIME).format(cal.getTime()));
                if (c.has("recordedAmountOfStatus") && c.get("recordedAmountOfStatus").getAsInt() == 2) {
                    cal.add(Calendar.HOUR_OF_DAY, 2);
                    c.addProperty("incomeTime", new SimpleDateFormat(TIME).format(cal.getTime()));
                }
            }
            out.add(c);
        }
        return out;
    }

    /** "yyyy-MM-dd" of n days ago (0 today). */
    static String daysAgo(int n) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat(DAY).format(cal.getTime());
    }

    private static boolean inside(String day, String start, String end) {
        return !parse(day).before(parse(start)) && !parse(day).after(parse(end));
    }

    private static Date parse(String day) {
        try {
            return new SimpleDateFormat(DAY).parse(day.length() > 10 ? day.substring(0, 10) : day);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    static List<JsonObject> filter(List<JsonObject> records, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (keep.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    private static int count(List<JsonObject> orders, int... statuses) {
        return Store.count(orders, "recordedAmountOfStatus", statuses);
    }

    private static String sum(List<JsonObject> orders, String key, int... statuses) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            int s = o.get("recordedAmountOfStatus").getAsInt();
            for (int wanted : statuses) {
                if (s == wanted) {
                    total = total.add(new BigDecimal(text(o, key)));
                }
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A page as the app's list beans read it: records, total, pages, current, size. */
    static Map<String, Object> page(List<JsonObject> all, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        page.put("current", current);
        page.put("size", size);
        return page;
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
