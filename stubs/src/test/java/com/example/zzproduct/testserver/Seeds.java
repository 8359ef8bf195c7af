package com.example.zzproduct.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the order and coupon modules: dates relative to today in seeds ("{now+30d}",
 * "{now-2d}"), paging, and finding records by id.
 */
final class Seeds {

    private static final Pattern RELATIVE = Pattern.compile("^\\{now([+-]\\d+)d}$");
    static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Seeds() {
    }

    /** A copy of the element with every "{now±Nd}" text turned into a date. */
    static JsonElement dated(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), dated(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(dated(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(daysFromNow(Integer.parseInt(m.group(1))));
            }
        }
        return e;
    }

    static String daysFromNow(int days) {
        return new SimpleDateFormat(FORMAT).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Compares "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") texts; the empty text sorts first. */
    static int compareDates(String a, String b) {
        return text(a).compareTo(text(b));
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int number(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : (int) Double.parseDouble(v.getAsString());
    }

    static JsonObject byId(List<JsonObject> records, String id) {
        for (JsonObject r : records) {
            if (text(r, "id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** A page of records as the app's page beans read it (records, total, size, current, pages). */
    static JsonObject page(List<JsonObject> all, Request request) {
        int size = Math.max(1, request.intParam("size", 10));
        int current = Math.max(1, request.intParam("current", 1));
        List<JsonObject> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        page.add("records", array);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.add("orders", new JsonArray());
        page.addProperty("hitCount", false);
        page.addProperty("searchCount", true);
        return page;
    }
}
