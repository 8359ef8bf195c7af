/*
 * Pager adapter that keeps a list of fragments and a matching list of tab titles, changed through
 * the ItemFragmentInterface methods. The pager reads them through getItem, getCount and
 * getPageTitle. The page count comes from the fragment list alone; titles may be empty, and
 * lookups wrap around with a modulo. Every change ends in notifyDataSetChanged, which records the
 * count so that getItemPosition answers POSITION_NONE that many times. This makes the pager
 * destroy and rebuild its cached pages instead of showing old ones. The list constructors and
 * update keep the caller's lists rather than copying them.
 */
package com.evrolix.appbase.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter implements ItemFragmentInterface<T> {

    private List<String> mTabTitles = new ArrayList<>();
    private List<T> mFragments = new ArrayList<>();
    /**
     * Counts how many more pages must still be reported as POSITION_NONE; it is reset to the page
     * count on each notify.
     */
    private int mChildCount = 0;

    public UFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public UFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public UFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments, List<String> tabTitles) {
        super(fm);
        mTabTitles = tabTitles;
        mFragments = fragments;
    }

    public UFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments, String[] tabTitles) {
        super(fm);
        // Array titles are copied into the adapter's own growable list, because the list from
        // Arrays.asList cannot grow.
        mTabTitles.addAll(Arrays.asList(tabTitles));
        mFragments = fragments;
    }

    @Override
    public void add(List<T> list, List<String> titles) {
        // Titles and fragments are appended separately, so titles stay matched to fragments only
        // if both lists have the same length.
        mTabTitles.addAll(titles);
        mFragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void add(List<T> list, String[] titles) {
        add(list, Arrays.asList(titles));
    }

    @Override
    public void add(List<T> list) {
        // Adds fragments with empty titles when titles exist, so titles keep lining up with fragments.
        String[] titles = new String[mTabTitles.isEmpty() ? 0 : list.size()];
        // Example: with two titles and three new fragments, three empty titles are appended; with
        // no titles the array has length 0 and no title is added.
        Arrays.fill(titles, "");
        add(list, titles);
    }

    @Override
    public void add(T data, String title) {
        mTabTitles.add(title);
        mFragments.add(data);
        notifyDataSetChanged();
    }

    @Override
    public void add(T data) {
        // Always appends an empty title, even when the title list was empty before.
        add(data, "");
    }

    @Override
    public void add(int position, T data, String title) {
        // Pads titles with empty strings up to position. Example: with one title, adding at 3
        // first appends two blanks, reaching size 3, then inserts at index 3. The fragment insert
        // still needs position to be at most the fragment count.
        while (mTabTitles.size() < position) {
            mTabTitles.add("");
        }
        mTabTitles.add(position, title);
        mFragments.add(position, data);
        notifyDataSetChanged();
    }

    @Override
    public void add(int position, T data) {
        add(position, data, "");
    }

    @Override
    public void remove(T data) {
        int size = mFragments.size();
        for (int i = 0; i < size; i++) {
            // Fragments are compared by identity. Only the first match is removed, together with
            // the title at the same index when titles exist. The notify still runs when nothing
            // matched.
            if (data == mFragments.get(i)) {
                mFragments.remove(i);
                if (!mTabTitles.isEmpty()) {
                    mTabTitles.remove(i);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        // The title at the same index is removed too, if there is one.
        mFragments.remove(position);
        // Titles can be shorter than the fragments, so the index is checked before removing a
        // title.
        if (position < mTabTitles.size()) {
            mTabTitles.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeAll() {
        mFragments.clear();
        mTabTitles.clear();
        notifyDataSetChanged();
    }

    @Override
    public void update(List<T> list, List<String> titles) {
        // Takes the given lists as they are; update(list) passes a new empty title list, so every
        // page title becomes "".
        mTabTitles = titles;
        mFragments = list;
        notifyDataSetChanged();
    }

    @Override
    public void update(List<T> list, String[] titles) {
        // Wrapped in an ArrayList so that later add calls can grow it.
        update(list, new ArrayList<>(Arrays.asList(titles)));
    }

    @Override
    public void update(List<T> list) {
        update(list, new String[]{});
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with two titles, position 3 gets the title at index 1.
        return mTabTitles.isEmpty() ? "" : mTabTitles.get(position % mTabTitles.size());
    }

    @Override
    public T getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super, so the getItemPosition calls made while the pager refreshes see the
        // new count.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 数据变化后让已缓存的Fragment重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        // Each call uses up one; after count calls it falls back to PagerAdapter's default of
        // POSITION_UNCHANGED. Example: with 3 fragments, the first three pages queried get
        // POSITION_NONE.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    public List<T> getFragments() {
        return mFragments;
    }

    public List<String> getTabTitles() {
        return mTabTitles;
    }

    public boolean isEmpty(){
        return mFragments.size() == 0;
    }
}
