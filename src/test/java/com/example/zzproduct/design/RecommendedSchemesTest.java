/*
 * Robolectric test of the recommended scheme list. It filters the list through a tag popup and
 * then shares a scheme first as a card and then as a poster. With no WeChat client installed, each
 * share ends in the app's not-installed toast, which is what the test waits for. A private helper
 * looks a view id up across every window root of the activity, so views in the share sheet and the
 * poster count as shown.
 */
package com.example.zzproduct.design;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionPlanListActivity;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The recommended schemes (as the home page's and the push's DESIGN_LIST open them), filtered and shared. */
public class RecommendedSchemesTest extends AppTestBase {

    @Test
    public void schemesAreFilteredByTagAndSharedAsCardOrPoster() {
        loginSeededStore();
        // The extra is the literal string "null", not a Java null value.
        Intent intent = new Intent(app(), ExtensionPlanListActivity.class).putExtra("data", "null");
        ExtensionPlanListActivity list = launch(ExtensionPlanListActivity.class, intent);
        waitFor("recommended", () -> Screens.showsRow(list, "新中式别墅") && Screens.showsRow(list, "轻奢两居"));
        assertTrue(shows(list, "风格"));

        list.findViewById(R.id.rl_tags_one).performClick();
        waitFor("styles", () -> shadowOf(app()).getLatestPopupWindow() != null);
        // The tag choices live in a popup window, so their views are read from its content view
        // rather than from the activity.
        android.view.View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        Screens.row(popup, "轻奢", R.id.ll_extension_plan_tag).performClick();
        // Idling the main looper lets the restyling of the selected tag run before its fill is
        // compared with an unselected tag's.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.assertReadable(Screens.find(popup, "轻奢"));
        assertNotEquals(Screens.fill(Screens.find(popup, "轻奢")), Screens.fill(Screens.find(popup, "新中式")));
        popup.findViewById(R.id.tv_commit_selected).performClick();
        // The filter applies only after the commit button: one scheme drops out and the other
        // stays.
        waitFor("filtered", () -> !Screens.showsRow(list, "新中式别墅") && Screens.showsRow(list, "轻奢两居"));

        Screens.row(list, "轻奢两居", R.id.tv_share).performClick();
        waitFor("share sheet", () -> shows(list, R.id.iv_haibao));
        Screens.click(list, R.id.iv_webchat);
        waitFor("card answered", () -> ShadowToast.showedToast("您还未安装微信客户端"));

        // Reset so that the poster wait below cannot be satisfied by the toast the card share
        // already showed.
        ShadowToast.reset();
        Screens.row(list, "轻奢两居", R.id.tv_share).performClick();
        waitFor("share sheet", () -> shows(list, R.id.iv_haibao));
        Screens.click(list, R.id.iv_haibao);
        waitFor("poster", () -> shows(list, R.id.rl_share_haibao));
        Screens.click(list, R.id.iv_pyq);
        waitFor("poster answered", () -> ShadowToast.showedToast("您还未安装微信客户端"));
    }

    /**
     * Returns true as soon as any root holds the id, and false when none does.
     */
    private static boolean shows(ExtensionPlanListActivity list, int id) {
        for (android.view.View root : Screens.roots(list)) {
            if (root.findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }
}
