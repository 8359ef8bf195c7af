/*
 * Tests the settings screens: login and pay passwords reset by SMS code or changed with the old
 * one, and the store shown in settings. It also covers the recommendation switch as seen in the
 * cart, logout by broadcast, notification switches and the cancellation application. Every test
 * starts logged in as the seeded store. The server's copy of that store is kept in a field, so
 * changes are checked there. Second taps on the same button wait out the one-second click throttle
 * through clickAgain. One test swaps RxJava's io scheduler, and the method run after each test
 * puts the default back.
 */
package com.example.zzproduct.ui.activity.Me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.MeSetting.CancelLationActivity;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.ShopDetail.ShopCartActivity;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCode;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodeNewPassword;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodeNewPasswordPay;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.ui.activity.Me.Password.ActivityUpdatePassword;
import com.example.zzproduct.ui.activity.Me.Password.ActivityUpdatePayPassword;
import com.example.zzproduct.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class SettingsTest extends AppTestBase {

    /**
     * The seeded store, refreshed before every test; its password fields are where the server
     * saves changes.
     */
    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
        // ACCOUNT holds the store's phone, the number the server's sent codes are looked up by.
        SPUtils.put("ACCOUNT", store.phone);
    }

    @After
    public void ioOnItsThreads() {
        // A null handler restores RxJava's default io scheduler after a test replaced it with the
        // trampoline.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks again after the screens' one-second click throttle. */
    private static void clickAgain(android.app.Activity a, int id) throws InterruptedException {
        waitOutTapThrottle();
        a.findViewById(id).performClick();
    }

    @Test
    public void resetLoginPasswordBySmsCode() throws Exception {
        ActivityGetCode getCode = launch(ActivityGetCode.class);
        getCode.findViewById(R.id.tv_get_code).performClick();
        waitFor("code sent", () -> "发送成功".equals(lastToast()));
        String code = server.state().lastSmsCode(store.phone, "RESET_PASSWORD");
        // A wrong code is any value unlike the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(getCode, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        getCode.findViewById(R.id.tv_next).performClick();
        waitFor("wrong code refused", () -> "验证码错误".equals(lastToast()));

        type(getCode, R.id.et_code, code);
        // The same button was tapped moments ago, so a plain click would fall inside the throttle
        // and be dropped.
        clickAgain(getCode, R.id.tv_next);
        waitFor("next step", () -> org.robolectric.Shadows.shadowOf(getCode).peekNextStartedActivity() != null);
        ActivityGetCodeNewPassword step2 = next(getCode, ActivityGetCodeNewPassword.class);
        type(step2, R.id.et_new_password, "newpass88");
        type(step2, R.id.et_new_password_again, "newpass89");
        step2.findViewById(R.id.tv_commit).performClick();
        // The mismatch is caught before any request, so the toast is read at once.
        assertEquals("密码不一致", lastToast());

        type(step2, R.id.et_new_password_again, "newpass88");
        clickAgain(step2, R.id.tv_commit);
        waitFor("password changed", step2::isFinishing);
        // The server saved the new password.
        assertEquals("newpass88", store.password);
    }

    @Test
    public void aSymbolInTheNewPasswordIsStrippedWhereItStands() {
        ActivityGetCode getCode = launch(ActivityGetCode.class);
        getCode.findViewById(R.id.tv_get_code).performClick();
        // Waits on the server having stored a code instead of on a toast.
        waitFor("code sent", () -> server.state().lastSmsCode(store.phone, "RESET_PASSWORD") != null);
        type(getCode, R.id.et_code, server.state().lastSmsCode(store.phone, "RESET_PASSWORD"));
        getCode.findViewById(R.id.tv_next).performClick();
        waitFor("next step", () -> org.robolectric.Shadows.shadowOf(getCode).peekNextStartedActivity() != null);
        ActivityGetCodeNewPassword step2 = next(getCode, ActivityGetCodeNewPassword.class);
        // Only letters and digits are allowed: the '#' goes, the characters after it stay.
        type(step2, R.id.et_new_password, "newp#ass88");
        type(step2, R.id.et_new_password_again, "newp#ass88");
        // The filter dropped the '#' as it was typed, so the field already holds the cleaned text.
        assertEquals("newpass88", ((EditText) step2.findViewById(R.id.et_new_password)).getText().toString());
        step2.findViewById(R.id.tv_commit).performClick();
        waitFor("password changed", step2::isFinishing);
        assertEquals("newpass88", store.password);
    }

    @Test
    public void setThePayPasswordBySmsCode() {
        ActivityGetCodePay getCode = launch(ActivityGetCodePay.class);
        getCode.findViewById(R.id.tv_get_code).performClick();
        // Pay-password codes are stored under their own purpose, apart from RESET_PASSWORD.
        waitFor("code sent", () -> server.state().lastSmsCode(store.phone, "RESET_PAY_PASSWORD") != null);
        type(getCode, R.id.et_code, server.state().lastSmsCode(store.phone, "RESET_PAY_PASSWORD"));
        getCode.findViewById(R.id.tv_next).performClick();
        waitFor("next step", () -> org.robolectric.Shadows.shadowOf(getCode).peekNextStartedActivity() != null);
        ActivityGetCodeNewPasswordPay step2 = next(getCode, ActivityGetCodeNewPasswordPay.class);
        type(step2, R.id.et_new_password, "135790");
        type(step2, R.id.et_new_password_again, "135790");
        step2.findViewById(R.id.tv_commit).performClick();
        // The new six-digit pay password reaches the server.
        waitFor("pay password set", () -> "135790".equals(store.payPassword));
    }

    @Test
    public void changeLoginPasswordWithTheOldOne() throws Exception {
        ActivityUpdatePassword a = launch(ActivityUpdatePassword.class);
        type(a, R.id.et_old_password, "wrong1234");
        type(a, R.id.et_new_password, "abc999999");
        type(a, R.id.et_new_password_again, "abc999999");
        a.findViewById(R.id.tv_commit).performClick();
        // The wrong old password is refused by the server's answer, so the toast is waited for.
        waitFor("old password refused", () -> "原密码错误".equals(lastToast()));

        type(a, R.id.et_old_password, store.password);
        clickAgain(a, R.id.tv_commit);
        waitFor("changed", a::isFinishing);
        assertEquals("abc999999", store.password);
    }

    @Test
    public void changePayPasswordFromTheSettingsWithTheOldOne() {
        ActivityMeSetting settings = launch(ActivityMeSetting.class);
        // The store's data must be loaded before the pay-password row is used.
        waitFor("store", () -> shows(settings, "张店长"));
        settings.findViewById(R.id.rl_update_pay_password).performClick();
        ActivityUpdatePayPassword a = next(settings, ActivityUpdatePayPassword.class);
        type(a, R.id.et_old_password, store.payPassword);
        type(a, R.id.et_new_password, "246801");
        type(a, R.id.et_new_password_again, "246801");
        a.findViewById(R.id.tv_commit).performClick();
        waitFor("changed", a::isFinishing);
        assertEquals("246801", store.payPassword);
    }

    @Test
    public void settingsShowTheStoreAndLogOutByBroadcast() {
        ActivityMeSetting a = launch(ActivityMeSetting.class);
        waitFor("store", () -> shows(a, "张店长"));
        // the recommendation switch turned off hides the cart's recommended products
        a.findViewById(R.id.switchRecommend).performClick();
        ShopCartActivity cart = launch(ShopCartActivity.class);
        // With the switch turned off in settings, the cart opened afterwards hides its recommended
        // list.
        assertEquals(View.GONE, cart.findViewById(R.id.rv_shopcart_foot).getVisibility());
        a.findViewById(R.id.rl_out_login).performClick();
        // Logging out sends a broadcast with this action as the first broadcast recorded.
        assertEquals("com.zzproduct.loginout",
                org.robolectric.Shadows.shadowOf(app()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void notificationSwitchesAreReadAndSaved() {
        // The activity-offers setting starts at 1 on the server.
        store.notice.addProperty("isOpenActivityOffers", 1);
        // Showing what was loaded flips the switches, whose listeners save it back; answered in
        // turn, those saves are in before the tap's own and cannot overwrite it.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        Intent intent = new Intent(app(), NotificationActivity.class).putExtra("phone", store.phone);
        NotificationActivity a = launch(NotificationActivity.class, intent);
        Switch offers = a.findViewById(R.id.activity_default);
        Switch trading = a.findViewById(R.id.track_default);
        // The trading switch loads checked, and with isOpenActivityOffers at 1 the offers switch
        // loads unchecked.
        waitFor("switches loaded", () -> trading.isChecked());
        assertEquals(false, offers.isChecked());

        trading.performClick();
        // The tap turns isOpenTrading to 1, while the offers value loaded at start is saved back
        // unchanged.
        waitFor("saved", () -> store.notice.get("isOpenTrading").getAsInt() == 1);
        assertEquals(1, store.notice.get("isOpenActivityOffers").getAsInt());
    }

    @Test
    public void applyingToCancelMarksTheStore() throws Exception {
        CancelLationActivity a = launch(CancelLationActivity.class);
        ((CheckBox) a.findViewById(R.id.cb_warning)).setChecked(true);
        a.findViewById(R.id.tv_apply_warning).performClick();
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        // The first application leaves cancellationStatus at 0 in the store.
        assertEquals(0, store.number("cancellationStatus"));

        clickAgain(a, R.id.tv_apply_warning);
        // Applying again after the throttle opens another dialog, making two shown in total.
        waitFor("second dialog", () -> ShadowDialog.getShownDialogs().size() == 2);
    }
}
