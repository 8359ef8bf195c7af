/*
 * Exercises password login, SMS-code login, store registration and the forgotten-password reset
 * through their screens against the test server. tryLogIn fills in and submits the login form
 * without waiting, so the caller decides what outcome to wait for. logIn waits for the main screen
 * and maps the saved Zafix-Auth token back to the server's store. withSmsCode opens a screen from
 * a link on the login screen and asks the server to send a code. After the success toast it reads
 * that code from the server state and types it in, so the flows need no real SMS.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.EditCodeActivity;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast equals the text; a matching toast already showing satisfies it
     * at once.
     */
    private void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /**
     * Submits the form and returns at once; the server's answer is left for the caller to wait on.
     */
    private ActivityLogin tryLogIn(String phone, String password) {
        ActivityLogin login = launch(ActivityLogin.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** Logs in on the login screen and returns the store the saved token belongs to. */
    private Store logIn(String phone, String password) {
        ActivityLogin login = tryLogIn(phone, password);
        // Login is only judged successful once some activity has been started; next() then insists
        // it is MainActivity.
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // The store is looked up by the saved token, so a token the server doesn't recognise
        // yields whatever storeForAuth returns for it.
        return server.state().storeForAuth(SPUtils.getString("Zafix-Auth"));
    }

    /** Opens the screen behind a link of the login screen, has an SMS code sent and types it in. */
    private <T extends Activity> T withSmsCode(int link, Class<T> screen, String phone) {
        ActivityLogin login = launch(ActivityLogin.class);
        login.findViewById(link).performClick();
        T page = next(login, screen);
        type(page, R.id.et_phone, phone);
        page.findViewById(R.id.tv_get_code).performClick();
        // The code is read from the server only after the send has been confirmed, otherwise
        // lastSmsCode could still be empty.
        waitForToast("发送成功");
        type(page, R.id.et_code, server.state().lastSmsCode(phone));
        return page;
    }

    @Test
    public void passwordLoginKeepsTheTokenTheServerAccepts() {
        Store store = logIn("13800138000", "abc123456");
        // The token saved after login must belong to the seeded account store.
        assertEquals(server.state().account(), store);
        assertTrue(SPUtils.getString("Zafix-Auth").startsWith("bearer "));
        assertEquals(store.id, SPUtils.getString("USER_ID"));
        assertEquals("13800138000", SPUtils.getString("ACCOUNT"));
        assertEquals(true, SPUtils.get("", false));
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        tryLogIn("", "abc123456");
        // The empty phone is refused before any request, so the toast is read without waiting.
        assertEquals("请输入手机号", lastToast());

        ActivityLogin again = tryLogIn("13800138000", "wrong123");
        waitForToast("账号或密码错误");
        // No screen was started after the wrong password.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() {
        ActivityPhoneLogin phoneLogin = withSmsCode(R.id.tv_phone_login, ActivityPhoneLogin.class, "13800138000");
        phoneLogin.findViewById(R.id.tv_login).performClick();
        waitFor("main screen", () -> shadowOf(phoneLogin).peekNextStartedActivity() != null);
        next(phoneLogin, MainActivity.class);
        assertEquals(server.state().account(), server.state().storeForAuth(SPUtils.getString("Zafix-Auth")));
    }

    @Test
    public void registerAStoreThenItIsLoggedIn() {
        ActivityRegister register = withSmsCode(R.id.tv_register, ActivityRegister.class, "13900139000");
        type(register, R.id.et_store_name, "城北灯饰店");
        type(register, R.id.et_password, "light2021");
        type(register, R.id.et_password_again, "light2021");
        register.findViewById(R.id.tv_register).performClick();
        waitFor("main screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        next(register, MainActivity.class);

        // Registration created the store under the new phone, and the saved token belongs to it.
        Store store = server.state().storeByPhone("13900139000");
        assertEquals("城北灯饰店", store.storeName());
        assertEquals(store, server.state().storeForAuth(SPUtils.getString("Zafix-Auth")));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        EditCodeActivity forgot = withSmsCode(R.id.tv_forget_password, EditCodeActivity.class, "13800138000");
        type(forgot, R.id.et_new_password, "new654321");
        type(forgot, R.id.et_new_password_again, "new654321");
        forgot.findViewById(R.id.tv_commit).performClick();
        // The reset screen finishes itself once the server accepts the new password.
        waitFor("back to login", forgot::isFinishing);

        // The old password is now refused, and the new one logs into the same account store.
        tryLogIn("13800138000", "abc123456");
        waitForToast("账号或密码错误");
        assertEquals(server.state().account(), logIn("13800138000", "new654321"));
    }
}
