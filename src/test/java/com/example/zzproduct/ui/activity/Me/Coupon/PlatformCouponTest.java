/*
 * Covers platform coupons: claiming in the coupon centre, including a coupon that has run out. It
 * checks the valid and expired lists against the server's dates. It then follows a claimed goods
 * coupon into the search of the goods it covers and adds one of them to the cart. Claims and cart
 * lines are checked in the server store's lists.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformCouponTest extends AppTestBase {

    /**
     * Counts the store's coupon records with this couponId; records without a couponId field are
     * skipped, so 0 means none was claimed.
     */
    private static long held(Store store, String couponId) {
        return store.coupons.stream().filter(r -> r.has("couponId") && r.get("couponId").getAsString().equals(couponId)).count();
    }

    /**
     * Only rows the RecyclerView has bound have a view holder, so the row must be laid out or this
     * throws a NullPointerException.
     */
    private static View claimButton(CoupontCenterActivity screen, int row) {
        return screen.rv_coupont_center.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_coupont_use);
    }

    @Test
    public void claimingInTheCouponCentreAddsTheCouponAndRefusesOneThatRanOut() {
        Store store = loginSeededStore();
        CoupontCenterActivity screen = launch(CoupontCenterActivity.class);
        waitFor("coupon centre", () -> shows(screen, "新店专享50元"));
        // The coupon the next test finds in the expired list is not offered in the centre.
        assertFalse(shows(screen, "春节满减券"));

        // Row 2 has run out: the claim is refused and coupon 3003 stays unheld.
        claimButton(screen, 2).performClick();
        waitFor("refusal", () -> "优惠券已领完".equals(lastToast()));
        assertEquals(0, held(store, "3003"));

        // Row 0 is claimable, and the store then holds exactly one record of coupon 3001.
        claimButton(screen, 0).performClick();
        waitFor("claimed", () -> "领取成功".equals(lastToast()));
        assertEquals(1, held(store, "3001"));
    }

    @Test
    public void validAndExpiredCouponsFollowTheServersDates() {
        loginSeededStore();
        ActivityCoupont valid = launch(ActivityCoupont.class);
        waitFor("valid coupons", () -> shows(valid, "全场9折券"));
        // The expired coupon stays out of the valid list, and the valid one stays out of the
        // expired list.
        assertFalse(shows(valid, "春节满减券"));

        ActivityCoupontLose expired = launch(ActivityCoupontLose.class);
        waitFor("expired coupons", () -> shows(expired, "春节满减券"));
        assertTrue(shows(expired, "已过期"));
        assertFalse(shows(expired, "全场9折券"));
    }

    @Test
    public void aClaimedGoodsCouponListsTheGoodsItCoversAndAddsOneToTheCart() {
        Store store = loginSeededStore();
        CoupontCenterActivity centre = launch(CoupontCenterActivity.class);
        waitFor("coupon centre", () -> shows(centre, "新店专享50元"));
        // Scrolling brings row 4 into the bound rows, which Screens.row needs to find it.
        centre.rv_coupont_center.scrollToPosition(4);
        waitFor("floor coupon", () -> Screens.showsRow(centre, "实木地板满500减50"));
        Screens.row(centre, "实木地板满500减50", R.id.tv_coupont_use).performClick();
        waitFor("claimed", () -> "领取成功".equals(lastToast()));
        // The same button on the now-claimed coupon opens the coupon's goods search instead of
        // claiming again.
        Screens.row(centre, "实木地板满500减50", R.id.tv_coupont_use).performClick();

        ActivityCouponSearch search = next(centre, ActivityCouponSearch.class);
        waitFor("covered goods", () -> shows(search, "橡木实木地板 浅灰色 15mm"));
        assertTrue(shows(search, "满500减50元"));
        // Goods outside this coupon are not listed.
        assertFalse(shows(search, "柚木实木地板"));
        ((EditText) search.findViewById(R.id.et_coupont_search)).setText("胡桃");
        // Waits for the unmatched row to disappear, which shows the search has applied.
        waitFor("found by name", () -> !shows(search, "橡木实木地板 浅灰色 15mm"));
        assertTrue(shows(search, "橡木实木地板 胡桃色 12mm"));
        // Not shown, although its name also contains the search word.
        assertFalse(shows(search, "樱桃木实木地板 胡桃色 12mm"));

        Screens.row(search, "橡木实木地板 胡桃色 12mm", R.id.iv_good_add).performClick();
        waitFor("spec popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_shopcar).performClick();
        // The cart line's product id identifies the goods that were added.
        waitFor("in the cart", () -> store.cart.stream().anyMatch(l -> l.getAsJsonObject("product").get("id").getAsString().equals("60021")));
    }
}
