/*
 * Password login screen, plus the static token and saveLogin helpers, which are package-private.
 * checkMessage validates the input, then token posts a form to the OAuth token endpoint with the
 * tenant code, grant type and phone as username. saveLogin stores the returned tokens and profile
 * in SPUtils before MainActivity opens at index 0 and this screen finishes. The other buttons open
 * phone login, forgot-password and registration.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.LoginBean;
import com.example.zzproduct.ui.activity.AccountFormUtil;
import com.example.zzproduct.ui.activity.EditCodeActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 账号密码登录
 */
public class ActivityLogin extends BaseActivity {
    /**
     * These fields are assigned by ActivityLogin$$ViewBinder, not by findViewById here.
     */
    TextView tv_title;
    EditText et_phone;
    EditText et_password;
    TextView tv_login;
    TextView tv_phone_login;
    TextView tv_forget_password;
    TextView tv_register;
    TextView tv_service;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        tv_title.setText("欢迎登录" + SPUtils.getString("APP_NAME"));
        // Prefilled with the stored LOGIN_PHONE value.
        et_phone.setText(SPUtils.getString("LOGIN_PHONE"));
    }

    @Override
    public void initDisable() {
        // Each button is throttled to its first tap per second, so a double tap cannot send two
        // login requests.
        addDisposable(RxView.clicks(tv_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkMessage();
        }), RxView.clicks(tv_phone_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            start(this, ActivityPhoneLogin.class);
        }), RxView.clicks(tv_forget_password).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            start(this, EditCodeActivity.class);
        }), RxView.clicks(tv_register).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            start(this, ActivityRegister.class);
        }));
    }

    @Override
    public void initData() {
        AccountFormUtil.getCsMessage(this, tv_service);
    }

    /**
     * 校验手机号和密码后登录
     */
    private void checkMessage() {
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (!AccountFormUtil.checkPhone(phone)) {
            return;
        }
        // The password only has to be non-blank here; the length and format rules in
        // AccountFormUtil are not applied.
        if (StringUtil.isBlank(password)) {
            TShow.showShort("请输入密码");
            return;
        }
        AppUtil.hideSoftInput(this);
        // The key "password" makes the form carry password=<input> alongside grant_type=password.
        token("password", phone, "password", password)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        saveLogin(bean.getData());
                        // This screen finishes after MainActivity starts, so Back does not return
                        // to the login form.
                        MainActivity.start(this, 0);
                        finish();
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    /**
     * 登录取授权：grantType为password时带密码，sms_code时带验证码
     */
    static Observable<LoginBean> token(String grantType, String phone, String key, String value) {
        // The body is a form post, not JSON. key and value supply the credential field, so one
        // method serves both password and SMS-code grants.
        return RxHttp.postForm("/zwx-auth/oauth/token")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("grant_type", grantType)
                .add("username", phone)
                .add(key, value)
                .asObject(LoginBean.class);
    }

    /**
     * 保存登录信息，之后的请求带上授权
     */
    static void saveLogin(LoginBean.DataBean data) {
        // The value is stored as token type, a space, then the access token, for example "bearer
        // abc".
        SPUtils.put(Constant.Zafix_Auth, data.getToken_type() + " " + data.getAccess_token());
        SPUtils.put(Constant.Refresh_Auth, data.getRefresh_token());
        // Expiry is stored as an absolute time in milliseconds. For example, now=1,000,000 ms and
        // expires_in=7200 s give 1,000,000 + 7,200,000 = 8,200,000.
        SPUtils.put(Constant.EXPIRES_IN, String.valueOf(System.currentTimeMillis() + data.getExpires_in() * 1000));
        SPUtils.put(Constant.USER_ID, data.getUser_id());
        SPUtils.put(Constant.ACCOUNT, data.getAccount());
        SPUtils.put(Constant.LOGIN_PHONE, data.getAccount());
        SPUtils.put(Constant.REAL_NAME, data.getUser_name());
        SPUtils.put(Constant.AVATAR, data.getAvatar());
        // The login flag is written last, after every other value has been stored.
        SPUtils.put(Constant.IS_LOGIN, true);
    }
}
