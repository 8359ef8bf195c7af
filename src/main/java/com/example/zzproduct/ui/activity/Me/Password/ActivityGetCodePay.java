/*
 * Lets the user prove they own the account's phone by SMS code before resetting the pay password.
 * initView shows the account number read from preferences, and that same text is sent as the phone
 * in both requests. Tapping the get-code button asks the server to send a code and, on success,
 * starts a 60-second countdown on that button. Tapping next sends the typed code for checking and,
 * if the server accepts it, opens the new-password screen with it. The activity stays registered
 * on EventBus while alive, and any EventNewPassword closes it.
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

import butterknife.Bind;
import io.reactivex.disposables.Disposable;
import rxhttp.wrapper.param.RxHttp;

public class ActivityGetCodePay extends BaseActivity {


    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.tv_next)
    TextView tv_next;

    /**
     * Set true when a countdown starts and back to false in onFinish, so it tracks whether the
     * resend countdown is running.
     */
    private boolean isDownTimer = false;

    /**
     * Null until the first successful send; each later successful send replaces it with a fresh
     * timer.
     */
    private VerificationCodeCountDownTimer verificationCodeCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering is what lets onMessageEvent receive EventNewPassword; it must stay paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further onTick and onFinish calls, which touch this activity's views
        // and resources after it is gone.
        if(verificationCodeCountDownTimer!=null){
            verificationCodeCountDownTimer.cancel();
            verificationCodeCountDownTimer =null;
        }
    }
    @Override
    public void initView() {
        tv_title.setText("验证码验证");
        // Both requests read the phone from this view, so the number the code is sent to and the
        // one it is checked against are always the same.
        tv_account.setText(SPUtils.getString("ACCOUNT"));
    }

    @Override
    public void initDisable() {
        // Each click stream keeps only the first click in any one second, so a double tap does not
        // send two requests or finish twice.
        Disposable disposable_1 = RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    finish();
                });
        Disposable disposable_2 = RxView.clicks(tv_get_code)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    getCode();
                });
        Disposable disposable_3 = RxView.clicks(tv_next)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    checkCode();
                });

        addDisposable(disposable_1,disposable_2,disposable_3);
    }

    private void checkCode() {

        // An empty or whitespace-only code stops here with a toast and no request.
        if(StringUtil.isBlank(et_code.getText().toString().trim())){
            TShow.showShort("验证码不能为空");
            return;
        }

        // The scope must equal the one used in getCode, RESET_PAY_PASSWORD, for the sent code and
        // the checked code to belong to the same purpose.
        RxHttp.postForm("/zwx-message/sms/checkValidationCode")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("scope", "RESET_PAY_PASSWORD")
                .add("phone", tv_account.getText().toString().trim())
                .add("code", et_code.getText().toString().trim())
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    // Success needs both HTTP-style code 200 and the success flag; anything else
                    // shows the server's message and stays on this screen.
                    if (result.getCode() == 200 && result.isSuccess()) {
                        // The trimmed input is passed on, the same text that was sent for checking.
                        start(getSupportActivity(), ActivityGetCodeNewPasswordPay.class, et_code.getText().toString().trim());
                    }else{
                        TShow.showShort(result.getMsg());
                    }

                }, (OnError) error -> {
                    // Network and parse failures arrive here through OnError and only show a
                    // toast.
                    TShow.showShort(error.getErrorMsg());
                });
    }

    private void getCode() {
        String tenantCode = SPUtils.getString("Tenant-Code");
        // This request posts a JSON body, whereas checkCode posts a form.
        RxHttp.postJson("/zwx-user/store/storeSendValidation")
                .add("phone", tv_account.getText().toString().trim())
                .add("scope", "RESET_PAY_PASSWORD")
                .add("tenantCode", tenantCode)
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    if (result.getCode() == 200 && result.isSuccess()) {
                        TShow.showShort("发送成功");
                        // A new timer is made on each successful send after cancelling the old
                        // one, so 60000 ms in 1000 ms steps gives a countdown from about 59s.
                        if (verificationCodeCountDownTimer != null) {
                            verificationCodeCountDownTimer.cancel();
                        }
                        verificationCodeCountDownTimer = new VerificationCodeCountDownTimer(tv_get_code, 60000, 1000);
                        isDownTimer = true;
                        verificationCodeCountDownTimer.start();
                    }else{
                        TShow.showShort(result.getMsg());
                    }

                }, (OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                });
    }

    //自定义CountDownTimer
    private class VerificationCodeCountDownTimer extends CountDownTimer {
        private TextView textView;

        /**
         * In this activity the view passed in is tv_get_code, which is why the tick and finish
         * methods can also use that field directly.
         */
        public VerificationCodeCountDownTimer(TextView countDown, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = countDown;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick so it cannot start another send mid-countdown;
            // with 45300 ms left, 45300 / 1000 gives 45 and the text shows 45s.
            textView.setEnabled(false);
            tv_get_code.setTextColor(getResources().getColor(R.color.gray_99 ));
            textView.setText(millisUntilFinished / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            // On finish the button gets its active color back and is enabled again with resend
            // text.
            tv_get_code.setTextColor(getResources().getColor(R.color.red_440 ));
            isDownTimer = false;
            textView.setEnabled(true);
            textView.setText("重新发送");
        }
    }

    /**
     * MAIN delivery makes finish run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewPassword event){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code;
    }
}
