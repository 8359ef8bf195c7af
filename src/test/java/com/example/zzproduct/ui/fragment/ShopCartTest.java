/*
 * Tests the cart screen against the seeded store cart. One test changes a quantity, totals the
 * lines after select-all and checks out to order commit. The other clears invalid lines, changes a
 * spec and deletes the last line in edit mode. The @Before step logs in, sets the HAS_VIP
 * preference and clears AppUtil's static dialog. Server-side effects are checked directly on
 * store.cart.
 */
package com.example.zzproduct.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.CatalogueTest;
import com.example.zzproduct.ui.activity.Order.CommitOrderListActivity;
import com.example.zzproduct.ui.activity.ShopDetail.ShopCartActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest extends AppTestBase {

    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
        SPUtils.put("HAS_VIP", "1");
        // The static dialog field would otherwise outlive a test within the same JVM.
        AppUtil.alertDialog = null;
    }

    private ShopCartActivity openCart() {
        ShopCartActivity activity = launch(ShopCartActivity.class);
        // Either a known product or the empty message ends the wait, so the helper serves both
        // filled and empty carts.
        waitFor("cart lines", () -> shows(activity, "防滑地砖") || shows(activity, "购物车空空如也"));
        return activity;
    }

    @Test
    public void theCartChangesQuantitiesTotalsTheSelectedLinesAndChecksOut() {
        ShopCartActivity activity = openCart();
        assertTrue(shows(activity, "失效商品"));
        assertTrue(shows(activity, "面积: 3平方米"));
        RecyclerView recommended = activity.findViewById(R.id.rv_shopcart_foot);
        waitFor("recommended products", () -> recommended.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) recommended.getAdapter()).getData().size() >= 8);
        RecyclerView list = activity.findViewById(R.id.rv_shopcart_mylist);
        list.getChildAt(0).findViewById(R.id.rl_add).performClick();
        // The plus button on the first row must reach the server, read back as buyNum "5" on the
        // first store line.
        waitFor("quantity settled", () -> store.cart.get(0).get("buyNum").getAsString().equals("5"));

        activity.findViewById(R.id.cb_all_check).performClick();
        TextView total = activity.findViewById(R.id.tv_shopcart_total);
        // After select-all, the total covers both valid lines at the new quantity, giving 295.00.
        waitFor("total of both lines", () -> total.getText().toString().equals("295.00"));
        activity.findViewById(R.id.tv_shopcart_commit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The checkout passes the same total as a string price extra.
        assertEquals("295.00", next.getStringExtra("price"));
    }

    @Test
    public void clearingInvalidLinesChangingASpecAndDeletingTheLastLineEmptiesTheCart() {
        // With the second seeded line gone, clearing invalid lines must leave exactly one store
        // line.
        store.cart.remove(1);
        ShopCartActivity activity = openCart();
        waitFor("cart lines", () -> shows(activity, "防滑地砖") && shows(activity, "清空失效商品"));
        activity.getWindow().getDecorView().findViewById(R.id.tv_shopcart_clear).performClick();
        // Clearing asks for confirmation in an AlertDialog, and its positive button carries out
        // the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("invalid lines cleared", () -> store.cart.size() == 1 && !shows(activity, "北欧吊灯"));

        Screens.row(activity, "防滑地砖", R.id.tv_add_shopcat_specs).performClick();
        waitFor("spec popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        View spec = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup content is laid out before clickText searches it for the spec text.
        CatalogueTest.layout(spec);
        CatalogueTest.clickText(spec, "600x600 浅灰");
        spec.findViewById(R.id.tv_buy).performClick();
        // Changing the spec swaps the product on the stored line to id 8002, and the row shows the
        // new spec.
        waitFor("spec changed", () -> store.cart.get(0).getAsJsonObject("product").get("id").getAsString().equals("8002")
                && shows(activity, "600x600 浅灰"));

        // tv_right_2 switches the cart into the mode where commit deletes the selected lines,
        // after a confirming popup.
        activity.findViewById(R.id.tv_right_2).performClick();
        activity.findViewById(R.id.cb_all_check).performClick();
        activity.findViewById(R.id.tv_shopcart_commit).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_contine).performClick();
        waitFor("cart emptied", () -> store.cart.isEmpty() && shows(activity, "购物车空空如也"));
        // find returns null when no row of the list holds the text.
        assertTrue(CatalogueTest.find(activity.findViewById(R.id.rv_shopcart_mylist), "防滑地砖") == null);
    }
}
