package com.example.zzproduct.mvp.view.activity.groupbuy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.zzproduct.testutil.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends AppTestBase {

    private GroupBuyDetailActivity open(String id) {
        return launch(GroupBuyDetailActivity.class,
                new Intent(app(), GroupBuyDetailActivity.class).putExtra("group_id", id));
    }

    @Test
    public void aRunningGroupBuyShowsItsPriceLadderAndOffersToJoin() {
        loginSeededStore();
        GroupBuyDetailActivity screen = open("8001");
        waitFor("group buy", () -> shows(screen, "参与团购"));
        assertTrue(shows(screen, "不锈钢角阀"));
    }

    @Test
    public void anEndedGroupBuyShowsTheEndedState() {
        loginSeededStore();
        GroupBuyDetailActivity screen = open("8002");
        waitFor("ended group buy", () -> shows(screen, "活动已结束"));
        assertFalse(shows(screen, "参与团购"));
    }
}
