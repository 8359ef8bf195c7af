/*
 * Tests store page components, reached from the me page's decoration tile, through
 * ZuJianSettingActivity and its goods, scheme and picture pickers, against the test server's
 * decoration module. openDecoration logs in, opens the page and feeds it one location reading, and
 * each test starts from the seeded components. Tests add a hand-picked goods component and a
 * carousel picture, add a new carousel and move it up, and add a scheme component and then delete
 * it. Others edit the goods component and save on leaving, add coupon and store blocks, and rename
 * the store. Checks read the server's page items first and then the page's rows.
 */
package com.example.zzproduct.decoration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.testserver.DecorationModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.Me.ActivityShopMessage;
import com.example.zzproduct.ui.activity.Me.MiJiActivity;
import com.example.zzproduct.ui.activity.SelectImageActivity;
import com.example.zzproduct.ui.activity.SelectSchemeActivity;
import com.example.zzproduct.ui.activity.SelectShopShoppingActivity;
import com.example.zzproduct.ui.activity.StoreRenovationActivity2;
import com.example.zzproduct.ui.activity.ZuJianSettingActivity;
import com.google.gson.JsonObject;


import org.junit.Test;

import java.util.List;

/** Job J17 from FragmentMe's tile: components set up in ZuJianSettingActivity and its pickers. */
public class StoreComponentsTest extends AppTestBase {

    /**
     * The seeded store, set by openDecoration.
     */
    private Store store;

