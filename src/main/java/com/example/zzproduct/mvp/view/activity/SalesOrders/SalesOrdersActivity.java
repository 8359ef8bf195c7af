/*
 * Shows sales orders in five tabs, one FragmentSalesOrder per order status, linked to a ViewPager.
 * start passes a status code under "data". initVariables builds the fragments for statuses 0, 1,
 * 3, 5 and 6 at pages 0 to 4, links the tab strip to the pager and opens the page matching that
 * status. The public static nowPagePosition then follows the selected page index.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.Adapter.orders.AdapterBaseViewpager;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.fragment.FragmentSalesOrder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SalesOrdersActivity extends MBaseActivity {
    TextView tv_title;
    ImageView iv_back;

    SlidingTabLayout slidingtablayout;
    ViewPager vpSellerOrder;
    private List<Fragment> fragmentList;
    /**
     * Static, so all instances share it and it keeps its last value after the activity closes; it
     * becomes 0 once initVariables has set up the pager.
     */
    public static int nowPagePosition=-1;//-1是无状态
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                statusBarColor(R.color.white).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        tv_title.setText("销售订单");
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        List<String> tabNames = new ArrayList<>();
        tabNames.add("全部订单");
        tabNames.add("待支付");
        tabNames.add("待发货");
        tabNames.add("待收货");
        tabNames.add("已完成");
        fragmentList = new ArrayList<>();
        // The argument is a status code, not the tab index: tab 2 gets status 3, tab 3 gets status
        // 5 and tab 4 gets status 6, matching the switch below.
        fragmentList.add(FragmentSalesOrder.get(0));
        fragmentList.add(FragmentSalesOrder.get(1));
        fragmentList.add(FragmentSalesOrder.get(3));
        fragmentList.add(FragmentSalesOrder.get(5));
        fragmentList.add(FragmentSalesOrder.get(6));
        AdapterBaseViewpager mAdapter = new AdapterBaseViewpager(getSupportFragmentManager(),tabNames,fragmentList);
        vpSellerOrder.setAdapter(mAdapter);
        // The tab strip builds its tabs from the pager's adapter, so setAdapter has to come first.
        slidingtablayout.setViewPager(vpSellerOrder);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpSellerOrder.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        nowPagePosition=0;
        // Added before the switch below, so a setCurrentItem there fires onPageSelected and
        // nowPagePosition ends on the opened page. For status 0 the page does not change, and the
        // value stays 0 from the line above.
        vpSellerOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                nowPagePosition=position;
            }
        });
        // With five pages, a limit of five keeps every tab's fragment alive instead of rebuilding
        // it when it is swiped away.
        vpSellerOrder.setOffscreenPageLimit(tabNames.size());
        // 按传入的订单状态选中对应标签页
        int status = getIntent().getIntExtra("data",0);
        // Example: status 5 opens page 3, "awaiting receipt". A status with no case, such as 2 or
        // 4, leaves the first tab shown, and so does a missing extra, which reads as 0.
        switch (status){
            case 0:
                vpSellerOrder.setCurrentItem(0);
                break;
            case 1:
                vpSellerOrder.setCurrentItem(1);
                break;
            case 3:
                vpSellerOrder.setCurrentItem(2);
                break;
            case 5:
                vpSellerOrder.setCurrentItem(3);
                break;
            case 6:
                vpSellerOrder.setCurrentItem(4);
                break;
        }
    }
    public static void start(Context context, int status){
        Intent intent = new Intent(context, SalesOrdersActivity.class);
        intent.putExtra("data", status);
        context.startActivity(intent);
    }
}
