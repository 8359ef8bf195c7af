/*
 * Robolectric tests that drive the store coupon screens through their views and check the effect
 * both on screen and in the seeded test server's store coupon records. They cover the detail
 * screen, and stopping and deleting coupons from the tabbed list. They check that paging lists no
 * coupon twice after a resume. They create full-reduction, discount, product and category coupons
 * with their validation toasts, edit a coupon under its id, and share a coupon as a card or a
 * poster. Helpers build dates relative to today, fill the date picker dialog, press the throttled
 * finish button and open the create form for a chosen type.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CoupontProductModel;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.CatalogueTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The runner is declared here, while login, launching, waiting and toast reading come from
 * AppTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCouponTest extends AppTestBase {

    /**
     * One test installs a trampoline handler for the io scheduler. Clearing the handler after
     * every test returns RxJava's io scheduler to its default for the tests that follow.
     */
    @After
    public void ioOnItsThreads() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /**
     * Formats today's date shifted by whole days as yyyy.MM.dd. The long literal keeps the product
     * in long arithmetic, so day(30) gives 2,592,000,000 ms, beyond int's range, without wrapping;
     * a negative offset gives a past date.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Picks a period through the date picker the field opens. */
    private void pick(EditText field, int from, int to) {
        // The wait requires the dialog to be showing as well as present, because a picker
        // dismissed earlier would still be the latest dialog.
        field.performClick();
        waitFor("date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_start_date)).setText(day(from));
        ((EditText) picker.findViewById(R.id.et_end_time)).setText(day(to));
        // Both dates are typed as text into the dialog's own fields, so each period is an exact
        // day offset from today.
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /** Presses 完成 as a user does, more than the button's one-second throttle after the last press. */
    private static void finish(CoupontCreateActivity screen) throws InterruptedException {
        waitOutTapThrottle();
        // Without the wait, a press inside the throttle window after the previous one would be
        // dropped, and the toast read next would still be the old one.
        screen.tv_finish_create.performClick();
    }

    /** Opens the create form for the type picked in the chooser. */
    private CoupontCreateActivity create(CoupontActivity list, int type) {
        // The type argument is the id of the chooser row to tap, such as rl_coupont_store or
        // rl_coupont_goods.
        list.tv_coupont_creat.performClick();
        waitFor("type chooser", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        return next(list, CoupontCreateActivity.class);
    }

    /** Fills a coupon for orders of 100 claimed from tomorrow, with that reduction or rate, and saves it. */
    private void fillAndFinish(CoupontCreateActivity form, String name, String value) throws InterruptedException {
        form.et_coupont_name.setText(name);
        form.et_setting_num.setText("20");
        // Claim runs from day 1 to day 10 and use from day 1 to day 20, so use ends after claim
        // and the coupon starts tomorrow.
        pick(form.et_getting_time, 1, 10);
        pick(form.et_use_time, 1, 20);
        form.et_money_value.setText("100");
        form.et_discount_value.setText(value);
        finish(form);
    }

    @Test
    public void detailShowsTheCouponTheListOpens() {
        loginSeededStore();
        // The id extra selects coupon 4101, whose name the list shows on its running tab.
        CoupontDetailActivity screen = launch(CoupontDetailActivity.class,
                new Intent(app(), CoupontDetailActivity.class).putExtra("id", "4101"));
        waitFor("coupon detail", () -> shows(screen, "进店满200减20"));
        assertTrue(shows(screen, "订单满200减20元"));
        assertTrue(shows(screen, "店铺券"));
    }

    @Test
    public void stoppingARunningCouponAndDeletingAnEndedOneChangeTheServerAndTheLists() {
        Store store = loginSeededStore();
        CoupontActivity screen = launch(CoupontActivity.class);
        waitFor("running coupons", () -> shows(screen, "进店满200减20"));
        // findViewById returns the first stop button in the view tree, which the assertion below
        // expects to belong to the first store coupon.
        screen.findViewById(R.id.tv_coupont_stop).performClick();
        waitFor("confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("stopped", () -> !shows(screen, "进店满200减20"));
        assertTrue(store.storeCoupons.get(0).get("stopped").getAsBoolean());

        // Index 2 is the ended tab; false jumps there without a smooth scroll, so the page is
        // current at once.
        screen.vp_coupont.setCurrentItem(2, false);
        waitFor("ended coupons", () -> Screens.showsRow(screen, "国庆无门槛券"));
        Screens.row(screen, "国庆无门槛券", R.id.tv_coupont_delete).performClick();
        // This wait also requires the dialog to be showing, because the stop confirmation from
        // above is an AlertDialog too and may still be the latest dialog before the delete's
        // opens.
        waitFor("confirmation", () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is confirmed by its toast here rather than by a change in the list.
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        assertFalse(store.storeCoupons.stream().anyMatch(c -> c.get("id").getAsString().equals("4103")));
        // A fresh screen reloads from the server: the stopped coupon is now listed among the ended
        // ones and the deleted one is gone.
        CoupontActivity again = launch(CoupontActivity.class);
        waitFor("the stopped coupon among the ended ones", () -> shows(again, "进店满200减20"));
        assertFalse(shows(again, "国庆无门槛券"));
    }

    @Test
    public void comingBackAfterTheSecondPageListsEachCouponOnce() {
        Store store = loginSeededStore();
        // Adds ten copies of the first coupon, ids 4210 to 4219, each with its own name, so the
        // first tab holds the eleven coupons the waits below expect: a full page of ten and one
        // more.
        for (int i = 10; i < 20; i++) {
            // deepCopy leaves the seeded record untouched; only id and name differ in each copy.
            JsonObject more = store.storeCoupons.get(0).deepCopy();
            more.addProperty("id", "42" + i);
            more.addProperty("name", "进店满300减30第" + i + "批");
            store.storeCoupons.add(more);
        }
        // The tab asks for its first page twice (on creation and on resume); answered in turn, both
        // are in before the next page is asked for (a late one would be appended as a next page).
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        // Built through a controller instead of launch, so the test can pause and resume the very
        // same activity instance.
        ActivityController<CoupontActivity> controller = Robolectric.buildActivity(CoupontActivity.class).setup();
        try {
            CoupontActivity screen = controller.get();
            // The pager adapter's first fragment holds the list; its view exists because setup has
            // run the activity through resume.
            RecyclerView list = ((FragmentPagerAdapter) screen.vp_coupont.getAdapter()).getItem(0).getView()
                    .findViewById(R.id.rv_coupont);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitFor("first page", () -> adapter.getData().size() == 10);
            // Scrolling to the last row brings the load-more footer on screen, and the footer asks
            // for the second page.
            list.scrollToPosition(adapter.getItemCount() - 1);
            waitFor("second page", () -> CatalogueTest.layout(list) && adapter.getData().size() == 11);
            // The list settles as on screen: its footer, bound again, asks for a next page there isn't.
            CatalogueTest.layout(list);
            shadowOf(Looper.getMainLooper()).idle();

            // The current data list is kept so a reload can be told apart from the old rows:
            // either the adapter gets a new list or this one changes size.
            List<?> shown = adapter.getData();
            // Pausing and resuming makes the tab ask for its first page again, and that request is
            // what the duplicate check is about.
            controller.pause().resume();
            waitFor("list reloaded", () -> adapter.getData() != shown || shown.size() != 11);
            List<String> ids = new ArrayList<>();
            for (Object row : adapter.getData()) {
                // Each row wraps a CoupontProductModel in a BaseEntity, and its id is what must
                // not repeat.
                ids.add(((CoupontProductModel) ((BaseEntity<?>) row).getData()).getId());
            }
            // A LinkedHashSet drops repeats and keeps first-seen order, so the copy equals the id
            // list only when no coupon appears twice; for example [a, b, a] becomes [a, b] and the
            // assertion fails.
            assertEquals("each coupon listed once", new ArrayList<>(new LinkedHashSet<>(ids)), ids);
        } finally {
            // The controller is torn down even when an assertion fails, so the activity does not
            // outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aStoreCouponIsCreatedOnlyWithAnAmountAndAUsePeriodCoveringTheClaimPeriod() throws Exception {
        Store store = loginSeededStore();
        CoupontActivity list = launch(CoupontActivity.class);
        list.tv_coupont_creat.performClick();
        waitFor("type chooser", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_coupont_store).performClick();
        CoupontCreateActivity screen = next(list, CoupontCreateActivity.class);
        // Counted after the form opens, so every later comparison is against the records that
        // existed before any save.
        int before = store.storeCoupons.size();

        screen.et_coupont_name.setText("开业满100减10");
        screen.et_setting_num.setText("50");
        // Claim ends on day 10 but use ends on day 5, a period the second save must reject.
        pick(screen.et_getting_time, 0, 10);
        pick(screen.et_use_time, 0, 5);
        screen.et_money_value.setText("100");
        // No reduction has been entered yet, so the first save stops at the discount check.
        finish(screen);
        assertEquals("请输入订单优惠", lastToast());

        screen.et_discount_value.setText("10");
        finish(screen);
        assertEquals("领券结束时间必须早于或等于用券结束时间", lastToast());
        // Neither refused save reached the server.
        assertEquals(before, store.storeCoupons.size());

        // Use now ends on day 20, after the claim end on day 10, so the save goes through.
        pick(screen.et_use_time, 0, 20);
        finish(screen);
        waitFor("created", () -> store.storeCoupons.size() == before + 1);
        JsonObject created = store.storeCoupons.get(before);
        assertEquals("开业满100减10", created.get("name").getAsString());
        // The reduction is stored as usedAmount and read back as the string "10".
        assertEquals("10", created.get("usedAmount").getAsString());
        assertEquals(40, created.get("used").getAsInt());
    }

    @Test
    public void aDiscountCouponTakesARateOnTheDiscountTab() throws Exception {
        Store store = loginSeededStore();
        CoupontCreateActivity form = create(launch(CoupontActivity.class), R.id.rl_coupont_store);
        // Tapping the discount tab swaps the labels around the value field and changes which tab
        // is drawn as selected.
        Screens.tap(form.tv_discount);
        assertEquals("享", form.tv_label_discount1.getText().toString());
        assertEquals("折", form.tv_label_discount.getText().toString());
        Screens.assertReadable(form.tv_coupont_full_reduction);
        Screens.assertReadable(form.tv_discount);
        assertNotEquals(Screens.fill(form.tv_coupont_full_reduction), Screens.fill(form.tv_discount));

        int before = store.storeCoupons.size();
        fillAndFinish(form, "进店满100享8.5折", "8.5");
        waitFor("created", () -> store.storeCoupons.size() == before + 1);
        // The discount tab saves type 2, and the entered 8.5 is stored as the rate 0.85, compared
        // within a small tolerance for double rounding.
        assertEquals(2, store.storeCoupons.get(before).get("type").getAsInt());
        assertEquals(0.85, store.storeCoupons.get(before).get("usedDiscount").getAsDouble(), 1e-9);
    }

    @Test
    public void aProductCouponKeepsTheGoodsPickedForItAndIsEditedUnderItsId() throws Exception {
        Store store = loginSeededStore();
        CoupontCreateActivity form = create(launch(CoupontActivity.class), R.id.rl_coupont_goods);
        form.tv_choose.performClick();
        CoupontProductActivity picker = next(form, CoupontProductActivity.class);
        waitFor("goods on sale", () -> Screens.showsRow(picker, "北欧科技布沙发"));
        // The picker lists one good and not the other, and the test relies only on that split.
        assertFalse(Screens.showsRow(picker, "复古实木茶几"));
        Screens.row(picker, "北欧科技布沙发", R.id.cb_coupont).performClick();
        picker.tv_finish.performClick();
        // After the picker closes, the chooser text reports the one picked good.
        assertEquals("已选中1个商品", form.tv_choose.getText().toString());
        int before = store.storeCoupons.size();
        fillAndFinish(form, "沙发满100减10", "10");
        waitFor("created", () -> store.storeCoupons.size() == before + 1);
        JsonObject created = store.storeCoupons.get(before);
        assertEquals("s1002", created.getAsJsonArray("productInfoIds").get(0).getAsString());

        CoupontActivity list = launch(CoupontActivity.class);
        // Tab 1 holds coupons that have not started yet; this one belongs there because
        // fillAndFinish starts its claim period tomorrow.
        list.vp_coupont.setCurrentItem(1, false);
        waitFor("not started yet", () -> Screens.showsRow(list, "沙发满100减10"));
        Screens.row(list, "沙发满100减10", R.id.tv_coupont_edit).performClick();
        CoupontCreateActivity edit = next(list, CoupontCreateActivity.class);
        // The edit form loads the coupon from the server, so the test waits for the name rather
        // than reading it at once.
        waitFor("coupon loaded", () -> "沙发满100减10".equals(edit.et_coupont_name.getText().toString()));
        assertEquals("已选中1个商品", edit.tv_choose.getText().toString());
        edit.et_coupont_name.setText("沙发满100减15");
        edit.et_discount_value.setText("15");
        finish(edit);
        // created is the same record object read earlier. Its name changing while the count stays
        // at before + 1 shows that the edit updated that coupon in place instead of adding one.
        waitFor("saved", () -> "沙发满100减15".equals(created.get("name").getAsString()));
        assertEquals(before + 1, store.storeCoupons.size());
        assertEquals("15", created.get("usedAmount").getAsString());
        // The record also carries the picked good's name, not just its id.
        assertEquals("北欧科技布沙发", created.getAsJsonArray("miniProductInfos").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aCategoryCouponAppliesToTheCategoryPickedLevelByLevel() throws Exception {
        Store store = loginSeededStore();
        CoupontCreateActivity form = create(launch(CoupontActivity.class), R.id.rl_coupont_sore);
        form.tv_choose.performClick();
        CoupontSortActivity picker = next(form, CoupontSortActivity.class);
        waitFor("categories", () -> Screens.showsRow(picker, "瓷砖"));
        // tv_next descends one level; only the row on the third level is ticked with its box.
        Screens.row(picker, "瓷砖", R.id.tv_next).performClick();
        waitFor("second level", () -> Screens.showsRow(picker, "地砖"));
        Screens.row(picker, "地砖", R.id.tv_next).performClick();
        waitFor("third level", () -> Screens.showsRow(picker, "抛釉砖"));
        Screens.row(picker, "抛釉砖", R.id.cb_coupont).performClick();
        picker.tv_finish.performClick();
        // The chooser text joins the names along the picked path with slashes.
        assertEquals("瓷砖/地砖/抛釉砖", form.tv_choose.getText().toString());
        int before = store.storeCoupons.size();
        fillAndFinish(form, "地砖满100减10", "10");
        waitFor("created", () -> store.storeCoupons.size() == before + 1);
        assertEquals("111", store.storeCoupons.get(before).get("categoryId").getAsString());
        assertEquals(30, store.storeCoupons.get(before).get("used").getAsInt());
    }

    @Test
    public void aRunningCouponIsSharedAsACardOrAPosterWithItsQrCode() {
        loginSeededStore();
        CoupontActivity screen = launch(CoupontActivity.class);
        waitFor("running coupons", () -> shows(screen, "进店满200减20"));
        Screens.row(screen, "进店满200减20", R.id.tv_coupont_share).performClick();
        // More than one root means the share choices window is open over the list.
        waitFor("share choices", () -> Screens.roots(screen).size() > 1);
        Screens.click(screen, R.id.iv_webchat);
        waitFor("card sent", () -> "您还未安装微信客户端".equals(lastToast()));

        Screens.row(screen, "进店满200减20", R.id.tv_coupont_share).performClick();
        waitFor("share choices", () -> Screens.roots(screen).size() > 1);
        Screens.click(screen, R.id.iv_haibao);
        // The poster counts as ready once some window holds a QR ImageView with a drawable set on
        // it.
        waitFor("poster", () -> Screens.roots(screen).stream().map(root -> root.findViewById(R.id.iv_qr_code))
                .anyMatch(qr -> qr instanceof ImageView && ((ImageView) qr).getDrawable() != null));
        // The poster's threshold line reflects the coupon's 200 minimum.
        assertEquals("满200元可用", ((TextView) Screens.view(screen, R.id.tv_haibao_use)).getText().toString());
        Screens.click(screen, R.id.iv_save);
        waitFor("poster saved", () -> "保存成功".equals(lastToast()));
    }
}
