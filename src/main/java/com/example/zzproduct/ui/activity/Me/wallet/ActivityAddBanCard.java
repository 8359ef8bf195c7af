/*
 * Collects a bank card's photo, number, holder name and bank, then saves it on the server. The
 * photo comes either from a scanner screen that also returns the card number and bank name, or
 * from a gallery pick whose bitmap is decoded for the number on a background thread. Either way
 * the image goes to UploadImage. img is set only by an EventImage received on the bus, and
 * checkData will not submit while img is blank. The bank can also be picked from a server
 * dictionary list. A successful save posts EventSuccessBankcard and closes the screen.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.DictionaryBean;
import com.example.zzproduct.data.sent.EventImage;
import com.example.zzproduct.data.sent.EventSuccessBankcard;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.UploadImage;
import com.example.zzproduct.views.BottomMenuDialog;
import com.example.zzproduct.views.LimitInputTextWatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.shouzhong.bankcard.BankCardInfoBean;
import com.shouzhong.scanner.ScannerUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import butterknife.Bind;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 添加银行卡
 */
public class ActivityAddBanCard extends BaseActivity {

    /**
     * The photo option opens ScanBankCardActivity rather than a plain camera.
     */
    private final static String MENU1 = "拍照上传";
    /**
     * The album option opens the ISNav picker using config.
     */
    private final static String MENU2 = "从相册选取图片";

