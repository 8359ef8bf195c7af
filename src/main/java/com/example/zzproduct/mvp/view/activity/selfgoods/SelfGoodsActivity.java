/*
 * Hosts two pages of self-run goods, on-shelf and not-on-shelf, in a ViewPager with a sliding tab
 * bar, and opens the tag screen from the add button. TITLES and TYPES are parallel: the page at
 * index i gets the title TITLES[i] and a SelfGoodsFragment of type TYPES[i]. Every page switch
 * posts a SelfGoodsRefreshEvent on the default EventBus.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.event.SelfGoodsRefreshEvent;
import com.example.zzproduct.mvp.view.fragment.SelfGoodsFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 自营商品：已上架、未上架两个列表
 */
public class SelfGoodsActivity extends MBaseActivity {

    /**
     * Must keep the same length as TYPES, because getCount uses TITLES.length while getItem
     * indexes TYPES with the same position.
     */
    private static final String[] TITLES = {"已上架", "未上架"};
    private static final int[] TYPES = {SelfGoodsFragment.GOODS_BEEN_ON, SelfGoodsFragment.GOODS_NOT_ON};

    private ViewPager mGoodsVp;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfGoodsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_goods;
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(R.mipmap.icon_back, "自营商品", true);
        mGoodsVp = findViewById(R.id.self_goods_vp);
        SlidingTabLayout tabLayout = findViewById(R.id.self_goods_stl);
        mGoodsVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return SelfGoodsFragment.getInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // With a limit equal to the page count, both fragments stay alive, so each one exists to
        // receive the refresh event posted on every page switch.
        mGoodsVp.setOffscreenPageLimit(TITLES.length);
        tabLayout.setViewPager(mGoodsVp);
    }

    @Override
    public void initListener() {
        super.initListener();
        TextView addTv = findViewById(R.id.self_goods_tv_add);
        // throttleFirst lets through only the first tap in each second, so a quick double tap
        // opens the tag screen once.
        addDisposable(RxView.clicks(addTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> SelfGoodsTagActivity.start(SelfGoodsActivity.this)));
        // 切换列表时重新加载，上架、下架的商品出现在另一列表中
        mGoodsVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new SelfGoodsRefreshEvent());
            }
        });
    }
}
