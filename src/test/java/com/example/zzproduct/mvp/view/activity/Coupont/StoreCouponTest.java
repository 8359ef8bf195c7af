package com.example.zzproduct.mvp.view.activity.Coupont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StoreCouponTest extends AppTestBase {

    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Picks a period through the date picker the field opens. */
    private void pick(EditText field, int from, int to) {
        field.performClick();
        waitFor("date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_start_date)).setText(day(from));
        ((EditText) picker.findViewById(R.id.et_end_time)).setText(day(to));
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /** Presses 完成 as a user does, more than the button's one-second throttle after the last press. */
    private static void finish(CoupontCreateActivity screen) throws InterruptedException {
        waitOutTapThrottle();
        screen.tv_finish_create.performClick();
    }

    @Test
    public void detailShowsTheCouponTheListOpens() {
        loginSeededStore();
        CoupontDetailActivity screen = launch(CoupontDetailActivity.class,
                new Intent(app(), CoupontDetailActivity.class).putExtra("id", "4101"));
        waitFor("coupon detail", () -> shows(screen, "进店满200减20"));
        assertTrue(shows(screen, "订单满200减20元"));
        assertTrue(shows(screen, "店铺券"));
    }

    @Test
    public void stoppingARunningCouponEndsItOnTheServerAndInTheList() {
        Store store = loginSeededStore();
        CoupontActivity screen = launch(CoupontActivity.class);
        waitFor("running coupons", () -> shows(screen, "进店满200减20"));
        screen.findViewById(R.id.tv_coupont_stop).performClick();
        waitFor("confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("stopped", () -> !shows(screen, "进店满200减20"));
        assertTrue(store.storeCoupons.get(0).get("stopped").getAsBoolean());
    }

    @Test
    public void aStoreCouponIsCreatedOnlyWithAnAmountAndAUsePeriodCoveringTheClaimPeriod() throws Exception {
        Store store = loginSeededStore();
        CoupontActivity list = launch(CoupontActivity.class);
        list.tv_coupont_creat.performClick();
        waitFor("type chooser", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_coupont_store).performClick();
        CoupontCreateActivity screen = next(list, CoupontCreateActivity.class);
        int before = store.storeCoupons.size();

        screen.et_coupont_name.setText("开业满100减10");
        screen.et_setting_num.setText("50");
        pick(screen.et_getting_time, 0, 10);
        pick(screen.et_use_time, 0, 5);
        screen.et_money_value.setText("100");
        finish(screen);
        assertEquals("请输入订单优惠", lastToast());

        screen.et_discount_value.setText("10");
        finish(screen);
        assertEquals("领券结束时间必须早于或等于用券结束时间", lastToast());
        assertEquals(before, store.storeCoupons.size());

        pick(screen.et_use_time, 0, 20);
        finish(screen);
        waitFor("created", () -> store.storeCoupons.size() == before + 1);
        JsonObject created = store.storeCoupons.get(before);
        assertEquals("开业满100减10", created.get("name").getAsString());
        assertEquals("10", created.get("usedAmount").getAsString());
        assertEquals(40, created.get("used").getAsInt());
    }
}
