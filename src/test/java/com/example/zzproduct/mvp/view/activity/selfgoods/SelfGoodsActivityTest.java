/*
 * Checks the self-goods list of the seeded store. Taking a good off the shelf through its row
 * button and a confirm dialog changes its state on the test server and moves it from the first
 * pager page to the second. Its static helpers are reused by the add-form test to find views
 * inside dialog fragments, inside list rows and on a given pager page.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.SelfGoodsModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

public class SelfGoodsActivityTest extends AppTestBase {

    /**
     * Returns the productInfo object of the store's good whose id matches, or null when none does,
     * read straight from the server state.
     */
    private JsonObject info(String id) {
        for (JsonObject g : SelfGoodsModule.storeGoods(server.state(), server.state().account())) {
            if (g.getAsJsonObject("productInfo").get("id").getAsString().equals(id)) {
                return g.getAsJsonObject("productInfo");
            }
        }
        return null;
    }

    /** Clicks a view of the dialog fragment shown last. */
    static void clickInDialog(FragmentActivity activity, int id) {
        View view = null;
        // All fragments are scanned and a later match overwrites an earlier one, so the last
        // dialog in the manager's list that holds the id wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) view = v;
            }
        }
        if (view == null) throw new AssertionError("no dialog with that view");
        view.performClick();
    }

    /** The view with the given id in the list row that shows the text. */
    static View rowView(View root, String text, int id) {
        // Hidden subtrees are skipped. A RecyclerView's direct rows are tried first, and the first
        // row whose texts contain the text decides the result; if that row has no view with the
        // id, null is returned. Otherwise the search descends into every child.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (texts(row).contains(text)) return row.findViewById(id);
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = rowView(g.getChildAt(i), text, id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The texts of the pager's page. */
    static java.util.List<String> page(FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.self_goods_vp);
        // Page fragments are found by the android:switcher tag format that FragmentPagerAdapter
        // gives them. The page must already have been created, or f is null.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        return texts(f.getView());
    }

    @Test
    public void takingAGoodOffTheShelfMovesItToTheOtherTab() {
        loginSeededStore();
        SelfGoodsActivity activity = launch(SelfGoodsActivity.class);
        waitFor("on-shelf goods", () -> shows(activity, "米白抛釉地砖"));
        assertTrue(shows(activity, "北欧科技布沙发"));

        ViewPager pager = activity.findViewById(R.id.self_goods_vp);
        View item = rowView(pager, "北欧科技布沙发", R.id.item_goods_tv_state);
        item.performClick();
        waitFor("confirm dialog", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        clickInDialog(activity, R.id.dialog_confirm_tv_sure);
        // State 2 is what the good takes once it is off the shelf; s1001, left alone, stays at 1,
        // as checked at the end.
        waitFor("state on the server", () -> info("s1002").get("miniProductState").getAsInt() == 2);

        waitFor("on-shelf list without it", () -> !page(activity, 0).contains("北欧科技布沙发"));
        // Page 1 is selected so the off-shelf list is created and loaded; it must hold the moved
        // good next to one already off the shelf.
        pager.setCurrentItem(1);
        waitFor("off-shelf list", () -> page(activity, 1).contains("北欧科技布沙发") && page(activity, 1).contains("复古实木茶几"));
        assertTrue(page(activity, 0).contains("米白抛釉地砖"));
        assertEquals(1, info("s1001").get("miniProductState").getAsInt());
    }
}
