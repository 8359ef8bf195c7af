/*
 * Coupon list screen. Three CoupontListFragment pages sit in a ViewPager driven by a
 * SlidingTabLayout, and a create button opens a bottom dialog for choosing a coupon type. goDetail
 * turns the chosen type into a numeric used value on a new CoupontModel and passes it to
 * CoupontCreateActivity as the data extra. The pager and tabs are set up in initVariables, which
 * therefore needs the views already bound. initView only styles the status bar and sets the title.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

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
import com.example.zzproduct.mvp.model.bean.CoupontModel;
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
    TextView title;
    ImageView iv_back;

    SlidingTabLayout stl_coupont;
    ViewPager vp_coupont;
    TextView tv_coupont_creat;

    private AdapterBaseViewpager adapterBaseViewpager = null;
    private List<Fragment> fragmentList;

    private CoupontModel coupontModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("优惠券");
    }

    @Override
    public void initListener() {
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> finish()),
                RxView.clicks(tv_coupont_creat).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    // setCancelableOutside(false) means the dialog closes only through tv_cancel
                    // or a type choice. Only the four ids given to addOnClickListener reach
                    // onViewClick.
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_coupont_type)
                            .setScreenWidthAspect(this, 1.0f)
                            .setCancelableOutside(false)
                            .setDimAmount(0.3f)
                            .setGravity(Gravity.BOTTOM)
                            .addOnClickListener(R.id.tv_cancel, R.id.rl_coupont_goods, R.id.rl_coupont_store, R.id.rl_coupont_sore)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    // Each type branch dismisses the dialog before starting the
                                    // create screen. The goods row maps to 20, rl_coupont_sore to
                                    // 30 and rl_coupont_store to 40.
                                    switch (view.getId()) {
                                        case R.id.rl_coupont_goods: //商品券
                                            tDialog.dismiss();
                                            goDetail(20);
                                            break;
                                        case R.id.rl_coupont_sore://通用券
                                            tDialog.dismiss();
                                            goDetail(30);
                                            break;
                                        case R.id.rl_coupont_store://店铺券
                                            tDialog.dismiss();
                                            goDetail(40);
                                            break;
                                        case R.id.tv_cancel:
                                            tDialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();
                })
        );
    }

    /**
     * Builds a new CoupontModel on every call, so nothing from an earlier choice carries over.
     * putExtra accepts it only because CoupontModel is Serializable or Parcelable.
     */
    public void goDetail(int creat_type) {
        coupontModel = new CoupontModel();
        coupontModel.setUsed(creat_type);
        Intent intent = new Intent(CoupontActivity.this, CoupontCreateActivity.class);
        intent.putExtra("data", coupontModel);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order. The first tab shows newInstance(2), not newInstance(1).
        ArrayList<String> tb_title = new ArrayList<>();
        tb_title.add("进行中");
        tb_title.add("未开始");
        tb_title.add("已失效");

        fragmentList = new ArrayList<>();
        fragmentList.add(CoupontListFragment.newInstance(2));   //进行中
        fragmentList.add(CoupontListFragment.newInstance(1));   //未开始
        fragmentList.add(CoupontListFragment.newInstance(3));   //已失效

        adapterBaseViewpager = new AdapterBaseViewpager(getSupportFragmentManager(), tb_title, fragmentList);
        vp_coupont.setAdapter(adapterBaseViewpager);
        // SlidingTabLayout reads its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        stl_coupont.setViewPager(vp_coupont);
        stl_coupont.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager to the tapped tab. Tapping the current tab again does nothing.
                vp_coupont.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //设置缓冲
        vp_coupont.setOffscreenPageLimit(tb_title.size());
    }
}
