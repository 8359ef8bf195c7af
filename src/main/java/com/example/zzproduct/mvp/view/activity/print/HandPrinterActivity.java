/*
 * Lets the user add a printer by hand or edit an existing one, then saves it to the server after
 * an authorization step in a web view. initVariables fills the form and picks the title when a
 * printer arrives as the "data" extra. The submit click validates the form and opens
 * WebViewActivity for a result. onActivityResult takes the string returned under "data" and posts
 * it with the form fields as JSON. On success it posts RefreshPrinter on RxBus so the printer list
 * reloads, then closes the screen.
 */
package com.example.zzproduct.mvp.view.activity.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.sent.RefreshPrinter;
import com.example.zzproduct.mvp.model.bean.MyPrinterBean;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * desc: 手动添加打印机
 */
public class HandPrinterActivity extends MBaseActivity  {

    //打开网页请求码
    private final int REQUEST_PRINTER = 0x53;

    //标题
    TextView tv_title;
    //返回
    ImageView iv_back;
    //打印机设备名称
    EditText et_printer_name;
    //打印机设备终端号
    EditText et_printer_code;
    //打印机型号
    EditText et_printer_type;
    //立即提交
    TextView tv_commit_add;

    //接收从MyPrinter传递过来的数据
    private MyPrinterBean.DataBean dataBean = null;

    /**
     * Id of the printer being edited. It stays null when the screen opens without a "data" extra,
     * and it is sent as the "id" field in both cases.
     */
    private String id = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_printer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // The view fields are written just below, so they must already be bound when this runs.
        dataBean = (MyPrinterBean.DataBean) getIntent().getSerializableExtra("data");
        if (dataBean != null) {
            id = dataBean.getId();
            et_printer_name.setText(dataBean.getName());
            et_printer_code.setText(dataBean.getMachineCode());
            et_printer_type.setText(dataBean.getModel());
            tv_title.setText("编辑打印机");
        }else {
            tv_title.setText("添加打印机");
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Each click stream keeps only the first tap per second, so a double tap cannot open two
        // web views or call finish twice.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_commit_add).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // The authorization page opens only after validation passes. Its result, not
                    // this click, performs the save.
                    if (checkData()) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", "https://open-api.10ss.net/oauth/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://printer-dev.example/system/receiptPrinter&state=1");
                        startActivityForResult(intent, REQUEST_PRINTER);
                    }
                })
        );
    }

    private boolean checkData() {
        // Blank means empty or whitespace only. The name is checked first, so with both fields
        // blank only the name message appears. The model field is never checked.
        if (StringUtil.isBlank(et_printer_name.getText().toString())) {
            TShow.showShort("设备名称不能为空");
            return false;
        }
        if (StringUtil.isBlank(et_printer_code.getText().toString())) {
            TShow.showShort("设备终端号不能为空");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, and the form keeps what was
        // typed.
        if (requestCode == REQUEST_PRINTER && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The web view returns its value under "data", and that value is sent as privateKey.
            String token = data.getStringExtra("data");
            //提交到服务器
            addDisposable(RxHttp.postJson("/zwx-system/printferManagement/saveOrUpdate")
                    .add("name", et_printer_name.getText().toString())
                    .add("machineCode", et_printer_code.getText().toString())
                    .add("privateKey", token)
                    .add("platform", 3)
                    .add("brand", 0)
                    .add("model", et_printer_type.getText().toString())
                    .add("id", id)
                    .asObject(BaseBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        // Success needs both code 200 and the success flag. Otherwise the server's
                        // message is shown and the screen stays open for another try.
                        if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                            TShow.showShort("添加成功");
                            // Posting RefreshPrinter makes MyPrinterActivity fetch its list again
                            // before this screen finishes.
                            RxBus.getDefault().post(new RefreshPrinter());
                            finish();
                        } else {
                            TShow.showShort(baseBean.getMsg());
                        }
                    }, (OnError) errorInfo -> {
                        // Request or parsing failures reach this handler, which only shows the
                        // error text and keeps the screen open.
                        TShow.showShort(errorInfo.getErrorMsg());
                    }));
        }
    }
}
