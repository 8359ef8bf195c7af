/*
 * Adds an address from the address list, checking that saving without a region is refused. The
 * region is picked level by level from a location popup. District lookups go through
 * ShadowDistrictSearch instead of the real search. The test checks the region names and ids stored
 * on the server store. The new record is expected at the index equal to the address count before
 * the save.
 */
package com.example.zzproduct.ui.activity.Me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.testutil.ShadowDistrictSearch;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Swaps the district search for ShadowDistrictSearch, so the picker's levels come from the test
 * shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDistrictSearch.class)
public class AddAddressTest extends AppTestBase {

    @Test
    public void aNewAddressIsSavedWithTheRegionPickedLevelByLevel() throws InterruptedException {
        Store store = loginSeededStore();
        // Recorded so the new address can be read at this index once the save appends it.
        int before = store.addresses.size();
        ActivityAddress list = launch(ActivityAddress.class);
        list.findViewById(R.id.tv_add_address).performClick();
        // Waits out the click throttle before the next screen is taken and tapped.
        waitOutTapThrottle();
        ActivityAddAddress add = next(list, ActivityAddAddress.class);
        ((EditText) add.findViewById(R.id.et_address_name)).setText("赵店员");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13900001111");
        add.findViewById(R.id.tv_address_save).performClick();
        // Name and phone alone are not enough: the save stops at the missing region with a toast
        // and no request.
        assertEquals("所在城市不能为空", lastToast());

        // Location permissions are granted first so tapping the location row opens the picker
        // popup.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        add.findViewById(R.id.rl_location).performClick();
        View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Each level's rows load only after the previous level is tapped, so every name is waited
        // for before it is clicked.
        for (String level : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) {
            waitFor(level, () -> Screens.row(picker, level, R.id.ll_item_location) != null);
            Screens.row(picker, level, R.id.ll_item_location).performClick();
        }
        picker.findViewById(R.id.tv_commit).performClick();
        // Committing writes the four level names joined without separators into the address field.
        assertEquals("浙江省杭州市西湖区文新街道", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) add.findViewById(R.id.et_address_detail)).setText("文一西路100号");
        // The save button was already tapped once, so the throttle is waited out again.
        waitOutTapThrottle();
        add.findViewById(R.id.tv_address_save).performClick();
        waitFor("saved", () -> add.isFinishing() && shows(list, "文一西路100号"));
        // The new record sits right after those that existed before, holding both the district and
        // street names and their ids.
        JsonObject saved = store.addresses.get(before);
        assertEquals("330106", saved.get("areaId").getAsString());
        assertEquals("文新街道", saved.get("street").getAsString());
        assertEquals("330106011", saved.get("streetId").getAsString());
    }
}
