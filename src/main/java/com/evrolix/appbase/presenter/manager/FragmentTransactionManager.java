/*
 * Shows one fragment in a container, adding it the first time, and hides every other fragment held
 * by the chosen FragmentManager. Each getInstance call builds a new instance tied to an activity's
 * support manager or a fragment's child manager, and stores it in a static field that detach
 * clears. switchFragment puts the hides and the show or add into one transaction and commits it.
 */
package com.evrolix.appbase.presenter.manager;

import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 封装FragmentTransaction的切换操作
 */

public final class FragmentTransactionManager {

    private final FragmentManager mManager;
    /**
     * Holds only the most recent instance, because getInstance overwrites it rather than reusing
     * it.
     */
    private static FragmentTransactionManager sManager;

    public static FragmentTransactionManager getInstance(FragmentActivity activity) {
        sManager = new FragmentTransactionManager(activity);
        return sManager;
    }

    public static FragmentTransactionManager getInstance(AppCompatActivity activity) {
        sManager = new FragmentTransactionManager(activity);
        return sManager;
    }

    public static FragmentTransactionManager getInstance(Fragment fragment) {
        sManager = new FragmentTransactionManager(fragment);
        return sManager;
    }

    private FragmentTransactionManager(FragmentActivity activity) {
        mManager = activity.getSupportFragmentManager();
    }

    private FragmentTransactionManager(AppCompatActivity activity) {
        mManager = activity.getSupportFragmentManager();
    }

    private FragmentTransactionManager(Fragment fragment) {
        mManager = fragment.getChildFragmentManager();
    }

    /**
     * 切换不同的Fragment
     * 若FragmentManager中保存了该Fragment的状态，则显示它；
     * 若没有则通过add()添加到屏幕里
     *
     * @param containerId 布局位置
     */
    public FragmentTransactionManager switchFragment(Fragment fragment, @IdRes int containerId) {
        return switchFragment(fragment, containerId, null);
    }

    public FragmentManager getManager() {
        return mManager;
    }

    /**
     * 切换不同的Fragment
     * 若FragmentManager中保存了该Fragment的状态，则显示它；
     * 若没有则通过add()添加到屏幕里
     *
     * @param containerId 布局位置
     * @param tag         添加时使用的tag，为空则不设置
     */
    public FragmentTransactionManager switchFragment(Fragment fragment, @IdRes int containerId, String tag) {
        // An already visible fragment returns with no transaction, so no other fragment is hidden
        // in that case.
        if (fragment.isVisible()) { // 若要切换的Fragment就是当前正在显示的Fragment,则return
            return this;
        }

        FragmentTransaction ft = mManager.beginTransaction();

        List<Fragment> fragmentList = mManager.getFragments();
        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                // Fragments are compared by identity, and every other fragment in this manager is
                // hidden, including ones in other containers.
                if (f != fragment) {
                    ft.hide(f);
                }
            }
        }

        if (fragment.isAdded()) { // fragment已经被添加到FragmentManager里了，一般在hide()的时候用
            // An added fragment that is not hidden needs no show; one added but hidden is shown
            // again.
            if (fragment.isHidden()) {
                ft.show(fragment);
            }
        } else { // fragment未被添加到FragmentManager中，则add
            // A null or empty tag adds the fragment without a tag.
            if (TextUtils.isEmpty(tag)) {
                ft.add(containerId, fragment);
            } else {
                ft.add(containerId, fragment, tag);
            }
        }
        // commit() runs later rather than at once, and it throws IllegalStateException if called
        // after the host has saved its state.
        ft.commit();
        return this;
    }

    /**
     * Only clears the static reference; an instance returned earlier keeps working with its
     * manager.
     */
    public void detach() {
        sManager = null;
    }
}
