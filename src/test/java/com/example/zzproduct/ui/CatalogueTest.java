/*
 * Robolectric UI tests of the category, home and search screens, run against the test server. Each
 * test logs in a seeded store, sometimes edits the server state before launching a screen, then
 * drives the screen and checks what it shows or which activity it opens. Views are not laid out by
 * a real window, so each check first forces a layout through layout(). Conditions are polled with
 * waitFor so that replies posted to the main looper can arrive. The static helpers find, layout
 * and clickText are shared with ProductTest.
 */
package com.example.zzproduct.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.testserver.CatalogueModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.example.zzproduct.ui.activity.ActivityShopDetail;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;

public class CatalogueTest extends AppTestBase {

    /** J2: the category tab's tree → product grid of a category, paging to the end, attribute filter, a product's detail. */
    @Test
    public void categoryOpensGridThatPagesAndFilters() {
        loginSeededStore();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.id_indicator_two).performClick();
        View tree = main.findViewById(R.id.rv_right_sort);
        // layout() always returns true, so here it only re-measures and lays out the tree on each
        // poll, letting find search rows bound since the last poll.
        waitFor("category tree", () -> layout(tree) && find(tree, "实木地板") != null);
        assertTrue(find(main.findViewById(R.id.rv_left_sort), "瓷砖") != null);
        clickText(tree, "实木地板");
        ActivityShopDetail grid = next(main, ActivityShopDetail.class);

        RecyclerView list = grid.findViewById(R.id.rv_sort_detail);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds ten products, and scrolling to the last row is expected to load one
        // more, giving eleven. A further scroll only brings the end-of-list footer, so the count
        // stays at eleven.
        waitFor("first page", () -> adapter.getData().size() == 10);
        scrollToEnd(list);
        waitFor("second page", () -> adapter.getData().size() == 11);
        scrollToEnd(list);
        waitFor("end of list", () -> layout(list) && find(list, "没有更多数据") != null);
        assertEquals(11, adapter.getData().size());

        // Opens the attribute filter. Choosing 胡桃色 and committing must leave four products, each
        // with that colour in its name.
        grid.findViewById(R.id.tv_right_2).performClick();
        View drawer = grid.findViewById(R.id.rv_right_shop_detail);
        waitFor("filter values", () -> layout(drawer) && find(drawer, "胡桃色") != null);
        find(drawer, "胡桃色").performClick();
        grid.findViewById(R.id.tv_commit).performClick();
        waitFor("filtered list", () -> adapter.getData().size() == 4);
        for (Object item : adapter.getData()) {
            assertTrue(((HomePageSearchBean.DataBean.RecordsBean) ((BaseEntity) item).getData()).getName().contains("胡桃色"));
        }

