/*
 * Covers the campaign page list, a campaign page's web view and the commission setting, against
 * the test server's campaign module. The first test follows one campaign row to its page, to its
 * share poster and to its leads, then pages further through them. The others check the token
 * handed to the page's web view, saving a commission, refusing one above a hundred, and the me
 * page tile that opens the setting. Leads and the commission are read straight from the server's
 * campaign part to check what the app sent.
 */
package com.example.zzproduct.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.SubSetting.SubSettingActivity;
import com.example.zzproduct.testserver.CampaignModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.mvp.view.activity.SharePosterActivity;
import com.example.zzproduct.ui.activity.Me.JiKeDetailActivity;
import com.example.zzproduct.ui.activity.Me.JiKeHuoDongActivity;
import com.example.zzproduct.ui.activity.Me.ZuJianActivity;
import com.example.zzproduct.views.X5WebView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;

public class CampaignTest extends AppTestBase {

    @Test
    public void campaignPagesOpenTheirLeadsPageAndPoster() {
        loginSeededStore();
        JiKeHuoDongActivity campaigns = launch(JiKeHuoDongActivity.class);
        RecyclerView list = campaigns.findViewById(R.id.base_rv_list);
        // Waits for the adapter with both seeded pages, then for row 0's holder, which exists only
        // once the list is laid out.
        waitFor("pages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        waitFor("rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;

        first.findViewById(R.id.look).performClick();
        Intent page = shadowOf(campaigns).getNextStartedActivity();
        assertEquals("9101", page.getStringExtra("pageid"));
        assertEquals("春季装修节报名", page.getStringExtra("title"));

        // Storage permissions are granted before the share tap, so the poster path runs with them
        // already held.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        first.findViewById(R.id.share).performClick();
        waitFor("share sheet", () -> shadowOf(app()).getLatestPopupWindow() != null);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.haibao).performClick();
        SharePosterActivity poster = next(campaigns, SharePosterActivity.class);
        assertEquals("9101", poster.getIntent().getStringExtra("id"));
        // the layout gives the QR view no picture: one shows once the server's QR code came back
        waitFor("server's QR code", () -> ((android.widget.ImageView) poster.findViewById(R.id.iv_qr_code)).getDrawable() != null);

        // Adds nine leads, numbered 3 to 11, to page 9101. With the two seeded ones that makes 11,
        // so the first page shows 10 and scrolling loads the 11th.
        for (int i = 3; i <= 11; i++) {
            com.google.gson.JsonObject lead = new com.google.gson.JsonObject();
            com.google.gson.JsonArray vals = new com.google.gson.JsonArray();
            vals.add("姓名:访客" + i);
            lead.add("vals", vals);
            server.state().part(CampaignModule.class, null).leads("9101").add(lead);
        }
        first.findViewById(R.id.huoke).performClick();
        JiKeDetailActivity leads = next(campaigns, JiKeDetailActivity.class);
        waitFor("leads", () -> shows(leads, "陈女士") && shows(leads, "西溪诚园"));
        RecyclerView rows = leads.findViewById(R.id.base_rv_list);
        assertEquals(10, rows.getAdapter().getItemCount());
        // A scroll far past the end triggers the next page load, which takes the count from 10 to
        // 11.
        rows.scrollBy(0, 10000);
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void campaignPageGetsTheTokenOnceLoaded() {
        loginSeededStore();
        Intent intent = new Intent(app(), ZuJianActivity.class).putExtra("title", "春季装修节报名").putExtra("pageid", "9101");
        ZuJianActivity page = launch(ZuJianActivity.class, intent);
        assertTrue(shows(page, "春季装修节报名"));
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) page.findViewById(R.id.webView)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/pages/9101"));
        // Calls the client's onPageFinished by hand, since Robolectric's WebView loads nothing;
        // the page then gets the token through JavaScript.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Drops the first seven characters of the stored auth value; the script is expected to set
        // only the rest.
        String token = com.example.zzproduct.utils.SPUtils.getString("Zafix-Auth").substring(7);
        assertEquals("window.localStorage.setItem('value','" + token + "');", shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * Opens the commission setting and waits until the server's 5% shows. It then types the value
     * and taps save, and leaves the checks to the caller.
     */
    private SubSettingActivity editCommission(String value) {
        SubSettingActivity screen = launch(SubSettingActivity.class);
        TextView shown = screen.findViewById(R.id.tv_sub_persent);
        waitFor("commission", () -> shown.getText().toString().equals("5%"));
        screen.findViewById(R.id.iv_sub_edit).performClick();
        ((EditText) screen.findViewById(R.id.et_sub_persent)).setText(value);
        screen.findViewById(R.id.tv_sub_save).performClick();
        return screen;
    }

    @Test
    public void commissionIsSavedAndShown() {
        Store store = loginSeededStore();
        SubSettingActivity screen = editCommission("12.5");
        TextView shown = screen.findViewById(R.id.tv_sub_persent);
        waitFor("saved", () -> shown.getText().toString().equals("12.5%"));
        // The server keeps the commission as the typed text "12.5".
        assertEquals("12.5", server.state().part(CampaignModule.class, null).commission(store));
    }

    @Test
    public void commissionAboveAHundredIsRefused() {
        Store store = loginSeededStore();
        editCommission("150");
        assertEquals("佣金比例不能大于100", lastToast());
        // A refused value leaves the server's commission at the seeded 5.
        assertEquals("5", server.state().part(CampaignModule.class, null).commission(store));
    }

    /** FragmentMe's "佣金设置" tile, there while the server's setting opens distribution. */
    @Test
    public void commissionTileOpensTheSetting() {
        loginSeededStore();
        MainActivity main = openMe("佣金设置");
        // Taps the rl_my_shop view of the row showing the tile's text; next then expects
        // SubSettingActivity to start.
        Screens.row(main, "佣金设置", R.id.rl_my_shop).performClick();
        next(main, SubSettingActivity.class);
    }
}
