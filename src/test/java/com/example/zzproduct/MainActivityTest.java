/*
 * Drives the main screen, logged in as the test server's seeded store. The tests check that the
 * bottom tabs switch pages and that the first launch binds the device and shows an advert. Others
 * check the cart badge against the server's cart, settings that hide entries, and the me page's
 * membership and order counters. The rest cover saving a place picked from the address prompt and
 * the return to login on the log-out broadcast. Server state is changed before launch, so the
 * screen reads it as it loads, and checks read either the screen or the store.
 */
package com.example.zzproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    /**
     * Returns the shown text of a TextView found by id; a non-TextView id would fail the cast with
     * ClassCastException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchThePages() {
        loginSeededStore();
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page indices count from 0: the fourth indicator gives page 3 and the second gives 1.
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.id_indicator_four).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.id_indicator_two).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void firstLaunchShowsTheAdvertAndBindsTheDevice() {
        Store store = loginSeededStore();
        // The push registration id is stored before launch; the test later looks for this same id
        // among the store's device ids.
        SPUtils.put("cn.jpush.android.REGISTRATION_ID", "1a0018970a8b2c3d4e5");
        // Granted before launch, so the screen finds these permissions already held when it
        // starts.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity main = launch(MainActivity.class);
        waitFor("device bound", () -> store.deviceIds().contains("1a0018970a8b2c3d4e5"));
        waitFor("advert popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow advert = shadowOf(app()).getLatestPopupWindow();
        assertTrue(advert.isShowing());
        assertNotNull(advert.getContentView().findViewById(R.id.iv_advert));
        // SPUtils.get returns the default true for a missing key, so false shows the first-launch
        // flag was written.
        assertEquals(false, SPUtils.get("IS_FIRST_IN", true));
        // The first device record on the server must carry the tag STORE.
        assertEquals("STORE", store.devices.get(0).get("tag").getAsString());
    }

    @Test
    public void cartBadgeCountsTheServerCart() {
        Store store = loginSeededStore();
        // Empty objects are enough, since only the cart's size is compared with the badge text,
        // here 3.
        for (int i = 0; i < 3; i++) {
            store.cart.add(new JsonObject());
        }
        MainActivity main = launch(MainActivity.class);
        waitFor("cart badge", () -> main.findViewById(R.id.tv_shopcard_num).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(store.cart.size()), text(main, R.id.tv_shopcard_num));
    }

    @Test
    public void ownerSettingHidesTheCartTab() {
        loginSeededStore();
        // A 0 in the first owner setting's isShowNavigationShoppingCart is the case where the cart
        // tab is hidden.
        server.state().ownerSettings().get(0).addProperty("isShowNavigationShoppingCart", 0);
        MainActivity main = launch(MainActivity.class);
        // The loading view turning GONE is taken as the sign that owner settings have arrived
        // before the cart tab is checked.
        waitFor("owner setting", () -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_shop_cart).getVisibility());
    }

    @Test
    public void mePageShowsStoreVipAndOrderCounters() {
        Store store = loginSeededStore();
        // With hasVip 0 the me page should show the gold member label, and the expiry label keeps
        // only the date part of vipExpireTime.
        store.profile.addProperty("hasVip", 0);
        store.profile.addProperty("vipExpireTime", "2099-12-31 23:59:59");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.id_indicator_four).performClick();
        waitFor("store name", () -> "城南建材旗舰店".equals(text(main, R.id.tv_nick_name)));
        assertEquals("金牌会员", text(main, R.id.tv_identity));
        assertEquals("会员将于2099-12-31到期", text(main, R.id.tv_vip_label));
        // The four order counters come from the seeded store's orders: 1 waiting payment, 2
        // waiting delivery, 1 waiting receipt, 1 complete.
        assertEquals("1", text(main, R.id.tv_waitPayOrderCount));
        assertEquals("2", text(main, R.id.tv_waitDeliveryOrderCount));
        assertEquals("1", text(main, R.id.tv_waitReceiveOrderCount));
        assertEquals("1", text(main, R.id.tv_completeOrderCount));
    }

    /** An area id too short for province and city codes keeps the map's own codes. */
    @Test
    public void placePickedFromTheAddressPromptIsSaved() {
        Store store = loginSeededStore();
        // An empty lng on the profile is what the address prompt awaited below follows.
        store.profile.addProperty("lng", "");
        MainActivity main = openMe("集客活动");
        waitFor("address prompt", () -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing()
                && texts(shadowOf(app()).getLatestPopupWindow().getContentView()).contains("前往设置"));
        Screens.clickText(shadowOf(app()).getLatestPopupWindow().getContentView(), "前往设置");
        // The prompt starts the map for a result, and the result is delivered against that same
        // intent.
        Intent map = shadowOf(main).getNextStartedActivityForResult().intent;
        MapSearch place = new MapSearch();
        place.setTitle("黄龙时代广场");
        place.setLatitude(30.274);
        place.setLongitude(120.131);
        place.setProvinceName("浙江省");
        place.setProvinceCode("330000");
        place.setCityName("杭州市");
        place.setCityCode("330100");
        place.setAdName("西湖区");
        // An empty area id is the short case in the doc comment, so provinceId stays the map's own
        // 330000.
        place.setAdId("");
        shadowOf(main).receiveResult(map, android.app.Activity.RESULT_OK, new Intent().putExtra("result", place));
        waitFor("saved", () -> "黄龙时代广场".equals(store.text("detailedAddress")));
        assertEquals("30.274", store.text("lat"));
        assertEquals("120.131", store.text("lng"));
        assertEquals("330000", store.text("provinceId"));
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        Store store = loginSeededStore();
        launch(MainActivity.class);
        app().sendBroadcast(new Intent("com.zzproduct.loginout"));
        // Idling the main looper delivers the broadcast and whatever it posts before the checks
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", SPUtils.getString("Zafix-Auth"));
        Intent started = shadowOf(app()).getNextStartedActivity();
        // Other activities may have started first, so started intents are skipped until one names
        // the login screen; null means none did.
        while (started != null && !ActivityLogin.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    /** Owner settings that close distribution, the salesman centre and 3D design hide their entries on FragmentMe. */
    @Test
    public void closedFeaturesHideTheirEntries() {
        loginSeededStore();
        // The feature flags are changed on the server's system object before the me page opens, so
        // the page reads the new values.
        JsonObject features = server.state().system().features;
        // Values as the server sends them: 1 for distribution and for the salesman centre, false
        // for the 3D design flag.
        features.addProperty("distributorOpenStatus", 1);
        features.addProperty("isOpenSalesman", 1);
        features.addProperty("isOpenKjl", false);
        MainActivity main = openMe("集客活动");
        assertFalse(Screens.showsRow(main, "佣金设置"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_worker_center).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_3d_design).getVisibility());
    }
}
