/*
 * Tests recharging peas from the wallet or by Alipay and buying a VIP membership, with the pay
 * password typed on the keypad popup by enterPayPassword. Tests set the server store's balance
 * before opening screens. The store's balance and peas are then checked after each payment. The
 * screen shows the store's integers divided by a hundred: 35000 peas show as ￥350, and the first
 * package's 52000 shows as 520.0元.
 */
package com.example.zzproduct.ui.activity.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;

public class PeasVipTest extends AppTestBase {

    /** Types the pay password on the keypad popup the screen opened last. */
    public static void enterPayPassword(android.app.Application app, String password) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View keys = popup.getContentView();
        int[] ids = {R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4,
                R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9};
        for (char c : password.toCharArray()) {
            keys.findViewById(ids[c - '0']).performClick();
        }
    }

    /**
     * Returns once the first package is selected and its credited amount is shown; the store
     * parameter isn't read.
     */
    private ActivityZaDouRechage openRecharge(Store store) {
        ActivityMyZaDou zadou = launch(ActivityMyZaDou.class);
        waitFor("peas balance", () -> shows(zadou, "￥350"));
        zadou.findViewById(R.id.rl_zadou_recharge).performClick();
        ActivityZaDouRechage recharge = next(zadou, ActivityZaDouRechage.class);
        waitFor("first package picked", () -> shows(recharge, "实际到账:520.0元"));
        return recharge;
    }

    @Test
    public void rechargePeasWithTheWalletBalance() {
        Store store = loginSeededStore();
        store.balance = 128000;
        ActivityZaDouRechage recharge = openRecharge(store);
        RecyclerView packages = recharge.findViewById(R.id.rv_rechage);
        // Only the first two packages are checked for readable amount and bonus text.
        for (int i = 0; i < 2; i++) {
            Screens.assertReadable(packages.getChildAt(i).findViewById(R.id.tv_rechage_amount));
            Screens.assertReadable(packages.getChildAt(i).findViewById(R.id.tv_rechage_give));
        }
        // The selected first package and the unselected second one must have different fills.
        assertNotEquals(Screens.fill(packages.getChildAt(0).findViewById(R.id.ll_rechage_parent)),
                Screens.fill(packages.getChildAt(1).findViewById(R.id.ll_rechage_parent)));
        recharge.findViewById(R.id.tv_commit_register).performClick();
        waitFor("keypad", () -> shadowOf(app()).getLatestPopupWindow() != null);
        enterPayPassword(app(), store.payPassword);
        // Example: peas go from 35000 to 35000 + 52000 = 87000 while the balance falls by 50000,
        // from 128000 to 78000.
        waitFor("paid", () -> store.peas == 35000 + 52000);
        assertEquals(128000 - 50000, store.balance);
    }

    @Test
    public void rechargeBeyondTheBalanceIsRefused() {
        Store store = loginSeededStore();
        store.balance = 30000;
        ActivityZaDouRechage recharge = openRecharge(store);
        // With a balance of 30000, below the first package's price, the pay button is disabled.
        assertFalse(recharge.findViewById(R.id.tv_commit_register).isEnabled());

        // The screen opens with enough balance to enable the button; lowering the balance
        // afterwards makes the server refuse the payment itself.
        store.balance = 100000;
        ActivityZaDouRechage again = openRecharge(store);
        store.balance = 30000;
        again.findViewById(R.id.tv_commit_register).performClick();
        waitFor("keypad", () -> shadowOf(app()).getLatestPopupWindow() != null);
        enterPayPassword(app(), store.payPassword);
        waitFor("refused", () -> "钱包余额不足".equals(lastToast()));
        assertEquals(35000, store.peas);
    }

    @Test
    public void alipayLeavesTheRechargeUnpaidHere() {
        Store store = loginSeededStore();
        // Cleared before the screen opens; the test relies on it being null there.
        AppUtil.alertDialog = null;
        ActivityZaDouRechage recharge = openRecharge(store);
        recharge.findViewById(R.id.cb_pay_order_zfb).performClick();
        recharge.findViewById(R.id.tv_commit_register).performClick();
        // The Alipay SDK's raw result ends up as a toast; the test requires a non-success status.
        waitFor("Alipay answer", () -> lastToast() != null && lastToast().startsWith("resultStatus={"));
        assertFalse(lastToast().contains("{9000}"));
        // The latest pay order keeps status 1, and the peas are unchanged.
        assertEquals(1, store.payOrders.get(store.payOrders.size() - 1).get("status").getAsInt());
        assertEquals(35000, store.peas);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void buyingVipByBalanceMakesTheStoreAMember() {
        Store store = loginSeededStore();
        int before = store.balance;
        ActivityVip vip = launch(ActivityVip.class);
        // Before buying, the screen shows the not-a-member text and the open button.
        waitFor("not a member", () -> shows(vip, "开通会员享特权") && shows(vip, "会员专享价"));
        assertTrue(shows(vip, "立即开通"));
        vip.findViewById(R.id.tv_open_vip).performClick();
        waitFor("order", () -> shadowOf(vip).peekNextStartedActivity() != null);
        PayOrdersActivity pay = next(vip, PayOrdersActivity.class);
        assertEquals("VipOrder", pay.getIntent().getStringExtra("type"));
        pay.findViewById(R.id.cb_pay_order_wallet).performClick();
        pay.findViewById(R.id.tv_commit_price).performClick();
        waitFor("keypad", () -> shadowOf(app()).getLatestPopupWindow() != null);
        enterPayPassword(app(), store.payPassword);
        // Both the server's hasVip and the HAS_VIP preference must read 0 after payment.
        waitFor("member", () -> store.number("hasVip") == 0 && "0".equals(SPUtils.getString("HAS_VIP")));
        // The membership cost 36500 from the wallet balance.
        assertEquals(before - 36500, store.balance);

        Activity again = launch(ActivityVip.class);
        // Example: "2020-06-30 23:59:59".substring(0, 10) gives "2020-06-30", the date part the
        // screen shows.
        waitFor("expiry shown", () -> shows(again, "会员将于" + store.text("vipExpireTime").substring(0, 10) + "到期"));
        assertTrue(shows(again, "立即续费"));
    }

    @Test
    public void anExpiredMemberShowsAsExpired() {
        Store store = loginSeededStore();
        // hasVip 0 with an expiry date in the past shows the expired notice instead of the member
        // text.
        store.profile.addProperty("hasVip", 0);
        store.profile.addProperty("vipExpireTime", "2020-06-30 23:59:59");
        ActivityVip vip = launch(ActivityVip.class);
        waitFor("expired", () -> shows(vip, "会员已到期，请及时续费"));
    }
}
