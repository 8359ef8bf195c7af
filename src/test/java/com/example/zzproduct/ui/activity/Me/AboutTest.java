/*
 * Checks the about screen: the version and company line, an update check before and after the
 * server publishes a newer edition, and the user-agreement link. The agreement link is built from
 * the APP_NAME preference.
 */
package com.example.zzproduct.ui.activity.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.zzproduct.R;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AboutTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreement() throws Exception {
        loginSeededStore();
        SPUtils.put("APP_NAME", "门店助手");
        SPUtils.put("COMPANY_NAME", "示例家居建材有限公司");
        AboutActivity about = launch(AboutActivity.class);
        assertTrue(shows(about, "版本号：1.1.5"));
        assertTrue(shows(about, "示例家居建材有限公司 版权所有"));

        about.findViewById(R.id.ll_update).performClick();
        // With no newer edition published yet, the check ends in the already-latest toast.
        waitFor("latest", () -> "版本已经最新".equals(lastToast()));

        server.state().publishEdition("1.2.0", 0, "1. 新增钱包提现");
        // A second tap on the same view within the click throttle would be ignored, so the test
        // waits it out first.
        waitOutTapThrottle();
        about.findViewById(R.id.ll_update).performClick();
        // The offer is found as Robolectric's latest dialog, and its text is searched for the
        // published notes.
        waitFor("update offered", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1. 新增钱包提现"));

        about.findViewById(R.id.ll_user_agreement).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement page's URL carries the APP_NAME preference as its app_name query value.
        assertTrue(web.getExtras().toString().contains("user-services-protocol.html?app_name=门店助手"));
    }
}
