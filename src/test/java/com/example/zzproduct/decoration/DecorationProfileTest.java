/*
 * Tests the store page editor and the store profile screens against the test server's decoration
 * module, logged in as the seeded store before each test. It covers moving a component, checking
 * and saving the store name, adding and deleting store photos, and picking a business category. It
 * also covers picking a location on the map with AMap's search shadowed, the map surviving a
 * failed search, and uploading a cropped header photo. Results of activities started for a result
 * are passed back by hand with receiveResult. Checks read the store's fields on the server.
 */
package com.example.zzproduct.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.CityInfo;
import com.example.zzproduct.testserver.DecorationModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.testutil.ShadowPoiSearch;
import com.example.zzproduct.ui.activity.Me.ActivityShopMessage;
import com.example.zzproduct.ui.activity.Me.ActivityShopMessage2;
import com.example.zzproduct.ui.activity.Me.CategoryActivity;
import com.example.zzproduct.ui.activity.Me.MapActivity;
import com.example.zzproduct.ui.activity.StoreRenovationActivity2;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Jobs J17 (store page components) and J18 (store profile and location). */
public class DecorationProfileTest extends AppTestBase {

    /**
     * The seeded store for the current test, set by login before each test and read by the checks.
     */
    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
    }

    /**
     * Lists the componentType of each server page item in the server's order, for comparing
     * orders.
     */
    private List<String> componentTypes() {
        List<String> types = new ArrayList<>();
        for (JsonObject item : DecorationModule.pageItems(server.state(), store)) {
            types.add(item.get("componentType").getAsString());
        }
        return types;
    }

    @Test
    public void movingAComponentDownKeepsTheNewOrderOnTheServer() {
        // Location permissions are granted before launch, since the page loads only after it gets
        // a location.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StoreRenovationActivity2 a = launch(StoreRenovationActivity2.class,
                new Intent(app(), StoreRenovationActivity2.class).putExtra("storename", store.storeName()));
        // The one location fix AMap's service would give; the page loads after it.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.27);
        here.setLongitude(120.12);
        here.setErrorCode(0);
        // The location reading goes straight to the activity's listener, and error code 0 marks it
        // as a good reading.
        a.mLocationListener.onLocationChanged(here);
        RecyclerView list = a.findViewById(R.id.Rv_StoreRecycleview);
        // Four seeded components and at least one laid-out row must be present before row 0's down
        // arrow can be tapped.
        waitFor("components", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);

        // Down on the first row swaps it with the second. CAROUSEL and STORE_INFO trade places,
        // giving STORE_INFO, CAROUSEL, PRODUCT, COUPON.
        list.getChildAt(0).findViewById(R.id.down).performClick();
        waitFor("saved", () -> componentTypes().get(0).equals("STORE_INFO"));
        assertEquals(List.of("STORE_INFO", "CAROUSEL", "PRODUCT", "COUPON"), componentTypes());
    }

    /**
     * Opens the profile and waits until the seeded store name shows, so its fields are loaded
     * before any taps.
     */
    private ActivityShopMessage profile() {
        ActivityShopMessage a = launch(ActivityShopMessage.class);
        waitFor("profile", () -> shows(a, "城南建材旗舰店"));
        return a;
    }

    @Test
    public void storeNameIsNeededThenSaved() throws InterruptedException {
        ActivityShopMessage a = profile();
        a.findViewById(R.id.rl_shop_name).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_shop_name)).setText(" ");
        popup.findViewById(R.id.tv_save).performClick();
        assertEquals("店铺名称不能为空", lastToast());

        ((EditText) popup.findViewById(R.id.et_shop_name)).setText("城南建材二店");
        // Waits out the throttle between taps before the same save button is tapped again.
        waitOutTapThrottle();
        popup.findViewById(R.id.tv_save).performClick();
        waitFor("saved", () -> "城南建材二店".equals(store.storeName()) && shows(a, "城南建材二店"));
    }

    @Test
    public void aStorePhotoIsAddedThenAnotherDeletedFromItsPreview() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityShopMessage a = profile();
        // The seeded first photo must still sit in slot 1 after another is added.
        String first = store.text("storePhoto1");
        a.findViewById(R.id.iv_item_img_add).performClick();
        // Picks store-photo.png through the "图库" option; its upload fills slot 2.
        pickFromGallery(a, "图库", "store-photo.png");
        waitFor("saved", () -> !store.text("storePhoto2").isEmpty()
                && a.findViewById(R.id.iv_item_img1).getVisibility() == View.VISIBLE);
        assertEquals(first, store.text("storePhoto1"));
        String added = store.text("storePhoto2");
        // An uploaded photo comes back as an address on the test server.
        assertTrue(added.startsWith(server.baseUrl()));

        // the first photo deleted from its preview
        a.findViewById(R.id.iv_item_img).performClick();
        // Idles the main looper so the preview dialog shows before its delete icon is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.click(a, R.id.dialog_picture_iv_delete);
        // Deleting the photo in slot 1 moves the added photo into slot 1 and leaves slot 2 empty.
        waitFor("deleted", () -> added.equals(store.text("storePhoto1")) && store.text("storePhoto2").isEmpty());
    }

    @Test
    public void businessCategoryPickedIsSaved() {
        ActivityShopMessage a = profile();
        a.findViewById(R.id.rl_category).performClick();
        // The category screen is launched by hand from the intent the profile started for a
        // result. Its result goes back the same way.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        CategoryActivity screen = launch(CategoryActivity.class, pick.intent);
        ListView list = screen.findViewById(R.id.lv_category);
        waitFor("categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("家具", list.getAdapter().getItem(1));
        // Position 1 holds 家具, which the server saves as category id 2.
        list.performItemClick(null, 1, 1);
        screen.findViewById(R.id.tv_right_2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor("saved", () -> "2".equals(store.text("categoryId")) && shows(a, "家具"));
    }

    /** The place is searched in the city picked from the city list (AMap's answer from ShadowPoiSearch). */
    @Test
    @Config(shadows = ShadowPoiSearch.class)
    public void locationPickedOnTheMapIsSaved() {
        ActivityShopMessage a = profile();
        a.findViewById(R.id.rl_location).performClick();
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map opens on the store's saved latitude, 30.28, within 0.001.
        assertEquals(30.28, map.getDoubleExtra("latitude", 0), 0.001);
        MapActivity screen = launch(MapActivity.class, map);
        screen.findViewById(R.id.tv_right_2).performClick();
        // Confirming before any place is chosen gives this toast.
        assertEquals("请重试", lastToast());
        // The search's city comes from the city list.
        screen.findViewById(R.id.tvCity).performClick();
        ListView cities = screen.findViewById(R.id.lvCity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.flCityList).getVisibility());
        // Taps every city named 杭州市 in the list; the city label must then show it, since the
        // search runs in that city.
        for (int i = 0; i < cities.getCount(); i++) {
            if ("杭州市".equals(((CityInfo) cities.getItemAtPosition(i)).getName())) {
                cities.performItemClick(null, i, i);
            }
        }
        assertEquals("杭州市", ((TextView) screen.findViewById(R.id.tvCity)).getText().toString());
        ((EditText) screen.findViewById(R.id.etSearch)).setText("黄龙");
        waitFor("search results", () -> Screens.showsRow(screen, "黄龙时代广场"));
        View results = screen.findViewById(R.id.recycler);
        // The result list must be visible and laid out with a height, not just filled.
        assertTrue(results.isShown() && results.getHeight() > 0);
        Screens.tapText(screen, "黄龙时代广场");
        // Tapping a result finishes the map with RESULT_OK and puts the place in its result
        // intent, which is passed back to the profile.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(a).receiveResult(map, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor("saved", () -> "黄龙时代广场".equals(store.text("detailedAddress")) && shows(a, "黄龙时代广场"));
        // These are the values the shadowed search returns: latitude 30.274, longitude 120.131,
        // province 330000 and city 330100.
        assertEquals("30.274", store.text("lat"));
        assertEquals("120.131", store.text("lng"));
        assertEquals("330000", store.text("provinceId"));
        assertEquals("330100", store.text("cityId"));
    }

    /** The map opens on the store's saved place; a search that fails leaves the list as it was. */
    @Test
    @Config(shadows = ShadowPoiSearch.class)
    public void theMapOpensOnTheSavedPlaceAndOutlivesAFailedSearch() {
        ActivityShopMessage a = profile();
        a.findViewById(R.id.rl_location).performClick();
        MapActivity screen = launch(MapActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        com.amap.api.maps2d.AMap map = ((com.amap.api.maps2d.MapView) screen.findViewById(R.id.map)).getMap();
        // The camera must target the store's saved latitude before the search starts.
        waitFor("camera on the store", () -> Math.abs(map.getCameraPosition().target.latitude - 30.28) < 0.001);
        // offline makes the shadowed search fail, and answered is set when it replies. offline is
        // reset in finally so later tests get answers again.
        ShadowPoiSearch.offline = true;
        ShadowPoiSearch.answered = false;
        try {
            ((EditText) screen.findViewById(R.id.etSearch)).setText("黄龙");
            waitFor("search answered", () -> ShadowPoiSearch.answered);
        } finally {
            ShadowPoiSearch.offline = false;
        }
        // After the failed search, the result panel stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llSearchResult).getVisibility());
    }

    /** On Android 11 and later the crop hands back a content address, whose photo is uploaded. */
    @Test
    public void aCroppedHeaderPhotoIsUploadedAsTheStoreImage() throws java.io.IOException {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Kept so that any change in storeImgs shows the upload happened.
        String before = store.text("storeImgs");
        ActivityShopMessage2 screen = launch(ActivityShopMessage2.class);
        screen.findViewById(R.id.iv_account_header).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera returns OK with an empty intent, after which the screen starts the crop for a
        // result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The crop's answer carries a gallery-picked file's uri as its data.
        String photo = galleryPick("header.png").getStringArrayListExtra("result").get(0);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new java.io.File(photo))));
        waitFor("store image saved", () -> !store.text("storeImgs").equals(before));
    }
}
