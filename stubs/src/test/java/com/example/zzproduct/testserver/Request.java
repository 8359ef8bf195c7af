package com.example.zzproduct.testserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: query, form and JSON-body parameters merged into one map (the body wins), the
 * raw JSON body for nested values and arrays, headers, the path variable, and the store whose
 * token came with it.
 */
public final class Request {

    private final String method;
    private final String path;
    private final String pathVar;
    private final Map<String, String> params;
    private final JsonElement body;
    private final byte[] raw;
    private final HttpExchange exchange;
    Store store;

    private Request(HttpExchange exchange, String pathVar, Map<String, String> params, JsonElement body, byte[] raw) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        this.pathVar = pathVar;
        this.params = params;
        this.body = body;
        this.raw = raw;
    }

    static Request read(HttpExchange exchange, String pathVar) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        JsonElement body = null;
        if (!text.isEmpty()) {
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    body = JsonParser.parseString(text);
                } catch (JsonParseException e) {
                    body = null;
                }
            }
            if (body != null && body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v == null || v.isJsonNull()) {
                        continue;
                    }
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (body == null && !type.contains("multipart")) {
                parseForm(text, params);
            }
        }
        return new Request(exchange, pathVar, params, body, bytes);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** The id appended to a prefix route ("/…/detail/" + id), or null. */
    public String pathVar() {
        return pathVar;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The trimmed parameter, or the fallback when it was not sent or is blank. */
    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    public int intParam(String name, int fallback) {
        String v = param(name, null);
        if (v == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parsed JSON body (object or array), or null. */
    public JsonElement body() {
        return body;
    }

    public JsonObject bodyObject() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** The body as sent (e.g. a multipart upload). */
    public byte[] rawBody() {
        return raw;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The store that sent a valid token; null on open routes. */
    public Store store() {
        return store;
    }
}
