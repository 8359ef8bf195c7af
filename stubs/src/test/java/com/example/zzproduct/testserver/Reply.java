package com.example.zzproduct.testserver;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An answer: the app's envelope {"code","success","msg","data"} or plain bytes. Failures keep HTTP
 * 200 and say so in the envelope (the app shows msg), except 401, 404 and 500.
 */
public final class Reply {

    public static final String OK_MSG = "操作成功";

    private final int status;
    private final JsonObject envelope;
    private final Object data;
    private final String contentType;
    private final byte[] bytes;

    private Reply(int status, JsonObject envelope, Object data, String contentType, byte[] bytes) {
        this.status = status;
        this.envelope = envelope;
        this.data = data;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    private static Reply envelope(int status, int code, boolean success, String msg, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("success", success);
        e.addProperty("msg", msg);
        return new Reply(status, e, data, null, null);
    }

    public static Reply ok(Object data) {
        return ok(OK_MSG, data);
    }

    public static Reply ok(String msg, Object data) {
        return envelope(200, 200, true, msg, data);
    }

    /** A refusal the app shows as a message: code 400, success false. */
    public static Reply fail(String msg) {
        return fail(400, msg);
    }

    public static Reply fail(int code, String msg) {
        return envelope(200, code, false, msg, null);
    }

    public static Reply unauthorized() {
        return envelope(401, 401, false, "请求未授权", null);
    }

    public static Reply status(int status, String msg) {
        return envelope(status, status, false, msg, null);
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, null, null, contentType, bytes);
    }

    public int status() {
        return status;
    }

    void send(HttpExchange exchange, Gson gson) throws IOException {
        byte[] out;
        String type;
        if (envelope != null) {
            JsonObject e = envelope.deepCopy();
            e.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
            out = gson.toJson(e).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        } else {
            out = bytes;
            type = contentType;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }
}
