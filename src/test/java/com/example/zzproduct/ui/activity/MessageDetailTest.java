/*
 * Opens the message detail screen with news id 9001 as its "data" extra and checks that the seeded
 * news item's title and its member-discount line both show.
 */
package com.example.zzproduct.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.zzproduct.testutil.AppTestBase;

import org.junit.Test;

public class MessageDetailTest extends AppTestBase {

    @Test
    public void aNewsMessageShowsItsNewsItem() {
        loginSeededStore();
        MessageDetailActivity a = launch(MessageDetailActivity.class,
                new Intent(app(), MessageDetailActivity.class).putExtra("data", "9001"));
        waitFor("news", () -> shows(a, "春季建材采购节开幕"));
        assertTrue(shows(a, "金牌会员再享9.5折"));
    }
}
