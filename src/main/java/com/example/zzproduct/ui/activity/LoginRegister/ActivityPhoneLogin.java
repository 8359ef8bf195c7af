/*
 * Signs a user in with a phone number and an SMS code. initView sets the title and restores the
 * last saved phone, initDisable wires four throttled click streams, and initData loads the
 * customer-service text into tv_service. Tapping tv_get_code requests a LOGIN code through
 * AccountFormUtil. Tapping tv_login runs checkData, which validates the input, calls
 * ActivityLogin.token with the sms_code grant, saves the returned data and opens MainActivity.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.ui.activity.AccountFormUtil;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.ActivityManagerUtils;

import java.util.concurrent.TimeUnit;

/**
 * 手机号+短信验证码登录
 */
public class ActivityPhoneLogin extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    EditText et_phone;
    EditText et_code;
    TextView tv_get_code;
    TextView tv_login;
    TextView tv_password_login;
    TextView tv_service;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView() {
        tv_title.setText("验证码登录");
        // Restores the phone saved under LOGIN_PHONE; the field stays editable, and checkData
        // reads whatever it holds at tap time.
        et_phone.setText(SPUtils.getString("LOGIN_PHONE"));
    }

    @Override
    public void initDisable() {
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // burst of taps gives one finish or one request.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_password_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The password-login link only closes this screen, returning to whatever activity
            // started it.
            finish();
        }), RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            AccountFormUtil.getCode(this, et_phone, tv_get_code, "/zwx-message/sms/sendValidationCode", "LOGIN");
        }), RxView.clicks(tv_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkData();
        }));
    }

    @Override
    public void initData() {
        AccountFormUtil.getCsMessage(this, tv_service);
    }

    /**
     * 校验手机号和验证码后登录
     */
    private void checkData() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (!AccountFormUtil.checkPhoneCode(phone, code)) {
            return;
        }
        AppUtil.hideSoftInput(this);
        ActivityLogin.token("sms_code", phone, "code", code)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Both the 200 code and the success flag must hold; otherwise the server
                    // message is shown and the user stays on this screen to retry.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        ActivityLogin.saveLogin(bean.getData());
                        MainActivity.start(this, 0);
                        ActivityManagerUtils.getInstance().finishAllActivity();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }
}
