/*
 * Shows the coupon screen: three tabbed coupon lists in a ViewPager, a back button, and a create
 * button that opens a bottom dialog for choosing which kind of coupon to create. initVariables
 * builds the pager and tabs, initView styles the status bar and sets the title, and initListener
 * wires both clicks through RxView. Picking a dialog option calls goDetail, which puts the choice
 * into a new CoupontModel and starts CoupontCreateActivity with it.
 */
package com.example.zzproduct.mvp.model.bean;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.Adapter.orders.AdapterBaseViewpager;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.view.activity.Coupont.CoupontCreateActivity;
import com.example.zzproduct.mvp.view.fragment.CoupontListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoupontActivity extends MBaseActivity {
    /**
     * Filled in by CoupontActivity$$ViewBinder; these stay null until bind runs and again after
     * unbind.
     */
    TextView title;
    ImageView iv_back;
    SlidingTabLayout stl_coupont;
    ViewPager vp_coupont;
    TextView tv_coupont_creat;
    private AdapterBaseViewpager adapterBaseViewpager=null;
    private List<Fragment> fragmentList;
    private CoupontModel coupontModel=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title.setText("优惠券");

    }



    @Override
    public void initListener() {
        // throttleFirst drops taps that come within one second of an accepted tap, so a double tap
        // finishes only once.
        addDisposable(RxView
                .clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();

                }));
        // Throttled the same way, so a quick double tap cannot stack two dialogs.
        addDisposable(    RxView.clicks(tv_coupont_creat).
                throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o->{
                    // With setCancelableOutside(false), the dialog closes only through cancel or
                    // one of the three options.
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_coupont_type)
                            .setScreenWidthAspect(this, 1.0f) //屏幕宽度比例 0.0-1.0
                            .setCancelableOutside(false)//点击外部dismiss 默认为true
                            .setDimAmount(0.3f)//Dialog窗口背景蒙层透明度0-1 默认0.3
                            .setGravity(Gravity.BOTTOM)//弹窗位置默认居中 Gravity.CENTER
                            .addOnClickListener(R.id.tv_cancel,
                                    R.id.rl_coupont_goods,R.id.rl_coupont_store,R.id.rl_coupont_sore)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    // Each option dismisses the dialog before it starts the next
                                    // screen. The values 20, 30 and 40 match the used codes that
                                    // Records lists for product, category and store coupons.
                                    // rl_coupont_sore maps to 30 and rl_coupont_store maps to 40.
                                    switch (view.getId()){
                                        case R.id.tv_cancel:
                                            tDialog.dismiss();
                                            break;
                                        case R.id.rl_coupont_goods:
                                            tDialog.dismiss();
                                            goDetail(20);
                                            break;
                                        case R.id.rl_coupont_sore:
                                            tDialog.dismiss();
                                            goDetail(30);
                                            break;
                                        case R.id.rl_coupont_store:
                                            tDialog.dismiss();
                                            goDetail(40);
                                            break;

                                    }
                                }
                            }).create().show();
                })
        );
    }
    /**
     * Example: choosing rl_coupont_goods calls goDetail(20), so CoupontCreateActivity receives a
     * fresh CoupontModel with used set to 20 under the key "data". The receiver must read it back
     * under that same key.
     */
    public void goDetail(int type){
        coupontModel=new CoupontModel();
        coupontModel.setUsed(type);
        Intent intent=new Intent(this, CoupontCreateActivity.class);
        intent.putExtra("data",coupontModel);
        startActivity(intent);
    }


    @Override
    public void initVariables(Bundle savedInstanceState) {
        // The pager and tab views are used here, so they must already be bound when this runs.
        super.initVariables(savedInstanceState);
        // Titles and fragments are added in the same order, so position i in one list belongs with
        // position i in the other; reorder both together.
        List<String> stringList=new ArrayList<>();
        stringList.add("进行中");
        stringList.add("未开始");
        stringList.add("已失效");
        fragmentList=new ArrayList<>();
        // The arguments run 2, 1, 3 in tab order rather than counting up.
        fragmentList.add(CoupontListFragment.newInstance(2));
        fragmentList.add(CoupontListFragment.newInstance(1));
        fragmentList.add(CoupontListFragment.newInstance(3));
        adapterBaseViewpager=new AdapterBaseViewpager(getSupportFragmentManager(),stringList,fragmentList);
        vp_coupont.setAdapter(adapterBaseViewpager);
        // setViewPager reads the tab titles from the pager's adapter, so the adapter is set on the
        // pager first.
        stl_coupont.setViewPager(vp_coupont);
        stl_coupont.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vp_coupont.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // With three tabs, a limit of 3 keeps every page's fragment alive instead of recreating it
        // when it is swiped away.
        vp_coupont.setOffscreenPageLimit(stringList.size());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }
}
