/*
 * Robolectric tests drive the order detail screen against the seeded in-memory server store. Each
 * test opens an order by id, taps an action, confirms it with tv_contine, and then checks two
 * things: the status text on the screen and the orderStatus held in the store. open() waits until
 * the expected status label shows, so assertions run only on loaded content. status() reads the
 * stored record back.
 */
package com.example.zzproduct.ui.activity.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderDetailTest extends AppTestBase {

    /**
     * The order id travels as the "data" extra, and the wait on its status text keeps later
     * assertions from racing the load.
     */
    private OrdersDetailActivity open(String id, String shown) {
        OrdersDetailActivity screen = launch(OrdersDetailActivity.class,
                new Intent(app(), OrdersDetailActivity.class).putExtra("data", id));
        waitFor("order " + id, () -> shows(screen, shown));
        return screen;
    }

    /**
     * Matches on the id string; get() throws when no order has that id, so a wrong id fails the
     * test instead of returning a status.
     */
    private static int status(Store store, String id) {
        return store.orders.stream().filter(o -> o.get("id").getAsString().equals(id))
                .findFirst().get().get("orderStatus").getAsInt();
    }

    @Test
    public void cancellingAnUnpaidOrderCancelsItOnTheServer() {
        Store store = loginSeededStore();
        OrdersDetailActivity screen = open("5001", "待支付");
        assertTrue(shows(screen, "大理石瓷砖800x800"));
        assertTrue(shows(screen, "浙江省杭州市西湖区文三路100号"));
        assertTrue(shows(screen, "1280.00"));
        Screens.tapText(screen, "取消订单");
        // The action tap is followed by tv_contine as its confirm step, and only then is the
        // change expected on the server.
        screen.tv_contine.performClick();
        waitFor("cancelled", () -> shows(screen, "已取消"));
        // A cancelled order is stored with status 2.
        assertEquals(2, status(store, "5001"));
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileIsRefused() {
        Store store = loginSeededStore();
        OrdersDetailActivity screen = open("5001", "待支付");
        // The store is switched to status 3 after the screen has loaded, so the screen still shows
        // the order as unpaid. The server must therefore refuse the cancel, and the status stays
        // 3.
        store.orders.stream().filter(o -> o.get("id").getAsString().equals("5001")).findFirst().get()
                .addProperty("orderStatus", 3);
        Screens.tapText(screen, "取消订单");
        screen.tv_contine.performClick();
        waitFor("refusal", () -> "取消失败".equals(lastToast()));
        assertEquals(3, status(store, "5001"));
    }

    @Test
    public void theOrderNumberCopiesAndPayingOpensThePaymentOfThatOrder() {
        loginSeededStore();
        OrdersDetailActivity screen = open("5001", "待支付");
        screen.iv_copy.performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number, not the internal id 5001, on the clipboard.
        assertEquals("P202103010001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.tapText(screen, "支付");
        // The payment screen must receive the same id and the displayed total as string extras.
        PayOrdersActivity pay = next(screen, PayOrdersActivity.class);
        assertEquals("5001", pay.getIntent().getStringExtra("orderId"));
        assertEquals("1280.00", pay.getIntent().getStringExtra("price"));
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        Store store = loginSeededStore();
        OrdersDetailActivity screen = open("5004", "待收货");
        Screens.tapText(screen, "确认收货");
        screen.tv_contine.performClick();
        waitFor("completed", () -> shows(screen, "已完成"));
        // Confirming receipt moves the stored status from awaiting receipt to 6.
        assertEquals(6, status(store, "5004"));
    }
}
