/*
 * Opens the seeded good s1001 (米白抛釉地砖) from the self-goods list into the edit form and checks that
 * changes to its spec groups, parameters and category reach the server state when saved. Spec
 * edits run through the spec screen and its dialogs and end on the combination screen. There, each
 * row is named by joining one value from each group with a dash. Each step that opens a dialog or
 * adds rows idles the main looper before the next lookup, since those views appear only after
 * pending work runs.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import static com.example.zzproduct.testutil.Screens.click;
import static com.example.zzproduct.testutil.Screens.row;
import static com.example.zzproduct.testutil.Screens.showsRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.SelfGoodsModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A fixed 360×800 dp screen sets how many list rows are laid out at once, which the scrolling
 * below depends on.
 */
@Config(qualifiers = "w360dp-h800dp")
public class SelfGoodsEditTest extends AppTestBase {

    /** The soft keyboard closing, which the price rows wait for to keep what was typed. */
    private static void keyboardHidden(android.view.View edit) {
        // No soft keyboard opens or closes under Robolectric, so the hide callback of every
        // listener registered for this field is called directly. The listeners are read through
        // reflection from SoftKeyBoardListener's static listeners list.
        java.util.List<Object> listeners = org.robolectric.util.ReflectionHelpers.getStaticField(
                com.example.zzproduct.utils.SoftKeyBoardListener.class, "listeners");
        for (Object l : listeners) {
            if (org.robolectric.util.ReflectionHelpers.getField(l, "view") == edit) {
                com.example.zzproduct.utils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener c =
                        org.robolectric.util.ReflectionHelpers.getField(l, "changeListener");
                c.keyBoardHide(300);
            }
        }
    }

    /** The seeded good 米白抛釉地砖 opened for editing from the self-goods list, its saved data loaded. */
    private SelfGoodsAddActivity openSavedGood() {
        SelfGoodsActivity list = launch(SelfGoodsActivity.class);
        waitFor("goods", () -> showsRow(list, "米白抛釉地砖"));
        row(list, "米白抛釉地砖", R.id.item_goods_tv_edt).performClick();
        SelfGoodsAddActivity edit = next(list, SelfGoodsAddActivity.class);
        // Brand, charge unit and both 查看 labels appear only once the saved data has filled the
        // form.
        waitFor("saved good loaded", () -> shows(edit, "东方陶瓷") && shows(edit, "标准计价/片")
                && shows(edit, "查看商品参数") && shows(edit, "查看规格属性"));
        return edit;
    }

    /** 米白抛釉地砖 as the server now holds it. */
    private JsonObject savedGood() {
        // Returns the whole stored record of s1001, products and parameters included, not only its
        // productInfo.
        for (JsonObject g : SelfGoodsModule.storeGoods(server.state(), server.state().account())) {
            if (g.getAsJsonObject("productInfo").get("id").getAsString().equals("s1001")) return g;
        }
        return null;
    }

