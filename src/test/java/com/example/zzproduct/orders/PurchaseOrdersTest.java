package com.example.zzproduct.orders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.Order.CheckLogisticsActivity;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrdersTest extends AppTestBase {

    @Test
    public void theListShowsTheOrdersOfTheChosenStatus() {
        loginSeededStore();
        OrdersActivity screen = launch(OrdersActivity.class,
                new android.content.Intent(app(), OrdersActivity.class).putExtra("status", 3));
        waitFor("orders to ship", () -> shows(screen, "编号:P202102250002"));
        assertFalse(shows(screen, "编号:P202103010001"));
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