    /** FragmentMe's "店铺装修" tile, then the one location fix AMap's service would give. */
    private StoreRenovationActivity2 openDecoration() {
        store = loginSeededStore();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openMe("店铺装修");
        Screens.row(main, "店铺装修", R.id.rl_my_shop).performClick();
        StoreRenovationActivity2 page = next(main, StoreRenovationActivity2.class);
        // The page must receive the store's name in its storename extra.
        assertEquals(store.storeName(), page.getIntent().getStringExtra("storename"));
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.27);
        here.setLongitude(120.12);
        here.setErrorCode(0);
        // The reading goes straight to the listener, since the page loads its components only
        // after a location. 热销好物 shows once they are in.
        page.mLocationListener.onLocationChanged(here);
        waitFor("components", () -> shows(page, "热销好物"));
        return page;
    }

    /**
     * Returns the last of the server's page items. New components are added at the end, so tests
     * read their saved form here.
     */
    private JsonObject last() {
        List<JsonObject> items = DecorationModule.pageItems(server.state(), store);
        return items.get(items.size() - 1);
    }

    @Test
    public void goodsPickedByHandBecomeAProductComponent() {
        StoreRenovationActivity2 page = openDecoration();
        page.findViewById(R.id.addzujian).performClick();
        popup(R.id.shopping).performClick();
        ZuJianSettingActivity setting = next(page, ZuJianSettingActivity.class);
        setting.findViewById(R.id.manualscheme).performClick();
        setting.findViewById(R.id.finishselsct).performClick();
        // Saving a goods component with no goods picked is refused with this toast.
        assertEquals("请选择商品", lastToast());

        setting.findViewById(R.id.addscheme).performClick();
        SelectShopShoppingActivity picker = next(setting, SelectShopShoppingActivity.class);
        waitFor("goods", () -> Screens.showsRow(picker, "北欧吊灯"));
        Screens.row(picker, "北欧吊灯", R.id.selectbutton).performClick();
        Screens.row(picker, "智能马桶", R.id.selectbutton).performClick();
        picker.findViewById(R.id.shangjia).performClick();
        // Two picked goods show as a count of 2 and as rows in the setting.
        waitFor("picked", () -> shows(setting, "已选商品2个") && Screens.showsRow(setting, "智能马桶"));

        setting.findViewById(R.id.finishselsct).performClick();
        waitFor("saved", () -> "精选商品".equals(last().get("name").getAsString()));
        assertEquals("SELECT", last().get("dataSourceType").getAsString());
        // The component saves the picked goods' ids, pp04 and pp05, in the order they were picked.
        assertEquals("[\"pp04\",\"pp05\"]", last().get("componentData").toString());
        waitFor("shown", () -> Screens.showsRow(page, "北欧吊灯"));
    }

    @Test
    public void aCarouselPictureIsPickedUploadedAndSaved() throws Exception {
        StoreRenovationActivity2 page = openDecoration();
        RecyclerView components = page.findViewById(R.id.Rv_StoreRecycleview);
        // Row 0 is the seeded carousel, and its setting button opens the picture screen.
        components.getChildAt(0).findViewById(R.id.setting).performClick();
        SelectImageActivity images = next(page, SelectImageActivity.class);
        images.findViewById(R.id.tv_right_3).performClick();
        // Opens the help page and leaves it through its back button, back to the picture screen.
        next(images, MiJiActivity.class).findViewById(R.id.back).performClick();

        // Three cells are the two seeded pictures plus the add cell. The upload makes four items,
        // so the carousel then holds three pictures.
        addPicture(images, 3, "shop-front.png");

        images.findViewById(R.id.save).performClick();
        waitFor("carousel saved", () -> store.carouselImages.size() == 3);
        waitFor("component saved", () -> DecorationModule.pageItems(server.state(), store).get(0).getAsJsonArray("componentData").size() == 3);
        // The third picture in the component equals the third carousel image, so the new picture
        // goes last.
        assertEquals(store.carouselImages.get(2), DecorationModule.pageItems(server.state(), store).get(0).getAsJsonArray("componentData").get(2).getAsString());
        // The 1/3 indicator shows the page's carousel now has three pictures.
        waitFor("shown", () -> shows(page, "1/3"));
    }

    /** A new carousel goes after the last component, so its up arrow moves it before that one. */
    @Test
    public void aNewCarouselIsAddedLastAndMovedUp() throws Exception {
        StoreRenovationActivity2 page = openDecoration();
        List<JsonObject> items = DecorationModule.pageItems(server.state(), store);
        // The item count before the add; the new carousel is expected at this index, one past the
        // old last.
        int before = items.size();
        String lastName = last().get("name").getAsString();
        page.findViewById(R.id.addzujian).performClick();
        popup(R.id.banner).performClick();
        SelectImageActivity images = next(page, SelectImageActivity.class);
        // A new carousel's grid shows only the add cell, so the wait is for one cell and then two
        // items.
        addPicture(images, 1, "new-banner.png");
        images.findViewById(R.id.save).performClick();
        waitFor("added last", () -> items.size() == before + 1 && "CAROUSEL".equals(last().get("componentType").getAsString()));

        RecyclerView components = page.findViewById(R.id.Rv_StoreRecycleview);
        waitFor("shown last", () -> components.getAdapter().getItemCount() == before + 1);
        // Scrolls to the new last row so its holder exists before its up arrow is tapped.
        components.scrollToPosition(before);
        waitFor("its row", () -> components.findViewHolderForAdapterPosition(before) != null);
        Screens.tap(components.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.up));
        // Up swaps the new carousel with the component before it, so the carousel lands at before
        // - 1 and the old last item is last again.
        waitFor("moved up", () -> "CAROUSEL".equals(items.get(before - 1).get("componentType").getAsString()));
        assertEquals(lastName, last().get("name").getAsString());
    }

    /** Picks a gallery photo through the picture grid's first cell (of the cells shown) and waits for its upload. */
    private void addPicture(SelectImageActivity images, int cells, String fileName) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = images.findViewById(R.id.rv);
        waitFor("the grid's cells", () -> grid.getChildCount() == cells);
        grid.getChildAt(0).performClick();
        pickFromGallery(images, "图库", fileName);
        waitFor("uploaded", () -> grid.getAdapter().getItemCount() == cells + 1);
    }

    /**
     * Finds a view in the latest popup window's content, for the add menu and the confirm dialogs.
     */
    private View popup(int id) {
        return shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void aSchemeComponentIsAddedThenDeleted() {
        StoreRenovationActivity2 page = openDecoration();
        page.findViewById(R.id.addzujian).performClick();
        popup(R.id.yun).performClick();
        ZuJianSettingActivity setting = next(page, ZuJianSettingActivity.class);
        ((EditText) setting.findViewById(R.id.edittitle)).setText("设计师推荐");
        setting.findViewById(R.id.manualscheme).performClick();
        setting.findViewById(R.id.addscheme).performClick();
        SelectSchemeActivity picker = next(setting, SelectSchemeActivity.class);
        waitFor("recommended schemes", () -> Screens.showsRow(picker, "轻奢两居"));
        Screens.row(picker, "新中式别墅", R.id.selectbutton).performClick();
        picker.findViewById(R.id.shangjia).performClick();
        waitFor("picked", () -> shows(setting, "已选方案1个"));
        setting.findViewById(R.id.finishselsct).performClick();
        waitFor("saved", () -> "KUJIALE_DESIGN".equals(last().get("componentType").getAsString()));
        assertEquals("设计师推荐", last().get("name").getAsString());
        assertEquals("[\"9401\"]", last().get("componentData").toString());
        waitFor("shown", () -> Screens.showsRow(page, "新中式别墅"));

        Screens.row(page, "设计师推荐", R.id.delete).performClick();
        // Delete asks for confirmation, and the popup's tv_save confirms it.
        popup(R.id.tv_save).performClick();
        // Deleting the scheme component leaves the four seeded components.
        waitFor("deleted", () -> DecorationModule.pageItems(server.state(), store).size() == 4);
        waitFor("gone", () -> !Screens.showsRow(page, "设计师推荐"));
    }

    @Test
    public void theGoodsComponentIsEditedAndSavedOnLeaving() {
        StoreRenovationActivity2 page = openDecoration();
        Screens.row(page, "热销好物", R.id.setting).performClick();
        ZuJianSettingActivity setting = next(page, ZuJianSettingActivity.class);
        waitFor("its goods", () -> Screens.showsRow(setting, "真皮床头柜"));
        // The xx button on 岩板餐桌's row asks to remove it; once confirmed, one good is left.
        Screens.row(setting, "岩板餐桌", R.id.xx).performClick();
        popup(R.id.tv_save).performClick();
        waitFor("removed", () -> shows(setting, "已选商品1个"));
        // Leaving after an edit asks whether to save, and confirming saves the component.
        setting.findViewById(R.id.iv_left).performClick();
        assertEquals("是否保存组件设置？", ((TextView) popup(R.id.tv_label)).getText().toString());
        popup(R.id.tv_save).performClick();
        // Item 2 is the seeded goods component, now holding only pp02.
        waitFor("saved", () -> DecorationModule.pageItems(server.state(), store).get(2).get("componentData").toString().equals("[\"pp02\"]"));
        waitFor("shown", () -> !Screens.showsRow(page, "岩板餐桌") && Screens.showsRow(page, "真皮床头柜"));
    }

    @Test
    public void couponAndStoreBlocksAreAddedAndTheStoreRenamed() throws InterruptedException {
        StoreRenovationActivity2 page = openDecoration();
        page.findViewById(R.id.addzujian).performClick();
        popup(R.id.coupon).performClick();
        ZuJianSettingActivity setting = next(page, ZuJianSettingActivity.class);
        ((EditText) setting.findViewById(R.id.edittitle)).setText(" ");
        setting.findViewById(R.id.finishselsct).performClick();
        assertEquals("组件标题不能为空", lastToast());
        shadowOf(Looper.getMainLooper()).idle(); // the binder takes one tap a frame
        ((EditText) setting.findViewById(R.id.edittitle)).setText("领券专区");
        setting.findViewById(R.id.finishselsct).performClick();
        waitFor("coupon block", () -> "COUPON".equals(last().get("componentType").getAsString()) && "领券专区".equals(last().get("name").getAsString()));

        waitFor("shown", () -> Screens.showsRow(page, "领券专区"));
        // Waits out the tap throttle before the add button is tapped a second time.
        waitOutTapThrottle();
        page.findViewById(R.id.addzujian).performClick();
        popup(R.id.store).performClick();
        waitFor("store block", () -> "STORE_INFO".equals(last().get("componentType").getAsString()));
        assertEquals(store.storeName(), last().get("name").getAsString());
        // The four seeded components plus the coupon and store blocks make 6.
        assertEquals(6, DecorationModule.pageItems(server.state(), store).size());

        ((RecyclerView) page.findViewById(R.id.Rv_StoreRecycleview)).getChildAt(1).findViewById(R.id.setting).performClick();
        ActivityShopMessage profile = next(page, ActivityShopMessage.class);
        waitFor("profile", () -> shows(profile, "城南建材旗舰店"));
        profile.findViewById(R.id.rl_shop_name).performClick();
        ((EditText) popup(R.id.et_shop_name)).setText("城南建材二店");
        popup(R.id.tv_save).performClick();
        // Renaming the store also renames the store block, item 1, on the server.
        waitFor("renamed", () -> "城南建材二店".equals(DecorationModule.pageItems(server.state(), store).get(1).get("name").getAsString()));
    }
}
