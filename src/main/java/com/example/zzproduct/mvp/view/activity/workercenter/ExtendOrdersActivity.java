/*
 * Hosts a four-tab pager of FragmentExtendOrder pages (all, being credited, credited, cancelled)
 * and an end-side filter drawer. The drawer holds three mutually exclusive type chips and a
 * start/end date range. The chosen chip is kept in selectStatus and the dates in the two
 * TextViews; timeStatus tells the one shared date picker which TextView to fill. Both committing
 * the drawer and tapping a tab post an ExtendOrdersBean on RxBus carrying the current tab index,
 * selectStatus and both date strings. The picker is built in initView and the pager in
 * initVariables, and the click handlers from initListener use both.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.example.zzproduct.Adapter.orders.AdapterBaseViewpager;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.event.ExtendOrdersBean;
import com.example.zzproduct.mvp.view.fragment.FragmentExtendOrder;
import com.example.zzproduct.utils.AppDateMgr;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExtendOrdersActivity extends MBaseActivity {
    TextView tv_title;
    ImageView iv_back;
    ImageView iv_right;
    SlidingTabLayout slidingtablayout;
    ViewPager vpSellerOrder;
    DrawerLayout dl_extend_orders;
    LinearLayout ll_worker_choose;
    TextView tv_worker_extend;
    TextView tv_worker_apply;
    TextView tv_worker_region;
    TextView tv_start_time;
    ImageView iv_start_time;
    TextView tv_end_time;
    ImageView iv_end_time;
    TextView tv_worker_reset;
    TextView tv_worker_commit;
    private List<Fragment> fragmentList;
    private TimePickerView pvCustomYMD = null;
    /**
     * 0 means the picker writes the start date and 1 the end date. The icon click sets it just
     * before show(), and onTimeSelect reads it on confirm.
     */
    private int timeStatus = 0;
    private String selectTime = null; //筛选选中时间

    /**
     * 0 means no chip is chosen; 1, 2 and 3 mean the extend, apply and region chip, matching the
     * chooseSeleted argument. It is sent as-is in every ExtendOrdersBean.
     */
    private int selectStatus = 0;//筛选选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Dark status-bar icons on a white bar. Resize mode lets the window shrink when the soft
        // keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        tv_title.setText("推广订单");
        // The right icon is hidden by default in this layout, so it is shown here, loaded at a
        // 19dp square, and opens the rules page on click.
        iv_right.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(R.mipmap.icon_question)
                .override(AppUtil.dp2Px(this, 19.0f),
                        AppUtil.dp2Px(this, 19.0f))
                .centerCrop()
                .into(iv_right);
        // Must be built here, before any start or end icon click calls pvCustomYMD.show().
        initTimePicker();
        // While locked closed, a swipe cannot open the drawer. Only the openDrawer call from
        // ll_worker_choose shows it, and closeDrawers in commitData hides it again.
        dl_extend_orders.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every click stream uses throttleFirst, so further taps within one second of a handled
        // tap are dropped.
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                }));
        addDisposable(RxView.clicks(ll_worker_choose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dl_extend_orders.openDrawer(GravityCompat.END);
                }));
        addDisposable(RxView.clicks(iv_start_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // timeStatus has to be set before show(), because the confirm callback reads
                    // it to choose which date TextView receives the pick.
                    timeStatus = 0;
                    pvCustomYMD.show();
                }));
        addDisposable(RxView.clicks(iv_end_time)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    timeStatus = 1;
                    pvCustomYMD.show();
                }));

        addDisposable(RxView.clicks(tv_worker_extend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Arguments 1, 2 and 3 are the chip codes that end up in selectStatus and in
                    // the posted bean.
                    chooseSeleted(1);
                }));
        addDisposable(RxView.clicks(tv_worker_apply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    chooseSeleted(2);
                }));
        addDisposable(RxView.clicks(tv_worker_region)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    chooseSeleted(3);
                }));
        addDisposable(RxView.clicks(tv_worker_reset)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Clearing posts nothing, so the pages keep their old filter until the next
                    // commit or tab tap.
                    resetData();
                }));
        addDisposable(RxView.clicks(tv_worker_commit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    commitData();
                }));
        addDisposable(RxView.clicks(iv_right)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The rules page receives the key ORDER_SALESMAN_RULE under the extra name
                    // "data".
                    Intent mIntent = new Intent(ExtendOrdersActivity.this, WorkerRuleActivity.class);
                    mIntent.putExtra("data", "ORDER_SALESMAN_RULE");
                    startActivity(mIntent);
                }));
    }

    //提交数据
    private void commitData() {
        // Closes the drawer, then posts the current filters. A date that was never picked, or was
        // cleared by reset, is sent as an empty string, so receivers get "" rather than null.
        dl_extend_orders.closeDrawers();
        RxBus.getDefault().post(new ExtendOrdersBean(vpSellerOrder.getCurrentItem(), selectStatus,
                tv_start_time.getText().toString(), tv_end_time.getText().toString()));
    }

    //重置数据
    private void resetData() {
        // Returns the chip state to 0, greys all three chips and empties both dates. This matches
        // chooseSeleted's deselect branch, plus the date clearing.
        selectStatus = 0;
        tv_worker_extend.setBackgroundResource(R.drawable.round_gray_f7f8fa);
        tv_worker_apply.setBackgroundResource(R.drawable.round_gray_f7f8fa);
        tv_worker_region.setBackgroundResource(R.drawable.round_gray_f7f8fa);

        tv_worker_extend.setTextColor(getResources().getColor(R.color.gray_33));
        tv_worker_apply.setTextColor(getResources().getColor(R.color.gray_33));
        tv_worker_region.setTextColor(getResources().getColor(R.color.gray_33));

        tv_start_time.setText("");
        tv_end_time.setText("");
    }


    //选择
    private void chooseSeleted(int select) {
        // Tapping the active chip clears it. With selectStatus 2, chooseSeleted(2) sets 0 and
        // greys all three chips, while chooseSeleted(1) sets 1 and turns extend red with white
        // text and the other two grey. An argument outside 1 to 3 changes nothing unless it equals
        // selectStatus.
        if (select == selectStatus) {
            selectStatus = 0;
            tv_worker_extend.setBackgroundResource(R.drawable.round_gray_f7f8fa);
            tv_worker_apply.setBackgroundResource(R.drawable.round_gray_f7f8fa);
            tv_worker_region.setBackgroundResource(R.drawable.round_gray_f7f8fa);

            tv_worker_extend.setTextColor(getResources().getColor(R.color.gray_33));
            tv_worker_apply.setTextColor(getResources().getColor(R.color.gray_33));
            tv_worker_region.setTextColor(getResources().getColor(R.color.gray_33));
        } else if (select == 1) {
            selectStatus = 1;
            tv_worker_extend.setBackgroundResource(R.drawable.round_red_1dp);
            tv_worker_apply.setBackgroundResource(R.drawable.round_gray_f7f8fa);
            tv_worker_region.setBackgroundResource(R.drawable.round_gray_f7f8fa);

            tv_worker_extend.setTextColor(getResources().getColor(R.color.white));
            tv_worker_apply.setTextColor(getResources().getColor(R.color.gray_33));
            tv_worker_region.setTextColor(getResources().getColor(R.color.gray_33));
        } else if (select == 2) {
            selectStatus = 2;
            tv_worker_extend.setBackgroundResource(R.drawable.round_gray_f7f8fa);
            tv_worker_apply.setBackgroundResource(R.drawable.round_red_1dp);
            tv_worker_region.setBackgroundResource(R.drawable.round_gray_f7f8fa);

            tv_worker_extend.setTextColor(getResources().getColor(R.color.gray_33));
            tv_worker_apply.setTextColor(getResources().getColor(R.color.white));
            tv_worker_region.setTextColor(getResources().getColor(R.color.gray_33));
        } else if (select == 3) {
            selectStatus = 3;
            tv_worker_extend.setBackgroundResource(R.drawable.round_gray_f7f8fa);
            tv_worker_apply.setBackgroundResource(R.drawable.round_gray_f7f8fa);
            tv_worker_region.setBackgroundResource(R.drawable.round_red_1dp);

            tv_worker_extend.setTextColor(getResources().getColor(R.color.gray_33));
            tv_worker_apply.setTextColor(getResources().getColor(R.color.gray_33));
            tv_worker_region.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //初始化时间选择器
    private void initTimePicker() {
        // selectedDate (the current time) is both the preset wheel position and the latest
        // selectable day. endDate, despite its name, is passed as the first argument to
        // setRangDate, so it is the earliest day the wheels allow.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 0, 1);
        pvCustomYMD = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen day as year-month-day, writes it to the start or end TextView
                // according to timeStatus, and switches that text to gray_33.
                selectTime = AppDateMgr.formatDateTime(date, "yyyy-MM-dd");
                if (timeStatus == 0) {
                    tv_start_time.setText(selectTime);
                    tv_start_time.setTextColor(getResources().getColor(R.color.gray_33));
                } else {
                    tv_end_time.setText(selectTime);
                    tv_end_time.setTextColor(getResources().getColor(R.color.gray_33));
                }
            }
        })
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.WHITE)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(endDate, selectedDate)//起始终止年月日设定
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_worker_statistical, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheels' current date to onTimeSelect above.
                                // dismiss comes after it, so the date is written before the dialog
                                // closes.
                                pvCustomYMD.returnData();
                                pvCustomYMD.dismiss();
                            }
                        });
                    }
                })
                .setTitleText(timeStatus == 0 ? "开始时间" : "结束时间")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setItemVisibleCount(5)//若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)//是否点击屏幕外部 取消Dialog
                .setContentTextSize(17)//轮滚文字
                .isAlphaGradient(true)//透明度，一般设置true，若false，则样式是一条线
                .build();

        // getDialog is available because the picker was built with isDialog(true). The container
        // is stretched to full width at the bottom, and the window is docked to the bottom with a
        // 0.3 dim, so the picker shows as a bottom sheet.
        Dialog mDialog = pvCustomYMD.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomYMD.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }


    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Title order must match fragment order: position i shows title i and
        // FragmentExtendOrder.get(i), and that same index is the tab value sent in
        // ExtendOrdersBean.
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("入账中");
        titleList.add("已入账");
        titleList.add("已取消");
        fragmentList = new ArrayList<>();
        fragmentList.add(FragmentExtendOrder.get(0));
        fragmentList.add(FragmentExtendOrder.get(1));
        fragmentList.add(FragmentExtendOrder.get(2));
        fragmentList.add(FragmentExtendOrder.get(3));
        AdapterBaseViewpager mAdapter = new AdapterBaseViewpager(getSupportFragmentManager(),
                titleList, fragmentList);
        vpSellerOrder.setAdapter(mAdapter);
        slidingtablayout.setViewPager(vpSellerOrder);
        // A tab tap moves the pager first and then posts, so getCurrentItem already returns the
        // tapped position when the bean is built.
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpSellerOrder.setCurrentItem(position);
                RxBus.getDefault().post(new ExtendOrdersBean(vpSellerOrder.getCurrentItem(), selectStatus,
                        tv_start_time.getText().toString(), tv_end_time.getText().toString()));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // With four pages and a limit of four, every other page is always within range of the
        // current one, so no page is torn down when switching tabs.
        vpSellerOrder.setOffscreenPageLimit(titleList.size());
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that the view binder looks up, or binding fails.
        return R.layout.activity_extend_orders;
    }
}
