/*
 * Hosts FragmentSort in a screen without a title bar, started with no extras. initView loads the
 * fragment into res_fly; onDestroy detaches the transaction manager and then calls dispose. Unlike
 * ShopCartActivity, it is never registered with ActivityCollector.
 */
package com.example.zzproduct.ui.activity.ShopDetail;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.ui.fragment.FragmentSort;
import com.evrolix.appbase.presenter.manager.FragmentTransactionManager;

public class SortActivity extends BaseFragmentActivity {


    private FragmentTransactionManager mTransactionManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, SortActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_fragment_no_bar;
    }

    @Override
    public void initDisable() {

    }

    @Override
    public void initView() {
        mTransactionManager = FragmentTransactionManager.getInstance(this);
        FragmentSort mainFragment = FragmentSort.newInstance();
        // The fragment's class name is used as its tag.
        mTransactionManager.switchFragment(mainFragment, R.id.res_fly, mainFragment.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the detach if initView never assigned the manager.
        if (null != mTransactionManager) {
            mTransactionManager.detach();
        }
        dispose();
    }
}
