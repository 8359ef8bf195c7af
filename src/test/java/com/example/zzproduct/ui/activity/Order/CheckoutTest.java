/*
 * Checks the order-confirmation flows for a seeded store that is logged in and marked as a member:
 * checking out the cart, refusing an order with no address, picking another address (also after a
 * second page has loaded) and buying one product now with a coupon claimed first. Screens are
 * started the way their callers start them; fromCart builds the cart's intent from the server's
 * cart records. Results are read back from Store's orders, cart and coupons, where the newest
 * order sits at index 0.
 */
package com.example.zzproduct.ui.activity.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.CatalogueTest;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.Me.ActivityAddress;
import com.example.zzproduct.ui.activity.Me.Coupon.CoupontCenterActivity;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestBase {

    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
        // Set before any screen starts, so every flow runs with HAS_VIP set to "1".
        SPUtils.put("HAS_VIP", "1");
    }

    /** The valid cart lines the way the cart screen hands them to the order screen. */
    private Intent fromCart(String price) {
        ArrayList<ShopCartMyListBean.DataBean.ValidDatasBean> lines = new ArrayList<>();
        for (JsonObject line : store.cart) {
            if (line.getAsJsonObject("productInfo").get("productState").getAsInt() == 1) {
                lines.add(new Gson().fromJson(line, ShopCartMyListBean.DataBean.ValidDatasBean.class));
            }
        }
        Intent intent = new Intent(app(), CommitOrderListActivity.class);
        intent.putExtra("data", lines);
        intent.putExtra("price", price);
        return intent;
    }

    @Test
    public void checkingOutTheCartMakesAnUnpaidOrderWithTheBestCoupon() {
        // A 260.00 cart with the best coupon, 10% off, loses 26.00 and comes to 234.00.
        CommitOrderListActivity activity = launch(CommitOrderListActivity.class, fromCart("260.00"));
        TextView realMoney = activity.findViewById(R.id.tv_real_money);
        waitFor("address and coupon", () -> shows(activity, "文三路100号") && realMoney.getText().toString().equals("234.00"));
        assertTrue(shows(activity, "-￥26.00(无门槛打9折)"));

        ((EditText) activity.findViewById(R.id.et_order_list_remark)).setText("周六上午送货");
        activity.findViewById(R.id.tv_order_list_commit).performClick();
        // The order is created before the pay screen is started, so a started activity marks the
        // end of that request.
        waitFor("order created", () -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject order = store.orders.get(0);
        assertEquals("234.00", order.get("totalMoney").getAsString());
        // orderStatus 1 is the unpaid state; the pay tests see it turn to 3 once paid.
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("周六上午送货", order.get("remark").getAsString());
        // Both valid lines are ordered and removed from the cart. The line left behind, 北欧吊灯, is
        // the one fromCart did not pass on.
        assertEquals(2, order.getAsJsonArray("productList").size());
        assertEquals(1, store.cart.size());
        assertEquals("北欧吊灯", store.cart.get(0).getAsJsonObject("productInfo").get("name").getAsString());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrdersActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("234.00", pay.getStringExtra("price"));
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("orderId"));
    }

    @Test
    public void checkingOutWithNoAddressIsRefused() {
        store.addresses.clear();
        CommitOrderListActivity activity = launch(CommitOrderListActivity.class, fromCart("260.00"));
        waitFor("add-address button", () -> activity.findViewById(R.id.tv_add_address).isShown());
        activity.findViewById(R.id.tv_order_list_commit).performClick();
        assertEquals("请先选择地址", lastToast());
        // The order list still holds only its five seeded orders.
        assertEquals(5, store.orders.size());
    }

    @Test
    public void theAddressListReturnsThePickedAddress() {
        CommitOrderListActivity order = launch(CommitOrderListActivity.class, fromCart("260.00"));
        waitFor("default address", () -> shows(order, "张店长"));
        order.findViewById(R.id.tv_change_address).performClick();
        // The for-result intent is peeked rather than taken, so the result can be delivered
        // against it later; next then takes the started activity.
        Intent asked = shadowOf(order).peekNextStartedActivityForResult().intent;
        ActivityAddress list = next(order, ActivityAddress.class);
        RecyclerView rv = list.findViewById(R.id.rv_address);
        waitFor("two addresses", () -> shows(list, "李仓管") && rv.getChildCount() >= 2);
        // The second row holds address 4002. Ticking it returns that address and finishes the
        // list.
        rv.getChildAt(1).findViewById(R.id.cb_address).performClick();
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("4002", ((BizuseraddressListBean.DataBean.RecordsBean) result.getSerializableExtra("result")).getId());

        // The picked address is handed back by hand, since the two screens are not linked in this
        // test.
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, result);
        assertTrue(shows(order, "仓前街道仓库2号"));
        order.findViewById(R.id.tv_order_list_commit).performClick();
        // Five seeded orders plus the new one make six.
        waitFor("order created", () -> store.orders.size() == 6);
        assertEquals("李仓管", store.orders.get(0).get("customerName").getAsString());
    }

    @Test
    public void anAddressOnTheFirstPageIsReturnedAfterTheSecondPageHasLoaded() {
        // Ten copies of the second address, with ids 4110 to 4119, give 12 addresses, so the list
        // loads 10 first and the other 2 on scrolling.
        for (int i = 10; i < 20; i++) {
            JsonObject more = store.addresses.get(1).deepCopy();
            more.addProperty("id", "41" + i);
            more.addProperty("name", "王库管" + i);
            store.addresses.add(more);
        }
        CommitOrderListActivity order = launch(CommitOrderListActivity.class, fromCart("260.00"));
        waitFor("default address", () -> shows(order, "张店长"));
        order.findViewById(R.id.tv_change_address).performClick();
        ActivityAddress list = next(order, ActivityAddress.class);
        RecyclerView rv = list.findViewById(R.id.rv_address);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 10);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("second page", () -> CatalogueTest.layout(rv) && adapter.getData().size() == 12);
        // Back at the top, the first-page row for 李仓管 must still return 4002 after the data has
        // grown.
        rv.scrollToPosition(0);
        CatalogueTest.layout(rv);
        Screens.row(list, "李仓管", R.id.cb_address).performClick();
        assertEquals("4002", ((BizuseraddressListBean.DataBean.RecordsBean) shadowOf(list).getResultIntent()
                .getSerializableExtra("result")).getId());
    }

    @Test
    public void buyingNowOrdersOneProductWithACouponClaimedInTheCouponCentre() {
        CoupontCenterActivity centre = launch(CoupontCenterActivity.class);
        waitFor("coupon centre", () -> shows(centre, "新店专享50元"));
        ((RecyclerView) centre.findViewById(R.id.rv_coupont_center)).scrollToPosition(4);
        waitFor("floor coupon", () -> Screens.showsRow(centre, "实木地板满500减50"));
        Screens.row(centre, "实木地板满500减50", R.id.tv_coupont_use).performClick();
        waitFor("claimed", () -> "领取成功".equals(lastToast()));

        PurchaseDetailActivity detail = launch(PurchaseDetailActivity.class,
                new Intent(app(), PurchaseDetailActivity.class).putExtra("id", "6001"));
        waitFor("detail", () -> shows(detail, "橡木实木地板 原木色 12mm"));
        detail.findViewById(R.id.tv_buy_now).performClick();
        // Buying now opens the spec popup, where the spec and quantity are chosen.
        View spec = shadowOf(app()).getLatestPopupWindow().getContentView();
        CatalogueTest.layout(spec);
        CatalogueTest.clickText(spec, "1.2㎡/箱");
        ((EditText) spec.findViewById(R.id.et_buyNum)).setText("3");
        spec.findViewById(R.id.tv_buy).performClick();
        CommitOrderActivity activity = next(detail, CommitOrderActivity.class);
        TextView realMoney = activity.findViewById(R.id.tv_real_money);
        // Both totals come from a subtotal of 804.00: the 10% coupon picked automatically gives
        // 804.00 − 80.40 = 723.60, and the claimed 满500减50 gives 804.00 − 50 = 754.00.
        waitFor("coupon applied", () -> shows(activity, "张店长") && realMoney.getText().toString().equals("723.60"));
        activity.findViewById(R.id.ll_coupon).performClick();
        waitFor("coupons offered", () -> shadowOf(app()).getLatestPopupWindow() != null
                && Screens.row(shadowOf(app()).getLatestPopupWindow().getContentView(), "满500减50", R.id.ll_order_coupon) != null);
        Screens.row(shadowOf(app()).getLatestPopupWindow().getContentView(), "满500减50", R.id.ll_order_coupon).performClick();
        // Choosing the claimed coupon by hand replaces the automatic pick, even though it cuts
        // less.
        assertEquals("754.00", realMoney.getText().toString());
        activity.findViewById(R.id.tv_purchase_commit).performClick();
        waitFor("order created", () -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject order = store.orders.get(0);
        assertEquals("754.00", order.get("totalMoney").getAsString());
        assertEquals("1.2㎡/箱", order.getAsJsonArray("productList").get(0).getAsJsonObject().get("productPropVal").getAsString());
        // Buying now does not touch the cart, so its three seeded lines remain.
        assertEquals(3, store.cart.size());
        // The claimed coupon is the last one in the store's list, and is now tied to the new
        // order.
        assertEquals(order.get("id").getAsString(), store.coupons.get(store.coupons.size() - 1).get("orderId").getAsString());
        assertEquals(PayOrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
