/*
 * First step of changing the login password: it sends an SMS code to the stored account number and
 * checks the code the user enters. getCode posts the account, scope RESET_PASSWORD and the tenant
 * code, and on success starts a 60-second countdown on the send button. checkCode sends the
 * entered code with the same scope and, when the server accepts it, opens
 * ActivityGetCodeNewPassword with the code as an extra. The activity is registered on EventBus
 * from onCreate to onDestroy and finishes when EventNewPassword arrives, which the next step posts
 * after a successful change.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.sent.EventNewPassword;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 登录密码修改第一步：获取短信验证码
 */
public class ActivityGetCode extends BaseActivity {
    EditText et_code;
    TextView tv_account;
    ImageView iv_back;
    TextView tv_title;
    TextView tv_get_code;
    TextView tv_next;
    /**
     * The running countdown, kept so that onDestroy can cancel it.
     */
    private VerificationCodeCountDownTimer verificationCodeCountDownTimer;
    private boolean isDownTimer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate; cancelling the timer stops onTick and
        // onFinish from touching views after the activity is destroyed.
        EventBus.getDefault().unregister(this);
        if (verificationCodeCountDownTimer != null) {
            verificationCodeCountDownTimer.cancel();
            verificationCodeCountDownTimer = null;
        }
    }

    @Override
    public void initView() {
        tv_title.setText("验证码验证");
        // The account stored under ACCOUNT is shown here, and both requests read the phone number
        // back from this TextView.
        tv_account.setText(SPUtils.getString("ACCOUNT"));
    }

    @Override
    public void initDisable() {
        // Each click is throttled to one per second, so a quick double tap sends only one request.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_get_code).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            getCode();
        }), RxView.clicks(tv_next).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            checkCode();
        }));
    }

    /**
     * 验证码验证
     */
    private void checkCode() {
        // The entered code is trimmed before the blank check, and the trimmed text is what gets
        // sent.
        if (StringUtil.isBlank(et_code.getText().toString().trim())) {
            TShow.showShort("验证码不能为空");
            return;
        }
        // Form-encoded post; RxLife.asOnMain delivers the result on the main thread and ties the
        // subscription to this activity's lifecycle.
        RxHttp.postForm("/zwx-message/sms/checkValidationCode")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("scope", "RESET_PASSWORD")
                .add("phone", tv_account.getText().toString().trim())
                .add("code", et_code.getText().toString().trim())
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(resp -> {
                    // Success needs both code 200 and isSuccess; the entered code is then passed
                    // on as the extra read by the next step under the key data.
                    if (resp.getCode() == 200 && resp.isSuccess()) {
                        //成功后跳转输入密码页面
                        ActivityGetCodeNewPassword.start(getSupportActivity(), ActivityGetCodeNewPassword.class, et_code.getText().toString().trim());
                    } else {
                        TShow.showShort(resp.getMsg());
                    }
                }, (OnError) errors -> {
                    TShow.showShort(errors.getErrorMsg());
                });
    }

    /**
     * 修改密码获取短信验证码
     */
    private void getCode() {
        // Unlike checkCode, this request goes out as a JSON body.
        String tenantCode = SPUtils.getString("Tenant-Code");
        RxHttp.postJson("/zwx-user/store/storeSendValidation")
                .add("phone", tv_account.getText().toString().trim())
                .add("scope", "RESET_PASSWORD")
                .add("tenantCode", tenantCode)
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(resp -> {
                    if (resp.getCode() == 200 && resp.isSuccess()) {
                        TShow.showShort("发送成功");
                        // 60000 ms in total with a tick every 1000 ms, so the button counts down
                        // from about 59 seconds to 1 before onFinish runs.
                        if (verificationCodeCountDownTimer != null) {
                            verificationCodeCountDownTimer.cancel();
                        }
                        verificationCodeCountDownTimer = new VerificationCodeCountDownTimer(tv_get_code, 60000, 1000);
                        isDownTimer = true;
                        verificationCodeCountDownTimer.start();
                    } else {
                        TShow.showShort(resp.getMsg());
                    }
                }, (OnError) errors -> {
                    TShow.showShort(errors.getErrorMsg());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewPassword event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code;
    }

    /**
     * Countdown that keeps the send button disabled and shows the seconds left, then re-enables it
     * when time runs out.
     */
    private class VerificationCodeCountDownTimer extends CountDownTimer {
        private TextView textView;

        /**
         * Creates a timer.
         */
        public VerificationCodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long l) {
            // Disabled again on every tick so the button cannot be pressed during the countdown.
            textView.setEnabled(false);
            tv_get_code.setTextColor(getResources().getColor(R.color.gray_99));
            // Integer division drops the remainder: l = 59999 shows 59s.
            textView.setText(l / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            // Restores the active color and enables the button again with resend text.
            tv_get_code.setTextColor(getResources().getColor(R.color.red_440));
            isDownTimer = false;
            textView.setEnabled(true);
            textView.setText("重新发送");
        }
    }
}
