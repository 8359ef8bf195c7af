/*
 * Second step of changing the login password: it collects and confirms a new password and submits
 * it with the SMS code that ActivityGetCode passed as the extra data. A TextWatcher on each field
 * limits input to ASCII letters and digits and to at most 20 characters while the user types.
 * checkData then requires both fields to match and pass ValidatorUtil.isPassword before posting.
 * On success it posts EventNewPassword so that the first step also finishes, then finishes itself;
 * a loading dialog is shown when the request starts and dismissed in both callbacks.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.sent.EventNewPassword;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.ValidatorUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 登录密码修改第二步：输入新密码
 */
public class ActivityGetCodeNewPassword extends BaseActivity {
    EditText et_new_password;
    EditText et_new_password_again;
    ImageView iv_back;
    TextView tv_title;
    TextView tv_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("修改登录密码");
    }

    @Override
    public void initDisable() {
        // Clicks are throttled to one per second so the commit request is not sent twice.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }), RxView.clicks(tv_commit).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            checkData();
        }));
        // Each watcher gets the field it watches, so it only edits that field.
        et_new_password.addTextChangedListener(new EditChangedListener(et_new_password));
        et_new_password_again.addTextChangedListener(new EditChangedListener(et_new_password_again));
    }

    private class EditChangedListener implements TextWatcher {
        /**
         * Compared by reference with the two fields to decide which one to edit.
         */
        private EditText editText;

        public EditChangedListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Scans every character; at the first one outside [a-zA-Z0-9], the field loses that
            // character and the method returns. Example: typing "ab#" leaves "ab". setText
            // fires this watcher again, so the new text is scanned once more.
            char[] ss = editable.toString().toCharArray();
            //循环判断所有字符是否支持
            for (int j = 0; j < ss.length; j++) {
                String s = new String(String.valueOf(ss[j]));
                // A single ASCII letter or digit matches; a space, symbol or Chinese character
                // does not.
                if (!Pattern.compile("[a-zA-Z0-9]").matcher(s).matches()) {
                    if (editText == et_new_password) {
                        et_new_password.setText(new StringBuilder(et_new_password.getText().toString()).deleteCharAt(j).toString());
                        // setText moves the caret, so it is put back at the end for further
                        // typing.
                        et_new_password.setSelection(et_new_password.getText().toString().length());
                    }
                    if (editText == et_new_password_again) {
                        et_new_password_again.setText(new StringBuilder(et_new_password_again.getText().toString()).deleteCharAt(j).toString());
                        et_new_password_again.setSelection(et_new_password_again.getText().toString().length());
                    }
                    // Returning skips the length check for this pass; the call fired by setText
                    // runs it on the shortened text.
                    return;
                }
            }
            // Example: 23 characters become delete(20, 23), which keeps the first 20; the change
            // fires the watcher again, which then sees 20 characters and stops.
            if (editable.toString().length() > 20) {
                TShow.showShort("6-20位数字或字母或字母跟数字的组合、只能输入整数");
                editable.delete(20, editable.toString().length());
            }
        }
    }

    /**
     * 提交密码输入及进行密码格式验证
     */
    private void checkData() {
        // The empty message appears only when both fields are blank after trimming; other cases go
        // on to the checks below.
        if (StringUtil.isBlank(et_new_password.getText().toString().trim()) && StringUtil.isBlank(et_new_password_again.getText().toString().trim())) {
            TShow.showShort("密码不能为空");
            return;
        }
        // Trimmed values are compared, so trailing spaces alone do not cause a mismatch.
        if (!et_new_password.getText().toString().trim().equals(et_new_password_again.getText().toString().trim())) {
            TShow.showShort("密码不一致");
            return;
        }
        // Each field is checked with ValidatorUtil.isPassword separately, and both failures
        // show the same message.
        if (!ValidatorUtil.isPassword(et_new_password.getText().toString().trim())) {
            TShow.showShort("6-20位数字或字母或字母跟数字的组合、只能输入整数");
            return;
        }
        if (!ValidatorUtil.isPassword(et_new_password_again.getText().toString().trim())) {
            TShow.showShort("6-20位数字或字母或字母跟数字的组合、只能输入整数");
            return;
        }

        // The keyboard is hidden before the request and loading dialog start.
        AppUtil.hideSoftInput(this);
        // The phone number comes from ACCOUNT and checkCode is the extra data passed by
        // ActivityGetCode; the trimmed passwords are what gets sent.
        RxHttp.postJson("/zwx-user/store/updatePasswordOrPayPassword")
                .add("phone", SPUtils.getString("ACCOUNT"))
                .add("passwordType", 1)
                .add("updateType", 2)
                .add("newPassword", et_new_password.getText().toString().trim())
                .add("confirmPassword", et_new_password_again.getText().toString().trim())
                .add("checkCode", getIntent().getStringExtra("data"))
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe shows the dialog when the request is subscribed, before
                        // any response comes back.
                        AppUtil.showLoadingDialog(ActivityGetCodeNewPassword.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(resp -> {
                    // The dialog is dismissed through AppUtil.alertDialog on both the success and
                    // the error path.
                    AppUtil.alertDialog.dismiss();
                    if (resp.getCode() == 200 && resp.isSuccess()) {
                        // The event is posted before finish so that ActivityGetCode, registered on
                        // EventBus, closes as well and both steps leave together.
                        EventBus.getDefault().post(new EventNewPassword());
                        TShow.showShort("修改成功");
                        finish();
                    } else {
                        TShow.showShort(resp.getMsg());
                    }
                }, (OnError) errors -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(errors.getErrorMsg());
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code_new_password;
    }
}
