package com.example.zzproduct.ui.activity.LoginRegister;

import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.LoginBean;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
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
        et_phone.setText(SPUtils.getString("LOGIN_PHONE"));
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_password_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_get_code).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            getCode();
        }), RxView.clicks(tv_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            checkData();
        }));
    }

    @Override
    public void initData() {
        getCsMessage();
    }

    /**
     * 获取登录验证码，成功后60秒内不能重复获取
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        if (!ValidatorUtil.isMobile(phone)) {
            TShow.showShort("请输入正确的手机号");
            return;
        }
        RxHttp.postJson("/zwx-message/sms/sendValidationCode")
                .add("phone", phone)
                .add("scope", "LOGIN")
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
     * 校验手机号和验证码后登录
     */
    private void checkData() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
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
        AppUtil.hideSoftInput(this);
        RxHttp.postForm("/zwx-auth/oauth/token")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("grant_type", "sms_code")
                .add("username", phone)
                .add("code", code)
                .asObject(LoginBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        ActivityLogin.saveLogin(bean.getData());
                        MainActivity.start(this, 0);
                        ActivityManagerUtils.getInstance().finishAllActivity();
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
