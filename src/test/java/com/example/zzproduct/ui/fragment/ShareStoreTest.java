/*
 * Walks the fourth tab of MainActivity through each sharing path: the app share sheet, the store
 * share popup, the store QR code and saving a QR poster. With no WeChat client installed, both
 * share buttons are expected to answer with the not-installed toast. The QR bitmap is read from
 * fragmentMe by reflection and decoded with ZXing. It must carry the mini-program path with the
 * store id and the stored SALERMAN_ID. The saved poster is captured through a registered
 * MediaStore output stream and decoded back.
 */
package com.example.zzproduct.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.views.SharePopupWindow;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

/**
 * Native graphics give bitmaps real pixels and real compression, which both the ZXing decode and
 * the decode of the saved poster bytes rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareStoreTest extends AppTestBase {

    /**
     * Copies ARGB pixels with a stride equal to the width, then binarizes and decodes them. When
     * no QR code is found, decode throws and the test fails.
     */
    private static String qrText(Bitmap b) throws Exception {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void sharesTheAppAndTheStoreAndSavesTheStoreQrPoster() throws Exception {
        Store store = loginSeededStore();
        // Storage permissions are granted up front, so saving the poster is not held up by a
        // runtime permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.id_indicator_four).performClick();
        waitFor("store loaded", () -> shows(main, "城南建材旗舰店"));

        main.findViewById(R.id.rl_share_app).performClick();
        // The app share sheet is detected as an extra window root beside the activity.
        waitFor("app share sheet", () -> Screens.roots(main).size() > 1);
        Screens.click(main, R.id.ll_share_webchat);
        assertTrue(ShadowToast.showedToast("您还未安装微信客户端"));
        // Clearing recorded toasts makes the later check prove that the store share button raised
        // its own toast.
        ShadowToast.reset();

        main.findViewById(R.id.rl_share).performClick();
        waitFor("store share sheet", () -> shadowOf(app()).getLatestPopupWindow() instanceof SharePopupWindow);
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.wx).performClick();
        waitFor("store card answered", () -> ShadowToast.showedToast("您还未安装微信客户端"));

        Object me = ReflectionHelpers.getField(main, "fragmentMe");
        // The bitmap is filled in asynchronously, so the test polls the private field until it is
        // non-null.
        waitFor("store qr", () -> ReflectionHelpers.getField(me, "bitmap") != null);
        assertEquals("pages/BusinessShop/index?storeId=" + store.id
                + "&bindingDistributorId=" + SPUtils.getString("SALERMAN_ID"), qrText(ReflectionHelpers.getField(me, "bitmap")));
        sheet.getContentView().findViewById(R.id.ewcoden).performClick();
        ImageView qr = sheet.getContentView().findViewById(R.id.erweima);
        waitFor("qr shown", () -> qr.getDrawable() != null);
        assertEquals(View.VISIBLE, sheet.getContentView().findViewById(R.id.pop_layout2).getVisibility());

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The test expects the save to insert at EXTERNAL_CONTENT_URI/1, and a stream registered
        // there captures the written image bytes.
        shadowOf(app().getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        sheet.getContentView().findViewById(R.id.ewcode2).performClick();
        waitFor("poster saved", () -> "保存成功".equals(lastToast()));
        Bitmap poster = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertNotNull(poster);
        // The poster must match the on-screen QR view's width; a null poster would mean the bytes
        // were not a decodable image.
        assertEquals(qr.getWidth(), poster.getWidth());
    }
}
