/*
 * Checks the purchase-order screens against the server's seeded orders. One test covers the order
 * list filtered by a status extra and the intent that opens an order. The other covers the
 * logistics screen listing a shipped order's packages. The detail screen is never launched; only
 * its starting intent is inspected.
 */
package com.example.zzproduct.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.Order.CheckLogisticsActivity;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.Order.OrdersDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrdersTest extends AppTestBase {

    /** The list shows the orders of the chosen status; tapping an order's number opens it. */
    @Test
    public void theListShowsTheOrdersOfTheChosenStatusAndARowOpensItsOrder() {
        loginSeededStore();
        OrdersActivity screen = launch(OrdersActivity.class,
                new android.content.Intent(app(), OrdersActivity.class).putExtra("status", 3));
        waitFor("orders to ship", () -> shows(screen, "编号:P202102250002"));
        assertFalse(shows(screen, "编号:P202103010001"));
        Screens.tapText(screen, "编号:P202102250002");
        // The tap only records the started intent, which is read here without launching it. Its
        // "data" extra carries the order id 5002.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrdersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("data"));
    }

    @Test
    public void logisticsOfAShippedOrderShowItsPackages() {
        loginSeededStore();
        CheckLogisticsActivity screen = launch(CheckLogisticsActivity.class,
                new android.content.Intent(app(), CheckLogisticsActivity.class).putExtra("data", "5004"));
        waitFor("packages", () -> shows(screen, "顺丰速运"));
        assertTrue(shows(screen, "包裹1（1件商品）"));
        assertTrue(shows(screen, "SF1234567890"));
    }
}
