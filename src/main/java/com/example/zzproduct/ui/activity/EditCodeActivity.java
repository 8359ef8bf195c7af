package com.example.zzproduct.ui.activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxUtils;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.ValidatorUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 忘记密码：短信验证码验证后设置新的登录密码
 */
public class EditCodeActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    EditText et_phone;
    EditText et_code;
    TextView tv_get_code;
    EditText et_new_password;
    EditText et_new_password_again;
    TextView tv_commit;
    TextView tv_service;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_code;
    }

    @Override
    public void initView() {
        tv_title.setText("忘记密码");
        et_phone.setText(SPUtils.getString("LOGIN_PHONE"));
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            getCode();
        }), RxView.clicks(tv_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkData();
        }));
    }

    @Override
    public void initData() {
        getCsMessage();
    }

    /**
     * 获取找回密码验证码，成功后60秒内不能重复获取
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        if (!ValidatorUtil.isMobile(phone)) {
            TShow.showShort("请输入正确的手机号");
            return;
        }
        RxHttp.postJson("/zwx-user/store/storeSendValidation")
                .add("phone", phone)
                .add("scope", "FORGET_PASSWORD")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("发送成功");
                        tv_get_code.setEnabled(false);
                        addDisposable(RxUtils.countdown(60).subscribe(count -> {
                            if (count > 0) {
                                tv_get_code.setText(count + "s后获取");
                            } else {
                                tv_get_code.setText("重新发送");
                                tv_get_code.setEnabled(true);
                            }
                        }));
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    /**
     * 校验验证码和新密码后提交
     */
    private void checkData() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_new_password.getText().toString().trim();
        String passwordAgain = et_new_password_again.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            TShow.showShort("请输入手机号");
            return;
        }
        if (!ValidatorUtil.isMobile(phone)) {
            TShow.showShort("请输入正确的手机号");
            return;
        }
        if (StringUtil.isBlank(code)) {
            TShow.showShort("验证码不能为空");
            return;
        }
        if (StringUtil.isBlank(password) && StringUtil.isBlank(passwordAgain)) {
            TShow.showShort("密码不能为空");
            return;
        }
        if (!password.equals(passwordAgain)) {
            TShow.showShort("密码不一致");
            return;
        }
        if (!ValidatorUtil.isPassword(password)) {
            TShow.showShort("6-20位数字或字母或字母跟数字的组合、只能输入整数");
            return;
        }
        AppUtil.hideSoftInput(this);
        RxHttp.postJson("/zwx-user/store/forgetPassword")
                .add("phone", phone)
                .add("checkCode", code)
                .add("newPassword", password)
                .add("confirmPassword", passwordAgain)
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("修改成功，请重新登录");
                        SPUtils.put("LOGIN_PHONE", phone);
                        finish();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    /**
     * 客服电话
     */
    private void getCsMessage() {
        RxHttp.get("/zwx-system/config/customer-service/detail")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(KeFuModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess() && bean.getData() != null) {
                        tv_service.setText("遇到问题？请联系客服 " + bean.getData().getCustomerServiceCall());
                    }
                }, (OnError) error -> Log.d("getCsMessage", error.getErrorMsg()));
    }
}
