/*
 * Robolectric UI tests of the product detail, favourites list and customer-service screens, run
 * against the test server. Each test logs in a seeded store whose Store holds the server's cart
 * lines, favourites and claimed coupons, so assertions check both the screen and the server side.
 * Popups are reached through Robolectric's latest popup window and dialogs through the fragment
 * manager. The layout, find and clickText helpers come from CatalogueTest.
 */
package com.example.zzproduct.ui;

import static com.example.zzproduct.ui.CatalogueTest.clickText;
import static com.example.zzproduct.ui.CatalogueTest.find;
import static com.example.zzproduct.ui.CatalogueTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.purchaselist.PurchaseListActivity;
import com.example.zzproduct.mvp.view.activity.purchaselist.SearchPurchaseListActivity;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.ShopDetail.ShopCartActivity;
import com.example.zzproduct.ui.activity.ShopDetail.ThreeDActivity;
import com.example.zzproduct.utils.SPUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends AppTestBase {

    /** J4: member prices, parameters, coupons and their per-user limit, (un)favourite, spec + quantity into the cart, the VR view. */
    @Test
    public void detailClaimsCouponFavouritesAndAddsToCart() throws Exception {
        Store store = loginSeededStore();
        // Stores HAS_VIP as "0" before launch. With that, the detail screen is expected to show
        // the member label and the price range 248.00-358.00.
        SPUtils.put("HAS_VIP", "0");
        Intent intent = new Intent(app(), PurchaseDetailActivity.class).putExtra("id", "6001");
        PurchaseDetailActivity detail = launch(PurchaseDetailActivity.class, intent);
        waitFor("detail", () -> shows(detail, "橡木实木地板 原木色 12mm"));
        assertEquals("248.00-358.00", ((TextView) detail.findViewById(R.id.tv_purchase_detail_price)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_vip_label).getVisibility());
        assertEquals("品名;分类", ((TextView) detail.findViewById(R.id.tv_purchase_param)).getText().toString());

        detail.findViewById(R.id.ll_coupon).performClick();
        // popup() reads the latest popup window, so the coupon list must have been opened by the
        // click just before.
        View coupons = popup();
        waitFor("coupons", () -> layout(coupons) && find(coupons, "实木地板满500减50") != null);
        Screens.row(coupons, "实木地板满500减50", R.id.tv_coupont_use).performClick();
        // Taken from the wall clock, since the coupon rows accept one tap per real second and the
        // next wait must outlast that second, not fake time.
        long tapped = System.currentTimeMillis();
        waitFor("claimed", () -> ShadowToast.showedToast("领取成功"));
        // the coupon rows take one tap a second (by the wall clock)
        waitFor("shown as claimed, a second after the tap", () -> System.currentTimeMillis() - tapped > 1000
                && layout(coupons) && find(coupons, "已领取") != null);
        // Tapping the already-claimed coupon must be refused with the limit message. The store
        // must still hold exactly one claim record for coupon 3101.
        find(coupons, "已领取").performClick();
        waitFor("refused", () -> ShadowToast.showedToast("已达到领取上限"));
        assertEquals(1, store.coupons.stream().filter(r -> r.has("couponId") && r.get("couponId").getAsString().equals("3101")).count());

        detail.findViewById(R.id.rl_detail_list).performClick();
        // The same rl_detail_list view toggles. The first click adds 6001 to the store's
        // favourites, and the second, after waitOutTapThrottle, removes it.
        waitFor("favourite", () -> store.favourites.contains("6001") && ShadowToast.showedToast("加入成功"));
        waitOutTapThrottle();
        detail.findViewById(R.id.rl_detail_list).performClick();
        waitFor("unfavourite", () -> !store.favourites.contains("6001"));

        // Recorded so the new cart line can be read at index before, whatever the seeded cart
        // already held.
        int before = store.cart.size();
        detail.findViewById(R.id.tv_add_shopcard).performClick();
        View spec = popup();
        layout(spec);
        clickText(spec, "1.8㎡/箱");
        // Choosing the 1.8㎡/箱 spec sets the popup price to 358.00, the top of the range shown on
        // the page.
        assertEquals("358.00/箱", ((TextView) spec.findViewById(R.id.tv_price)).getText().toString());
        EditText quantity = spec.findViewById(R.id.et_buyNum);
        quantity.setText("4");
        spec.findViewById(R.id.tv_add_shopcar).performClick();
        waitFor("stock message", () -> ShadowToast.showedToast("商品购买数量已超过库存"));
        assertEquals(before, store.cart.size());
        quantity.setText("2");
        spec.findViewById(R.id.tv_add_shopcar).performClick();
        waitFor("cart line", () -> store.cart.size() == before + 1);
        assertEquals("60012", store.cart.get(before).get("productId").getAsString());
        assertEquals("2", store.cart.get(before).get("buyNum").getAsString());
        waitFor("badge", () -> String.valueOf(before + 1).contentEquals(((TextView) detail.findViewById(R.id.tv_shopcard_num)).getText()));

        detail.findViewById(R.id.rl_goto_shopcart).performClick();
        ShopCartActivity cart = next(detail, ShopCartActivity.class);
        waitFor("cart screen", () -> layout(cart.getWindow().getDecorView()) && find(cart.getWindow().getDecorView(), "橡木实木地板 原木色 12mm") != null);

        // The VR entry opens ThreeDActivity, whose web view loads the server's vr-6001.html page
        // for this product.
        detail.findViewById(R.id.rl_x5_webview).performClick();
        ThreeDActivity vr = next(detail, ThreeDActivity.class);
        WebView web = vr.findViewById(R.id.wv_three_d);
        assertEquals(server.baseUrl() + "/static/vr-6001.html", shadowOf(web).getLastLoadedUrl());
    }

    /** J10: 常购清单 from the server, batch delete, search by name. */
    @Test
    public void favouritesListDeletesAndSearches() {
        Store store = loginSeededStore();
        PurchaseListActivity list = launch(PurchaseListActivity.class);
        View rows = list.findViewById(R.id.rv_purchase_list);
        waitFor("favourites", () -> layout(rows) && find(rows, "枫木实木地板 原木色 12mm") != null);
        assertTrue(find(rows, "实木地板 旧款（已下架）") != null);

        // tv_right_2 is clicked before the row's cb_purchase_list_nomal checkbox is used. The rows
        // are laid out again so the lookup sees them as they are after that click.
        list.findViewById(R.id.tv_right_2).performClick();
        layout(rows);
        // Starts at the text's parent and climbs to the ancestor holding the checkbox, which is
        // that product's row.
        View row = (View) find(rows, "枫木实木地板 原木色 12mm").getParent();
        while (row.findViewById(R.id.cb_purchase_list_nomal) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cb_purchase_list_nomal).performClick();
        list.findViewById(R.id.tv_purchase_list_delete).performClick();
        waitFor("confirm", () -> dialog(list) != null);
        // Choosing 删除 in the TDialog confirmation removes favourite 6006 from the store. The list
        // then reloads without that row, while other favourites remain.
        clickText(dialog(list), "删除");
        waitFor("deleted", () -> !store.favourites.contains("6006"));
        waitFor("list reloaded", () -> layout(rows) && find(rows, "枫木实木地板 原木色 12mm") == null);
        assertFalse(store.favourites.isEmpty());

        SearchPurchaseListActivity search = launch(SearchPurchaseListActivity.class);
        ((EditText) search.findViewById(R.id.et_search_purchase)).setText("胡桃");
        View found = search.findViewById(R.id.rv_search_purchase);
        waitFor("search result", () -> layout(found) && find(found, "橡木实木地板 胡桃色 12mm") != null);
        // The off-shelf product shown on the favourites list must not appear in the search results
        // for 胡桃.
        assertNull(find(found, "实木地板 旧款（已下架）"));
    }

    /** Customer service: the WeChat id, then WeChat (absent here); the menu's phone entry is not built yet. */
    @Test
    public void serviceOffersTheWeChatIdAndStopsAtWeChat() {
        loginSeededStore();
        Intent intent = new Intent(app(), PurchaseDetailActivity.class).putExtra("id", "6001");
        PurchaseDetailActivity detail = launch(PurchaseDetailActivity.class, intent);
        waitFor("detail", () -> shows(detail, "橡木实木地板 原木色 12mm"));
        detail.findViewById(R.id.rl_service).performClick();
        View service = popup();
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        // The popup text holds the WeChat id and a copied notice on two lines, and the clipboard
        // must then hold just the id.
        waitFor("service id", () -> find(service, "专属客服微信号zzproduct_service\n已复制客服微信号") != null);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zzproduct_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With no WeChat client installed, the app shows a toast and dismisses the popup.
        clickText(service, "跳转至微信");
        assertEquals("您还未安装微信客户端", lastToast());
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());

        detail.findViewById(R.id.iv_right_more).performClick();
        // popup() now returns the more menu opened by iv_right_more, whose phone entry only shows
        // a toast.
        popup().findViewById(R.id.rl_more_phone).performClick();
        assertEquals("客服功能正在开发", lastToast());
    }

    /** J10: a favourite goes into the server's cart through the spec popup. */
    @Test
    public void favouriteGoesIntoTheCartThroughTheSpecPopup() {
        Store store = loginSeededStore();
        int before = store.cart.size();
        PurchaseListActivity list = launch(PurchaseListActivity.class);
        View rows = list.findViewById(R.id.rv_purchase_list);
        waitFor("favourites", () -> layout(rows) && find(rows, "枫木实木地板 原木色 12mm") != null);
        View row = (View) find(rows, "枫木实木地板 原木色 12mm").getParent();
        // The same climb as in the delete test, here up to the row's add-to-cart view.
        while (row.findViewById(R.id.rl_add_shopcard) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_add_shopcard).performClick();
        // The spec popup is waited for rather than read at once, so popup() finds it.
        waitFor("spec popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        View spec = popup();
        ((EditText) spec.findViewById(R.id.et_buyNum)).setText("3");
        spec.findViewById(R.id.tv_add_shopcar).performClick();
        waitFor("cart line", () -> store.cart.size() == before + 1);
        // The added line is 60061 with buyNum 3, the quantity typed.
        assertEquals("60061", store.cart.get(before).get("productId").getAsString());
        assertEquals("3", store.cart.get(before).get("buyNum").getAsString());
        waitFor("added", () -> "加入成功".equals(lastToast()));
    }

    /**
     * Returns the view of the first TDialog fragment that has one, or null, so it can serve as a
     * waitFor condition.
     */
    private static View dialog(PurchaseListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Returns the content view of the most recent popup window. A popup must have been shown
     * earlier in the test.
     */
    private View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }
}
