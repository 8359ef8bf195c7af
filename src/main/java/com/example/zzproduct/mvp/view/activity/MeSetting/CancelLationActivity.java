/*
 * Lets the user ask for account cancellation once a confirmation checkbox is ticked. initView
 * styles the status bar, sets the title and fills a message that embeds the app name stored under
 * "APP_NAME" in SPUtils. initDisable registers three RxBinding subscriptions through
 * addDisposable: back closes the screen, the checkbox toggles the apply button, and an apply click
 * runs setWarning. setWarning sends one GET request and answers with a dialog or a toast,
 * depending on the response code and its success and data flags.
 */
package com.example.zzproduct.mvp.view.activity.MeSetting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class CancelLationActivity extends BaseActivity {
    TextView title;
    ImageView iv_back;
    CheckBox cb_warning;
    TextView tv_apply_warning;
    TextView tv_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_lation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                statusBarColor(R.color.white).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).
                init();

        title.setText("账号注销");
        tv_content.setText("很遗憾，"+SPUtils.getString("APP_NAME")+"无法继续为你提供服务，感谢你一直以来的陪伴。注销账号前，我们需要对以下信息进行审核，以保证你的账号安全。");
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                }));
        // checkedChanges emits the checkbox's current state on subscribe as well as on each
        // change, so the apply button starts disabled and dimmed whenever the box is unticked at
        // this point.
        addDisposable(RxCompoundButton.checkedChanges(cb_warning)
                .subscribe(b -> {
                    if(b){
                        tv_apply_warning.setEnabled(true);
                        // mutate() gives this view its own copy of the background drawable, so
                        // changing alpha does not dim other views sharing the same drawable
                        // resource; 255 is fully opaque and 175 is roughly two thirds.
                        tv_apply_warning.getBackground().mutate().setAlpha(255);
                    }else{
                        tv_apply_warning.setEnabled(false);
                        tv_apply_warning.getBackground().mutate().setAlpha(175);
                    }
                }));
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap sends one request, not two.
        addDisposable(RxView.clicks(tv_apply_warning)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    setWarning();
        }));
    }

    /**
     * Requests the cancellation with cancellationStatus 0; RxLife.asOnMain delivers the result on
     * the main thread and ties the request to the activity's lifecycle.
     */
    private void setWarning(){
        RxHttp.get("/zwx-user/store/updateCancellationStatus")
                .add("cancellationStatus", 0)
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Only code 200 with isSuccess true shows a dialog. isData true means the
                    // request was accepted and awaits review, and false means a request was
                    // already submitted. Every other response shows its msg as a short toast.
                    if(bean.getCode()==200){
                        if(bean.isSuccess()){
                            if(bean.isData()){
                                new AlertDialog.Builder(this)
                                        .setTitle("申请成功，请耐心等待平台审核")
                                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }else{
                                new AlertDialog.Builder(this)
                                        .setTitle("你的申请已提交，请不要重复申请")
                                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }else{
                            TShow.showShort(bean.getMsg());
                        }
                    }else{
                        TShow.showShort(bean.getMsg());
                    }
                },(OnError) info -> {
                    // Errors from the request stream arrive here and are shown as a toast. The
                    // checkbox and button keep their state, so the user can tap again.
                    TShow.showShort(info.getErrorMsg());
                });
    }
}
