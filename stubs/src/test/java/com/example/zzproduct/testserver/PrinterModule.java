package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's cloud receipt printers: list, add or edit (after the maker's OAuth page
 * handed the app a key), bind by the QR code on the printer, delete, test print, and printing a
 * sales order. Printing only records a job here (the maker's cloud, which would pass it to the
 * printer, is not on these machines); {@link #jobs(State, Store)} shows what was printed.
 * Seeded from standin/printers.json.
 */
public final class PrinterModule implements Module {

    /** printfOrder's answer when the store has no printer; the app then offers to add one. */
    public static final int NO_PRINTER = 10001;

    private static final class Seed {
        String storeId;
        List<JsonObject> printers;
    }

    private static final class Data {
        final Map<String, List<JsonObject>> printers = new HashMap<>();
        final Map<String, List<JsonObject>> jobs = new HashMap<>();
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("printers", Seed.class);
        printers(state, state.store(seed.storeId)).addAll(seed.printers);

        routes.post("/zwx-system/printferManagement/getPrintferList", request -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject p : printers(state, request.store())) {
                JsonObject copy = p.deepCopy();
                copy.remove("privateKey");
                shown.add(copy);
            }
            return Reply.ok(shown);
        });
        routes.post("/zwx-system/printferManagement/saveOrUpdate", request -> save(state, request));
        routes.post("/zwx-system/printferManagement/qrCodeBind", request -> {
            String machineCode = request.param("machineCode", "");
            String qrKey = request.param("qrKey", "");
            if (machineCode.isEmpty() || qrKey.isEmpty()) {
                return Reply.fail("二维码信息不完整");
            }
            if (byMachineCode(state, request.store(), machineCode) != null) {
                return Reply.fail("该打印机已添加");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", state.newId());
            p.addProperty("name", "云打印机" + machineCode.substring(Math.max(0, machineCode.length() - 4)));
            p.addProperty("model", "");
            p.addProperty("machineCode", machineCode);
            p.addProperty("privateKey", qrKey);
            p.addProperty("createTime", State.now());
            printers(state, request.store()).add(p);
            return Reply.ok("添加成功", null);
        });
        routes.post("/zwx-system/printferManagement/deletePrintfer", request -> {
            String id = request.param("id", "");
            return printers(state, request.store()).removeIf(p -> id.equals(SalesOrderModule.text(p, "id")))
                    ? Reply.ok("删除成功", null) : Reply.fail("打印机不存在");
        });
        routes.post("/zwx-system/printferManagement/printfTest", request -> {
            JsonObject printer = byMachineCode(state, request.store(), request.param("machineCode", ""));
            if (printer == null) {
                return Reply.fail("打印机不存在");
            }
            record(state, request.store(), printer, "test", "打印测试");
            return Reply.ok("打印成功", null);
        });
        routes.get("/zwx-system/printferManagement/printfOrder", request -> {
            JsonObject order = SalesOrderModule.find(request.store(), request.param("orderId", ""));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            List<JsonObject> printers = printers(state, request.store());
            if (printers.isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("errorCode", NO_PRINTER);
                data.addProperty("error", "未添加打印设备");
                return Reply.ok("未添加打印设备", data);
            }
            for (JsonObject printer : printers) {
                record(state, request.store(), printer, SalesOrderModule.text(order, "id"), receipt(order));
            }
            return Reply.ok("打印成功", null);
        });
    }

    private static Reply save(State state, Request request) {
        String name = request.param("name", "");
        String machineCode = request.param("machineCode", "");
        String key = request.param("privateKey", "");
        if (name.isEmpty()) {
            return Reply.fail("设备名称不能为空");
        }
        if (machineCode.isEmpty()) {
            return Reply.fail("设备终端号不能为空");
        }
        if (key.isEmpty()) {
            return Reply.fail("打印机授权失败，请重新授权");
        }
        String id = request.param("id", "");
        JsonObject same = byMachineCode(state, request.store(), machineCode);
        JsonObject printer;
        if (id.isEmpty()) {
            if (same != null) {
                return Reply.fail("该打印机已添加");
            }
            printer = new JsonObject();
            printer.addProperty("id", state.newId());
            printer.addProperty("createTime", State.now());
            printers(state, request.store()).add(printer);
        } else {
            printer = null;
            for (JsonObject p : printers(state, request.store())) {
                if (id.equals(SalesOrderModule.text(p, "id"))) {
                    printer = p;
                }
            }
            if (printer == null) {
                return Reply.fail("打印机不存在");
            }
            if (same != null && same != printer) {
                return Reply.fail("该打印机已添加");
            }
        }
        printer.addProperty("name", name);
        printer.addProperty("machineCode", machineCode);
        printer.addProperty("model", request.param("model", ""));
        printer.addProperty("privateKey", key);
        return Reply.ok("保存成功", null);
    }

    private static String receipt(JsonObject order) {
        StringBuilder text = new StringBuilder("订单号：" + SalesOrderModule.text(order, "sn") + "\n");
        for (com.google.gson.JsonElement e : order.getAsJsonArray("productList")) {
            JsonObject p = e.getAsJsonObject();
            text.append(SalesOrderModule.text(p, "productName")).append(" x").append(SalesOrderModule.text(p, "productNum")).append('\n');
        }
        return text.append("合计：").append(SalesOrderModule.text(order, "totalMoney")).toString();
    }

    private static void record(State state, Store store, JsonObject printer, String orderId, String content) {
        JsonObject job = new JsonObject();
        job.addProperty("id", state.newId());
        job.addProperty("machineCode", SalesOrderModule.text(printer, "machineCode"));
        job.addProperty("orderId", orderId);
        job.addProperty("content", content);
        job.addProperty("createTime", State.now());
        jobs(state, store).add(job);
    }

    private static JsonObject byMachineCode(State state, Store store, String machineCode) {
        for (JsonObject p : printers(state, store)) {
            if (machineCode.equals(SalesOrderModule.text(p, "machineCode"))) {
                return p;
            }
        }
        return null;
    }

    /** The store's printers (id, name, model, machineCode, privateKey). */
    public static List<JsonObject> printers(State state, Store store) {
        return state.part(Data.class, Data::new).printers.computeIfAbsent(store.id, k -> new ArrayList<>());
    }

    /** The print jobs sent for the store (machineCode, orderId — "test" for a test print —, content). */
    public static List<JsonObject> jobs(State state, Store store) {
        return state.part(Data.class, Data::new).jobs.computeIfAbsent(store.id, k -> new ArrayList<>());
    }
}
