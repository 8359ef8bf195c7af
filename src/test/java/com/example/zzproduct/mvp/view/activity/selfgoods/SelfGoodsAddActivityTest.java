/*
 * Exercises the add-good form reached from the self-goods list. A category is picked level by
 * level on the tag screen, then pictures, name, brand, charge unit, spec prices and details are
 * filled in before saving. The picker's answer is a photo file written by the test. Robolectric
 * does not pass a finished activity's result back, so each picture-editor result is fed to
 * onActivityResult by hand. Saved goods and uploaded files are read back from the test server's
 * state.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import static com.example.zzproduct.testutil.Screens.click;
import static com.example.zzproduct.testutil.Screens.clickText;
import static com.example.zzproduct.testutil.Screens.row;
import static com.example.zzproduct.testutil.Screens.showsRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.SelfGoodsModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelfGoodsAddActivityTest extends AppTestBase {

    /**
     * Returns the current store's goods as the test server holds them; the tests take the last
     * entry as the newest.
     */
    private List<JsonObject> goods() {
        return SelfGoodsModule.storeGoods(server.state(), server.state().account());
    }

    private int uploaded() {
        // The file count is read while holding the state object's monitor, so the read does not
        // interleave with other code locking the same object.
        synchronized (server.state()) {
            return SelfGoodsModule.data(server.state()).files.size();
        }
    }

    /** What the image picker hands back: one photo file. */
    private Intent pickedPhoto() throws Exception {
        // A 40×40 PNG of one solid colour is written to the app's cache directory and returned as
        // a single ImageItem under the extra_result_items key.
        File file = new File(app().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra("extra_result_items", items);
    }

    private SelfGoodsActivity list;

    /** From the self-goods list: add, pick a category, then fill the form. */
    private SelfGoodsAddActivity openAddForm() {
        loginSeededStore();
        list = launch(SelfGoodsActivity.class);
        click(list, R.id.self_goods_tv_add);
        SelfGoodsTagActivity tags = next(list, SelfGoodsTagActivity.class);
        waitFor("categories", () -> showsRow(tags, "家具"));
        assertFalse(showsRow(tags, "停用分类"));
        row(tags, "家具", 0).performClick();
        waitFor("level 2", () -> showsRow(tags, "客厅家具"));
        row(tags, "客厅家具", 0).performClick();
        waitFor("level 3", () -> showsRow(tags, "茶几"));
        // Posted main-looper work for the next 50 ms runs before the toolbar menu's state is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) tags.findViewById(R.id.main_tb)).getMenu();
        // no leaf category yet: finish does nothing
        assertFalse(menu.findItem(R.id.menu_finish).isEnabled());
        row(tags, "茶几", 0).performClick();
        assertTrue(menu.findItem(R.id.menu_finish).isEnabled());
        menu.performIdentifierAction(R.id.menu_finish, 0);
        SelfGoodsAddActivity add = next(tags, SelfGoodsAddActivity.class);
        waitFor("category shown", () -> shows(add, "家具/客厅家具/茶几"));
        return add;
    }

    @Test
    public void addsAGoodWithPictureBrandUnitPriceAndDetails() throws Exception {
        SelfGoodsAddActivity add = openAddForm();

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions are granted before the add-picture tap, which shows a chooser whose 相册 entry
        // starts the picker.
        click(add, R.id.add_goods_iv_add);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickText(add, "相册");
        // The picker must be started for a result with REQUEST_CODE_SELECT. Its answer is then
        // delivered with result code 1004 and the written photo.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SelfGoodsAddActivity.REQUEST_CODE_SELECT, picker.requestCode);
        shadowOf(add).receiveResult(picker.intent, 1004, pickedPhoto());
        SelfGoodsPictureActivity pictures = next(add, SelfGoodsPictureActivity.class);
        click(pictures, R.id.picture_tv_finish);
        // The editor's result intent is passed on by hand with request code 101, as Robolectric
        // does not route it back on its own.
        add.onActivityResult(101, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        // Both conditions are needed: the server must hold one file, and the form must no longer
        // show its uploading text.
        waitFor("picture uploaded", () -> uploaded() == 1 && !shows(add, "上传中..."));

        ((EditText) add.findViewById(R.id.add_goods_edt_name)).setText("胡桃木茶几");

        click(add, R.id.add_goods_gly_brand);
        waitFor("brands", () -> showsRow(add, "林居家具"));
        assertFalse(showsRow(add, "东方陶瓷"));
        row(add, "林居家具", 0).performClick();
        click(add, R.id.dialog_tv_sure);

        click(add, R.id.add_goods_gly_charge_unit);
        waitFor("charge units", () -> shows(add, "确定"));
        // Confirming without picking a unit keeps the default, shown as 标准计价/件.
        clickText(add, "确定");
        assertTrue(shows(add, "标准计价/件"));

        click(add, R.id.add_goods_gly_size_property);
        // The spec screen is taken only once a started activity has been queued, so the test waits
        // for one first.
        waitFor("spec screen", () -> shadowOf(add).peekNextStartedActivity() != null);
        SelfSizePropertyActivity spec = next(add, SelfSizePropertyActivity.class);
        ((EditText) spec.findViewById(R.id.property_edt_now_price)).setText("1280");
        ((EditText) spec.findViewById(R.id.property_edt_original_price)).setText("1500");
        ((EditText) spec.findViewById(R.id.property_edt_stock)).setText("6");
        click(spec, R.id.property_tv_finish);
        waitFor("spec set", () -> shows(add, "查看规格属性"));

        click(add, R.id.add_goods_gly_details);
        SelfGoodsDetailsActivity details = next(add, SelfGoodsDetailsActivity.class);
        click(details, R.id.details_tv_add_txt);
        // The added text block is laid out on the next looper pass, so the looper is idled before
        // its edit field is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.item_detail_edt_txt)).setText("北美胡桃木，榫卯结构。");
        click(details, R.id.details_tv_finish);
        waitFor("details set", () -> shows(add, "查看商品详情"));

        click(add, R.id.add_goods_tv_save);
        waitFor("saved", () -> add.isFinishing());
        assertEquals("保存商品成功", lastToast());
        // The new good is expected as the last entry of the store's goods.
        JsonObject saved = goods().get(goods().size() - 1);
        JsonObject info = saved.getAsJsonObject("productInfo");
        assertEquals("胡桃木茶几", info.get("name").getAsString());
        assertEquals("212", info.get("category3Id").getAsString());
        assertEquals("林居家具", info.get("brandName").getAsString());
        assertEquals("件", info.getAsJsonObject("chargeUnit").get("chargeUnitName").getAsString());
        assertEquals("1280", saved.getAsJsonArray("products").get(0).getAsJsonObject().get("salePrice").getAsString());
        String url = saved.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
        // A URL under the test server's file path shows the picture was uploaded rather than saved
        // as a local path.
        assertTrue(url, url.startsWith(server.baseUrl() + SelfGoodsModule.FILE_PATH));
        // New goods go on the shelf as state 1, so the good must then appear on page 0 of the list
        // kept from openAddForm.
        assertEquals(1, info.get("miniProductState").getAsInt());
        waitFor("in the on-shelf list", () -> SelfGoodsActivityTest.page(list, 0).contains("胡桃木茶几"));
    }

    /** While the picture editor is open the form's pictures keep playing, one page every 5 s. */
    @Test
    public void aThirdPictureIsAddedWhileTwoArePlaying() throws Exception {
        SelfGoodsAddActivity add = openAddForm();
        // Each round adds one picture, then idles 6 s while the picture editor is open, which is
        // longer than one 5 s page, before finishing it.
        for (int i = 1; i <= 3; i++) {
            add.onActivityResult(SelfGoodsAddActivity.REQUEST_CODE_SELECT, 1004, pickedPhoto());
            SelfGoodsPictureActivity pictures = next(add, SelfGoodsPictureActivity.class);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            click(pictures, R.id.picture_tv_finish);
            add.onActivityResult(101, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        }
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) add.findViewById(R.id.add_goods_vp_img)).getAdapter().getCount());
    }

    @Test
    public void savingWithoutNameOrPriceSavesNothing() throws Exception {
        SelfGoodsAddActivity add = openAddForm();
        int before = goods().size();
        add.onActivityResult(SelfGoodsAddActivity.REQUEST_CODE_SELECT, 1004, pickedPhoto());
        SelfGoodsPictureActivity pictures = next(add, SelfGoodsPictureActivity.class);
        click(pictures, R.id.picture_tv_finish);
        add.onActivityResult(101, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        waitFor("picture uploaded", () -> uploaded() == 1 && !shows(add, "上传中..."));

        // With a picture but nothing else filled in, save stops at the name check.
        click(add, R.id.add_goods_tv_save);
        assertEquals("请填写商品名称", lastToast());

        ((EditText) add.findViewById(R.id.add_goods_edt_name)).setText("胡桃木茶几");
        click(add, R.id.add_goods_gly_charge_unit);
        waitFor("charge units", () -> shows(add, "确定"));
        clickText(add, "确定");
        click(add, R.id.add_goods_gly_size_property);
        waitFor("spec screen", () -> shadowOf(add).peekNextStartedActivity() != null);
        SelfSizePropertyActivity spec = next(add, SelfSizePropertyActivity.class);
        ((EditText) spec.findViewById(R.id.property_edt_stock)).setText("6");
        click(spec, R.id.property_tv_finish);
        // Stock alone is refused by the spec screen, which stays open instead of returning a spec.
        assertEquals("当前价格不能为空", lastToast());
        assertFalse(spec.isFinishing());

        // The save button was already tapped once; the throttle is waited out so this second tap
        // is not dropped.
        waitOutTapThrottle();
        click(add, R.id.add_goods_tv_save);
        // With name and unit set, the next missing field reported is the brand, and no good has
        // been added.
        assertEquals("请选择商品品牌", lastToast());
        assertEquals(before, goods().size());
    }
}
