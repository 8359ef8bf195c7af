package com.example.zzproduct.ui.activity.LoginRegister;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.data.bean.LoginBean;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
import com.example.zzproduct.ui.activity.EditCodeActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.ValidatorUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 账号密码登录
 */
public class ActivityLogin extends BaseActivity {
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
        et_phone.setText(SPUtils.getString("LOGIN_PHONE"));
    }

    @Override
    public void initDisable() {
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
        getCsMessage();
    }

    /**
     * 校验手机号和密码后登录
     */
    private void checkMessage() {
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            TShow.showShort("请输入手机号");
            return;
        }
        if (!ValidatorUtil.isMobile(phone)) {
            TShow.showShort("请输入正确的手机号");
            return;
        }
        if (StringUtil.isBlank(password)) {
            TShow.showShort("请输入密码");
            return;
        }
        AppUtil.hideSoftInput(this);
        RxHttp.postForm("/zwx-auth/oauth/token")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("grant_type", "password")
                .add("username", phone)
                .add("password", password)
                .asObject(LoginBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        saveLogin(bean.getData());
                        MainActivity.start(this, 0);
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

    /**
     * 保存登录信息，之后的请求带上授权
     */
    static void saveLogin(LoginBean.DataBean data) {
        SPUtils.put(Constant.Zafix_Auth, data.getToken_type() + " " + data.getAccess_token());
        SPUtils.put(Constant.Refresh_Auth, data.getRefresh_token());
        SPUtils.put(Constant.EXPIRES_IN, String.valueOf(System.currentTimeMillis() + data.getExpires_in() * 1000));
        SPUtils.put(Constant.USER_ID, data.getUser_id());
        SPUtils.put(Constant.ACCOUNT, data.getAccount());
        SPUtils.put(Constant.LOGIN_PHONE, data.getAccount());
        SPUtils.put(Constant.REAL_NAME, data.getUser_name());
        SPUtils.put(Constant.AVATAR, data.getAvatar());
        SPUtils.put(Constant.IS_LOGIN, true);
    }
}
