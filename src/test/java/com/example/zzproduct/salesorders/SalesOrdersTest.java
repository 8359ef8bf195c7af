/*
 * Tests the store's sales-order screens. Covered are the tabbed list with paging, the detail with
 * number copying, a parent order's product popup, cancelling and its refusal, shipping by tracking
 * number or by same-city courier, tracking, and printing. Cases are set up by editing the order
 * JSON in the server's store directly, and effects are read back through each order's orderStatus.
 * The shipping tests go from the detail screen through item picking to the shipping form. There an
 * order moves from "3" to "5", while a cancel moves one to "2".
 */
package com.example.zzproduct.salesorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolix.appbase.view.dialog.LoadingDialog;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.SalesOrders.CheckExpressActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SentGoodsActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SentGoodsMessageActivity;
import com.example.zzproduct.mvp.view.activity.print.MyPrinterActivity;
import com.example.zzproduct.testserver.PrinterModule;
import com.example.zzproduct.testserver.SalesOrderModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job J15: the store's sales orders (detail, cancel, ship, track, print). */
public class SalesOrdersTest extends AppTestBase {

    /**
     * The logged-in store whose salesOrders list the tests read and edit.
     */
    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
    }

    private SalesOrdersDetailActivity detail(String id) {
        // Opens an order's detail by id and waits for its sn to show. For 6001 that is
        // S202103020001.
        SalesOrdersDetailActivity a = launch(SalesOrdersDetailActivity.class,
                new Intent(app(), SalesOrdersDetailActivity.class).putExtra("data", id));
        waitFor("order " + id, () -> shows(a, SalesOrderModule.find(store, id).get("sn").getAsString()));
        return a;
    }

    /** Taps the menu entry of the bottom menu the screen opened. */
    private void menu(Activity a, String entry) {
        // iv_right_2 opens a bottom menu dialog, whose whole window is then searched for the
        // entry.
        a.findViewById(R.id.iv_right_2).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    /**
     * Depth-first search that taps the first TextView whose text equals the entry exactly and that
     * has a click listener. Plain labels with the same text are passed over. It returns true as
     * soon as one is tapped and false if none matches.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String status(String id) {
        // getAsString yields "4" even where the status was stored as the number 4.
        return SalesOrderModule.find(store, id).get("orderStatus").getAsString();
    }

    @After
    public void ioOnItsThreads() {
        // Clears the io scheduler override that the paging test installs, since RxJavaPlugins is
        // process-wide.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void listOpensOnTheGivenTabAndLoadsTheNextPage() {
        JsonObject done = SalesOrderModule.find(store, "6003");
        // Adds twelve copies of order 6003 with ids 6110 to 6121 and distinct sn and times. The
        // tab then holds 13 orders: a page of 10 and then 3.
        for (int i = 10; i < 22; i++) {
            JsonObject copy = done.deepCopy();
            copy.addProperty("id", "61" + i);
            copy.addProperty("sn", "S20210101000" + i);
            copy.addProperty("createTime", "2021-01-01 10:" + i + ":00");
            store.salesOrders.add(copy);
        }
        // The tab asks for its first page twice (on creation and on resume); answered in turn, both
        // are in before the next page is asked for (a late one would be appended as a next page).
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        SalesOrdersActivity a = launch(SalesOrdersActivity.class,
                new Intent(app(), SalesOrdersActivity.class).putExtra("data", 6));
        ViewPager pager = a.findViewById(R.id.vp_seller_order);
        assertEquals(4, pager.getCurrentItem());
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        RecyclerView list = tab.getView().findViewById(R.id.rv_orders);
        BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("first page", () -> orders.getData().size() == 10);
        // Scrolling to the last row triggers loading of the next page.
        list.scrollToPosition(orders.getItemCount() - 1);
        waitFor("second page", () -> orders.getData().size() == 13);
    }

    @Test
    public void detailShowsTheOrderAndCopiesItsNumber() {
        SalesOrdersDetailActivity a = detail("6001");
        assertTrue(shows(a, "李女士") && shows(a, "防水瓷砖胶") && shows(a, "订单待发货") && shows(a, "199.00"));
        // Runs pending main-thread work so the loading dialog's dismissal happens before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the loading shade is closed once the order is in",
                a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialog));
        a.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order's sn on the clipboard.
        assertEquals("S202103020001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aParentOrdersProductRowShowsItsName() {
        JsonObject order = SalesOrderModule.find(store, "6001");
        // Moves the order's products into one child order and empties its own list, so its
        // products exist only under childList. Tapping the first row must still show their names
        // in the popup.
        JsonObject child = new JsonObject();
        child.add("productList", order.remove("productList"));
        order.add("productList", new com.google.gson.JsonArray());
        order.getAsJsonArray("childList").add(child);
        order.addProperty("isParentOrder", true);
        SalesOrdersDetailActivity a = detail("6001");
        RecyclerView rows = a.findViewById(R.id.rv_order_detail);
        waitFor("product row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_goods_detail).performClick();
        assertTrue(texts(latestPopup().getContentView()).contains("防水瓷砖胶"));
    }

    @Test
    public void cancelledOrderMovesToCancelled() {
        SalesOrdersDetailActivity a = detail("6002");
        // Cancelling asks for confirmation in a popup. Once confirmed, 6002 moves to status "2"
        // and the screen says so.
        menu(a, "取消订单");
        click(latestPopup().getContentView(), "确认");
        waitFor("cancelled", () -> shows(a, "订单已取消"));
        assertEquals("2", status("6002"));
    }

    @Test
    public void cancellingAShippedOrderIsRefused() {
        SalesOrdersDetailActivity a = detail("6001");
        // The order is marked shipped on the server after the screen loaded it, so the cancel
        // request is refused and the status stays "4".
        SalesOrderModule.find(store, "6001").addProperty("orderStatus", 4);
        menu(a, "取消订单");
        click(latestPopup().getContentView(), "确认");
        waitFor("refusal", () -> "订单已发货，无法取消".equals(lastToast()));
        assertEquals("4", status("6001"));
    }

    private PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    private SentGoodsMessageActivity shippingForm() {
        // Order 6001 waits for shipping: tv_orders_right opens item picking, and tv_sent_goods
        // there opens the shipping form.
        SalesOrdersDetailActivity a = detail("6001");
        a.findViewById(R.id.tv_orders_right).performClick();
        SentGoodsActivity pick = next(a, SentGoodsActivity.class);
        waitFor("items", () -> shows(pick, "防水瓷砖胶"));
        pick.findViewById(R.id.tv_sent_goods).performClick();
        return next(pick, SentGoodsMessageActivity.class);
    }

    /** ExpressCompanyFragment keeps its tracking rows in a static list, so one form per test run. */
    @Test
    public void shippingNeedsATrackingNumberThenMovesTheOrderAndShowsTheRecord() throws InterruptedException {
        SentGoodsMessageActivity form = shippingForm();
        ((EditText) form.findViewById(R.id.et_express_company)).setText("顺丰速运");
        // A company without a tracking number is refused, and the order stays at "3".
        form.findViewById(R.id.tv_sent_goods).performClick();
        assertEquals("单号不能为空", lastToast());
        assertEquals("3", status("6001"));

        RecyclerView rows = form.findViewById(R.id.rv_orders_list);
        // Waits until the rows are bound, so the tracking-number field exists before text is typed
        // into it.
        waitFor("rows bound again", () -> !rows.hasPendingAdapterUpdates());
        ((EditText) rows.findViewById(R.id.et_order_list)).setText("SF123456789");
        // The send button ignores a repeat tap within one second.
        waitOutTapThrottle();
        form.findViewById(R.id.tv_sent_goods).performClick();
        waitFor("shipped", () -> "发货成功".equals(lastToast()));
        assertEquals("5", status("6001"));
        // The tracking screen shows the saved number and company.
        CheckExpressActivity track = launch(CheckExpressActivity.class,
                new Intent(app(), CheckExpressActivity.class).putExtra("data", "6001"));
        waitFor("record", () -> shows(track, "SF123456789") && shows(track, "顺丰速运"));
    }

    @Test
    public void shippingByASameCityCourierIsTrackedFromTheDetail() throws InterruptedException {
        SentGoodsMessageActivity form = shippingForm();
        // tv_city_express switches to the same-city form. A 7-digit phone number fails its check.
        form.findViewById(R.id.tv_city_express).performClick();
        ((EditText) form.findViewById(R.id.et_express_name)).setText("王师傅");
        ((EditText) form.findViewById(R.id.et_express_phone)).setText("1390000");
        form.findViewById(R.id.tv_sent_goods).performClick();
        assertEquals("请输入正确的手机号码", lastToast());

        ((EditText) form.findViewById(R.id.et_express_phone)).setText("13900001111");
        waitOutTapThrottle();
        form.findViewById(R.id.tv_sent_goods).performClick();
        waitFor("shipped", () -> "发货成功".equals(lastToast()));
        assertEquals("5", status("6001"));
        SalesOrdersDetailActivity again = detail("6001");
        // On the shipped order's detail, tv_orders_left opens the tracking screen.
        again.findViewById(R.id.tv_orders_left).performClick();
        CheckExpressActivity track = next(again, CheckExpressActivity.class);
        waitFor("record", () -> shows(track, "王师傅") && shows(track, "13900001111"));
    }

    @Test
    public void swipingToTheSameCityFormShipsByTheCourier() {
        SentGoodsMessageActivity form = shippingForm();
        ViewPager pager = form.findViewById(R.id.vp_sent_goods_message);
        // Reaches the same-city form by paging instead of tapping. The saved record has
        // messageType "2" and the courier's name.
        pager.setCurrentItem(1);
        ((EditText) form.findViewById(R.id.et_express_name)).setText("王师傅");
        ((EditText) form.findViewById(R.id.et_express_phone)).setText("13900001111");
        form.findViewById(R.id.tv_sent_goods).performClick();
        waitFor("shipped", () -> "发货成功".equals(lastToast()));
        JsonObject record = SalesOrderModule.find(store, "6001").getAsJsonArray("expresses").get(0).getAsJsonObject();
        assertEquals("2", record.get("messageType").getAsString());
        assertEquals("王师傅", record.get("logisticsName").getAsString());
    }

    @Test
    public void printingSendsAJobOrLeadsToThePrinters() throws InterruptedException {
        SalesOrdersDetailActivity a = detail("6001");
        // With the seeded printer present, printing queues a job for 6001 whose content includes
        // its sn.
        menu(a, "打印");
        waitFor("printed", () -> "打印成功".equals(lastToast()));
        JsonObject job = PrinterModule.jobs(server.state(), store).get(0);
        assertEquals("6001", job.get("orderId").getAsString());
        assertTrue(job.get("content").getAsString().contains("S202103020001"));

        // With no printers left, printing shows a prompt whose confirm opens the printer list.
        PrinterModule.printers(server.state(), store).clear();
        waitOutTapThrottle();
        menu(a, "打印");
        waitFor("no printer prompt", () -> latestPopup() != null && latestPopup().isShowing());
        click(latestPopup().getContentView(), "确认");
        next(a, MyPrinterActivity.class);
    }
}
