/*
 * Hosts a three-tab pager of MyTeamWorkerFragment pages and keeps the tab titles showing per-tab
 * counts. initVariables builds the tab titles, the pages and the adapter. initListener subscribes
 * to MyTeamWork events on RxBus. Each event carries an index and a total, and the handler rewrites
 * one tab title, appending the total in parentheses when it is non-zero. The back button closes
 * the screen.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.Adapter.orders.AdapterBaseViewpager;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.event.MyTeamWork;
import com.example.zzproduct.mvp.view.fragment.MyTeamWorkerFragment;
import com.example.zzproduct.utils.RxBus;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyTeamWorkerActivity extends MBaseActivity {
    /**
     * Package-private so MyTeamWorkerActivity$$ViewBinder can assign these views directly.
     */
    ImageView iv_back;
    TextView title;
    ViewPager vp_woker_myteam;
    SlidingTabLayout slidingtablayout;
    //Fragment 列表
    private List<Fragment> fragmentList;
    private AdapterBaseViewpager adapterBaseViewpager=null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_worker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title.setText("我的团队");
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(
                RxBus.getDefault().toObservable(MyTeamWork.class).subscribe(work -> {
                    if (work.getIndex()==0){
                        if (work.getTotal()==0){
                            slidingtablayout.getTitleView(1).setText("审核中");
                        }else {
                            slidingtablayout.getTitleView(1).setText("审核中" + "(" + work.getTotal() + ")");

                        }
                    }else if(work.getIndex()==2){
                        if (work.getTotal()==0){
                            slidingtablayout.getTitleView(2).setText("无效");
                        }else {
                            slidingtablayout.getTitleView(2).setText("无效" + "(" + work.getTotal() + ")");

                        }
                    }else if (work.getIndex()==1){
                        if (work.getTotal()==0){
                            slidingtablayout.getTitleView(0).setText("有效");
                        }else {
                            slidingtablayout.getTitleView(0).setText("有效" + "(" + work.getTotal() + ")");

                        }
                    }
                })

                , RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()));
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Titles are listed in the same order as the fragments, so tab n shows
        // MyTeamWorkerFragment.get(n).
        List<String> list=new ArrayList<>();
        list.add("有效");
        list.add("审核中");
        list.add("无效");
        fragmentList = new ArrayList<>();
        fragmentList.add(MyTeamWorkerFragment.get(0));
        fragmentList.add(MyTeamWorkerFragment.get(1));
        fragmentList.add(MyTeamWorkerFragment.get(2));
        adapterBaseViewpager = new AdapterBaseViewpager(getSupportFragmentManager(), list, fragmentList);
        vp_woker_myteam.setAdapter(adapterBaseViewpager);
        slidingtablayout.setViewPager(vp_woker_myteam);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_woker_myteam.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A limit equal to the page count keeps all three fragments alive instead of recreating
        // them when swiping between tabs.
        vp_woker_myteam.setOffscreenPageLimit(list.size());

    }
}
