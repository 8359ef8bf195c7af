/*
 * Tests the salesman centre and the screens around it against the seeded server. Covered are
 * applying, refusal, rejection and reapplying, dashboard figures per period, income and pending
 * entries, promotion order filters, team and invitation lists, detail pages, the invite poster,
 * statistics and rules. Several tests steer the audit flow through server state: WorkerModule's
 * autoApprove flag and review(). Helpers launch the centre, read TextViews and gather the texts of
 * the first tab's page.
 */
package com.example.zzproduct.workercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.workercenter.EntryWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.ExtendOrdersActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.IncomeWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.MyTeamWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.SalerDetailActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.SalerWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.SpreadWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.StatisticalWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.WoerkerDetailActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.WorkerCenterActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.WorkerRuleActivity;
import com.example.zzproduct.mvp.view.fragment.FragmentExtendOrder;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

public class WorkerCenterTest extends AppTestBase {

    /**
     * The centre is opened with isRecruit "0".
     */
    private WorkerCenterActivity openCentre() {
        Intent intent = new Intent(app(), WorkerCenterActivity.class).putExtra("isRecruit", "0");
        return launch(WorkerCenterActivity.class, intent);
    }

    private static String text(android.app.Activity a, int id) {
        // Fails with ClassCastException if the id is not a TextView.
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the first tab's list (the other tabs are loaded beside it). */
    private static String firstPage(androidx.fragment.app.FragmentActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A missing key gives -1 and so excludes that fragment. A fragment whose view is not
            // yet created is skipped, and when no page is ready the empty result keeps contains
            // checks false, so waitFor keeps polling.
            if (f.getArguments() != null && f.getArguments().getInt("fragment_order_page_id", -1) == 0 && f.getView() != null) {
                return String.join("|", texts(f.getView()));
            }
        }
        return "";
    }

