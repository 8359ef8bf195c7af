/*
 * Collects a new six-digit payment password twice and submits it together with the SMS code from
 * the previous step. initView finds its views and turns both inputs into numeric password fields.
 * tv_commit runs checkData, which validates the pair through AccountFormUtil. It then hands the
 * request to ActivityUpdatePassword.submit, along with an EventNewPassword to post on success.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.sent.EventNewPassword;
import com.example.zzproduct.ui.activity.AccountFormUtil;
import com.example.zzproduct.utils.SPUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 支付密码设置第二步：输入两次6位数字的新支付密码，与上一步的短信验证码一起提交
 */
public class ActivityGetCodeNewPasswordPay extends BaseActivity {
    EditText et_new_password;
    EditText et_new_password_again;
    ImageView iv_back;
    TextView tv_title;
    TextView tv_commit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code_new_password;
    }

    @Override
    public void initView() {
        et_new_password = findViewById(R.id.et_new_password);
        et_new_password_again = findViewById(R.id.et_new_password_again);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_commit = findViewById(R.id.tv_commit);
        tv_title.setText("设置支付密码");
        // Each input gets a numeric password input type, a six-character LengthFilter and a
        // matching hint; setFilters replaces any filters the layout declared.
        for (EditText et : new EditText[]{et_new_password, et_new_password_again}) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et.setHint("请输入6位数字支付密码");
        }
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_commit).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> checkData()));
    }

    private void checkData() {
        String password = et_new_password.getText().toString().trim();
        String again = et_new_password_again.getText().toString().trim();
        // Passes true, the value ActivityUpdatePassword passes when its passwordType is 2, the
        // payment-password type.
        if (!AccountFormUtil.checkNewPassword(password, again, true)) {
            return;
        }
        // With passwordType 2 and updateType 2, no old password is sent. The SMS code arrives as
        // the "data" extra, and the phone comes from the stored ACCOUNT.
        ActivityUpdatePassword.submit(this, RxHttp.postJson("/zwx-user/store/updatePasswordOrPayPassword")
                .add("phone", SPUtils.getString("ACCOUNT"))
                .add("passwordType", 2)
                .add("updateType", 2)
                .add("newPassword", password)
                .add("confirmPassword", again)
                .add("checkCode", getIntent().getStringExtra("data")), "设置成功", new EventNewPassword());
    }
}
