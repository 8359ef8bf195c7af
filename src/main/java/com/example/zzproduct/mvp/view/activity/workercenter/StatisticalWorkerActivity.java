/*
 * Shows a list of performance figures for one month. initView styles the header, builds a
 * year-and-month picker dialog and an empty list, then seeds startTime and endTime to the current
 * month so far and calls getData. getData sends both strings as query parameters and either shows
 * the empty layout or hands wrapped rows to the adapter. Choosing a month in the picker rewrites
 * both strings to cover that whole month and reloads. startTime, endTime and adapter are the state
 * shared between the picker callback, initView and getData.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.StatisticalBean;
import com.example.zzproduct.mvp.view.adapter.AdapterStatistical;
import com.example.zzproduct.utils.AppDateMgr;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class StatisticalWorkerActivity extends MBaseActivity {
    /**
     * Package-private so StatisticalWorkerActivity$$ViewBinder can assign these views and null
     * them on unbind.
     */
    TextView title;
    ImageView iv_back;
    ImageView iv_right;
    RelativeLayout rl_empty_statistical;
    RecyclerView rv_statistical;
    /**
     * Null until initTimePicker runs. The calendar icon click and the dialog's finish button both
     * use it.
     */
    private TimePickerView timePicker=null;
    /**
     * Created with an empty list in initRecycleView, which must run before the first getData
     * because getData replaces its rows.
     */
    private AdapterStatistical adapter = null;
    /**
     * Both strings go to the server unchanged. startTime is always the first day of a month;
     * endTime is either today or the last day of the picked month.
     */
    private String endTime=null;
    private String startTime=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("业绩统计");
        iv_right.setVisibility(View.VISIBLE);
        // The right header icon is made visible and loaded with a calendar image scaled to 22dp
        // square. Tapping it opens the month picker.
        GlideApp.with(this).load(R.mipmap.icon_calendar).override(AppUtil.dp2Px(this,22),AppUtil.dp2Px(this,22)).centerCrop().into(iv_right);
        initTimePicker();
        initRecycleView();
        // Defaults to the first day of the current month. The month is zero-padded here, so
        // March gives "2024-03-01", matching the picker callback.
        startTime = String.format(Locale.US, "%d-%02d-01", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        // endTime is today, so the first load covers the month to date. For example, on the 15th
        // the range runs from the 1st to the 15th.
        endTime = AppDateMgr.formatDateTime(new Date(System.currentTimeMillis()),"yyyy-MM-dd");
        // getData is called only after both range strings are set, because the request reads them
        // directly.
        getData();

    }

    private void initRecycleView() {
        rv_statistical.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new AdapterStatistical(new ArrayList<>());
        rv_statistical.setAdapter(adapter);

    }

    /**
     * Builds the picker once and reuses it for every later opening.
     */
    private void initTimePicker() {
        //时间选择器 ，自定义布局
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. This sets the earliest month the
        // picker allows.
        startDate.set(2020, 0, 1);
        // Configures a dialog picker that shows only the year and month wheels (setType), with
        // empty unit labels. It opens at the current month and is limited to the range from
        // startDate to now. Tapping outside does not close it, so the custom layout's finish
        // button is the way to confirm.
        timePicker = new TimePickerBuilder(StatisticalWorkerActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectDate = Calendar.getInstance();
                selectDate.setTime(date);
                // Adds 1 to the zero-based month. Months below 10 get a leading zero, so the
                // fourth month gives "-04-01" and the eleventh gives "-11-01".
                int month = selectDate.get(Calendar.MONTH) + 1;
                if (month < 10) {
                    startTime = selectDate.get(Calendar.YEAR) + "-0" + month + "-01";
                } else {
                    startTime = selectDate.get(Calendar.YEAR) + "-" + month + "-01";
                }
                Log.d("jksdfh",startTime);
                // Receives the 1-based month, matching the one used for startTime.
                endTime = AppDateMgr.getLastDayOfMonth(selectDate.get(Calendar.YEAR),selectDate.get(Calendar.MONTH) + 1);
                getData();
            }
        })
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.WHITE)
                .setDate(nowDate)
                .setRangDate(startDate,nowDate)
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_worker_statistical, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The finish button calls returnData, which fires onTimeSelect with the
                        // wheels' current value, and then closes the dialog.
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        tv_finish.setOnClickListener(v1 -> {
                            timePicker.returnData();
                            timePicker.dismiss();
                        });
                    }
                })
                .setType(new boolean[]{true,true,false,false,false,false})
                .setLabel("","","","","","")
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .setOutSideCancelable(false)
                .setContentTextSize(17)
                .isAlphaGradient(true)
                .build();

        // Stretches the dialog content to full width with no side margins and pins it to the
        // bottom of the screen. The window behind is dimmed to 0.3.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }


    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only the first tap per second, so a quick double tap cannot
        // finish twice or open the picker twice.
        addDisposable(RxView.clicks(iv_back)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {finish();}),
                RxView.clicks(iv_right)
                        .throttleFirst(1,TimeUnit.SECONDS)
                        .subscribe(o -> {
                            timePicker.show();
                        }));
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
    }

    /**
     * Requests the performance page for the current startTime and endTime. The result is delivered
     * on the main thread, bound to this activity's lifecycle.
     */
    public void getData(){
        RxHttp.get("/zwx-order/bizextendorderrecord/performancePage")
                .add("startTime",startTime)
                .add("endTime",endTime)
                .asObject(StatisticalBean.class)
                .doOnSubscribe(disposable -> {

                })
                .as(RxLife.asOnMain(this))  //感知生命周期,不脱离RxLife不会导致内存泄漏
                .subscribe(result -> {
                    // A result counts as success only when code is 200 and isSuccess is true. Any
                    // other result toasts the server message and leaves the list as it was.
                    if (result.getCode() == 200 && result.isSuccess()) {
                        // With an empty result the list is hidden and the empty layout shown. The
                        // adapter keeps its earlier rows, hidden, until a non-empty result
                        // replaces them.
                        if (result.getData().size() == 0) {
                            rv_statistical.setVisibility(View.GONE);
                            rl_empty_statistical.setVisibility(View.VISIBLE);
                        } else {
                            rv_statistical.setVisibility(View.VISIBLE);
                            rl_empty_statistical.setVisibility(View.GONE);
                            adapter.setNewData(processData(result.getData()));
                        }
                    } else {
                        TShow.showShort(result.getMsg());
                    }
                }, (OnError) this::showGetDataError);
    }
    /**
     * Request or parsing failures reach this handler through OnError and are toasted.
     */
    private void showGetDataError(ErrorInfo errorInfo) throws Exception {
        TShow.showShort(errorInfo.getErrorMsg());
    }
    /**
     * Casts the response data to a list of DataBean and wraps each row, in order, as a type-1
     * BaseEntity. For example, three beans give three entities, all of type 1.
     */
    public List<BaseEntity> processData(Object object) {
        List<StatisticalBean.DataBean> data = (List<StatisticalBean.DataBean>) object;
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new BaseEntity(1,data.get(i)));
        }
        return list;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_worker;
    }
}
