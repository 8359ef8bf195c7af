package com.example.zzproduct.testserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Start and splash: newest app edition, adverts (splash and first-screen popup), the
 * store's distributor id, customer service.
 */
public final class SystemModule implements Module {

    @Override
    public void register(Routes routes, State state) {
        SystemData system = state.system();

        // ActivityGuide, MainActivity, AboutActivity: assembly off, tenantCode in the body.
        routes.post("/zwx-system/edition/newest", request ->
                Reply.ok(newest(system, request.intParam("mobileSystem", 0)))).open();

        // Protected on purpose: the splash treats any answer as "logged in" and a 401 as "log in".
        routes.post("/zwx-marketing/advertising/app/get", request -> {
            String location = request.param("location", "");
            int terminal = request.intParam("terminal", -1);
            boolean showingOnly = request.intParam("flag", 0) == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ad : system.adverts) {
                if (!location.equals(text(ad, "location"))) {
                    continue;
                }
                if (terminal != -1 && ad.has("terminal") && ad.get("terminal").getAsInt() != terminal) {
                    continue;
                }
                if (showingOnly && !showing(ad)) {
                    continue;
                }
                found.add(ad);
            }
            found.sort(Comparator.comparingInt(ad -> ad.has("sort") ? ad.get("sort").getAsInt() : 0));
            return Reply.ok(found);
        });

        routes.get("/zwx-user/sysDistributorAccount/getDistributorIdByStore", request ->
                Reply.ok(request.store().distributorId));

        // Also asked by the login screens, before login.
        routes.get("/zwx-system/config/customer-service/detail", request ->
                Reply.ok(system.customerService)).open();
    }

    /** The newest edition for the mobile system (0 Android), or null. */
    static JsonObject newest(SystemData system, int mobileSystem) {
        JsonObject best = null;
        for (JsonObject e : system.editions) {
            int ms = e.has("mobileSystem") ? e.get("mobileSystem").getAsInt() : 0;
            if (ms != mobileSystem) {
                continue;
            }
            if (best == null || compareVersion(text(e, "editionCode"), text(best, "editionCode")) > 0) {
                best = e;
            }
        }
        return best;
    }

    /** Compares dotted versions number by number ("1.1.10" > "1.1.9"). */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Enabled (status 1) and, when it has a time window, inside it. */
    private static boolean showing(JsonObject ad) {
        if (ad.has("status") && ad.get("status").getAsInt() != 1) {
            return false;
        }
        Date now = new Date();
        Date start = date(text(ad, "startTime"));
        Date end = date(text(ad, "endTime"));
        return (start == null || !now.before(start)) && (end == null || !now.after(end));
    }

    private static Date date(String s) {
        if (s.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
