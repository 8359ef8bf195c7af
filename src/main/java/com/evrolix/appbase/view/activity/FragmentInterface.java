/*
 * Contract for a host that manages fragments. It adds them under a type tag and an optional
 * fragment tag, replaces them, shows or hides a fragment that may be null, and reports the visible
 * fragment and the full list.
 */
package com.evrolix.appbase.view.activity;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * fragment管理相关
 */

public interface FragmentInterface {

    <T extends Fragment> T getFragmentIsShow(T t);

    List<Fragment> getFragmentList();

    void addFragment(@IdRes int viewId, Fragment fragment, String typeTag);

    void addFragment(@IdRes int viewId, Fragment fragment, String typeTag, String fragmentTag);

    void replaceFragment(@IdRes int viewId, Fragment fragment, String fragmentTag);

    /**
     * @param f hide操作
     */
    void hideFragment(@Nullable Fragment f);

    Fragment getVisibleFragment();

    /**
     * @param f show操作
     */
    void showFragment(@Nullable Fragment f);
}
