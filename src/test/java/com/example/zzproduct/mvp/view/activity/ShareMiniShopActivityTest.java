/*
 * Opens the mini-shop share screen for product pp01 as the seeded store, waits until the product
 * card and its QR code are ready, then taps share and the QR poster and checks the toast each tap
 * ends in. Storage permissions are granted before launch because saving the poster is expected to
 * succeed.
 */
package com.example.zzproduct.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.example.zzproduct.R;
import com.example.zzproduct.testutil.AppTestBase;

import org.junit.Test;

public class ShareMiniShopActivityTest extends AppTestBase {

    @Test
    public void sharesAProductCardAndSavesItsQrPoster() {
        loginSeededStore();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareMiniShopActivity activity = launch(ShareMiniShopActivity.class,
                new Intent(app(), ShareMiniShopActivity.class).putExtra("id", "pp01"));
        waitFor("product card", () -> shows(activity, "岩板餐桌") && shows(activity, "100.00"));
        waitFor("qr code", () -> ((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable() != null
                && org.robolectric.util.ReflectionHelpers.getField(activity, "contentView") != null);

        activity.findViewById(R.id.ll_share_webchat).performClick();
        // The share tap is answered by a toast rather than a share sheet, since the test device
        // has no client to hand the share to.
        waitFor("share answered", () -> "您还未安装微信客户端".equals(lastToast()));

        activity.findViewById(R.id.ll_qr_code).performClick();
        waitFor("poster saved", () -> "保存成功".equals(lastToast()));
    }
}
