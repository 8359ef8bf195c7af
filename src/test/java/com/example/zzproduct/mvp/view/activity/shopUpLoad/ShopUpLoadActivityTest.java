/*
 * Tests the shop-shelving screens against the test server's MiniShopModule state. Covered are the
 * shelved-goods list, switching the shop to show every platform good, shelving and taking goods
 * off in a batch through SelectShopActivity, and paging with a name search. Each test logs the
 * seeded store in, launches a screen and waits for rows. It then taps views, including ones inside
 * popup windows read from private fields. Finally it checks both what the screen shows and the
 * shop's selected list on the server.
 */
package com.example.zzproduct.mvp.view.activity.shopUpLoad;

import static com.example.zzproduct.testutil.Screens.row;
import static com.example.zzproduct.testutil.Screens.showsRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.MiniShopModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class ShopUpLoadActivityTest extends AppTestBase {

    /**
     * Looks the logged-in account's shop up again on every call, so assertions see whatever the
     * screens' requests changed.
     */
    private MiniShopModule.Shop shop() {
        return MiniShopModule.shop(server.state(), server.state().account());
    }

    /** A view of the screen's popup window (kept in the named field). */
    private static View popup(Object screen, String field, int id) {
        // The popup is read from the named private field by reflection. Asserting it is showing
        // first makes a closed popup fail here, not as a lookup in a hidden window.
        PopupWindow popup = ReflectionHelpers.getField(screen, field);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void switchingToAllGoodsShowsTheWholePlatformList() {
        loginSeededStore();
        ShopUpLoadActivity activity = launch(ShopUpLoadActivity.class);
        waitFor("shelved goods", () -> showsRow(activity, "岩板餐桌"));
        // The seeded shop has 岩板餐桌 shelved but not 北欧吊灯, and starts in manual selection mode.
        assertFalse(showsRow(activity, "北欧吊灯"));
        assertTrue(shows(activity, "需手动选品上架，不会同步商品库更新"));

        // iv_right_2 opens the mode popup: zidonglayout picks the all-goods mode and wangcheng
        // confirms it.
        activity.findViewById(R.id.iv_right_2).performClick();
        popup(activity, "SelectPopWin", R.id.zidonglayout).performClick();
        popup(activity, "SelectPopWin", R.id.wangcheng).performClick();
        waitFor("all platform goods", () -> showsRow(activity, "北欧吊灯"));
        // After confirming, the server's slaveMode is ALL and the manual selection bar is hidden.
        assertEquals(MiniShopModule.ALL, shop().slaveMode);
        assertTrue(shows(activity, "默认展示全部产品库商品，并保持同步更新"));
        assertEquals(View.GONE, activity.findViewById(R.id.selectshoplayout).getVisibility());
    }

    @Test
    public void shelvesTheChosenGoodsInABatch() {
        loginSeededStore();
        SelectShopActivity activity = launch(SelectShopActivity.class,
                new Intent(app(), SelectShopActivity.class).putExtra("from", "shangjia"));
        waitFor("goods waiting", () -> showsRow(activity, "智能马桶"));
        assertFalse(showsRow(activity, "岩板餐桌"));

        TextView button = activity.findViewById(R.id.shangjia);
        Screens.assertReadable(button);
        int notReady = Screens.fill(button);
        activity.findViewById(R.id.shangjia).performClick();
        assertEquals("请先选择商品", lastToast());
        // A tap with nothing chosen is refused, and the three seeded selected goods stay as they
        // are.
        assertEquals(3, shop().selected.size());

        row(activity, "智能马桶", R.id.selectbutton).performClick();
        row(activity, "实木衣柜", R.id.selectbutton).performClick();
        // Runs pending main-thread work so the button redraws for the new selection before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.assertReadable(button);
        assertNotEquals(notReady, Screens.fill(button));
        activity.findViewById(R.id.shangjia).performClick();
        popup(activity, "popup_shop_name", R.id.tv_save).performClick();
        waitFor("shelved", () -> activity.isFinishing());
        assertEquals("上架成功", lastToast());
        assertTrue(shop().selected.contains("pp05"));
        assertTrue(shop().selected.contains("pp06"));
        // Three seeded goods plus the two chosen rows (pp05 and pp06) give 5.
        assertEquals(5, shop().selected.size());
    }

    @Test
    public void takesShelvedGoodsOffInABatchAndTheListFollows() {
        loginSeededStore();
        ShopUpLoadActivity list = launch(ShopUpLoadActivity.class);
        waitFor("shelved goods", () -> showsRow(list, "岩板餐桌"));
        // piliangxiajia starts the selection screen in take-off mode, which lists the shelved
        // goods.
        list.findViewById(R.id.piliangxiajia).performClick();
        SelectShopActivity activity = next(list, SelectShopActivity.class);
        waitFor("shelved goods to take off", () -> showsRow(activity, "大理石纹地砖"));
        assertTrue(shows(activity, "选品下架"));

        // Select-all followed by tapping 大理石纹地砖 unchecks that one row. Every other shelved good is
        // taken off, so only pp03 stays selected.
        activity.findViewById(R.id.allselect).performClick();
        row(activity, "大理石纹地砖", R.id.selectbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.shangjia).performClick();
        popup(activity, "popup_shop_name", R.id.tv_save).performClick();
        waitFor("taken off", () -> activity.isFinishing());
        assertEquals("下架成功", lastToast());
        assertEquals(Arrays.asList("pp03"), shop().selected);
        // The list screen is still alive and refreshes on its own, dropping 岩板餐桌 and 真皮床头柜.
        waitFor("list follows", () -> !showsRow(list, "岩板餐桌") && showsRow(list, "大理石纹地砖"));
        assertFalse(showsRow(list, "真皮床头柜"));
    }

    @Test
    public void shelvedGoodsPageAndSearchByName() {
        loginSeededStore();
        // Replaces the selection with twelve ids: %02d pads them to pp01 through pp12.
        shop().selected.clear();
        for (int i = 1; i <= 12; i++) {
            shop().selected.add(String.format("pp%02d", i));
        }
        ShopUpLoadActivity activity = launch(ShopUpLoadActivity.class);
        RecyclerView rows = activity.findViewById(R.id.base_rv_list);
        // Pages hold 10 rows, so scrolling to the end loads the remaining 2, for 12 in all.
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 10000);
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 12);

        // The box's first (debounced) emission is its initial text, which the screen skips.
        waitFor("search box ready", () -> "no".equals(ReflectionHelpers.getField(activity, "firstedit")));
        ((EditText) activity.findViewById(R.id.findedittext)).setText("地");
        // Typing 地 narrows the list to the two names containing it.
        waitFor("search", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(showsRow(activity, "大理石纹地砖") && showsRow(activity, "木纹地板"));

        ((EditText) activity.findViewById(R.id.findedittext)).setText("沙发床");
        // A name with no match shows the empty layout wulayout along with sou.
        waitFor("nothing found", () -> activity.findViewById(R.id.wulayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sou).getVisibility());
    }
}
