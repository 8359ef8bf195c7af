/*
 * Changes a password by checking the old one, and provides the shared submit routine that the
 * payment-password page also calls. initView finds the views, and initDisable wires the back,
 * forget-password and commit clicks. checkData validates the three inputs and builds an
 * updatePasswordOrPayPassword request with updateType 1. submit sends any such request behind a
 * loading dialog. On success it posts the optional event, shows the done text and finishes the
 * calling activity.
 */
package com.example.zzproduct.ui.activity.Me.Password;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.ui.activity.AccountFormUtil;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import org.jsoup.helper.StringUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 修改登录密码：输入原密码和两次新密码；忘记原密码时走短信验证码重置
 */
public class ActivityUpdatePassword extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    EditText et_old_password;
    EditText et_new_password;
    EditText et_new_password_again;
    TextView tv_forget_password;
    TextView tv_commit;
    /**
     * 1 登录密码，2 支付密码
     */
    int passwordType = 1;
    /**
     * The page tv_forget_password opens; together with passwordType, it is the only non-view state
     * in the class.
     */
    Class<?> forgetPage = ActivityGetCode.class;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        et_old_password = findViewById(R.id.et_old_password);
        et_new_password = findViewById(R.id.et_new_password);
        et_new_password_again = findViewById(R.id.et_new_password_again);
        tv_forget_password = findViewById(R.id.tv_forget_password);
        tv_commit = findViewById(R.id.tv_commit);
        tv_title.setText("修改登录密码");
    }

    @Override
    public void initDisable() {
        // Each click stream is throttled to one event per second, so a double tap on commit issues
        // a single request.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_forget_password).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(o -> start(getSupportActivity(), forgetPage)),
                RxView.clicks(tv_commit).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> checkData()));
    }

    private void checkData() {
        String oldPassword = et_old_password.getText().toString().trim();
        String newPassword = et_new_password.getText().toString().trim();
        String again = et_new_password_again.getText().toString().trim();
        // The old password only has to be non-blank. The new pair is checked by AccountFormUtil,
        // with the flag set when passwordType is 2.
        if (StringUtil.isBlank(oldPassword)) {
            TShow.showShort("原密码不能为空");
            return;
        }
        if (!AccountFormUtil.checkNewPassword(newPassword, again, passwordType == 2)) {
            return;
        }
        // Passing a null event means a successful change posts nothing on EventBus; only the toast
        // and finish follow.
        submit(this, RxHttp.postJson("/zwx-user/store/updatePasswordOrPayPassword")
                .add("phone", SPUtils.getString("ACCOUNT"))
                .add("passwordType", passwordType)
                .add("updateType", 1)
                .add("oldPassword", oldPassword)
                .add("newPassword", newPassword)
                .add("confirmPassword", again), "修改成功", null);
    }

    /**
     * 提交新密码；成功时先发出event（可为空），再提示done并关闭页面
     */
    static void submit(BaseActivity activity, RxHttpJsonParam request, String done, Object event) {
        // Hides the keyboard before anything is sent, so this happens even if the request later
        // fails.
        AppUtil.hideSoftInput(activity);
        // The dialog opens on subscribe, and doFinally closes it after success, error or disposal;
        // RxLife ties the stream to the activity and delivers results on the main thread.
        request.asObject(RegisterBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(activity))
                .doFinally(AppUtil::dismissLoadingDialog)
                .as(RxLife.asOnMain(activity))
                .subscribe(resp -> {
                    if (resp.getCode() == 200 && resp.isSuccess()) {
                        // The event is posted before finish, so its subscribers run while this
                        // page still exists; a rejected response keeps the page open with the
                        // server message.
                        if (event != null) {
                            EventBus.getDefault().post(event);
                        }
                        TShow.showShort(done);
                        activity.finish();
                    } else {
                        TShow.showShort(resp.getMsg());
                    }
                }, (OnError) errors -> TShow.showShort(errors.getErrorMsg()));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityUpdatePassword.class));
    }
}
