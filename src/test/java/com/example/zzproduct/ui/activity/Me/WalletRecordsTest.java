/*
 * Checks the two wallet history screens against the seeded test server. The peas test first
 * credits ten more peas moves to the logged-in store, then scrolls the list so a second page
 * loads, and expects a seeded "+350" entry to show while the sales-income entry of the balance
 * history stays out. The balance test only waits for the sales-income entry and its "+1280"
 * amount.
 */
package com.example.zzproduct.ui.activity.Me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.R;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testserver.WalletModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.ui.CatalogueTest;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityWalletDetail;

import org.junit.Test;

public class WalletRecordsTest extends AppTestBase {

    @Test
    public void peasRecordsListOnlyThePeasMoves() {
        Store store = loginSeededStore();
        // Ten moves of 100 peas are enough to fill a first page; the waits below expect 10 rows at
        // first and 11 once the second page has come in.
        for (int i = 0; i < 10; i++) {
            // Each credit gets its own "840"-prefixed reference, from 8400 to 8409, so no two
            // records share one.
            WalletModule.credit(server.state(), store, WalletModule.PEAS, 100, "充值", "840" + i);
        }
        ActivityZaDouDetail a = launch(ActivityZaDouDetail.class);
        RecyclerView list = a.findViewById(R.id.rv_wallet_detail);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 10);
        // Scrolling to the last row and laying the list out is what lets the adapter ask for its
        // next page; without the layout no load-more is triggered.
        list.scrollToPosition(adapter.getItemCount() - 1);
        CatalogueTest.layout(list);
        waitFor("second page", () -> adapter.getData().size() == 11);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // "+350" is none of the ten 100-peas credits, so it only shows after the second page has
        // arrived and the list has been laid out again with its last row in sight.
        waitFor("records", () -> CatalogueTest.layout(list) && shows(a, "+350"));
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
