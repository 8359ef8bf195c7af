/*
 * Tests the store's cloud receipt-printer screens against PrinterModule's lists in the server
 * state. Covered are the printer list, test printing, deleting down to the empty state, adding by
 * hand through an authorisation page in WebViewActivity, editing, and adding by scanning a QR
 * image picked from the gallery. Each test starts logged in with one seeded printer, 前台打印机, whose
 * machine code is 4004600001 and id is 8001. Native graphics mode lets the PNG written by the scan
 * test carry the pixels drawn into it.
 */
package com.example.zzproduct.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.print.HandPrinterActivity;
import com.example.zzproduct.mvp.view.activity.print.MyPrinterActivity;
import com.example.zzproduct.mvp.view.activity.print.ScannerActivity;
import com.example.zzproduct.testserver.PrinterModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job J16: the store's cloud receipt printers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintersTest extends AppTestBase {

    /**
     * The logged-in store, used to look up its printers and print jobs in the server state.
     */
    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
    }

    /**
     * Re-read on each call, so it reflects saves and deletes made by the screens.
     */
    private List<JsonObject> printers() {
        return PrinterModule.printers(server.state(), store);
    }

    private MyPrinterActivity list() {
        MyPrinterActivity a = launch(MyPrinterActivity.class);
        // The seeded printer's name shows once the list has loaded.
        waitFor("printers", () -> shows(a, "前台打印机"));
        return a;
    }

    private static View row(Activity a, int id) {
        // Child 0 of the RecyclerView is the top visible row, which in these tests is the seeded
        // printer.
        return ((RecyclerView) a.findViewById(R.id.rv_my_printer)).getChildAt(0).findViewById(id);
    }

    private static View inDialog(int id) {
        // This would throw if no dialog had been shown yet, so the waits check getLatestDialog for
        // null before calling it.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void testPrintThenDeletingTheLastPrinterShowsTheEmptyState() {
        MyPrinterActivity a = list();
        row(a, R.id.rl_printer_test).performClick();
        waitFor("test print", () -> "打印成功".equals(lastToast()));
        // A test print queues a job whose orderId is "test".
        assertEquals("test", PrinterModule.jobs(server.state(), store).get(0).get("orderId").getAsString());

        row(a, R.id.rl_printer_delete).performClick();
        // Delete first opens a confirm dialog; confirming it removes the printer and leaves the
        // list empty.
        waitFor("confirm", () -> ShadowDialog.getLatestDialog() != null && inDialog(R.id.tv_contine) != null);
        inDialog(R.id.tv_contine).performClick();
        waitFor("empty state", () -> a.findViewById(R.id.rl_my_printer_empty).getVisibility() == View.VISIBLE);
        assertTrue(printers().isEmpty());
    }

    @Test
    public void addingByHandAuthorisesWithTheMakerThenSaves() throws InterruptedException {
        MyPrinterActivity a = list();
        a.findViewById(R.id.tv_add_printer).performClick();
        // The add button shows a menu dialog with hand-add and scan entries.
        waitFor("add menu", () -> ShadowDialog.getLatestDialog() != null && inDialog(R.id.tv_hand_add) != null);
        inDialog(R.id.tv_hand_add).performClick();
        HandPrinterActivity hand = next(a, HandPrinterActivity.class);
        ((EditText) hand.findViewById(R.id.et_printer_name)).setText("后厨打印机");
        hand.findViewById(R.id.tv_commit_add).performClick();
        // A name alone is refused with a toast asking for the terminal number, and nothing is
        // started.
        assertEquals("设备终端号不能为空", lastToast());

        ((EditText) hand.findViewById(R.id.et_printer_code)).setText("4004600002");
        ((EditText) hand.findViewById(R.id.et_printer_type)).setText("K6");
        // The commit button ignores a second tap within one second, so the test waits that out
        // before tapping again.
        waitOutTapThrottle();
        hand.findViewById(R.id.tv_commit_add).performClick();
        // With all fields filled, commit starts WebViewActivity for a result, carrying the printer
        // maker's authorisation url.
        Intent oauth = shadowOf(hand).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), oauth.getComponent().getClassName());
        assertTrue(oauth.getStringExtra("url").startsWith("https://open-api.10ss.net/oauth/authorize"));
        // The maker's page would redirect with a code; WebViewActivity hands it back.
        shadowOf(hand).receiveResult(oauth, Activity.RESULT_OK, new Intent().putExtra("data", "oauth-code-77"));
        waitFor("saved", () -> "添加成功".equals(lastToast()));
        // The new printer is the second entry after the seeded one. The code handed back is saved
        // as its privateKey.
        JsonObject saved = printers().get(1);
        assertEquals("4004600002", saved.get("machineCode").getAsString());
        assertEquals("oauth-code-77", saved.get("privateKey").getAsString());
        waitFor("list reloaded", () -> ((RecyclerView) a.findViewById(R.id.rv_my_printer)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void editingAPrinterGoesThroughTheMakersPageAndKeepsItsId() {
        MyPrinterActivity a = list();
        // Tapping the row opens the hand form in edit mode, prefilled with the printer's machine
        // code.
        row(a, R.id.rl_printer_item).performClick();
        HandPrinterActivity hand = next(a, HandPrinterActivity.class);
        assertTrue(shows(hand, "编辑打印机"));
        assertEquals("4004600001", ((EditText) hand.findViewById(R.id.et_printer_code)).getText().toString());
        ((EditText) hand.findViewById(R.id.et_printer_name)).setText("收银台打印机");
        hand.findViewById(R.id.tv_commit_add).performClick();
        Intent oauth = shadowOf(hand).getNextStartedActivityForResult().intent;
        // Here the authorisation page is launched for real, and given a calling activity so that
        // its result can be read.
        WebViewActivity page = launch(WebViewActivity.class, oauth);
        shadowOf(page).setCallingActivity(hand.getComponentName());
        // The maker's page redirects to the callback address with its code.
        WebView web = page.findViewById(R.id.web_view);
        // The page's WebViewClient catches the callback url, puts the code in its result and
        // finishes. The test then hands that result to the form.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://printer-dev.example/system/receiptPrinter?code=oauth-code-88&state=1");
        assertTrue(page.isFinishing());
        shadowOf(hand).receiveResult(oauth, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor("saved", () -> "添加成功".equals(lastToast()));
        // Editing leaves one printer with its original id 8001, the new name and the new key.
        assertEquals(1, printers().size());
        assertEquals("8001", printers().get(0).get("id").getAsString());
        assertEquals("收银台打印机", printers().get(0).get("name").getAsString());
        assertEquals("oauth-code-88", printers().get(0).get("privateKey").getAsString());
        waitFor("list reloaded", () -> shows(a, "收银台打印机"));
    }

    @Test
    public void scanningThePrintersCodeAddsIt() throws Exception {
        // Encodes JSON holding a machineCode and a qrKey as a 200 by 200 QR matrix, then paints
        // set modules black and the rest white.
        BitMatrix m = new QRCodeWriter().encode("{\"machineCode\":\"4004600009\",\"qrKey\":\"qk9\"}", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // Saved as a PNG in the cache directory; its path becomes the gallery picker's result.
        File png = new File(app().getCacheDir(), "printer-qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyPrinterActivity a = list();
        a.findViewById(R.id.tv_add_printer).performClick();
        waitFor("add menu", () -> ShadowDialog.getLatestDialog() != null && inDialog(R.id.rl_scrand_add) != null);
        inDialog(R.id.rl_scrand_add).performClick();
        ScannerActivity scan = next(a, ScannerActivity.class);
        scan.findViewById(R.id.tv_album).performClick();
        // tv_album starts the ISListActivity picker, which returns chosen paths under the "result"
        // extra.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(png.getAbsolutePath());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        waitFor("bound", () -> "添加成功".equals(lastToast()));
        // The qrKey read from the image becomes the new printer's privateKey.
        assertEquals("qk9", printers().get(1).get("privateKey").getAsString());
    }
}
