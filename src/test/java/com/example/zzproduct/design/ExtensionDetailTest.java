/*
 * Robolectric test that opens the scheme detail screen for scheme 9401, favourites it and books
 * its designer through on-screen taps. Each step is checked against the test server's design
 * module, and the booking is then seen on the design bookings screen.
 */
package com.example.zzproduct.design;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.testserver.DesignModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.Me.DesignActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExtensionDetailTest extends AppTestBase {

    @Test
    public void schemeIsFavouritedAndItsDesignerBooked() {
        Store store = loginSeededStore();
        // The design module is read from the server state so the favourite count and appointments
        // can be checked where the app's requests land.
        DesignModule design = server.state().part(DesignModule.class, null);
        Intent intent = new Intent(app(), ExtensionDetailActivity.class).putExtra("data", "9401");
        ExtensionDetailActivity detail = launch(ExtensionDetailActivity.class, intent);
        waitFor("detail", () -> shows(detail, "新中式别墅"));

        Screens.tapText(detail, "收藏");
        // The favourite is checked on the server record for 9401, not on the screen, by its count
        // read as a string.
        waitFor("favourite", () -> "13".equals(design.find("designId", "9401").get("favouriteCount").getAsString()));

        Screens.tapText(detail, "预约设计");
        waitFor("booked", () -> ShadowToast.showedToast("预约申请成功，设计师会尽量联系你"));
        // Exactly one appointment for this store shows that the booking tap sent a single request.
        assertEquals(1, design.appointments(store).size());

        DesignActivity bookings = launch(DesignActivity.class);
        waitFor("appointments", () -> shows(bookings, "新中式别墅") && shows(bookings, "周设计师"));
    }
}
