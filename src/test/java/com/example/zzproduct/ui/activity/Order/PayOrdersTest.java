/*
 * Covers the pay screen for a purchase order: paying from the balance or from peas with the
 * pay-password keypad, refusals for a wrong password or too low a balance, setting a missing pay
 * password by SMS code, and WeChat and Alipay paths that leave the order unpaid. payScreen puts
 * unpaid order 5100 on the server and opens the screen with the extras order creation uses.
 * payByBalance and typePayPassword then drive the popup keypad. Checks read orderStatus (1 unpaid,
 * 3 paid) and the balance and peas in cents from Store.
 */
package com.example.zzproduct.ui.activity.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.WXAppPayActivity;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodeNewPasswordPay;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayOrdersTest extends AppTestBase {

    /**
     * Index i holds the button for digit i, so a password digit c maps to KEYS[c - '0']. Passwords
     * must be all digits, since any other character indexes outside the array.
     */
    private static final int[] KEYS = {R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4,
            R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9};

    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
        // The loading dialog is kept in a static field; the previous test's screen still holds it.
        AppUtil.alertDialog = null;
    }

    /** An unpaid purchase order on the server and the pay screen opened for it as order creation does. */
    private PayOrdersActivity payScreen(String totalMoney) {
        JsonObject order = new JsonObject();
        order.addProperty("id", "5100");
        order.addProperty("orderStatus", 1);
        order.addProperty("totalMoney", totalMoney);
        // Put first because every test reads the order as orders.get(0).
        store.orders.add(0, order);
        Intent intent = new Intent(app(), PayOrdersActivity.class);
        intent.putExtra("price", totalMoney);
        intent.putExtra("type", "PurchaseOrder");
        intent.putExtra("orderId", "5100");
        intent.putExtra("title", "zzproduct-订单号5100");
        PayOrdersActivity activity = launch(PayOrdersActivity.class, intent);
        // The wallet's 500.0 and the peas' 350.0 must both have loaded before a payment method is
        // chosen.
        waitFor("wallet and peas", () -> shows(activity, "当前余额：500.0") && shows(activity, "当前余额：350.0"));
        return activity;
    }

    private void payByBalance(PayOrdersActivity activity, String password) {
        // The wallet is chosen explicitly, because peas are the screen's first choice.
        activity.findViewById(R.id.cb_pay_order_wallet).performClick();
        activity.findViewById(R.id.tv_commit_price).performClick();
        typePayPassword(password);
    }

    private void typePayPassword(String password) {
        // The keypad is a popup, so it is found through the application shadow once it is showing.
        waitFor("pay-password keypad", () -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing());
        View keypad = shadowOf(app()).getLatestPopupWindow().getContentView();
        for (char c : password.toCharArray()) {
            keypad.findViewById(KEYS[c - '0']).performClick();
        }
    }

    @Test
    public void payingByBalanceWithTheRightPasswordPaysTheOrder() {
        PayOrdersActivity activity = payScreen("100.00");
        payByBalance(activity, "123456");
        waitFor("paid", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The order is paid, and 100.00 (10000 cents) has left the 50000 balance.
        assertEquals(3, store.orders.get(0).get("orderStatus").getAsInt());
        assertEquals(40000, store.balance);
        PaySuccessActivity success = next(activity, PaySuccessActivity.class);
        assertTrue(shows(success, "￥100.00"));
        assertTrue(shows(success, "订单号：5100"));
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        PayOrdersActivity activity = payScreen("100.00");
        payByBalance(activity, "654321");
        waitFor("refusal", () -> "支付密码错误".equals(lastToast()));
        // Neither the balance nor the order changed.
        assertEquals(50000, store.balance);
        assertEquals(1, store.orders.get(0).get("orderStatus").getAsInt());
    }

    @Test
    public void aBalanceSmallerThanThePriceIsRefusedByTheServer() {
        // 600.00 is more than the 500.00 balance; the screen lets the request go and the server
        // refuses it.
        PayOrdersActivity activity = payScreen("600.00");
        payByBalance(activity, "123456");
        waitFor("refusal", () -> "钱包余额不足".equals(lastToast()));
        assertEquals(1, store.orders.get(0).get("orderStatus").getAsInt());
    }

    @Test
    public void withNoPayPasswordTheStoreSetsOneThenPaysByPeas() {
        store.payPassword = null;
        // The stored account phone is what the code screen shows and sends the SMS to.
        SPUtils.put("ACCOUNT", store.phone);
        PayOrdersActivity activity = payScreen("100.00");
        activity.findViewById(R.id.tv_commit_price).performClick();
        waitFor("sent to set one", () -> "请先设置支付密码".equals(lastToast()));
        ActivityGetCodePay code = next(activity, ActivityGetCodePay.class);
        assertTrue(shows(code, store.phone));
        code.findViewById(R.id.tv_get_code).performClick();
        // The server records each code it sends under the phone and its purpose, so the test reads
        // back the one it just sent.
        waitFor("code sent", () -> server.state().lastSmsCode(store.phone, "RESET_PAY_PASSWORD") != null);
        ((EditText) code.findViewById(R.id.et_code)).setText(server.state().lastSmsCode(store.phone, "RESET_PAY_PASSWORD"));
        code.findViewById(R.id.tv_next).performClick();
        ActivityGetCodeNewPasswordPay step2 = next(code, ActivityGetCodeNewPasswordPay.class);
        ((EditText) step2.findViewById(R.id.et_new_password)).setText("135790");
        ((EditText) step2.findViewById(R.id.et_new_password_again)).setText("135790");
        step2.findViewById(R.id.tv_commit).performClick();
        waitFor("pay password set", () -> "135790".equals(store.payPassword));

        // back on the pay screen, peas (the first choice) pay the order
        activity.findViewById(R.id.tv_commit_price).performClick();
        typePayPassword("135790");
        waitFor("paid", () -> store.orders.get(0).get("orderStatus").getAsInt() == 3);
        // Peas are kept in cents as well: 350.00 less 100.00 leaves 25000, with the balance
        // untouched.
        assertEquals(35000 - 10000, store.peas);
        assertEquals(50000, store.balance);
        next(activity, PaySuccessActivity.class);
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaidHere() {
        PayOrdersActivity activity = payScreen("100.00");
        activity.findViewById(R.id.cb_pay_order_webchat).performClick();
        activity.findViewById(R.id.tv_commit_price).performClick();
        // No WeChat app is installed in the test device, so the screen stops at this toast and
        // starts nothing.
        waitFor("no WeChat", () -> "您还未安装微信客户端".equals(lastToast()));
        assertEquals(1, store.orders.get(0).get("orderStatus").getAsInt());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Nothing in the app starts WXAppPayActivity: WeChat does, through the wxapi.WXPayEntryActivity alias. */
    @Test
    public void weChatsUnpaidAnswerShowsTheFailureAndClosesItsScreen() {
        PayOrdersActivity activity = payScreen("100.00");
        // A cancelled answer is packed into a bundle the way the SDK does and sent to the alias
        // through the SDK's own channel, which records the start it makes.
        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app().getPackageName();
        answer.targetClassName = app().getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.bundle = new Bundle();
        unpaid.toBundle(answer.bundle);
        MMessageActV2.send(app(), answer);
        // The answer as WeChat sends it: the SDK's message channel plus WeChat's token.
        Intent fromWeChat = shadowOf(app()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The alias resolves to WXAppPayActivity, so WeChat's answer lands there.
        assertEquals(WXAppPayActivity.class.getName(),
                app().getPackageManager().resolveActivity(fromWeChat, 0).activityInfo.targetActivity);
        WXAppPayActivity callback = launch(WXAppPayActivity.class, fromWeChat);
        // The cancel code gives the failure toast, the callback screen finishes itself, and the
        // order stays unpaid.
        assertEquals("支付失败,请重新支付", lastToast());
        assertTrue(callback.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(1, store.orders.get(0).get("orderStatus").getAsInt());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidHere() {
        PayOrdersActivity activity = payScreen("100.00");
        activity.findViewById(R.id.cb_pay_order_zfb).performClick();
        activity.findViewById(R.id.tv_commit_price).performClick();
        // The Alipay SDK's raw result is shown as a toast starting with resultStatus.
        waitFor("Alipay answer", () -> lastToast() != null && lastToast().startsWith("resultStatus={"));
        // The status is anything but {9000}, the code the test treats as paid.
        assertTrue(!lastToast().contains("{9000}"));
        assertEquals(1, store.orders.get(0).get("orderStatus").getAsInt());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedAlipayRequestTakesItsLoadingDialogDown() {
        PayOrdersActivity activity = payScreen("100.00");
        // the store's session ends on the server, so the pay request is answered 401
        server.state().logout(store);
        activity.findViewById(R.id.cb_pay_order_zfb).performClick();
        activity.findViewById(R.id.tv_commit_price).performClick();
        waitFor("the error", () -> "登录已失效，请重新登录".equals(lastToast()));
        // the loading dialog cannot be cancelled by the user: only the app can take it down
        assertTrue("the loading dialog is still up", !AppUtil.alertDialog.isShowing());
        assertEquals(1, store.orders.get(0).get("orderStatus").getAsInt());
    }
}
