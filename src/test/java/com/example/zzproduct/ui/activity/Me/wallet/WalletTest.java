/*
 * Drives the wallet pages of a seeded, logged-in store: withdrawing to a card under the minimum
 * and balance rules, reloading the balance after coming back from the withdrawal screen, and
 * adding and removing bank cards. The @Before method logs in and keeps the server's Store, which
 * the tests both change directly (the balance) and read back to see what the app sent. Amounts in
 * Store are in cents, so a shown ￥500.00 is a balance of 50000.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.testserver.SelfGoodsModule;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.Me.PeasVipTest;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.junit.Test;


public class WalletTest extends AppTestBase {

    /**
     * The server-side record of the logged-in store. The tests change it directly and read it
     * back, so it must be the one object the test server serves.
     */
    private Store store;

    @Before
    public void login() {
        store = loginSeededStore();
    }

    /**
     * Setting the text runs the field's text watchers, so the screen re-checks the amount just as
     * it would after typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawToTheCardWithTheFeeRule() {
        ActivityMyWallet wallet = launch(ActivityMyWallet.class);
        // The wallet shows the seeded balance of 50000 cents as ￥500.00.
        waitFor("balance", () -> shows(wallet, "￥500.00"));
        wallet.findViewById(R.id.rl_crash_out).performClick();
        // The card and the minimum rule both come from the server, so the test waits for them
        // before typing anything.
        ActivityWalletCrashOut out = next(wallet, ActivityWalletCrashOut.class);
        View commit = out.findViewById(R.id.tv_check_out);
        waitFor("card and rule", () -> shows(out, "尾号2345") && shows(out, "单笔提现不低于100元"));

        // 50 is under the 100 minimum, so the hint falls back to the plain balance line and the
        // commit button stays off.
        type(out, R.id.et_price, "50");
        waitFor("below the minimum", () -> shows(out, "当前余额500.0元"));
        assertFalse(commit.isEnabled());
        // 600 is over the 500.00 balance.
        type(out, R.id.et_price, "600");
        waitFor("over the balance", () -> shows(out, "金额已超过可提现余额"));
        assertFalse(commit.isEnabled());

        // 300 lies between the 100 minimum and the 500 balance, so commit is enabled.
        type(out, R.id.et_price, "300");
        waitFor("allowed", commit::isEnabled);
        commit.performClick();
        // Commit asks for the pay password on the keypad; the helper types the one the server
        // holds.
        PeasVipTest.enterPayPassword(app(), store.payPassword);
        waitFor("withdrawn", () -> "付款成功,提现正在审核".equals(lastToast()));
        // Withdrawing 300.00 takes 30000 cents plus 200 more under the fee rule, leaving 50000 −
        // 30200 = 19800, while the application records only the 30000 asked for.
        assertEquals(50000 - 30200, store.balance);
        assertEquals(30000, store.withdrawals.get(0).get("applyAmount").getAsInt());
    }

    /** The screen left behind is destroyed only after the wallet has come back and asked again. */
    @Test
    public void theBalanceIsLoadedAgainOnComingBack() {
        // A controller rather than launch, so each lifecycle step of both screens can be driven by
        // hand in the order Android uses.
        ActivityController<ActivityMyWallet> wallet = Robolectric.buildActivity(ActivityMyWallet.class).setup();
        waitFor("balance", () -> shows(wallet.get(), "￥500.00"));
        wallet.get().findViewById(R.id.rl_crash_out).performClick();
        // The started intent is taken and built into its own controller, so the withdrawal screen
        // lives alongside the paused wallet.
        Intent started = shadowOf(wallet.get()).getNextStartedActivity();
        wallet.pause();
        ActivityController<ActivityWalletCrashOut> out = Robolectric.buildActivity(ActivityWalletCrashOut.class, started).setup();
        wallet.stop();
        waitFor("card", () -> shows(out.get(), "尾号2345"));
        // The balance changes on the server while the wallet is away; only a fresh request can
        // make it show ￥400.00.
        store.balance = 40000;
        out.pause();
        // Coming back through restart, start and resume must trigger the new request; the old
        // screen is only then stopped and destroyed.
        wallet.restart().start().resume();
        out.stop().destroy();
        waitFor("balance again", () -> shows(wallet.get(), "￥400.00"));
        // The controller-built wallet is taken down here because launch does not manage it.
        wallet.pause().stop().destroy();
    }

    @Test
    public void bankCardsAreAddedAndRemoved() throws Exception {
        ActivityMyWallet wallet = launch(ActivityMyWallet.class);
        wallet.findViewById(R.id.rl_wallet_bancard).performClick();
        // The card list first shows the seeded card ending 2345.
        ActivityWalletBanCard cards = next(wallet, ActivityWalletBanCard.class);
        RecyclerView list = cards.findViewById(R.id.rv_bankcard);
        waitFor("card", () -> shows(cards, "尾号2345"));
        cards.findViewById(R.id.tv_add_bancard).performClick();
        ActivityAddBanCard add = next(cards, ActivityAddBanCard.class);

        // The card photo from the gallery: uploaded, and read for a number, which plain OCR cannot give.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A digit typed beforehand lets the later empty field show that the recognition result
        // replaced the field.
        type(add, R.id.et_bankcard, "6");
        // 拍照上传 opens the card scanner (its OCR kernel recognises nothing here).
        add.findViewById(R.id.rl_add_bankcard).performClick();
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照上传");
        // The scanner is started for a result. The intent is taken here and the same start is
        // drained from the plain started queue, so later next calls see only later starts.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        ScanBankCardActivity scanner = launch(ScanBankCardActivity.class, scan);
        // The scanner's camera surface is on screen, although nothing is recognised here.
        assertTrue(scanner.findViewById(R.id.mSurfaceView).isShown());
        add.findViewById(R.id.rl_add_bankcard).performClick();
        pickFromGallery(add, "从相册选取图片", "card.png");
        // The gallery image reaches the server's file store as the only upload, and the number
        // field is left empty.
        waitFor("uploaded, nothing recognised", () -> SelfGoodsModule.data(server.state()).files.size() == 1
                && ((EditText) add.findViewById(R.id.et_bankcard)).getText().length() == 0);
        type(add, R.id.et_bankcard, "62284800");
        type(add, R.id.et_bankcard_username, "张店长");
        add.findViewById(R.id.tv_bancard).performClick();
        waitFor("bank picker", () -> Screens.find(add.getWindow().getDecorView(), "确定") != null);
        Screens.clickText(add.getWindow().getDecorView(), "确定");
        // Confirming without moving the picker keeps the bank it opens on.
        assertEquals("中国工商银行", ((TextView) add.findViewById(R.id.tv_bancard)).getText().toString());
        add.findViewById(R.id.tv_commit).performClick();
        // An eight-digit number is refused, and the store keeps only its seeded card.
        waitFor("short number refused", () -> "添加失败".equals(lastToast()));
        assertEquals(1, store.bankCards.size());

        // A 19-digit number is accepted; it ends in 8901, which is what the list shows afterwards.
        type(add, R.id.et_bankcard, "6228480012345678901");
        add.findViewById(R.id.tv_commit).performClick();
        waitFor("added", () -> store.bankCards.size() == 2 && add.isFinishing());
        // The new card's picture URL points at the uploaded file under the server's file path, so
        // the gallery upload was carried into the add request.
        assertTrue(store.bankCards.get(1).get("pirUrl").getAsString().startsWith(server.baseUrl() + SelfGoodsModule.FILE_PATH));
        waitFor("list refreshed", () -> shows(cards, "尾号8901"));

        // Row 0 is the seeded card 2345; removing it leaves only the new card, both on the server
        // and in the list.
        list.getChildAt(0).findViewById(R.id.tv_bancard_item_remove).performClick();
        waitFor("removed", () -> store.bankCards.size() == 1 && !shows(cards, "尾号2345"));
        assertTrue(shows(cards, "尾号8901"));
    }
}
