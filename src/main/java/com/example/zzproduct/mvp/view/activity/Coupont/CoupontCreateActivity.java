/*
 * Runs the screen that creates a coupon, or loads and edits one when the model passed in already
 * has an id. The CoupontModel from the intent is the shared state. RxBus results from the product
 * and category pickers write into it, and checkData copies the form into it before
 * presenter.create sends it. Input filters, focus handlers and length caps keep the fields in
 * range. A bottom date-range dialog fills the claim and use periods and keeps their start and end
 * strings for cross-checks. Leaving with edits, by back key or back icon, asks whether to save;
 * saving runs the same validation as the finish button.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CoupontDetailBean;
import com.example.zzproduct.mvp.model.bean.CoupontModel;
import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;
import com.example.zzproduct.mvp.model.event.CoupontProductEvent;
import com.example.zzproduct.mvp.model.event.CoupontSortEvent;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontCreatePresenter;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontCreateView;
import com.example.zzproduct.utils.AppDateMgr;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

/**
 * Implements CoupontCreateView so the presenter can report back through createSuccess, msg and
 * getSuccessData.
 */
public class CoupontCreateActivity extends MBaseActivity implements CoupontCreateView {

    @InjectPresenter
    CoupontCreatePresenter presenter;
    /**
     * The view fields are package-private and unannotated because
     * CoupontCreateActivity$$ViewBinder assigns them directly in bind and clears them in unbind.
     */
    TextView title;
    ImageView iv_back;
    EditText et_coupont_name;
    EditText et_getting_time;
    EditText et_use_time;
    EditText et_setting_num;
    EditText et_money_value;
    EditText et_discount_value;
    EditText et_coupont_explain;
    TextView tv_coupont_full_reduction;
    TextView tv_discount;
    TextView tv_label_discount1;
    TextView tv_label_discount;
    TextView tv_finish_create;
    LinearLayout ll_coupon_choose;
    TextView tv_choose;

