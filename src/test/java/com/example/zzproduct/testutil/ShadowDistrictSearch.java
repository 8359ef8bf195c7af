/*
 * Robolectric shadow for the district search class that answers from a fixed table instead of the
 * network. A caller sets a query and a listener and then starts the search. The reply is posted to
 * the main looper, so the listener runs only when the test idles that looper, as an asynchronous
 * reply would.
 */
package com.example.zzproduct.testutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Map;

/**
 * Test stand-in for AMap's district service, which these machines can't reach: answers a query
 * with the sub-districts of the region named, from a few regions, as AMap's server would.
 */
@Implements(DistrictSearch.class)
public class ShadowDistrictSearch {
    /**
     * Keyed by region name. Each value is a flat list of adcode and name pairs, with the adcode at
     * an even index and its name at the next odd one.
     */
    private static final Map<String, String[]> CHILDREN = Map.of(
            "中国", new String[]{"330000", "浙江省", "320000", "江苏省"},
            "浙江省", new String[]{"330100", "杭州市", "330200", "宁波市"},
            "杭州市", new String[]{"330106", "西湖区", "330110", "余杭区"},
            "西湖区", new String[]{"330106001", "北山街道", "330106011", "文新街道"});

    private DistrictSearchQuery query;
    private DistrictSearch.OnDistrictSearchListener listener;

    /**
     * Left empty, so the real constructor's work is skipped and the context is ignored.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    @Implementation
    protected void setOnDistrictSearchListener(DistrictSearch.OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchDistrictAsyn() {
        DistrictItem region = new DistrictItem();
        region.setName(query.getKeywords());
        ArrayList<DistrictItem> children = new ArrayList<>();
        // A keyword missing from the table gives no children, so the single region comes back with
        // an empty sub-district list. For example, "杭州市" yields 330106 西湖区 and 330110 余杭区.
        String[] named = CHILDREN.getOrDefault(query.getKeywords(), new String[0]);
        for (int i = 0; i < named.length; i += 2) {
            DistrictItem child = new DistrictItem();
            child.setAdcode(named[i]);
            child.setName(named[i + 1]);
            children.add(child);
        }
        region.setSubDistrict(children);
        ArrayList<DistrictItem> found = new ArrayList<>();
        found.add(region);
        DistrictResult result = new DistrictResult(query, found);
        // The lambda reads the listener field when it runs, so a listener set after the search
        // starts, but before the looper idles, still gets the answer.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDistrictSearched(result));
    }
}
