/*
 * Checks the shared screen base class through a small subclass under Robolectric. One test checks
 * the white title bar that initToolbar sets up and then hides it. The other swaps the data view
 * for the no-data, error and loading status views. The subclass supplies the layout and names the
 * list as the view the status views replace. It also counts retry calls so the error view's click
 * can be checked.
 */
package com.example.zzproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MBaseActivityTest {

    /** A screen on the base class, with a white title bar and its list as the status views' place. */
    public static class ListScreen extends MBaseActivity {
        /**
         * Counts calls to reLoadDataTry; one tap on the error view's click target should raise it
         * to 1.
         */
        int reloads;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_self_goods_tag;
        }

        @Override
        public void initView() {
            super.initView();
            // Runs super.initView before setting up the title bar with the back icon, the title
            // text and true; the first test checks the outcome.
            initToolbar(R.mipmap.icon_back, "选择分类", true);
        }

        @Override
        public View getFillStatsView() {
            return findViewById(R.id.goods_tag_rv_top);
        }

        @Override
        public void reLoadDataTry() {
            reloads++;
        }
    }

    @Test
    public void whiteTitleBarShowsTitleAndHides() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.main_tb);
        TextView title = screen.findViewById(R.id.tb_tv_title);

        assertEquals("选择分类", title.getText().toString());
        // The title shows in the layout's own TextView, so the Toolbar's built-in title stays
        // empty.
        assertEquals("", String.valueOf(toolbar.getTitle()));
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(screen.getResources().getColor(R.color.white), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(screen.getResources().getColor(R.color.blackTxt), title.getCurrentTextColor());

        screen.hindToolbar();
        assertEquals(View.GONE, screen.findViewById(R.id.main_actionBar).getVisibility());
    }

    @Test
    public void statusViewsReplaceTheDataViewAndRetryReloads() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        View list = screen.findViewById(R.id.goods_tag_rv_top);

        screen.showNoDataFail("没有分类");
        // A null parent shows the list was taken out of the hierarchy while the no-data view
        // stands in its place.
        assertNull(list.getParent());
        TextView msg = screen.findViewById(R.id.state_tv_msg);
        assertEquals("没有分类", msg.getText().toString());

        screen.showErrorFail();
        screen.findViewById(R.id.state_v_click).performClick();
        assertEquals(1, screen.reloads);

        screen.showLoadingSuccess();
        assertNotNull(list.getParent());
        // After success the list has a parent again and the error view's click target can no
        // longer be found.
        assertNull(screen.findViewById(R.id.state_v_click));
    }
}
