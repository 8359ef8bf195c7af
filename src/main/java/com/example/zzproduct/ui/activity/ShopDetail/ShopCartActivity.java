/*
 * Hosts FragmentShopCart in a screen without a title bar. initView puts the fragment into the
 * res_fly container and registers the activity with ActivityCollector; onDestroy undoes both and
 * detaches the transaction manager.
 */
package com.example.zzproduct.ui.activity.ShopDetail;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.ui.fragment.FragmentShopCart;
import com.example.zzproduct.utils.ActivityCollector;
import com.evrolix.appbase.presenter.manager.FragmentTransactionManager;

public class ShopCartActivity extends BaseFragmentActivity {


    private FragmentTransactionManager mTransactionManager;

    /**
     * Adds no extras, so the screen starts with no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopCartActivity.class);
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
        // Registers this activity with ActivityCollector so code elsewhere can reach it; onDestroy
        // removes it again.
        ActivityCollector.addActivity(this);
        mTransactionManager = FragmentTransactionManager.getInstance(this);
        FragmentShopCart mainFragment = FragmentShopCart.newInstance();
        // The fragment's class name serves as its tag in the container.
        mTransactionManager.switchFragment(mainFragment, R.id.res_fly, mainFragment.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // The guard covers a destroy before initView has set the manager.
        if (null != mTransactionManager) {
            mTransactionManager.detach();
        }
        // Called last, after the activity is unregistered and the manager is detached.
        dispose();
    }
}
