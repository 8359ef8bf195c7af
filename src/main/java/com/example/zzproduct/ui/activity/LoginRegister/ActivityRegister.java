/*
 * Registers a new store and then signs into it. The form holds phone, SMS code, store name and a
 * password typed twice. tv_get_code asks the store-registration sender for a code, and tv_register
 * runs checkRegister. checkRegister validates in a fixed order and posts the form to createStore.
 * On success it hands the same phone and password to login, which requests a password-grant token,
 * saves it and opens MainActivity, or closes this screen if that login fails.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.ui.activity.AccountFormUtil;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.ActivityManagerUtils;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 注册店铺：手机号、短信验证码、店铺名称和登录密码，注册成功后直接登录
 */
public class ActivityRegister extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    EditText et_phone;
    EditText et_code;
    TextView tv_get_code;
    EditText et_store_name;
    EditText et_password;
    EditText et_password_again;
    TextView tv_register;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        tv_title.setText("注册店铺");
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Passes null as the code type, where the SMS-login screen passes LOGIN, and uses the
            // registration sender path.
            AccountFormUtil.getCode(this, et_phone, tv_get_code, "/zwx-user/store/registerSendValidation", null);
        }), RxView.clicks(tv_register).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkRegister();
        }));
    }

    /**
     * 校验填写内容后注册
     */
    private void checkRegister() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String storeName = et_store_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String passwordAgain = et_password_again.getText().toString().trim();
        // Checks run in order and stop at the first failure with nothing sent: phone and code,
        // then a non-blank store name, then the two passwords through checkSamePassword.
        if (!AccountFormUtil.checkPhoneCode(phone, code)) {
            return;
        }
        if (StringUtil.isBlank(storeName)) {
            TShow.showShort("请输入店铺名称");
            return;
        }
        if (!AccountFormUtil.checkSamePassword(password, passwordAgain, false)) {
            return;
        }
        AppUtil.hideSoftInput(this);
        // Sends both the trimmed password and its confirmation, plus the tenant code stored under
        // Tenant-Code.
        RxHttp.postJson("/zwx-user/store/createStore")
                .add("phone", phone)
                .add("checkCode", code)
                .add("storeName", storeName)
                .add("password", password)
                .add("confirmPassword", passwordAgain)
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("注册成功");
                        // Logs in with the password the user just typed, not with anything from
                        // the createStore response.
                        login(phone, password);
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    /**
     * 注册成功后用手机号和密码登录；登录失败回到登录页
     */
    private void login(String phone, String password) {
        // Uses the same token call as the SMS-code login, but with the password grant and the
        // password field, so the new account is signed in without a second form.
        ActivityLogin.token("password", phone, "password", password)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        ActivityLogin.saveLogin(bean.getData());
                        MainActivity.start(this, 0);
                        ActivityManagerUtils.getInstance().finishAllActivity();
                    } else {
                        TShow.showShort(bean.getMsg());
                        // A rejected login leaves the account already created; this screen closes
                        // so the user can sign in from the page behind it.
                        finish();
                    }
                }, (OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                    finish();
                });
    }
}
