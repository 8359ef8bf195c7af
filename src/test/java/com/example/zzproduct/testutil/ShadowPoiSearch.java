package com.example.zzproduct.testutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Test stand-in for AMap's place search, which these machines can't reach: answers a keyword
 * search with the one place it knows in 杭州市 whose name holds the keyword, as AMap's server would.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    /** When set, searches fail as they do without a network: AMap answers a null result. */
    public static boolean offline;
    /** Set once an answer has been handed to the listener. */
    public static boolean answered;
    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        if ("杭州市".equals(query.getCity()) && "黄龙时代广场".contains(query.getQueryString())) {
            PoiItem place = new PoiItem("B0FFF5BER7", new LatLonPoint(30.274, 120.131), "黄龙时代广场", "杭大路15号");
            place.setProvinceName("浙江省");
            place.setCityName("杭州市");
            place.setAdName("西湖区");
            place.setAdCode("330106");
            found.add(place);
        }
        PoiResult result = PoiResult.createPagedResult(query, null, Collections.emptyList(),
                Collections.emptyList(), query.getPageSize(), 1, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            answered = true;
            listener.onPoiSearched(offline ? null : result, offline ? 1804 : 1000);
        });
    }
}