    /**
     * Must arrive non-null in the intent extra "data". Its getUsed value decides the chooser row:
     * 40 hides it, 20 opens product selection and 30 opens category selection.
     */
    private CoupontModel coupontModel = null;
    /**
     * The products chosen most recently, from a CoupontProductEvent or from loaded detail; they
     * are sent back to the product screen as "info" so it can show the current choice.
     */
    private List<SelfGoodsListBean> list_info =new ArrayList<>();
    private TimePickerView timePicker = null;           //时间选择器
    /**
     * Set to 0 or 1 by tapping the start or end field inside the dialog, and read by the
     * wheel-change listener to decide which field gets the date. It is not reset when a new dialog
     * is built.
     */
    private int timeStatus = 0;                         //时间状态 0:开始时间 1：结束时间
    /**
     * These four range strings are filled on picker confirmation in yyyy.MM.dd form, or from the
     * loaded detail. checkData compares claim against use with them, not with the displayed text.
     */
    private String gettingStartTime = null;
    private String useingStartTime = null;
    private String gettingEndTime = null;
    private String useingEndTime = null;
    /**
     * These belong to the dialog layout of the picker built most recently, and customLayout
     * reassigns them every time initTimePicker runs.
     */
    private EditText et_startDate = null;
    private EditText et_endDate = null;
    private LinearLayout ll_timepicker = null;
    /**
     * Set by the two toggle tabs or by the loaded detail. checkData reads it to decide whether the
     * value is saved as an amount or converted into a discount.
     */
    private int type=1;// 优惠类型  1减免  2折扣
    /**
     * Taken from the model in initVariables; a blank id means create mode, so no detail load
     * happens and the title reads as creation.
     */
    private String id = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        // Only asks when checkDifference finds input. "保存" runs checkData, which can stop at the
        // first invalid field and leave the screen open. "不保存" closes without saving anything.
        if (checkDifference()) {
            new AlertDialog.Builder(CoupontCreateActivity.this)
                .setTitle("提示")
                .setMessage("是否保存优惠券信息？")
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkData();
                    }
                })
                .show();
          }else {
              finish();
            }
        }
    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init();
        // Depends on id having been read from the intent model in initVariables.
        if (StringUtil.isBlank(id)) {
            title.setText("创建优惠券");
        } else {
            title.setText("编辑优惠券");
        }

        // The finish button is hidden while the soft keyboard is up and shown again once it
        // closes. With ADJUST_RESIZE the window shrinks while the keyboard is shown.
        SoftKeyBoardListener.setListener(getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_finish_create.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_finish_create.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();
        // When focus is lost, a blank or "0" quantity becomes "1", so checkData's empty and zero
        // checks mostly catch text that never had focus. The 99999 cap is installed only once the
        // field first gains focus.
        et_setting_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtil.isBlank(et_setting_num.getText().toString())) {
                        et_setting_num.setText("1");
                    } else if (et_setting_num.getText().toString().equals("0")) {
                        et_setting_num.setText("1");
                    }
                    // 此处为失去焦点时的处理内容
                } else {
                    // 此处为得到焦点时的处理内容
                    et_setting_num.setFilters(new InputFilter[]
                        {new EditNumberInputFilter(99999.0)});
                }
            }
        });

        // The money field gets its two-decimal limit and 99999 cap only when it first gains focus.
        // Each later focus replaces the filters with fresh instances.
        et_money_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_money_value.setFilters(new InputFilter[]
                        {new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999.0,true)});
                }
            }
        });

        // When focus leaves, a negative value is cleared with a toast. Empty text is skipped so
        // that Double.valueOf is not given an empty string.
        et_discount_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(!et_discount_value.getText().toString().equals("") &&
                        Double.valueOf(et_discount_value.getText().toString())<0){
                        TShow.showShort("订单优惠大于0");
                        et_discount_value.setText("");
                    }
                }

            }
        });

        // Initial rule is two decimals up to 9999. Each tab tap replaces it with a one-decimal
        // filter and the cap for that tab.
        et_discount_value.setFilters(new InputFilter[]
            {new DecimalDigitsInputFilter(2), new EditNumberInputFilter(9999.0,true)});

        // 类目选择结果
        addDisposable(RxBus.getDefault().toObservable(CoupontSortEvent.class).subscribe(v -> {

            // The deepest non-blank level wins: ids {"a","b",""} give category "b". If all three
            // levels are blank, the choice is cleared and the label text is removed.
            if (!StringUtil.isBlank(v.getList_id()[2])){
                coupontModel.setCategoryId(v.getList_id()[2]);
            }else if(!StringUtil.isBlank(v.getList_id()[1])){
                coupontModel.setCategoryId(v.getList_id()[1]);

            }else if(!StringUtil.isBlank(v.getList_id()[0])){
                coupontModel.setCategoryId(v.getList_id()[0]);

            }else {
                coupontModel.setCategoryId("");
                tv_choose.setText("");
                tv_choose.setTypeface(Typeface.DEFAULT);
                return;
            }

            // Blank names are dropped and the rest are joined with "/". For example, names
            // {"Food","Snacks",""} show "Food/Snacks".
            List<String> list = new ArrayList<>();
            for (int i=0;i<v.getList_name().length;i++){
                if (!StringUtil.isBlank(v.getList_name()[i])){
                    list.add(v.getList_name()[i]);
                }
            }

            StringBuffer buffer =new StringBuffer();
            for (int i=0;i<list.size();i++){
                if (i==0){
                    buffer.append(list.get(i));
                }else {
                    buffer.append("/");
                    buffer.append(list.get(i));
                }
            }
            tv_choose.setText(buffer.toString());
            tv_choose.setTypeface(Typeface.DEFAULT_BOLD);
        }));

        // 商品选择结果
        addDisposable(RxBus.getDefault().toObservable(CoupontProductEvent.class).subscribe(v -> {
            // Replaces both the product ids and the product list. An empty or null list clears the
            // label, so checkData then reports that no products are chosen.
            coupontModel.setProductInfoIds(v.getList_id());
          list_info=v.getList_info();
            if (list_info==null||list_info.size()==0){
                tv_choose.setText("");
                tv_choose.setTypeface(Typeface.DEFAULT);
            }else{
                tv_choose.setText("已选中" + list_info.size() + "个商品");
                tv_choose.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }));

        // 返回
        addDisposable(RxView.clicks(iv_back)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                // Same save-or-discard flow as onBackPressed. The 1-second throttle stops a double
                // tap from opening two dialogs.
                if (checkDifference()) {
                    new AlertDialog.Builder(CoupontCreateActivity.this)
                        .setTitle("提示")
                        .setMessage("是否保存优惠券信息？")
                        .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkData();
                            }
                        })
                        .show();
                } else {
                    finish();
                }
            })
        );

        // 优惠卷名称
        addDisposable(RxTextView.textChanges(et_coupont_name)
            .observeOn(AndroidSchedulers.mainThread())
            .map(CharSequence::toString)
            .subscribe(charSequence -> {
                // A 25-character paste is cut to its first 20 characters with the cursor at the
                // end. The setText fires textChanges again, but at length 20 nothing more happens.
                if (charSequence.length() > 20) {
                    TShow.showShort("最多20个字");
                    et_coupont_name.setText(charSequence.substring(0, 20));
                    et_coupont_name.setSelection(20);
                }
            })
        );

        // 优惠卷说明
        addDisposable(RxTextView.textChanges(et_coupont_explain)
            .observeOn(AndroidSchedulers.mainThread())
            .map(CharSequence::toString)
            .subscribe(charSequence -> {
                // Bold text marks filled-in content and the default typeface marks an empty field;
                // the 50-character cap works like the name field.
                if(StringUtil.isBlank(charSequence)){
                    et_coupont_explain.setTypeface(Typeface.DEFAULT);
                }else{
                    et_coupont_explain.setTypeface(Typeface.DEFAULT_BOLD);
                }

                if (charSequence.length() > 50) {
                    TShow.showShort("最多50个字");
                    et_coupont_explain.setText(charSequence.substring(0, 50));
                    et_coupont_explain.setSelection(50);
                }
            })
        );

        // 优惠卷领取时间
        addDisposable(RxView.clicks(et_getting_time)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                // A new picker is built on every tap. The range starts at the current moment, so
                // earlier days cannot be chosen, and 0 routes the confirmed range into the claim
                // period.
                timePicker = null;
                initTimePicker(Calendar.getInstance(),0);
                timePicker.show();
            })
        );

        // 优惠卷使用时间
        addDisposable(RxView.clicks(et_use_time)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                timePicker = null;
                // Passing 1 makes the confirmed range fill the use period and its two stored
                // strings.
                initTimePicker(Calendar.getInstance(),1);
                timePicker.show();
            })
        );

        // 减免优惠
        addDisposable(RxView.clicks(tv_coupont_full_reduction)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                    // Switching to the reduction tab clears the value and allows one decimal up to
                    // 9999, so a discount typed earlier cannot carry over as an amount.
                    tv_coupont_full_reduction.setBackground(getResources().getDrawable(R.drawable.round_red_white_left_halft));
                    tv_coupont_full_reduction.setTextColor(getResources().getColor(R.color.white));
                    tv_discount.setBackground(getResources().getDrawable(R.drawable.round_white_red_right_halft));
                    tv_discount.setTextColor(getResources().getColor(R.color.red));

                    tv_label_discount1.setText("减");
                    tv_label_discount.setText("元");

                    et_discount_value.setHint("1-9999");
                    et_discount_value.setText("");
                    et_discount_value.setFilters(new InputFilter[]
                        {new DecimalDigitsInputFilter(1),new EditNumberInputFilter(9999.0,true)});
                    type=1;
            })
        );

        // 折扣优惠
        addDisposable(RxView.clicks(tv_discount)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                    // Switching to the discount tab clears the value and caps it at 9.9 with one
                    // decimal, so "8.5" is the largest-precision input accepted.
                    tv_coupont_full_reduction.setBackground(getResources().getDrawable(R.drawable.round_white_red_left_halft));
                    tv_coupont_full_reduction.setTextColor(getResources().getColor(R.color.red));
                    tv_discount.setBackground(getResources().getDrawable(R.drawable.round_red_white_right_halft));
                    tv_discount.setTextColor(getResources().getColor(R.color.white));
                    tv_label_discount1.setText("享");
                    tv_label_discount.setText("折");
                    et_discount_value.setHint("0.1-9.9");
                    et_discount_value.setText("");
                    et_discount_value.setFilters(new InputFilter[]
                        {new DecimalDigitsInputFilter(1),new EditNumberInputFilter(9.9,true)});
                    type=2;
            })
        );

        // 选择
        addDisposable(RxView.clicks(tv_choose)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> {
                // Product selection receives the current products, ids and the whole model;
                // category selection receives only the current category id. Results come back
                // through the RxBus subscriptions above.
                if (coupontModel.getUsed() == 20) {
                    Intent intent = new Intent(CoupontCreateActivity.this, CoupontProductActivity.class);
                    intent.putExtra("info", (Serializable) list_info);
                    intent.putExtra("ids", (Serializable) coupontModel.getProductInfoIds());
                    intent.putExtra("data", coupontModel);
                    startActivity(intent);
                }else if (coupontModel.getUsed() == 30) {
                    Intent intent = new Intent(CoupontCreateActivity.this, CoupontSortActivity.class);
                    intent.putExtra("data", coupontModel.getCategoryId());
                    startActivity(intent);
                }
            })
        );

        // 完成
        addDisposable(RxView.clicks(tv_finish_create)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(v -> checkData())
        );
    }

    /**
     * 检查数据是否编辑过了
     */
    private boolean checkDifference() {
        // Returns true on the first field that holds text. The quantity counts as untouched when
        // blank or "100", and the chooser label counts only while the row is shown (used not 40).
        if (!StringUtil.isBlank(et_coupont_name.getText().toString())) {
            return true;
        }
        if (!StringUtil.isBlank(et_setting_num.getText().toString()) &&
                !et_setting_num.getText().toString().equals("100")) {
            return true;
        }
        if (!StringUtil.isBlank(et_getting_time.getText().toString())) {
            return true;
        }
        if (!StringUtil.isBlank(et_use_time.getText().toString())) {
            return true;
        }
        if (!StringUtil.isBlank(et_money_value.getText().toString())) {
            return true;
        }
        if (!StringUtil.isBlank(et_discount_value.getText().toString())) {
            return true;
        }
        if (coupontModel.getUsed() != 40) {
            if (!StringUtil.isBlank(tv_choose.getText().toString())) {
                return true;
            }
        }
        if (!StringUtil.isBlank(et_coupont_explain.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. Only after every
     * check passes does it copy the form into coupontModel and hand it to presenter.create.
     */
    final void checkData() {
        if (StringUtil.isBlank(et_coupont_name.getText().toString())) {
            TShow.showShort("优惠券名称不能为空");
            return;
        }

        if (StringUtil.isBlank(et_setting_num.getText().toString())) {
            TShow.showShort("发放张数不能为空");
            return;
        } else if (et_setting_num.getText().toString().equals("0")) {
            TShow.showShort("发放张数不能为0");
            return;
        }

        if (StringUtil.isBlank(et_getting_time.getText().toString())) {
            TShow.showShort("领券时间不能为空");
            return;
        }

        if (StringUtil.isBlank(et_use_time.getText().toString())) {
            TShow.showShort("用券时间不能为空");
            return;
        }

        if (StringUtil.isBlank(et_money_value.getText().toString())) {
            TShow.showShort("请输入订单优惠");
            return;
        }

        if (StringUtil.isBlank(et_discount_value.getText().toString())) {
            TShow.showShort("请输入订单优惠");
            return;
        } else {
            //禁止订单优惠为 0
            if (!(Double.valueOf(et_discount_value.getText().toString())>0)){
                // Zero and negative values stop here; checking the text for blank first keeps
                // Double.valueOf from seeing an empty string.
                TShow.showShort("订单优惠大于0");
                return;
            }
        }

        // A choice is required only when used is 20 (products) or 30 (category); other values skip
        // this step.
        if (coupontModel.getUsed() != 40) {
            if (coupontModel.getUsed() == 20) {
                if (StringUtil.isBlank(tv_choose.getText().toString())) {
                    TShow.showShort("选择商品不能为空");
                    return;
                }
            } else if (coupontModel.getUsed() == 30) {
                if (StringUtil.isBlank(tv_choose.getText().toString())) {
                    TShow.showShort("选择类目不能为空");
                    return;
                }
            }
        }

        // A -1 from DateUtil.compareDate between the two stored start strings blocks saving; the
        // same test follows for the end strings.
        if (DateUtil.compareDate(gettingStartTime,useingStartTime,"yyyy.MM.dd")==-1){
            TShow.showShort("领券开始时间必须早于或等于用券开始时间");
            return;
        }

        if (DateUtil.compareDate(gettingEndTime,useingEndTime,"yyyy.MM.dd")==-1){
            TShow.showShort("领券结束时间必须早于或等于用券结束时间");
            return;
        }

        coupontModel.setName(et_coupont_name.getText().toString());
        // The focus filter keeps the quantity at or below 99999, so it fits an int. The text is
        // only known to be non-blank and not "0".
        coupontModel.setQuota(Integer.valueOf(et_setting_num.getText().toString()));
        // Each displayed range "start-end" is split into two server timestamps by getTime.
        String[] takeTimes = getTime(et_getting_time.getText().toString());
        coupontModel.setTakeStartTime(takeTimes[0]);
        coupontModel.setTakeEndTime(takeTimes[1]);
        String[] validTimes = getTime(et_use_time.getText().toString());
        coupontModel.setValidStartTime(validTimes[0]);
        coupontModel.setValidEndTime(validTimes[1]);
        // Any type other than 1 is saved as 2, and only the matching amount or discount field is
        // set.
        coupontModel.setType(type == 1 ? 1 : 2);
        if (type == 1) {
            coupontModel.setUsedAmount(et_discount_value.getText().toString());
        }else if(type == 2){
            // A discount typed as 8.5 is passed with "10" to AppUtil.doubleDivide before being
            // stored as the used discount.
            coupontModel.setUsedDiscount(AppUtil.doubleDivide(et_discount_value.getText().toString(),"10"));
        }
        coupontModel.setWithAmount(et_money_value.getText().toString());
        coupontModel.setRemark(et_coupont_explain.getText().toString());
        presenter.create(coupontModel);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // The intent must carry a CoupontModel under "data"; without one, getId fails right away.
        coupontModel = (CoupontModel) getIntent().getSerializableExtra("data");
        id = coupontModel.getId();
        if (coupontModel.getUsed() == 40) {
            ll_coupon_choose.setVisibility(View.GONE);
        } else {
            ll_coupon_choose.setVisibility(View.VISIBLE);
            if (coupontModel.getUsed() == 20) {
                tv_choose.setHint("请选择可使用优惠的商品");
            } else if (coupontModel.getUsed() == 30) {
                tv_choose.setHint("请选择可使用优惠的类目");
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Detail is fetched only in edit mode. The result arrives in getSuccessData, which
        // overwrites the form.
        if (!StringUtil.isBlank(id)) {
            presenter.getData(id);
        }
    }

    /**
     * For "yyyy.MM.dd-yyyy.MM.dd" it returns {"yyyy-MM-dd 00:00:00", "yyyy-MM-dd 24:00:00"}.
     * Because "-" separates start from end, the text must be in the dotted form the picker and
     * ChangeDate produce.
     */
    private String[] getTime(String time) {
        String[] strs = time.split("-");
        strs[0]=strs[0].replaceAll("\\.","-");
        strs[0]=strs[0]+" 00:00:00";
        strs[1]=strs[1].replaceAll("\\.","-");
        strs[1]=strs[1]+" 24:00:00";
        return strs;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupont_create;
    }

  private void initTimePicker(Calendar startTime,int type) {
      // The wheels open on the current moment, which is also the earliest date allowed by
      // setRangDate.
      Calendar selectedDate = Calendar.getInstance();
      // Called through timePicker.returnData when the dialog's finish view is tapped, not on every
      // wheel change.
      timePicker = new TimePickerBuilder(CoupontCreateActivity.this, new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {//选中事件回调
              et_startDate.setTextColor(getResources().getColor(R.color.gray_33));
              et_endDate.setTextColor(getResources().getColor(R.color.gray_33));
              // The text colours reset first, then both fields must be filled, and a -1 from
              // compareDate rejects the pair; any failure keeps the dialog open.
              if (StringUtil.isBlank(et_startDate.getText().toString())) {
                  TShow.showShort("开始时间不能为空");
                  return;
              } else if (StringUtil.isBlank(et_endDate.getText().toString())) {
                  TShow.showShort("结束时间不能为空");
                  return;
              } else if (DateUtil.compareDate(et_startDate.getText().toString()
                  , et_endDate.getText().toString(), "yyyy.MM.dd")==-1){
                  TShow.showShort("开始时间要少于结束时间");
              } else {
                  // Here type is the method's parameter, which hides the discount-type field: 0
                  // fills the claim period and 1 fills the use period.
                  if (type==0){
                      gettingStartTime=et_startDate.getText().toString();
                      gettingEndTime=et_endDate.getText().toString();
                      et_getting_time.setText(et_startDate.getText().toString() + "-"
                          + et_endDate.getText().toString());
                  }else if(type==1){
                      useingStartTime=et_startDate.getText().toString();
                      useingEndTime=et_endDate.getText().toString();
                      et_use_time.setText(et_startDate.getText().toString() + "-"
                          + et_endDate.getText().toString());
                  }
                  // The dialog closes only after a valid range is written.
                  timePicker.dismiss();
              }
          }
      })
          .setTitleText("")//标题文字
          .setTextXOffset(0, 0, 0, 0, 0, 0)//设置X轴倾斜角度[ -90 , 90°]
          .setDividerType(WheelView.DividerType.WRAP)//设置分隔线的类型
          .setDividerColor(0xFFFFFFFF)
          .setDate(selectedDate)//设置选中的时间
          .setRangDate(startTime, null)//时间范围
          .isDialog(true)//是否显示为对话框样式
          .setLayoutRes(R.layout.dialog_coupont_timepicker, new CustomListener() {
              @Override
              public void customLayout(View v) {
                  // The view held in tv_finish comes from R.id.tv_cancel and only dismisses. The
                  // view with R.id.tv_finish confirms through returnData.
                  TextView tv_finish = (TextView) v.findViewById(R.id.tv_cancel);
                  tv_finish.setOnClickListener(v1 -> {
                      timePicker.dismiss();
                  });

                  TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                  tvSubmit.setOnClickListener(v1 -> {
                      timePicker.returnData();
                  });

                  et_startDate = (EditText) v.findViewById(R.id.et_start_date);
                  // Tapping a date field highlights it in red and sets timeStatus, so later wheel
                  // movement fills that field.
                  et_startDate.setOnClickListener(v1 -> {
                      et_startDate.setHintTextColor(getResources().getColor(R.color.red_440));
                      et_startDate.setTextColor(getResources().getColor(R.color.red_440));
                      et_endDate.setTextColor(getResources().getColor(R.color.gray_33));
                      et_endDate.setHintTextColor(getResources().getColor(R.color.gray_33));
                      timeStatus = 0;
                  });

                  et_endDate = (EditText) v.findViewById(R.id.et_end_time);
                  et_endDate.setOnClickListener(v1 -> {
                      et_endDate.setHintTextColor(getResources().getColor(R.color.red_440));
                      et_endDate.setTextColor(getResources().getColor(R.color.red_440));
                      et_startDate.setHintTextColor(getResources().getColor(R.color.gray_33));
                      et_startDate.setTextColor(getResources().getColor(R.color.gray_33));
                      timeStatus = 1;
                  });

                  // 拦截点击，防止点击穿透
                  ll_timepicker = (LinearLayout) v.findViewById(R.id.ll_timepicker);
                  ll_timepicker.setOnClickListener(v1 -> {
                  });
                  // Only the start field gets focus, and timeStatus starts at the start field
                  // until one of the fields is tapped.
                  et_startDate.requestFocus();
                  timeStatus = 0;

              }
          })
          .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
          .setLabel("", "", "", "", "", "")// 不显示单位
          .setItemVisibleCount(5)//若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
          .setLineSpacingMultiplier(2f)
          .setOutSideCancelable(false)//点击外部dismiss default true
          .setContentTextSize(17)
          .isAlphaGradient(true)
          .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
              @Override
              public void onTimeSelectChanged(Date date) {
                  // Wheel movement writes the date as yyyy.MM.dd into whichever field timeStatus
                  // selects, so a field stays empty until the wheel moves while it is active.
                  String dtime = AppDateMgr.formatDateTime(date, "yyyy.MM.dd");
                  if (timeStatus == 0) {
                      et_startDate.setTextColor(getResources().getColor(R.color.red_440));
                      et_endDate.setTextColor(getResources().getColor(R.color.gray_33));
                      et_startDate.setText(dtime);
                  } else if (timeStatus == 1) {
                      et_startDate.setTextColor(getResources().getColor(R.color.gray_33));
                      et_endDate.setTextColor(getResources().getColor(R.color.red_440));
                      et_endDate.setText(dtime);
                  }
              }
          })
          .build();
      // In dialog mode the picker content sits full width at the bottom of the screen behind a 0.3
      // dim.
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
              dialogWindow.setGravity(Gravity.BOTTOM);
              dialogWindow.setDimAmount(0.3f);
          }

      }
  }

    @Override
    public void createSuccess() {
        // A successful create or save closes the screen with a toast.
        TShow.showShort("创建成功");
        finish();
    }

    @Override
    public void msg(String value) {
        TShow.showShort(value);
    }

    @Override
    public void getSuccessData(CoupontDetailBean coupontCreateBean) {
        // Fills the form from loaded detail, and the finish button is relabelled "保存" for edit
        // mode.
        tv_finish_create.setText("保存");
        CoupontDetailBean.DataBean data=coupontCreateBean.getData();
        // The loaded used value replaces the one from the intent, so chooser visibility and
        // checkData's rules follow the stored coupon.
        coupontModel.setUsed(data.getUsed());
        if (data.getUsed()==40){
            ll_coupon_choose.setVisibility(View.GONE);
        }else {
            ll_coupon_choose.setVisibility(View.VISIBLE);
            if (data.getUsed() == 20){
                // The product label and ids are restored only when at least one product id is
                // present.
                if (!(data.getProductInfoIds() == null||data.getProductInfoIds().size()==0)){
                    tv_choose.setText("已选中" +data.getProductInfoIds().size() + "个商品");
                    coupontModel.setProductInfoIds(data.getProductInfoIds());
                    list_info=data.getMiniProductInfos();
                    tv_choose.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }else if(data.getUsed()==30){
                coupontModel.setCategoryId(data.getCategoryId());
                tv_choose.setText(data.getTreeNamePath());
                tv_choose.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        et_coupont_name.setText(data.getName());
        // A stored quota of "0" is shown as "100", the same value checkDifference treats as
        // unchanged.
        et_setting_num.setText("0".equals(data.getQuota())?"100":data.getQuota());
        // The text before the first space is kept and its dashes become dots. For example,
        // "yyyy-MM-dd HH:mm:ss" displays as "yyyy.MM.dd". Both ends of a range are formatted the
        // same way.
        et_getting_time.setText(data.getTakeStartTime()==null?"":
            ChangeDate(data.getTakeStartTime().split(" ")[0]) +"-"
                +ChangeDate(data.getTakeEndTime().split(" ")[0]));

        et_use_time.setText(data.getValidStartTime()==null?"":
            ChangeDate(data.getValidStartTime().split(" ")[0]) +"-"
                +ChangeDate(data.getValidEndTime().split(" ")[0]));
        et_money_value.setText(data.getWithAmount());

        // Setting these means a loaded range that is never reopened is still checked by checkData.
        gettingStartTime=data.getTakeStartTime()==null?null:ChangeDate(data.getTakeStartTime().split(" ")[0]);
        useingStartTime=data.getValidStartTime()==null?null:ChangeDate(data.getValidStartTime().split(" ")[0]);
        gettingEndTime=data.getTakeEndTime()==null?null:ChangeDate(data.getTakeEndTime().split(" ")[0]);
        useingEndTime=data.getValidEndTime()==null?null:ChangeDate(data.getValidEndTime().split(" ")[0]);

        if (data.getType() == 1 ){
            et_discount_value.setText(data.getUsedAmount());

            tv_coupont_full_reduction.setBackground(getResources()
                .getDrawable(R.drawable.round_red_white_left_halft));
            tv_coupont_full_reduction.setTextColor(getResources().getColor(R.color.white));

            tv_discount.setBackground(getResources()
                .getDrawable(R.drawable.round_white_red_right_halft));
            tv_discount.setTextColor(getResources().getColor(R.color.red));

            tv_label_discount1.setText("减");
            tv_label_discount.setText("元");

            type=1;
        }else if(data.getType() == 2 ){
            // A stored discount is shown multiplied by 10 through AppUtil.doubleMult2, reversing
            // the divide in checkData.
            et_discount_value.setText(AppUtil.doubleMult2(data.getUsedDiscount(),"10"));

            tv_coupont_full_reduction.setBackground(getResources()
                .getDrawable(R.drawable.round_white_red_left_halft));
            tv_coupont_full_reduction.setTextColor(getResources().getColor(R.color.red));

            tv_discount.setBackground(getResources()
                .getDrawable(R.drawable.round_red_white_right_halft));
            tv_discount.setTextColor(getResources().getColor(R.color.white));

            tv_label_discount1.setText("享");
            tv_label_discount.setText("折");

            type=2;
        }
        et_coupont_explain.setText(data.getRemark());
    }

    /**
     * Turns a dashed date into the dotted form shown in the range fields and expected by getTime.
     */
    private String ChangeDate(String start){
        return start.replaceAll("-",".");
    }
}
