/*
 * Drives the guide screen through its first-run privacy dialog, the policy link, a double refusal,
 * the update offer and the routing to the login or main screen. The test server and shared
 * preferences come from AppTestBase. Each test seeds preference keys and server editions before
 * launching. Network answers and dialogs arrive asynchronously, so each step polls with waitFor.
 * Dialogs are looked up through the fragment manager by dialog(). The next screen is taken from
 * Robolectric's record of started activities: shadowNext peeks at it and next() consumes and
 * checks it.
 */
package com.example.zzproduct.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;

public class ActivityGuideTest extends AppTestBase {

    /**
     * Returns the dialog of the first DialogFragment whose dialog exists and is showing, or null
     * when none is. Callers poll it inside waitFor and call it again after every click instead of
     * keeping a reference, because a click can swap the shown dialog.
     */
    private static Dialog dialog(ActivityGuide guide) {
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    @Test
    public void firstRunAgreeingChecksForUpdatesThenAsksToLogIn() {
        ActivityGuide guide = launch(ActivityGuide.class);
        waitFor("privacy dialog", () -> dialog(guide) != null);
        // Agreeing is what starts the first-run work checked below: the flag, the update check and
        // the move to login.
        dialog(guide).findViewById(R.id.tv_agree).performClick();

        // "1" under IS_FIRST marks the first run as done; the later-run tests put it by hand so
        // the privacy dialog is skipped.
        assertEquals("1", SPUtils.getString("IS_FIRST"));
        // The update check stores the download path it got from the server under DOWNLOAD_LINE, so
        // its arrival is read from preferences.
        waitFor("update check", () -> SPUtils.getString("DOWNLOAD_LINE").endsWith("/static/app-1.1.5.apk"));
        // Peeks rather than takes, so next() can still consume the intent and check its target
        // class.
        waitFor("login screen", () -> shadowNext(guide) != null);
        next(guide, ActivityLogin.class);
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        ActivityGuide guide = launch(ActivityGuide.class);
        waitFor("privacy dialog", () -> dialog(guide) != null);
        dialog(guide).findViewById(R.id.yinsizhengce).performClick();
        WebViewActivitySecret page = next(guide, WebViewActivitySecret.class);
        assertTrue(shows(page, "隐私政策"));
        assertTrue(page.getIntent().getStringExtra("url").contains("user-privacy-policy.html"));
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        ActivityGuide guide = launch(ActivityGuide.class);
        waitFor("privacy dialog", () -> dialog(guide) != null);
        dialog(guide).findViewById(R.id.tv_no_agree).performClick();
        // The first refusal puts up another dialog; the wait holds until the showing one contains
        // tv_context3, where its text is read.
        waitFor("second dialog", () -> dialog(guide) != null && dialog(guide).findViewById(R.id.tv_context3) != null);
        assertTrue(((TextView) dialog(guide).findViewById(R.id.tv_context3)).getText().toString().contains("您需要同意本隐私政策"));

        dialog(guide).findViewById(R.id.tv_no_agree).performClick();
        // The second refusal finishes the guide without recording IS_FIRST, so the next launch
        // asks again.
        assertTrue(guide.isFinishing());
        assertEquals("", SPUtils.getString("IS_FIRST"));
    }

    @Test
    public void laterRunShowsTheSplashAdAndOffersTheNewerVersion() {
        // IS_FIRST already "1" skips the privacy dialog, and the seeded login gives a token for
        // the later-run path.
        SPUtils.put("IS_FIRST", "1");
        loginSeededStore();
        // Offers edition 1.2.0 with 0 as its second argument; the forced-update test passes 1 and
        // expects the put-off button to be gone.
        server.state().publishEdition("1.2.0", 0, "1. 新增店铺数据看板");
        ActivityGuide guide = launch(ActivityGuide.class);

        waitFor("update offer", () -> dialog(guide) != null && dialog(guide).findViewById(R.id.tv_now_update) != null);
        // The splash view stays visible behind the update offer.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.rl_next2).getVisibility());
        assertEquals("1. 新增店铺数据看板", ((TextView) dialog(guide).findViewById(R.id.tv_context)).getText().toString());
        assertEquals(View.VISIBLE, dialog(guide).findViewById(R.id.tv_no_update).getVisibility());

        TextView update = dialog(guide).findViewById(R.id.tv_now_update);
        update.performClick();
        // Tapping update starts the download in place; the button's own text turns to the finished
        // label when it ends.
        waitFor("download", () -> "下载完成".equals(update.getText().toString()));
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        SPUtils.put("IS_FIRST", "1");
        server.state().publishEdition("1.2.0", 1, "1. 安全更新");
        ActivityGuide guide = launch(ActivityGuide.class);
        waitFor("update offer", () -> dialog(guide) != null && dialog(guide).findViewById(R.id.tv_now_update) != null);
        assertEquals(View.GONE, dialog(guide).findViewById(R.id.tv_no_update).getVisibility());
    }

    @Test
    public void laterRunWithARefusedTokenGoesToTheLoginScreen() {
        SPUtils.put("IS_FIRST", "1");
        // A token the test server refuses, so the later-run path falls back to login.
        SPUtils.put("Zafix-Auth", "bearer expired");
        ActivityGuide guide = launch(ActivityGuide.class);
        waitFor("login screen", () -> shadowNext(guide) != null);
        next(guide, ActivityLogin.class);
    }

    @Test
    public void laterRunWithTokenGoesToTheMainScreen() {
        SPUtils.put("IS_FIRST", "1");
        String distributor = loginSeededStore().distributorId;
        ActivityGuide guide = launch(ActivityGuide.class);
        waitFor("main screen after the splash", () -> shadowNext(guide) != null);
        // On the way to the main screen the guide stores the logged-in store's distributor id
        // under SALERMAN_ID.
        assertEquals(distributor, SPUtils.getString("SALERMAN_ID"));
        assertNotNull(next(guide, MainActivity.class));
    }

    /**
     * Returns the next started intent without removing it, or null while none has been started.
     */
    private static android.content.Intent shadowNext(ActivityGuide guide) {
        return org.robolectric.Shadows.shadowOf(guide).peekNextStartedActivity();
    }
}
