package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages: the store's messages ({@link Store#messages}) by type (1 trade and
 * logistics, 2 offers, 3 account) newest first, marking one read, and the news items that NEWS
 * messages point at (standin/messages.json). The unread count is AccountModule's countUnRead.
 */
public final class MessageModule implements Module {

    private static final class Seed {
        List<JsonObject> news;
        /** Read messages of the seeded stores that are not in account.json (news, account notices, older trade notices). */
        Map<String, List<JsonObject>> storeMessages;
    }

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("messages", Seed.class);
        for (Map.Entry<String, List<JsonObject>> e : seed.storeMessages.entrySet()) {
            Store store = state.store(e.getKey());
            if (store != null) {
                store.messages.addAll(e.getValue());
            }
        }

        routes.get("/zwx-message/message/page", request -> {
            int type = request.intParam("type", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : request.store().messages) {
                if (type == 0 || m.get("type").getAsInt() == type) {
                    found.add(m);
                }
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return Reply.ok(WalletModule.page(found, request));
        });
        routes.get("/zwx-message/message/read", request -> {
            for (JsonObject m : request.store().messages) {
                if (m.get("id").getAsString().equals(request.param("messageId"))) {
                    m.addProperty("isRead", 1);
                    return Reply.ok(null);
                }
            }
            return Reply.fail("消息不存在");
        });
        routes.get("/zwx-message/news/detail", request -> {
            for (JsonObject n : seed.news) {
                if (n.get("id").getAsString().equals(request.param("id"))) {
                    return Reply.ok(n);
                }
            }
            return Reply.fail("资讯不存在");
        });
    }
}
