package com.example.zzproduct.ui.activity.Me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityWalletDetail;

import org.junit.Test;

public class WalletRecordsTest extends AppTestBase {

    @Test
    public void peasRecordsListOnlyThePeasMoves() {
        loginSeededStore();
        ActivityZaDouDetail a = launch(ActivityZaDouDetail.class);
        waitFor("records", () -> shows(a, "+350"));
        assertTrue(shows(a, "咋豆明细"));
        assertFalse(shows(a, "销售订单收入"));
    }

    @Test
    public void walletRecordsListTheBalanceMoves() {
        loginSeededStore();
        ActivityWalletDetail a = launch(ActivityWalletDetail.class);
        waitFor("records", () -> shows(a, "销售订单收入"));
        assertTrue(shows(a, "+1280"));
    }
}
