/*
 * Reuses the parent password-change screen with the pay-password layout. initView runs the
 * parent's setup first and then replaces the title, passwordType (2) and the forget target
 * (ActivityGetCodePay), so these values override whatever the parent set.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.content.Context;
import android.content.Intent;

import com.example.zzproduct.R;

/**
 * 修改支付密码：输入原支付密码和两次新支付密码（6位数字）；忘记时走短信验证码重置
 */
public class ActivityUpdatePayPassword extends ActivityUpdatePassword {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pay_password;
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("修改支付密码");
        passwordType = 2;
        forgetPage = ActivityGetCodePay.class;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityUpdatePayPassword.class));
    }
}