    /**
     * Gallery picker request code, matched in onActivityResult alongside SCAN_BANKCARD_REQUEST
     * (3).
     */
    private final static int REQUEST_LIST_CODE = 1;
    private final static int REQUEST_CAMAR_CODE = 2;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.rl_add_bankcard)
    RelativeLayout rl_add_bankcard;
    @Bind(R.id.iv_bank)
    ImageView iv_bank;
    @Bind(R.id.et_bankcard)
    EditText et_bankcard;
    @Bind(R.id.et_bankcard_username)
    EditText et_bankcard_username;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_bancard)
    TextView tv_bancard;
    /**
     * A new dialog is built on each granted tap; the menu listeners dismiss it through this field.
     */
    BottomMenuDialog dialog;
    /**
     * Address of the uploaded card photo, null until an EventImage arrives; checkData requires it
     * and sends it as pirUrl.
     */
    private String img = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onMessageEvent receive the uploaded image's EventImage.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tv_title.setText("银行卡");
        initConfig();
    }

    /**
     * Both configs are built once in initConfig; only config is used, by the album option.
     */
    ISListConfig config;
    ISCameraConfig config_camera;

    private void initConfig() {
        // Single pick with no remembered selection, cropped to a 1:1 ratio at 200 by 200, with a
        // camera entry inside the list.
        config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.red_440))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.red_440))
                // 返回图标ResId
                .backResId(R.mipmap.icon_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.red_440))
                //剪裁大小
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();

        config_camera = new ISCameraConfig.Builder()
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .build();

        // ISNav draws its thumbnails through this Glide loader, so init must run before
        // toListActivity is called.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideApp.with(context).load(path).into(imageView);
            }

        });

    }

    @Override
    public void initDisable() {
        Disposable disposable_1 = RxView.clicks(iv_left)
                .subscribe(unit -> {
                    finish();
                });

        // RxPermissions.ensure turns each click into one boolean that is true only when both
        // camera and storage read are granted, asking for them if needed.
        Disposable disposable_2 = RxView.clicks(rl_add_bankcard)
                .compose(new RxPermissions(ActivityAddBanCard.this).ensure(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        dialog = new BottomMenuDialog.Builder(ActivityAddBanCard.this)
                                .setTitle("")
                                .addMenu(MENU1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(ActivityAddBanCard.this,    ScanBankCardActivity.class);
                                        startActivityForResult(intent,  SCAN_BANKCARD_REQUEST);

                                    }
                                })
                                .addMenu(MENU2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        ISNav.getInstance().toListActivity(ActivityAddBanCard.this, config, REQUEST_LIST_CODE);
                                    }
                                })
                                .create();
                    } else {
                        Toast.makeText(ActivityAddBanCard.this, "请先开启权限", Toast.LENGTH_SHORT).show();
                    }
                });

        Disposable disposable_3 = RxView.clicks(tv_bancard)
                .subscribe(unit -> {
                    getBankcardList();
                });

        Disposable disposable_4 = RxView.clicks(tv_commit)
                .subscribe(unit -> {
                    checkData();
                });

        addDisposable(disposable_1, disposable_2, disposable_3, disposable_4);
        // The number watcher only caps length; the holder-name field gets its own
        // LimitInputTextWatcher.
        et_bankcard.addTextChangedListener(new EditChangedListener(et_bankcard));
        et_bankcard_username.addTextChangedListener(new LimitInputTextWatcher(et_bankcard_username));

    }

    /**
     * Only afterTextChanged does any work, and only when attached to et_bankcard.
     */
    private class EditChangedListener implements TextWatcher {

        private EditText editText;

        public EditChangedListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(editText==et_bankcard){
                // Pasting 21 digits deletes positions 19 and 20 and keeps the first 19; deleting
                // in place calls the watcher again, which then sees 19 and stops.
                if (s.toString().length() > 19) {
                    s.delete(19, s.toString().length());
                }
            }
        }
    }

    /**
     * Checks run in order: photo, number, name, bank; the first failure shows its toast and
     * nothing is sent.
     */
    private void checkData() {
        if (StringUtil.isBlank(img)) {
            TShow.showShort("银行卡照片不能为空");
            return;
        }

        if (StringUtil.isBlank(et_bankcard.getText().toString().trim())) {
            TShow.showShort("银行卡号不正确");
            return;
        }

        // Length is measured after trimming, in chars: a 2-character name passes, and a
        // 7-character name is rejected.
        if (et_bankcard_username.getText().toString().trim().length() < 2 || et_bankcard_username.getText().toString().trim().length() > 6) {
            TShow.showShort("姓名只能2-6个字符");
            return;
        }

        // The bank text stays empty until the picker or the scanner result fills it.
        if(StringUtil.isBlank(tv_bancard.getText().toString())){
            TShow.showShort("开户银行不能为空");
            return;
        }

        // The bank is sent by its display name from tv_bancard, not by the dictionary key stored
        // in its tag.
        RxHttp.postJson("/zwx-payment/bizuserbankcard/save")
                .add("cardNumber",et_bankcard.getText().toString().trim())
                .add("pirUrl", img)
                .add("bankName",tv_bancard.getText().toString().trim())
                .add("cardHolder",et_bankcard_username.getText().toString().trim())
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog appears on subscribe, and both the success and error
                        // handlers dismiss AppUtil.alertDialog.
                        AppUtil.showLoadingDialog(ActivityAddBanCard.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    AppUtil.alertDialog.dismiss();
                    if (result.getCode() == 200 && result.isSuccess()) {
                        TShow.showShort("添加成功");
                        // Other subscribers to EventSuccessBankcard learn a card was added before
                        // this screen closes.
                        EventBus.getDefault().post(new EventSuccessBankcard());
                        finish();
                    }else{
                        TShow.showShort("添加失败");
                    }

                }, error -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(error.getMessage());
                });

    }

    /**
     * Fetches the dictionary with code bank; every tap makes a fresh request and a fresh picker.
     */
    private void getBankcardList() {
        RxHttp.get("/zwx-system/dict/dictionary")
                .add("code", "bank")
                .asObject(DictionaryBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((DictionaryBean bean) -> {
                    initBankList(bean.getData(), tv_bancard);

                }, (OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                });
    }

    /**
     * Picker rows are built from bean in the same order, so options1 indexes bean directly; the
     * pick writes dictValue as the text and dictKey as the tag.
     */
    private void initBankList(List<DictionaryBean.DataBean> bean, TextView textView) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getSupportActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                DictionaryBean.DataBean dataBean = bean.get(options1);
                textView.setText(dataBean.getDictValue());
                textView.setTag(dataBean.getDictKey());
            }
        }).build();

        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            dataList.add(bean.get(i).getDictValue());
        }
        pvOptions.setPicker(dataList);
        pvOptions.show();
    }

    /**
     * Request code for ScanBankCardActivity, distinct from REQUEST_LIST_CODE (1).
     */
    public final static int SCAN_BANKCARD_REQUEST = 3;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns image bytes, the card number and the bank name as extras, and all
        // three fill the form at once.
        if (requestCode == SCAN_BANKCARD_REQUEST && resultCode == RESULT_OK && data != null) {
            AppUtil.showLoadingDialog(ActivityAddBanCard.this);

            byte[] in = data.getByteArrayExtra("img");
            String cardNo = data.getStringExtra("cardNo");
            String bankName = data.getStringExtra("bankName");

            GlideApp.with(this).load(in).into(iv_bank);
            tv_bancard.setText(bankName);
            et_bankcard.setText(cardNo);

            AppUtil.alertDialog.dismiss();
            // The scanned bytes are uploaded the same way as a gallery path.
            new UploadImage().callbackImage(ActivityAddBanCard.this, iv_bank, in);
        } else if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            AppUtil.showLoadingDialog(ActivityAddBanCard.this);
            // The picker returns its selection as a string list under result; with maxNum(1) the
            // loop handles a single path.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {

                // Glide's submit().get() blocks, so the bitmap is loaded in doInBackground; a
                // failed load returns null and is still passed on.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        Bitmap myBitmap = null;
                        try {
                            myBitmap = GlideApp.with(ActivityAddBanCard.this).asBitmap()
                                    .load(path)
                                    .submit()
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return myBitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        // Card-number decoding is moved off the main thread onto a plain thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // views may only be changed on the main thread
                                    String cardNo = ScannerUtils.decodeBank(bitmap);
                                    runOnUiThread(() -> et_bankcard.setText(cardNo));
                                    // The bitmap is decoded again to look up the bank for that
                                    // number; any exception, including a null bitmap, ends in the
                                    // recognition-failed toast.
                                    BankCardInfoBean bankCardInfoBean = ScannerUtils.getBankCardInfo(ScannerUtils.decodeBank(bitmap));
                                    runOnUiThread(() -> tv_bancard.setText(bankCardInfoBean.bank));
                                    Log.e("bankcard", ScannerUtils.decodeBank(bitmap));
                                    Log.e("bankcard", bankCardInfoBean.bank);
                                } catch (Exception e1) {
                                    runOnUiThread(() -> TShow.showShort("银行卡识别失败"));

                                }
                            }
                        }.start();

                    }

                }.execute();

                // These lines run right after execute without waiting for recognition, so the
                // preview, upload and dialog dismissal happen while decoding may still be running.
                GlideApp.with(this).load(path).into(iv_bank);
                new UploadImage().callbackImage(ActivityAddBanCard.this, iv_bank, path);
                AppUtil.alertDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventImage event) {
        AppUtil.alertDialog.dismiss();
        Log.d("kobimg", event.getString());
        img = event.getString();
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        GlideApp.with(this).load(event.getString()).apply(options).into(iv_bank);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ban_card;
    }
}
