/*
 * Robolectric tests for URecyclerAdapter, run through an anonymous subclass over a mutable list of
 * a, b and c, with layout id 0 and an empty bind. One test checks that header and footer views
 * count as items, get their own view types and shift data positions. The other checks paging: page
 * 1 replaces the list, later pages append, and update with null empties it.
 */
package com.evrolix.appbase.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class URecyclerAdapterTest {

    /**
     * Wrapped in a new ArrayList so that the adapter gets a list that can grow and shrink, which
     * Arrays.asList alone cannot.
     */
    private final URecyclerAdapter<String> adapter = new URecyclerAdapter<String>(RuntimeEnvironment.getApplication(),
            new ArrayList<>(Arrays.asList("a", "b", "c"))) {
        @Override
        public int getLayoutId(int viewType) {
            return 0;
        }

        @Override
        public void onBind(UViewHolder holder, int position, String data) {
        }
    };

    @Test
    public void headersAndFootersShiftDataPositionsAndGetTheirOwnTypes() {
        View header = new View(RuntimeEnvironment.getApplication());
        View footer = new View(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(header);
        // Adding the same header view a second time adds no second header, as the count below
        // shows: 1 header + 3 items + 1 footer = 5.
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);

        assertEquals(5, adapter.getItemCount());
        // Per these assertions, the header type is 1, data items use TYPE_MAIN and the footer is
        // -1. getItem subtracts the header count, so position 1 is "a" and position 4, the footer,
        // gives null.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(URecyclerAdapter.TYPE_MAIN, adapter.getItemViewType(1));
        assertEquals(-1, adapter.getItemViewType(4));
        assertEquals("a", adapter.getItem(1));
        assertNull(adapter.getItem(4));
    }

    @Test
    public void firstPageReplacesAndLaterPagesAppend() {
        // Page 2 appends to the three items already there.
        adapter.updateForPage(2, Arrays.asList("d"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getArray());

        // Page 1 replaces the whole list.
        adapter.updateForPage(1, new ArrayList<>(Arrays.asList("x")));
        assertEquals(Arrays.asList("x"), adapter.getArray());

        // A null list on update empties the data instead of failing.
        adapter.update(0, null);
        assertEquals(0, adapter.getArraySize());
    }
}
