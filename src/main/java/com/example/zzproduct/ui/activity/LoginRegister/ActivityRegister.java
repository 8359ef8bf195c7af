package com.example.zzproduct.ui.activity.LoginRegister;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.LoginBean;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxUtils;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.ValidatorUtil;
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
            getCode();
        }), RxView.clicks(tv_register).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkRegister();
        }));
    }

    /**
     * 获取注册验证码，成功后60秒内不能重复获取
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        if (!ValidatorUtil.isMobile(phone)) {
            TShow.showShort("请输入正确的手机号");
            return;
        }
        RxHttp.postJson("/zwx-user/store/registerSendValidation")
                .add("phone", phone)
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
     * 校验填写内容后注册
     */
    private void checkRegister() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String storeName = et_store_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String passwordAgain = et_password_again.getText().toString().trim();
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
        if (StringUtil.isBlank(storeName)) {
            TShow.showShort("请输入店铺名称");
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
        RxHttp.postForm("/zwx-auth/oauth/token")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("grant_type", "password")
                .add("username", phone)
                .add("password", password)
                .asObject(LoginBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        ActivityLogin.saveLogin(bean.getData());
                        MainActivity.start(this, 0);
                        ActivityManagerUtils.getInstance().finishAllActivity();
                    } else {
                        TShow.showShort(bean.getMsg());
                        finish();
                    }
                }, (OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                    finish();
                });
    }
}
