/*
 * Robolectric tests of the 3D design screen's two lists, the user's own schemes and the
 * platform's, checked against the test server's design module. They rename, delete and copy own
 * schemes through each row's popup menu and its confirm popup. They also search own schemes by
 * name and open a panorama, delete a recommended own scheme from the platform tab, list a platform
 * scheme whose source type is null without its menu, and share a platform scheme as a card or a
 * poster. The screen under test is kept in a field that each test sets before the menu helpers
 * read it.
 */
package com.example.zzproduct.design;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.ui.activity.ShopDetail.ThreeDActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignActivity;
import com.example.zzproduct.testserver.DesignModule;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Screens;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ThreeDDesignTest extends AppTestBase {

    /**
     * Set by each test before menu is called; the helpers read their lists from it, so calling
     * them while it is null throws.
     */
    private ThreeDDesignActivity screen;

    /** Opens the first own scheme's menu and picks an entry; returns the confirm popup's view. */
    private View menu(int entry) {
        return menu(R.id.rv_3d, R.id.morel, entry);
    }

    /** Opens the menu of the list's first row through the given button and picks an entry; returns the confirm popup's view. */
    private View menu(int listId, int button, int entry) {
        // The wait is for the first row's holder, because the row may not be bound yet when the
        // screen opens and clicking it then would hit a null holder.
        RecyclerView list = screen.findViewById(listId);
        waitFor("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        // The first popup is the row menu; clicking an entry in it leaves the entry's confirm
        // popup as the latest one, and that is what is returned.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private DesignModule design() {
        // The module is looked up from the server state on every call rather than kept in a field.
        return server.state().part(DesignModule.class, null);
    }

    @Test
    public void ownSchemesAreRenamedAndDeleted() {
        loginSeededStore();
        MainActivity main = openMe("集客活动");
        // The 3D design entry must be visible on the Me page before it is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_3d_design).getVisibility());
        main.findViewById(R.id.rl_3d_design).performClick();
        screen = next(main, ThreeDDesignActivity.class);
        waitFor("own schemes", () -> shows(screen, "现代简约三居室"));

        View confirm = menu(R.id.editname);
        ((EditText) confirm.findViewById(R.id.ed_label)).setText("  ");
        // A name of only spaces counts as empty: the save is refused with a toast and the server
        // name for 9301 stays as seeded.
        confirm.findViewById(R.id.tv_save).performClick();
        assertEquals("名称不能为空", lastToast());
        assertEquals("现代简约三居室", design().find("designId", "9301").get("name").getAsString());

        // The menu is reopened for a second attempt with a real name, which both the server record
        // and the list then take.
        confirm = menu(R.id.editname);
        ((EditText) confirm.findViewById(R.id.ed_label)).setText("三居室定稿");
        confirm.findViewById(R.id.tv_save).performClick();
        waitFor("renamed", () -> shows(screen, "三居室定稿"));
        assertEquals("三居室定稿", design().find("designId", "9301").get("name").getAsString());

        // The delete entry's confirm is accepted through the same save button the rename uses.
        menu(R.id.deletefa).findViewById(R.id.tv_save).performClick();
        // The deletion is checked on the server first and then on the list, as two separate waits.
        waitFor("deleted", () -> design().find("designId", "9301") == null);
        waitFor("list follows", () -> !shows(screen, "三居室定稿"));
    }

    /** An own scheme the platform recommends is deleted from the platform tab's menu: that scheme goes, not the own list's. */
    @Test
    public void ownSchemeIsDeletedFromThePlatformTab() {
        loginSeededStore();
        // These two properties make own scheme 9302 appear on the platform tab, where its row is
        // the one titled 北欧风小户型.
        design().find("designId", "9302").addProperty("recommend", 1);
        design().find("designId", "9302").addProperty("sourceType", "API");
        screen = launch(ThreeDDesignActivity.class);
        waitFor("own schemes", () -> shows(screen, "现代简约三居室"));
        // The own list's delete confirm is opened and cancelled first. If the platform delete
        // below removed the own list's first row instead of its own row, the name assertion would
        // fail.
        menu(R.id.deletefa).findViewById(R.id.tv_dimiss).performClick();

        screen.findViewById(R.id.ptRelativeLayout).performClick();
        waitFor("platform schemes", () -> shows(screen, "北欧风小户型"));
        // The platform row's menu opens from a different button id than the one the own list uses.
        menu(R.id.ptRecyclerView, R.id.moremore, R.id.deletefa).findViewById(R.id.tv_save).performClick();
        // The account holds two schemes beforehand, so one left means exactly one was deleted; the
        // name check shows it was 9302 and not the own list's first row.
        waitFor("a scheme deleted", () -> design().schemesOf(server.state().account()).size() == 1);
        assertEquals("现代简约三居室", design().schemesOf(server.state().account()).get(0).get("name").getAsString());
        // The platform list drops the deleted scheme and still shows the other one.
        waitFor("list follows", () -> !shows(screen, "北欧风小户型") && shows(screen, "新中式别墅"));
    }

    @Test
    public void copyingAddsASchemeToMine() {
        loginSeededStore();
        screen = launch(ThreeDDesignActivity.class);
        waitFor("own schemes", () -> shows(screen, "现代简约三居室"));
        // Copy is confirmed through the same save button. The account goes from two schemes to
        // three, and the copy is listed under the original name with the (副本) suffix.
        menu(R.id.copyfa).findViewById(R.id.tv_save).performClick();
        waitFor("copied", () -> design().schemesOf(server.state().account()).size() == 3);
        waitFor("list follows", () -> shows(screen, "现代简约三居室(副本)"));
    }

    @Test
    public void ownSchemesAreSearchedByNameAndOpenTheirPanorama() {
        loginSeededStore();
        screen = launch(ThreeDDesignActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_3d);
        waitFor("own schemes", () -> shows(screen, "现代简约三居室"));
        ((EditText) screen.findViewById(R.id.et_sort_search)).setText("北欧");
        // Typing into the search field filters the own list on its own, with no submit press.
        waitFor("found", () -> shows(screen, "北欧风小户型") && !shows(screen, "现代简约三居室"));

        // After the search, the first row is the match, scheme 9302, and its image opens the
        // panorama screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_3d).performClick();
        ThreeDActivity pano = next(screen, ThreeDActivity.class);
        android.webkit.WebView web = pano.findViewById(R.id.wv_three_d);
        // The web view must have loaded the test server's panorama path ending in 9302, so the
        // row's scheme id carries through into the URL.
        assertEquals(server.baseUrl() + "/kujiale/pano/9302", shadowOf(web).getLastLoadedUrl());
    }

    /** A scheme record without a source type is listed, without its menu. */
    @Test
    public void platformSchemeWithoutSourceTypeIsListed() {
        loginSeededStore();
        // add with JsonNull sets the property to an explicit JSON null rather than removing it.
        design().find("designId", "9401").add("sourceType", JsonNull.INSTANCE);
        screen = launch(ThreeDDesignActivity.class);
        waitFor("own schemes", () -> shows(screen, "现代简约三居室"));
        screen.findViewById(R.id.ptRelativeLayout).performClick();
        RecyclerView list = screen.findViewById(R.id.ptRecyclerView);
        waitFor("platform schemes", () -> list.findViewHolderForAdapterPosition(0) != null && shows(screen, "新中式别墅"));
        // The row's menu container is GONE while the row itself still binds and shows the scheme.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.morellay).getVisibility());
    }

    /** Without the WeChat app the SDK answers false: the share ends in the code's toast, card or poster. */
    @Test
    public void platformSchemesAreSharedAsCardOrPoster() {
        loginSeededStore();
        screen = launch(ThreeDDesignActivity.class);
        waitFor("own schemes", () -> shows(screen, "现代简约三居室"));
        screen.findViewById(R.id.ptRelativeLayout).performClick();
        RecyclerView list = screen.findViewById(R.id.ptRecyclerView);
        waitFor("platform schemes", () -> list.findViewHolderForAdapterPosition(0) != null && shows(screen, "新中式别墅"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_3d_share).performClick();
        // The share sheet counts as open once the activity has more than one window root.
        waitFor("share sheet", () -> Screens.roots(screen).size() > 1);
        Screens.click(screen, R.id.ll_share_webchat);
        waitFor("card answered", () -> ShadowToast.showedToast("您还未安装微信客户端"));

        // Cleared so that the poster wait cannot be met by the card's toast.
        ShadowToast.reset();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_3d_share).performClick();
        waitFor("share sheet", () -> Screens.roots(screen).size() > 1);
        // Switching the sheet to the poster before picking moments sends a poster rather than the
        // card.
        Screens.click(screen, R.id.tv_share_hb);
        Screens.click(screen, R.id.ll_share_pyq);
        waitFor("poster answered", () -> ShadowToast.showedToast("您还未安装微信客户端"));
    }
}