    @Test
    public void applyingShowsTheRulesThenTheDashboardOnceApproved() {
        Store store = loginSeededStore();
        // openMe opens the Me tab, where the salesman centre entry must be visible.
        MainActivity main = openMe("集客活动");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_worker_center).getVisibility());
        main.findViewById(R.id.rl_worker_center).performClick();
        WorkerCenterActivity centre = next(main, WorkerCenterActivity.class);
        waitFor("rules", () -> shows(centre, "成为业务员后"));
        centre.findViewById(R.id.tv_worker_applying).performClick();
        // The dashboard counts as loaded once its scroll view shows and the default period reports
        // 1 paid order.
        waitFor("dashboard", () -> centre.findViewById(R.id.sv_worker).getVisibility() == View.VISIBLE
                && text(centre, R.id.tv_pay_num).equals("1"));
        // With autoApprove left at its default, the application is stored as approved (auditStatus
        // 1).
        assertEquals(1, store.salesman.get("auditStatus").getAsInt());
        assertEquals("￥75.00", text(centre, R.id.tv_worker_income));
        assertEquals("￥36.00", text(centre, R.id.tv_future_income));
        centre.findViewById(R.id.tv_worker_sevenday).performClick();
        // The seven-day tab raises the paid count to 2 and the future income from 36.00 to 60.00.
        waitFor("seven days", () -> text(centre, R.id.tv_pay_num).equals("2"));
        for (int tab : new int[] {R.id.tv_worker_today, R.id.tv_worker_yesterday, R.id.tv_worker_sevenday, R.id.tv_worker_thirtyday}) {
            Screens.assertReadable(centre.findViewById(tab));
        }
        // The selected seven-day tab must be filled differently from the unselected yesterday tab.
        assertNotEquals(Screens.fill(centre.findViewById(R.id.tv_worker_yesterday)), Screens.fill(centre.findViewById(R.id.tv_worker_sevenday)));
        assertEquals("￥60.00", text(centre, R.id.tv_future_income));

        centre.findViewById(R.id.tv_worker_income).performClick();
        IncomeWorkerActivity income = next(centre, IncomeWorkerActivity.class);
        // The income page splits own figures from team figures: 2 paid with 39.00 finished, and 1
        // team order with 36.00 pending.
        waitFor("income", () -> text(income, R.id.tv_pay_num).equals("2"));
        assertEquals("￥39.00", text(income, R.id.tv_finish_income));
        assertEquals("1", text(income, R.id.tv_pay_num_team));
        assertEquals("￥36.00", text(income, R.id.tv_future_income_team));
        centre.findViewById(R.id.tv_worker_entry_ing).performClick();
        EntryWorkerActivity entries = next(centre, EntryWorkerActivity.class);
        // The pending entries list shows the order number and reward of the team order.
        waitFor("pending entries", () -> shows(entries, "订单编号：P202103050101") && shows(entries, "奖励金额：36.00"));
    }

    @Test
    public void applicationWithoutContactIsRefused() {
        Store store = loginSeededStore();
        // An empty contact name must stop the application before any salesman record is stored, so
        // salesman stays null.
        store.profile.addProperty("linkName", "");
        WorkerCenterActivity centre = openCentre();
        waitFor("rules", () -> shows(centre, "成为业务员后"));
        centre.findViewById(R.id.tv_worker_applying).performClick();
        waitFor("refusal", () -> "请先在门店资料中填写联系人".equals(lastToast()));
        assertNull(store.salesman);
    }

    @Test
    public void rejectedApplicationShowsTheReasonAndCanBeResent() {
        Store store = loginSeededStore();
        WorkerCenterActivity centre = openCentre();
        waitFor("rules", () -> shows(centre, "成为业务员后"));
        // With auto-approval off, the application stays pending and the apply panel shows.
        server.state().part(com.example.zzproduct.testserver.WorkerModule.class, null).autoApprove = false;
        centre.findViewById(R.id.tv_worker_applying).performClick();
        waitFor("pending", () -> centre.findViewById(R.id.rl_worker_apply).getVisibility() == View.VISIBLE);
        // The server-side rejection is only seen after the centre is opened again, which reloads
        // the audit state.
        com.example.zzproduct.testserver.WorkerModule.review(store, false, "门店资质不全");
        WorkerCenterActivity again = openCentre();
        waitFor("rejected", () -> shows(again, "门店资质不全"));
        again.findViewById(R.id.tv_worker_apply_again).performClick();
        waitFor("pending again", () -> again.findViewById(R.id.rl_worker_apply).getVisibility() == View.VISIBLE);
        // Resending returns the stored record to pending (auditStatus 0).
        assertEquals(0, store.salesman.get("auditStatus").getAsInt());
    }

    @Test
    public void promotionOrdersFilterByType() {
        loginSeededStore();
        ExtendOrdersActivity orders = launch(ExtendOrdersActivity.class);
        // Every status tab has its first answer, so none lands after the filter's.
        waitFor("orders", () -> orders.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof FragmentExtendOrder)
                .allMatch(tab -> tab.getView() != null && texts(tab.getView()).stream().anyMatch(t -> t.contains("P2021"))));
        // Choosing a type and committing the filter must drop P202103050101 and keep
        // P202103040102.
        orders.findViewById(R.id.tv_worker_extend).performClick();
        orders.findViewById(R.id.tv_worker_commit).performClick();
        waitFor("filtered", () -> !shows(orders, "P202103050101"));
        assertTrue(shows(orders, "P202103040102"));
    }

    @Test
    public void teamListsMembersByAuditState() {
        loginSeededStore();
        MyTeamWorkerActivity team = launch(MyTeamWorkerActivity.class);
        // The first tab lists valid members only, so 李明 appears and 王芳 does not.
        waitFor("valid members", () -> firstPage(team).contains("李明"));
        assertFalse(firstPage(team).contains("王芳"));
    }

    @Test
    public void invitationsListTheValidOnes() {
        loginSeededStore();
        SalerWorkerActivity invites = launch(SalerWorkerActivity.class);
        // Only valid invitations are on the first page, so 上城涂料 is absent.
        waitFor("invitations", () -> firstPage(invites).contains("余杭瓷砖城") && firstPage(invites).contains("拱墅门窗"));
        assertFalse(firstPage(invites).contains("上城涂料"));

        Screens.tapText(invites, "余杭瓷砖城");
        SalerDetailActivity detail = next(invites, SalerDetailActivity.class);
        // The store figures load first; the salesman figures fill salernum3 but stay hidden until
        // their tab is chosen.
        waitFor("store figures", () -> text(detail, R.id.tv_total_total_money).equals("1200.00"));
        assertEquals("1", text(detail, R.id.tv_total_saler_num));
        waitFor("salesman figures", () -> !text(detail, R.id.salernum3).isEmpty());
        assertFalse(detail.findViewById(R.id.salernum3).isShown());

        // The two tabs swap which figures are shown: salernum3 for salesmen, 1200.00 for
        // distributors.
        Screens.tapText(detail, "业务员");
        assertTrue(detail.findViewById(R.id.salernum3).isShown());
        assertFalse(shows(detail, "1200.00"));
        Screens.tapText(detail, "经销商");
        assertTrue(shows(detail, "1200.00"));
        assertFalse(detail.findViewById(R.id.salernum3).isShown());

        detail.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The call button dials the store's phone, whose number ends in 7021.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertTrue(call.getData().toString().endsWith("7021"));
    }

    @Test
    public void memberDetailShowsTheirFigures() {
        loginSeededStore();
        Intent intent = new Intent(app(), WoerkerDetailActivity.class).putExtra("id", "1288000000000000011")
                .putExtra("salesmanname", "李明").putExtra("linkphone", "13900139011").putExtra("applytime", "2021-03-01");
        WoerkerDetailActivity detail = launch(WoerkerDetailActivity.class, intent);
        waitFor("figures", () -> text(detail, R.id.tv_total_pay_num).equals("1"));
        assertEquals("1", text(detail, R.id.tv_total_saler_num));
        assertEquals("36.00", text(detail, R.id.tv_total_total_money));
    }

    @Test
    public void posterCopiesTheInviteLinkAndSavesThePoster() {
        loginSeededStore();
        SpreadWorkerActivity poster = launch(SpreadWorkerActivity.class);
        androidx.recyclerview.widget.RecyclerView.Adapter<?> posters =
                ((androidx.recyclerview.widget.RecyclerView) poster.findViewById(R.id.rv_worker_spread)).getAdapter();
        // The adapter is expected to hold 3 poster entries.
        waitFor("posters", () -> posters.getItemCount() == 3);
        poster.findViewById(R.id.iv_worker_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invite link must contain the agentRegister path.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("agentRegister"));

        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Captures the poster written at EXTERNAL_CONTENT_URI/1.
        shadowOf(app().getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        waitFor("poster drawn with its QR code",
                () -> !((java.util.List<?>) ReflectionHelpers.getField(posters, "sharePic")).isEmpty());
        poster.findViewById(R.id.iv_worker_save).performClick();
        waitFor("poster saved", () -> "保存成功".equals(lastToast()));
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()));
    }

    @Test
    public void statisticsListThisMonthByDay() {
        loginSeededStore();
        StatisticalWorkerActivity stats = launch(StatisticalWorkerActivity.class);
        // This month's rows include a 36.00 day.
        waitFor("rows", () -> shows(stats, "￥36.00"));
    }

    @Test
    public void rulesShowTheTextOfTheirType() {
        loginSeededStore();
        Intent intent = new Intent(app(), WorkerRuleActivity.class).putExtra("data", "ORDER_SALESMAN_RULE");
        WorkerRuleActivity rules = launch(WorkerRuleActivity.class, intent);
        // The rule type "ORDER_SALESMAN_RULE" must load the promotion order rule text.
        waitFor("rule", () -> shows(rules, "推广订单规则") && shows(rules, "区域：您负责区域内"));
    }
}
