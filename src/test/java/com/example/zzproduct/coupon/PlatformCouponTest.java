package com.example.zzproduct.coupon;

import static org.junit.Assert.assertFalse;

import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.Me.Coupon.ActivityCoupontLose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformCouponTest extends AppTestBase {

    @Test
    public void aCouponPastItsEndDateShowsUnderTheExpiredList() {
        loginSeededStore();
        ActivityCoupontLose screen = launch(ActivityCoupontLose.class);
        waitFor("expired coupons", () -> shows(screen, "春节满减券"));
        assertFalse(shows(screen, "全场9折券"));
    }
}
