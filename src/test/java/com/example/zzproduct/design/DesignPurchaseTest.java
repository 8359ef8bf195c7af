/*
 * Robolectric tests that open the 3D design shop screen for a scheme id and check the result
 * against a seeded test server. One test selects every good of scheme 9301 and submits the confirm
 * screen. It then checks that the server recorded exactly one new order holding product 8001, and
 * that the pay screen was started with that order's id. The other test checks that scheme 9302
 * shows the empty layout in place of the goods list.
 */
package com.example.zzproduct.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.threeDdesign.Commit3dOrderListActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignShopActivity;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DesignPurchaseTest extends AppTestBase {

    /**
     * The scheme id travels as the "data" string extra, set on the intent before the screen is
     * created.
     */
    private ThreeDDesignShopActivity openScheme(String designId) {
        Intent intent = new Intent(app(), ThreeDDesignShopActivity.class).putExtra("data", designId);
        return launch(ThreeDDesignShopActivity.class, intent);
    }

    @Test
    public void schemeGoodsBecomeAPurchaseOrder() {
        Store store = loginSeededStore();
        // Counting orders first lets the wait below spot exactly one new order, however many the
        // seed already holds.
        int before = store.orders.size();
        ThreeDDesignShopActivity shop = openScheme("9301");
        RecyclerView rv = shop.findViewById(R.id.rv_3d_shopcard);
        // two rooms, three goods
        waitFor("goods", () -> rv.getAdapter().getItemCount() == 5 && shows(shop, "防滑地砖"));
        CheckBox all = shop.findViewById(R.id.cb_3d_allcheck);
        // A click toggles the box, so it is clicked only when unchecked; clicking an already
        // checked box would clear the selection instead.
        if (!all.isChecked()) {
            all.performClick();
        }
        shop.findViewById(R.id.tv_3d_commit).performClick();
        Commit3dOrderListActivity confirm = next(shop, Commit3dOrderListActivity.class);
        waitFor("address", () -> shows(confirm, "文三路") || shows(confirm, "收货"));
        confirm.findViewById(R.id.tv_order_list_commit).performClick();
        // Both halves are needed: the order must have reached the server, and the confirm screen
        // must have started its next activity before that intent is read.
        waitFor("order and pay screen", () -> store.orders.size() == before + 1
                && shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject order = store.orders.get(0);
        assertEquals("8001", order.getAsJsonArray("productList").get(0).getAsJsonObject().get("productId").getAsString());
        // getNextStartedActivity takes the intent that peekNextStartedActivity only looked at
        // during the wait.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrdersActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("orderId"));
    }

    @Test
    public void schemeWithoutGoodsShowsTheEmptyList() {
        loginSeededStore();
        ThreeDDesignShopActivity shop = openScheme("9302");
        waitFor("empty", () -> shop.findViewById(R.id.rl_empty_3d_shopcard).getVisibility() == View.VISIBLE);
        // The goods list must be hidden, not merely empty, while the empty layout shows.
        assertTrue(shop.findViewById(R.id.rv_3d_shopcard).getVisibility() != View.VISIBLE);
    }
}
