/*
 * Lets a store view and change its commission percentage. initData fetches the current value from
 * the server, shows it as read-only text with a percent sign, and copies it into the edit field;
 * the edit icon then swaps in the editable row and the save button. saveSub checks the entered
 * number and, above 30, asks for confirmation in a dialog before save posts it. A successful post
 * calls initData again, which reloads the value and puts the screen back in read-only mode.
 */
package com.example.zzproduct.mvp.view.activity.SubSetting;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.SubSettingBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class SubSettingActivity extends BaseActivity {
    TextView        title;
    ImageView       iv_back;
    ImageView       iv_sub_edit;
    /**
     * rl_sub_edit_see holds the read-only display and rl_sub_edit the editable field. The edit
     * click and a successful initData each show one of them and hide the other.
     */
    RelativeLayout  rl_sub_edit_see;
    RelativeLayout  rl_sub_edit;
    TextView        tv_sub_save;
    TextView        tv_sub_persent;
    EditText        et_sub_persent;
    FrameLayout     fl_sub_delete;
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
        title.setText("分佣设置");
        // Input goes through the decimal-digits filter created with 2. saveSub still checks the
        // text, because the filter can let some non-numbers through.
        et_sub_persent.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)   //限制在1秒内只接收第一次点击事件 1S内的重复点击事件会被过滤掉
                .subscribe(o -> {
                    finish();
                }),
                RxView.clicks(iv_sub_edit)
                        .throttleFirst(1, TimeUnit.SECONDS)   //限制在1秒内只接收第一次点击事件 1S内的重复点击事件会被过滤掉
                        .subscribe(o -> {
                            // Switches to edit mode. The edit field already holds the last value
                            // loaded by initData.
                            rl_sub_edit_see.setVisibility(View.GONE);
                            rl_sub_edit.setVisibility(View.VISIBLE);
                            tv_sub_save.setVisibility(View.VISIBLE);
                        }),
                RxView.clicks(tv_sub_save)
                        .throttleFirst(1, TimeUnit.SECONDS)   //限制在1秒内只接收第一次点击事件 1S内的重复点击事件会被过滤掉
                        .subscribe(o -> {
                            saveSub();
                        }),
                RxView.clicks(fl_sub_delete)
                        .throttleFirst(1, TimeUnit.SECONDS)   //限制在1秒内只接收第一次点击事件 1S内的重复点击事件会被过滤掉
                        .subscribe(o -> {
                            // This leaves the field empty, and saveSub turns an empty field into 0
                            // before saving.
                            et_sub_persent.setText("");
                        })
        );
    }

    /**
     * Picks how the typed percentage is saved. Empty text becomes "0" and is saved at once. A
     * non-number or a value over 100 is refused with a toast. A value over 30 needs confirmation
     * in the dialog. Anything else is saved directly. For example, 35 opens the dialog, 12.5 is
     * saved straight away and 150 is refused.
     */
    private void saveSub() {
        AppUtil.hideSoftInput(this);
        if (et_sub_persent.getText().toString().length() == 0) {
            // The "0" must go into the field because save reads the commission from the field's
            // text, not from a variable.
            et_sub_persent.setText("0");
            save();
        } else {
            // Double.valueOf throws NumberFormatException on text that is not a number, such as a
            // single ".", since the input filter can let that through; such text is rejected here.
            double value;
            try {
                value = Double.valueOf(et_sub_persent.getText().toString());
            } catch (NumberFormatException e) {
                TShow.showShort("请输入正确的佣金比例");
                return;
            }
            // Exactly 100 passes; only values strictly above 100 are refused.
            if (value > 100) {
                TShow.showShort("佣金比例不能大于100");
                return;
            }

            // This parse always succeeds because the same text parsed above. The limit is strict:
            // 30 is saved directly, while 30.01 asks first.
            if (Double.valueOf(et_sub_persent.getText().toString()) > 30) {
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.popup_pay_order)
                        .setScreenWidthAspect(this, 0.7f)
                        .setHeight(FrameLayout.LayoutParams.MATCH_PARENT)
                        .setDimAmount(0.3f)
                        .setCancelableOutside(false)
                        .setGravity(Gravity.CENTER)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tv_popu_content, "分佣比例超出预警值，请谨慎设置，避免造成亏损，是否确定修改分佣比例");
                                viewHolder.setText(R.id.tv_dimiss, "取消");
                                viewHolder.setText(R.id.tv_contine, "确认");
                                viewHolder.setTextColor(R.id.tv_contine, getResources().getColor(R.color.red));
                            }
                        })
                        .addOnClickListener(R.id.tv_dimiss, R.id.tv_contine)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    // Confirm dismisses the dialog and saves the text still in the
                                    // field. Cancel only dismisses it, so the screen stays in edit
                                    // mode with the text unchanged.
                                    case R.id.tv_contine:
                                        tDialog.dismiss();
                                        save();
                                        break;
                                    case R.id.tv_dimiss:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            } else {
                save();
            }
        }
    }

    /**
     * Posts the field's trimmed text as the commission in a JSON body and parses the reply as
     * BaseBean. RxLife.asOnMain delivers results on the main thread and ties the request to this
     * activity's lifecycle, so the UI calls below run on the UI thread. Success needs both code
     * 200 and isSuccess; otherwise the server's message is shown, and request errors show the
     * OnError message.
     */
    private void save() {
        RxHttp.postJson("/zwx-user/sysDistributorStoreCommission/saveOrUpdateStoreCommissionApp")
                .add("commission", et_sub_persent.getText().toString().trim())
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("设置成功");
                        // Reloading shows the value the server now holds and returns the screen to
                        // read-only mode.
                        initData();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> TShow.showShort(info.getErrorMsg()));
    }

    /**
     * Loads the stored commission and resets the screen to read-only mode, the same state a
     * successful save returns to.
     */
    @Override
    public void initData() {
        super.initData();
        RxHttp.get("/zwx-user/sysDistributorStoreCommission/getStoreCommissionApp")
                .asObject(SubSettingBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        // A null commission becomes "0", so the label reads 0% instead of null%
                        // and the edit field gets 0.
                        if (bean.getData().getCommission() == null) {
                            bean.getData().setCommission("0");
                        }
                        tv_sub_persent.setText(bean.getData().getCommission() + "%");
                        et_sub_persent.setText(bean.getData().getCommission());
                        rl_sub_edit_see.setVisibility(View.VISIBLE);
                        rl_sub_edit.setVisibility(View.GONE);
                        tv_sub_save.setVisibility(View.GONE);
                        // Puts the cursor after the loaded text, so typing adds to the end of it.
                        et_sub_persent.setSelection(et_sub_persent.getText().toString().length());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> TShow.showShort(info.getErrorMsg()));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_setting;
    }
}
