/*
 * Forgot-password screen. The phone is prefilled from the saved LOGIN_PHONE, an SMS code is
 * requested with scope FORGET_PASSWORD, and then the phone, code and both password entries are
 * posted to the forgetPassword endpoint. All validation runs through AccountFormUtil before any
 * request. On success the phone is saved back under LOGIN_PHONE and the screen closes.
 */
package com.example.zzproduct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 忘记密码：短信验证码验证后设置新的登录密码
 */
public class EditCodeActivity extends BaseActivity {
    /**
     * These fields are assigned by EditCodeActivity$$ViewBinder, not by findViewById here.
     */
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
        // Every button is throttled to its first tap per second, so a double tap does not submit
        // twice.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // getCode validates the phone field itself and runs the countdown on tv_get_code.
            AccountFormUtil.getCode(this, et_phone, tv_get_code, "/zwx-user/store/storeSendValidation", "FORGET_PASSWORD");
        }), RxView.clicks(tv_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkData();
        }));
    }

    @Override
    public void initData() {
        AccountFormUtil.getCsMessage(this, tv_service);
    }

    /**
     * 校验验证码和新密码后提交
     */
    private void checkData() {
        // All inputs are trimmed, so " 123456 " is checked and sent as "123456".
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_new_password.getText().toString().trim();
        String passwordAgain = et_new_password_again.getText().toString().trim();
        // Phone and code are checked first, and the password checks run only if they pass. false
        // selects the login-password rule rather than the 6-digit pay rule.
        if (!AccountFormUtil.checkPhoneCode(phone, code)
                || !AccountFormUtil.checkNewPassword(password, passwordAgain, false)) {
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
                        // The phone that was reset is stored, so screens that read LOGIN_PHONE
                        // show it next.
                        SPUtils.put("LOGIN_PHONE", phone);
                        finish();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }
}
