/*
 * Covers the message centre for a seeded store: switching from trade to offer messages, reading
 * one and following its link, paging the trade list and opening order details, the Me tab's red
 * dot following the unread count, and push taps routed by their bizType. Unread counts are read
 * from the server's message records, so each test checks the server's side effect and not only the
 * screen.
 */
package com.example.zzproduct.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.CatalogueTest;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.ui.activity.Me.Coupon.CoupontCenterActivity;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityMyWallet;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class MessagesTest extends AppTestBase {

    /**
     * Counts the server's messages whose isRead is 0; the seed has two of them.
     */
    private static long unread(Store store) {
        return store.messages.stream().filter(m -> m.get("isRead").getAsInt() == 0).count();
    }

    @Test
    public void readingAMessageLowersTheUnreadCountAndOpensItsPage() {
        Store store = loginSeededStore();
        assertEquals(2, unread(store));
        ActivityMessage a = launch(ActivityMessage.class);
        waitFor("trade messages", () -> shows(a, "订单已支付"));
        // This switches from the trade tab to the offer tab; the wait below also checks that the
        // trade rows have gone.
        a.findViewById(R.id.tv_message_activity).performClick();
        waitFor("offer messages", () -> shows(a, "领券中心上新") && !shows(a, "订单已支付"));
        // Finds the unread-mark view inside the row that holds this text.
        View dot = Screens.row(a, "领券中心上新", R.id.tv_is_read);
        // the unread mark is a dot drawn in the row
        assertTrue(dot.isShown() && dot.getWidth() > 0 && dot.getBackground() != null);
        Screens.tapText(a, "领券中心上新");
        // Tapping a row marks it read on the server, so the count falls from 2 to 1. The offer
        // message then opens the coupon centre.
        waitFor("read", () -> unread(store) == 1);
        assertEquals(CoupontCenterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The trade list pages past its first ten; a sales order and an order message open their details. */
    @Test
    public void tradeMessagesPageAndOpenTheirOrders() throws InterruptedException {
        loginSeededStore();
        ActivityMessage a = launch(ActivityMessage.class);
        RecyclerView list = a.findViewById(R.id.rv_message);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 10);
        Screens.tapText(a, "销售订单已付款");
        Intent sales = shadowOf(a).getNextStartedActivity();
        assertEquals(SalesOrdersDetailActivity.class.getName(), sales.getComponent().getClassName());
        // The sales-order message carries its order id 6004 in the "data" extra.
        assertEquals("6004", sales.getStringExtra("data"));

        // A second tap too soon after the first would fall within the app's tap throttle, so the
        // test waits it out first.
        waitOutTapThrottle();
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The second page adds one message to the first ten, so the adapter holds 11.
        waitFor("second page", () -> CatalogueTest.layout(list) && adapter.getData().size() == 11);
        // laid out again in the window, the last message in sight
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Running the main looper's pending work lays the scrolled list out, so the last row can
        // be found and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tapText(a, "订单已提交");
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrdersDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order message opens the purchase order detail with id 5001.
        assertEquals("5001", order.getStringExtra("data"));
    }

    /** FragmentMe's red dot follows the server's unread count, and goes once the last unread is read. */
    @Test
    public void meBadgeGoesOnceTheLastUnreadMessageIsRead() {
        Store store = loginSeededStore();
        // Marking the first message read leaves a single unread one, so reading the offer message
        // brings the count to zero.
        store.messages.get(0).addProperty("isRead", 1);
        // "pos" 3 selects the tab holding the message entry and its red dot.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("pos", 3));
        View dot = main.findViewById(R.id.tv_msg_round_red);
        waitFor("red dot", () -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.rl_message).performClick();
        ActivityMessage messages = next(main, ActivityMessage.class);
        waitFor("trade messages", () -> shows(messages, "订单已支付"));
        messages.findViewById(R.id.tv_message_activity).performClick();
        waitFor("offer messages", () -> shows(messages, "领券中心上新"));
        Screens.tapText(messages, "领券中心上新");
        // The same dot view is checked after the message screen marks the last one read; it must
        // be GONE once the server's count is 0.
        waitFor("dot gone", () -> unread(store) == 0 && dot.getVisibility() == View.GONE);
    }

    /**
     * Sends the broadcast that JPush sends when a notification is opened, with bizType and bizData
     * in the EXTRA JSON. Idling the main looper lets the receiver run, and the activity it starts
     * is returned.
     */
    private Intent tapPush(String bizType, String bizData) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"bizType\":\"" + bizType + "\",\"bizData\":\"" + bizData + "\"}")
                .putExtra("cn.jpush.android.ALERT", "通知");
        app().sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void aPushTapOpensThePageItsTypeNames() {
        // When the store is not logged in, any push opens the login screen.
        SPUtils.put(Constant.IS_LOGIN, false);
        assertEquals(ActivityLogin.class.getName(), tapPush("WALLET_PAGE", "").getComponent().getClassName());

        loginSeededStore();
        assertEquals(ActivityMyWallet.class.getName(), tapPush("WALLET_PAGE", "").getComponent().getClassName());
        // A bizType with no page of its own falls back to MainActivity on tab 0.
        Intent fallback = tapPush("SOMETHING_NEW", "");
        assertEquals(MainActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals(0, fallback.getIntExtra("pos", -1));
    }
}
