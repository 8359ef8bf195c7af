/*
 * Pairs each fragment with the title at the same index; the page count comes from the fragment
 * list, so titles needs at least as many entries. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
 * the visible page reaches RESUMED, and the others stay at STARTED.
 */
package com.example.zzproduct.Adapter.orders;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题与页面一一对应的ViewPager适配器
 */
public class AdapterBaseViewpager extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public AdapterBaseViewpager(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are kept as passed, not copied.
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