    @Test
    public void editingASpecGroupMultipliesTheCombinationsAndSaves() {
        loginSeededStore();
        SelfGoodsAddActivity edit = openSavedGood();
        assertEquals("米白抛釉地砖", ((EditText) edit.findViewById(R.id.add_goods_edt_name)).getText().toString());

        click(edit, R.id.add_goods_gly_size_property);
        SelfSizePropertyActivity spec = next(edit, SelfSizePropertyActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The footer of 颜色 opens a picker of preset values, from which 浅灰 is added.
        row(spec, "颜色", R.id.item_footer_tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(spec, "浅灰", 0).performClick();
        click(spec, R.id.dialog_tv_sure);
        shadowOf(Looper.getMainLooper()).idle();
        // two custom colours: one the group already holds, one new
        row(spec, "颜色", R.id.item_footer_tv_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] colours = {"浅灰", "米黄"};
        for (int i = 0; i < colours.length; i++) {
            click(spec, R.id.property_tv_add_child);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView values = (RecyclerView) Screens.view(spec, R.id.dialog_rv_list);
            ((EditText) values.getChildAt(i).findViewById(R.id.item_bottom_edt_custom)).setText(colours[i]);
        }
        click(spec, R.id.dialog_tv_sure);
        // The custom 浅灰 is refused as already in the group, yet 米黄 still joins it, as the six
        // combinations below show.
        assertEquals("浅灰属性值已存在", lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        click(spec, R.id.property_tv_next);
        SelfMorePropertySetActivity set = next(spec, SelfMorePropertySetActivity.class);
        RecyclerView rows = set.findViewById(R.id.more_set_rv_list);
        // 2 sizes x 3 colours
        waitFor("combinations", () -> rows.getAdapter().getItemCount() == 6);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the four new combinations are priced here; the two 米白 rows keep their saved values.
        for (String name : new String[]{"600x600-浅灰", "800x800-浅灰", "600x600-米黄", "800x800-米黄"}) {
            ((EditText) row(set, name, R.id.property_edt_now_price)).setText("50");
            ((EditText) row(set, name, R.id.property_edt_stock)).setText("10");
            keyboardHidden(row(set, name, R.id.property_edt_now_price));
        }
        click(set, R.id.more_set_tv_finish);
        // The toast text goes into the label, so a failed wait shows why the screens did not
        // close.
        waitFor("back on the form (" + lastToast() + ")", () -> set.isFinishing() && spec.isFinishing());

        ((EditText) edit.findViewById(R.id.add_goods_edt_name)).setText("米白抛釉地砖（新款）");
        click(edit, R.id.add_goods_tv_save);
        waitFor("saved", () -> edit.isFinishing());
        JsonObject saved = savedGood();
        assertEquals("米白抛釉地砖（新款）", saved.getAsJsonObject("productInfo").get("name").getAsString());
        JsonArray products = saved.getAsJsonArray("products");
        assertEquals(6, products.size());
        // 68 was not typed here, so it comes from the saved prices of the untouched 米白 rows.
        assertTrue(products.toString().contains("\"salePrice\":\"68\""));
        assertTrue(products.toString().contains("浅灰") && products.toString().contains("米黄"));
    }

    @Test
    public void twoSpecGroupsWithTheSameValueNamesGiveTheirCombinations() {
        loginSeededStore();
        SelfGoodsAddActivity edit = openSavedGood();
        click(edit, R.id.add_goods_gly_size_property);
        SelfSizePropertyActivity spec = next(edit, SelfSizePropertyActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // the optional group 表面工艺, given a custom value named like 颜色's 米白
        click(spec, R.id.property_tv_add_group);
        shadowOf(Looper.getMainLooper()).idle();
        row(spec, "表面工艺", 0).performClick();
        click(spec, R.id.dialog_tv_sure);
        shadowOf(Looper.getMainLooper()).idle();
        // the new group is listed below the two already there: scroll down to it
        ((RecyclerView) Screens.view(spec, R.id.property_rv_parent_list)).scrollToPosition(2);
        waitFor("group added", () -> showsRow(spec, "表面工艺"));
        row(spec, "表面工艺", R.id.item_footer_tv_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(spec, R.id.property_tv_add_child);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView values = (RecyclerView) Screens.view(spec, R.id.dialog_rv_list);
        ((EditText) values.getChildAt(0).findViewById(R.id.item_bottom_edt_custom)).setText("米白");
        click(spec, R.id.dialog_tv_sure);
        shadowOf(Looper.getMainLooper()).idle();
        click(spec, R.id.property_tv_next);
        SelfMorePropertySetActivity set = next(spec, SelfMorePropertySetActivity.class);
        RecyclerView rows = set.findViewById(R.id.more_set_rv_list);
        // 2 sizes x 1 colour x 1 finish
        waitFor("combinations", () -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Each name joins size, colour and finish in group order, so both 米白 values appear side by
        // side.
        assertTrue(showsRow(set, "600x600-米白-米白") && showsRow(set, "800x800-米白-米白"));
    }

    @Test
    public void parametersChosenOnTheParameterScreenAreSaved() {
        loginSeededStore();
        SelfGoodsAddActivity edit = openSavedGood();

        click(edit, R.id.add_goods_gly_parameter);
        SelfGoodsParameterActivity params = next(edit, SelfGoodsParameterActivity.class);
        waitFor("chosen parameter", () -> showsRow(params, "全瓷"));
        click(params, R.id.property_tv_add_child);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap on 适用空间 adds it as a key in the dialog; the second opens its values, where
        // 卧室 is chosen.
        row(params, "适用空间", 0).performClick();
        click(params, R.id.dialog_tv_sure);
        shadowOf(Looper.getMainLooper()).idle();
        row(params, "适用空间", 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(params, "卧室", 0).performClick();
        click(params, R.id.dialog_tv_sure);
        shadowOf(Looper.getMainLooper()).idle();
        click(params, R.id.parameter_tv_finish);
        assertTrue(params.isFinishing());

        click(edit, R.id.add_goods_tv_save);
        waitFor("saved", () -> edit.isFinishing());
        JsonObject saved = savedGood();
        // Keys and values are saved as parallel arrays, with the existing 材质/全瓷 pair first and the
        // new pair after it.
        assertEquals("[\"材质\",\"适用空间\"]", saved.get("paramPropKeyNames").toString());
        assertEquals("[\"全瓷\",\"卧室\"]", saved.get("paramVals").toString());
    }

    @Test
    public void aCategoryNoLongerInTheTreeIsReportedWhenChangingIt() {
        loginSeededStore();
        // The first stored good's top category is set to 9 before the form opens; the tag screen
        // must then report that it cannot find the chosen category.
        SelfGoodsModule.storeGoods(server.state(), server.state().account()).get(0)
                .getAsJsonObject("productInfo").addProperty("category1Id", "9");
        SelfGoodsAddActivity edit = openSavedGood();
        click(edit, R.id.add_goods_iv_tag_edt);
        shadowOf(Looper.getMainLooper()).idle();
        // Changing the category is confirmed in a dialog before the tag screen opens.
        click(edit, R.id.dialog_confirm_tv_sure);
        SelfGoodsTagActivity tags = next(edit, SelfGoodsTagActivity.class);
        waitFor("not found", () -> shownInDialog(tags, "找不到所选类目"));
        click(tags, R.id.dialog_handle_tv_sure);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shownInDialog(tags, "找不到所选类目"));
    }

    private static boolean shownInDialog(android.app.Activity activity, String text) {
        // Every window root after the first is searched, so text on the activity's own window does
        // not count.
        java.util.List<android.view.View> roots = Screens.roots(activity);
        return roots.subList(1, roots.size()).stream().anyMatch(r -> texts(r).contains(text));
    }
}