        // Lays the list out again so rows for the filtered data exist before Screens.row looks up
        // the first product's row and clicks its ll_item_sort_detail view.
        layout(list);
        String first = ((HomePageSearchBean.DataBean.RecordsBean) ((BaseEntity) adapter.getData().get(0)).getData()).getName();
        Screens.row(grid, first, R.id.ll_item_sort_detail).performClick();
        PurchaseDetailActivity detail = next(grid, PurchaseDetailActivity.class);
        waitFor("product detail", () -> shows(detail, first));
    }

    /** J2: the SIMPLE style hides the first-level column and lists the first levels on the right. */
    @Test
    public void simpleStyleListsFirstLevelCategories() {
        loginSeededStore();
        // Changes the server's catalogue style before launch, so the category tab sees SIMPLE when
        // it loads.
        CatalogueModule.catalogue(server.state()).style = "SIMPLE";
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.id_indicator_two).performClick();
        View tree = main.findViewById(R.id.rv_right_sort);
        waitFor("first levels", () -> layout(tree) && find(tree, "卫浴") != null);
        // With SIMPLE, the left column is GONE and first levels such as 卫浴 and 瓷砖 appear in the
        // right tree. Tapping 瓷砖 then opens the grid with categoryId 102.
        assertEquals(View.GONE, main.findViewById(R.id.rv_left_sort).getVisibility());
        clickText(tree, "瓷砖");
        assertEquals("102", next(main, ActivityShopDetail.class).getIntent().getStringExtra("categoryId"));
    }

    /** J2: the home tab shows the server's components; a carousel picture, a navigation entry, "更多", an advert and a goods tile's title open their screens. */
    @Test
    public void homeShowsServerComponentsThatOpenTheirTargets() {
        loginSeededStore();
        // Adds a template 12 component listing product 6011. The last step of this test scrolls to
        // it and expects its tile to open that product.
        CatalogueModule.catalogue(server.state()).homepage.add(JsonParser.parseString(
                "{id: '505', template: 12, name: '樱桃木专区', productInfoIds: ['6011']}").getAsJsonObject());
        MainActivity main = launch(MainActivity.class);
        View home = main.findViewById(R.id.rv_homepage);
        waitFor("home components", () -> layout(home) && find(home, "精选实木地板") != null);
        assertTrue(find(home, "橡木实木地板 原木色 12mm") != null);
        assertTrue(find(home, "热销地板") != null);

        ((ViewGroup) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("6001", next(main, PurchaseDetailActivity.class).getIntent().getStringExtra("id"));

        ((View) find(home, "实木地板").getParent()).findViewById(R.id.iv_navbar).performClick();
        ActivityShopDetail grid = next(main, ActivityShopDetail.class);
        assertEquals("1011", grid.getIntent().getStringExtra("categoryId"));

        // Re-lays out the home list so the lookup for "更多" searches its current rows.
        layout(home);
        find(home, "更多").performClick();
        HomepageGoodHasMoreActivity more = next(main, HomepageGoodHasMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.rv_has_more);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("more products", () -> adapter.getData().size() == 10);
        scrollToEnd(list);
        waitFor("second page", () -> adapter.getData().size() == 11);

        // Scrolling to the last item and laying out brings the advert row into the recycler's
        // children, so rv_ad5_1 can be found.
        scrollToEnd((RecyclerView) home);
        home.findViewById(R.id.rv_ad5_1).performClick();
        assertEquals("1021", next(main, ActivityShopDetail.class).getIntent().getStringExtra("categoryId"));

        ((RecyclerView) home).scrollToPosition(((RecyclerView) home).getAdapter().getItemCount() - 1);
        // Screens.showsRow only counts visible rows inside a RecyclerView, so this waits until the
        // scrolled goods tile is bound. tapText then dispatches a down and up touch at the text's
        // centre, rather than calling performClick.
        waitFor("goods tile", () -> Screens.showsRow(main, "樱桃木实木地板 胡桃色 12mm"));
        Screens.tapText(main, "樱桃木实木地板 胡桃色 12mm");
        assertEquals("6011", next(main, PurchaseDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** J3: typing shows matching products (prices hidden as the owner setting says); no match shows the empty state. */
    @Test
    public void searchShowsMatchesAndEmptyState() {
        loginSeededStore();
        // Setting isShowCommodityPrice to 0 on the first owner setting makes the matches show 价格面议
        // in place of a price.
        server.state().ownerSettings().get(0).addProperty("isShowCommodityPrice", 0);
        ActivityHomePageSearch search = launch(ActivityHomePageSearch.class);
        EditText box = search.findViewById(R.id.et_homepage_search);
        box.setText("枫木");
        RecyclerView suggestions = search.findViewById(R.id.rv_vague);
        waitFor("suggestions", () -> layout(suggestions) && find(suggestions, "枫木实木地板 浅灰色 12mm") != null);
        assertTrue(find(suggestions, "枫木实木地板 原木色 12mm") != null);
        // The adapter must hold only the two 枫木 products found above.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) suggestions.getAdapter()).getData().size());
        assertTrue(find(suggestions, "价格面议") != null);

        box.setText("大理石");
        waitFor("empty state", () -> search.findViewById(R.id.rl_search_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Scrolls to the adapter's last item and lays out so that row is bound. The paging checks
     * above rely on this to bring in the next page.
     */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }

    /**
     * Measures and lays the view out at exactly 1080 by 1920, so its children, recycler rows
     * included, exist without a window layout pass. It returns true only so it can lead an &&
     * chain inside a waitFor condition.
     */
    public static boolean layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The text view showing exactly the text, visible or not. */
    public static TextView find(View v, String text) {
        // contentEquals compares against the CharSequence itself, so styled text matches too.
        // Unlike Screens.find, this does not skip hidden views.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text's nearest view that listens for clicks. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        // Climbs from the text view through its parents until one has a click listener, so a row
        // whose label is not itself clickable is still tapped. The text must exist under root.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
