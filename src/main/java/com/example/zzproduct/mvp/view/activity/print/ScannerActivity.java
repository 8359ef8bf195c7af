/*
 * Binds a cloud printer from a QR code, read either live from ScannerView or decoded from one
 * image picked from the album through ISNav. Both paths end in bindPrinter, which parses the code
 * text as JSON into ScannerprinterModoule and requires non-blank machineCode and qrKey. It posts
 * both to qrCodeBind and, on a 200 and success reply, posts RefreshPrinter on RxBus and finishes.
 * Otherwise the server or error message is shown. The scanner view is resumed and paused with the
 * activity.
 */
package com.example.zzproduct.mvp.view.activity.print;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.ServerApi;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.sent.RefreshPrinter;
import com.example.zzproduct.mvp.model.bean.ScannerprinterModoule;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.shouzhong.scanner.ScannerUtils;
import com.shouzhong.scanner.ScannerView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * desc: 扫码添加打印机
 */
public class ScannerActivity extends MBaseActivity {

    //相册选择二维码请求码
    private static final int REQUEST_ALBUM = 0x54;

    ImageView iv_back;
    TextView tv_title;
    TextView tv_album;
    ScannerView scanner_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    public void initView() {
        super.initView();
        iv_back = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_album = findViewById(R.id.tv_album);
        scanner_view = findViewById(R.id.scanner_view);
        tv_title.setText("扫码添加打印机");
        // Each scan result's data text goes straight to bindPrinter.
        scanner_view.setCallback(result -> bindPrinter(result.data));
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops further taps within one second, so finish or the picker does not
        // fire twice.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_album).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // Single selection, no crop, no camera and at most one image, so the result
                    // holds at most one path.
                    ISListConfig config = new ISListConfig.Builder()
                            .multiSelect(false)
                            .needCrop(false)
                            .needCamera(false)
                            .title("选择二维码图片")
                            .maxNum(1)
                            .build();
                    ISNav.getInstance().toListActivity(this, config, REQUEST_ALBUM);
                })
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while the activity is in the foreground.
        scanner_view.onResume();
    }

    @Override
    public void onPause() {
        // The scanner view is paused before the base onPause runs, the reverse of the order used
        // in onResume.
        scanner_view.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            // A null or empty "result" list means nothing was picked, and the result is ignored.
            List<String> paths = data.getStringArrayListExtra("result");
            if (paths == null || paths.isEmpty()) {
                return;
            }
            // The first picked file is decoded to a bitmap, and its code text goes through the
            // same bindPrinter as a live scan.
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
            bindPrinter(ScannerUtils.decodeCode(bitmap));
        }
    }

    /**
     * 二维码内容为打印机的终端号和密钥
     */
    private void bindPrinter(String code) {
        // Stays null for blank text or text that is not valid JSON; both cases end in the same
        // toast below.
        ScannerprinterModoule printer = null;
        if (!StringUtil.isBlank(code)) {
            try {
                // Gson throws JsonSyntaxException when the text does not fit the expected object,
                // and that is caught just below.
                printer = new Gson().fromJson(code, ScannerprinterModoule.class);
            } catch (JsonSyntaxException e) {
                printer = null;
            }
        }
        // Both the machine code and the key must be non-blank before any request is sent.
        if (printer == null || StringUtil.isBlank(printer.getMachineCode()) || StringUtil.isBlank(printer.getQrKey())) {
            TShow.showShort("未识别到打印机二维码");
            return;
        }
        // Sends both values as a JSON body and handles the reply on the main thread, because it
        // shows toasts and finishes the activity. Network and parse errors arrive through OnError
        // and show its message. The disposable is registered through addDisposable.
        addDisposable(RxHttp.postJson(ServerApi.qrCodeBind)
                .add("machineCode", printer.getMachineCode())
                .add("qrKey", printer.getQrKey())
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    // Success needs both code 200 and the success flag.
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        TShow.showShort("添加成功");
                        // Posted before finish so the event goes out as this screen closes.
                        RxBus.getDefault().post(new RefreshPrinter());
                        finish();
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg())));
    }
}
