package com.example.zzproduct.coupon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.zzproduct.mvp.view.activity.Coupont.CoupontDetailActivity;
import com.example.zzproduct.testutil.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreCouponTest extends AppTestBase {

    @Test
    public void detailShowsTheCouponTheListOpens() {
        loginSeededStore();
        CoupontDetailActivity screen = launch(CoupontDetailActivity.class,
                new Intent(app(), CoupontDetailActivity.class).putExtra("id", "4101"));
        waitFor("coupon detail", () -> shows(screen, "进店满200减20"));
        assertTrue(shows(screen, "订单满200减20元"));
        assertTrue(shows(screen, "店铺券"));
    }
}
