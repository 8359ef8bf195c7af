package com.example.zzproduct.ui.activity.Me.Coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformCouponTest extends AppTestBase {

    private static long held(Store store, String couponId) {
        return store.coupons.stream().filter(r -> r.has("couponId") && r.get("couponId").getAsString().equals(couponId)).count();
    }

    private static View claimButton(CoupontCenterActivity screen, int row) {
        return screen.rv_coupont_center.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_coupont_use);
    }

    @Test
    public void claimingInTheCouponCentreAddsTheCouponAndRefusesOneThatRanOut() {
        Store store = loginSeededStore();
        CoupontCenterActivity screen = launch(CoupontCenterActivity.class);
        waitFor("coupon centre", () -> shows(screen, "新店专享50元"));
        assertFalse(shows(screen, "春节满减券"));

        claimButton(screen, 2).performClick();
        waitFor("refusal", () -> "优惠券已领完".equals(lastToast()));
        assertEquals(0, held(store, "3003"));

        claimButton(screen, 0).performClick();
        waitFor("claimed", () -> "领取成功".equals(lastToast()));
        assertEquals(1, held(store, "3001"));
    }

    @Test
    public void validAndExpiredCouponsFollowTheServersDates() {
        loginSeededStore();
        ActivityCoupont valid = launch(ActivityCoupont.class);
        waitFor("valid coupons", () -> shows(valid, "全场9折券"));
        assertFalse(shows(valid, "春节满减券"));

        ActivityCoupontLose expired = launch(ActivityCoupontLose.class);
        waitFor("expired coupons", () -> shows(expired, "春节满减券"));
        assertTrue(shows(expired, "已过期"));
        assertFalse(shows(expired, "全场9折券"));
    }
}
