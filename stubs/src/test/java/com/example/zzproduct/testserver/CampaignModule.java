package com.example.zzproduct.testserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Customer-acquisition campaigns and the distributor commission: the tenant's
 * published campaign pages by business code, the leads each page collected (one record per
 * submitted form, "label:value" strings), and each store's commission percentage (0 to 100, at
 * most two decimals). Seeded from standin/campaign.json.
 */
public final class CampaignModule implements Module {

    static final class Seed {
        List<JsonObject> pages;
        /** Page dataId → its leads, newest first. */
        Map<String, List<JsonObject>> leads;
        /** Store id → commission percentage. */
        Map<String, String> commissions;
    }

    private final Map<String, String> commissions = new HashMap<>();
    private final Map<String, List<JsonObject>> leads = new HashMap<>();

    @Override
    public void register(Routes routes, State state) {
        Seed seed = state.seed("campaign", Seed.class);
        commissions.putAll(seed.commissions);
        leads.putAll(seed.leads);
        state.part(CampaignModule.class, () -> this);

        routes.get("/zwx-custom/publishDesignSitePage/getByBusinessCode", request -> {
            String code = request.param("businessCode", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject page : seed.pages) {
                if (code.equals(page.get("businessCode").getAsString())) {
                    found.add(page);
                }
            }
            return Reply.ok(found);
        });

        routes.get("/zwx-custom/valInfoSequence/page", request -> {
            List<JsonObject> found = leads(request.param("pageId", ""));
            return Reply.ok(WorkerModule.page(found, request.intParam("current", 1), request.intParam("size", 10)));
        });

        routes.get("/zwx-user/sysDistributorStoreCommission/getStoreCommissionApp", request -> {
            Map<String, String> data = new HashMap<>();
            data.put("commission", commissions.get(request.store().id));
            return Reply.ok(data);
        });
        routes.post("/zwx-user/sysDistributorStoreCommission/saveOrUpdateStoreCommissionApp", request -> {
            BigDecimal value;
            try {
                value = new BigDecimal(request.param("commission", ""));
            } catch (NumberFormatException e) {
                return Reply.fail("请输入正确的佣金比例");
            }
            if (value.signum() < 0 || value.compareTo(BigDecimal.valueOf(100)) > 0 || value.scale() > 2) {
                return Reply.fail("佣金比例须在0-100之间，最多两位小数");
            }
            commissions.put(request.store().id, value.stripTrailingZeros().toPlainString());
            return Reply.ok("保存成功", null);
        });
    }

    /** The leads a page collected, newest first. */
    public List<JsonObject> leads(String pageId) {
        return leads.computeIfAbsent(pageId, id -> new ArrayList<>());
    }

    /** The store's commission percentage, or null when never set. */
    public String commission(Store store) {
        return commissions.get(store.id);
    }
}
