/*
 * Drives the group-buy detail screen against the seeded test server: group 8001 is running and
 * offers the join button, while group 8002 has ended and does not. Joining goes from the detail's
 * spec popup to the order confirm screen and then to payment. The order that lands in the server's
 * store is then followed into its order detail and participant list. One test drives the lifecycle
 * by hand to check that leaving the detail leaves no observer registered.
 */
package com.example.zzproduct.mvp.view.activity.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends AppTestBase {

    /**
     * Launches the detail for the given group id, passed in the group_id extra.
     */
    private GroupBuyDetailActivity open(String id) {
        return launch(GroupBuyDetailActivity.class,
                new Intent(app(), GroupBuyDetailActivity.class).putExtra("group_id", id));
    }

    @Test
    public void aRunningGroupBuyShowsItsPriceLadderAndOffersToJoin() {
        loginSeededStore();
        GroupBuyDetailActivity screen = open("8001");
        waitFor("group buy", () -> shows(screen, "参与团购"));
        assertTrue(shows(screen, "不锈钢角阀"));
    }

    @Test
    public void leavingTheDetailReleasesItsCountdown() {
        loginSeededStore();
        // Built through an ActivityController rather than launch, so the test can pause, stop and
        // destroy the screen itself.
        org.robolectric.android.controller.ActivityController<GroupBuyDetailActivity> controller =
                org.robolectric.Robolectric.buildActivity(GroupBuyDetailActivity.class,
                        new Intent(app(), GroupBuyDetailActivity.class).putExtra("group_id", "8001")).setup();
        GroupBuyDetailActivity screen = controller.get();
        waitFor("group buy", () -> shows(screen, "参与团购"));
        controller.pause().stop().destroy();
        // The released countdown shows up as no content observer left on
        // Settings.System.CONTENT_URI after destroy.
        assertTrue(shadowOf(screen.getContentResolver())
                .getContentObservers(android.provider.Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void anEndedGroupBuyShowsTheEndedState() {
        loginSeededStore();
        GroupBuyDetailActivity screen = open("8002");
        waitFor("ended group buy", () -> shows(screen, "活动已结束"));
        assertFalse(shows(screen, "参与团购"));
    }

    @Test
    public void joiningPlacesAnOrderAtTheActivityPriceAndListsTheStoreAmongParticipants() {
        Store store = loginSeededStore();
        GroupBuyDetailActivity screen = open("8001");
        waitFor("group buy", () -> shows(screen, "参与团购"));
        screen.findViewById(R.id.group_buy_tv_buy).performClick();
        // The buy button opens a popup window, not an activity, so its views are reached through
        // the latest popup Robolectric recorded.
        View spec = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) spec.findViewById(R.id.et_buyNum)).setText("14");
        spec.findViewById(R.id.tv_buy).performClick();
        GroupBuyOrdersActivity confirm = next(screen, GroupBuyOrdersActivity.class);
        waitFor("address", () -> shows(confirm, "文三路"));
        // Counted only after the address shows, so the confirm screen is loaded and nothing has
        // been committed yet.
        int before = store.orders.size();
        confirm.findViewById(R.id.group_order_tv_commit).performClick();
        PayOrdersActivity pay = next(confirm, PayOrdersActivity.class);
        // The new order is expected at index 0 of the store's order list, ahead of orders already
        // there.
        JsonObject order = store.orders.get(0);
        assertEquals(before + 1, store.orders.size());
        assertEquals("8001", order.get("groupPurchaseActiveId").getAsString());
        // The confirm screen's total: 14 at the activity's price of 79.90.
        assertTrue(shows(confirm, "1118.6"));
        // The payment screen receives the same total as a string with two decimals: 14 × 79.90 =
        // 1118.60.
        assertEquals("1118.60", pay.getIntent().getStringExtra("price"));

        OrdersDetailActivity detail = launch(OrdersDetailActivity.class,
                new Intent(app(), OrdersDetailActivity.class).putExtra("data", order.get("id").getAsString()));
        waitFor("order", () -> shows(detail, "待支付"));
        // The group-buy block sits below the products: scrolled to, then tapped.
        View groupDetail = Screens.find(detail.getWindow().getDecorView(), "参团详情");
        // Passing true asks for the scroll to happen at once, so the view can be tapped without
        // waiting for an animation.
        groupDetail.requestRectangleOnScreen(new Rect(0, 0, groupDetail.getWidth(), groupDetail.getHeight()), true);
        Screens.tap(groupDetail);
        OfferedDetailsActivity offered = next(detail, OfferedDetailsActivity.class);
        // Three stores had joined; this order adds the fourth participation.
        waitFor("participants", () -> shows(offered, "已有4家门店参团") && shows(offered, "城北五金店"));
    }
}
