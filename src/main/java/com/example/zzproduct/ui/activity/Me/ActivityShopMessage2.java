/*
 * Shows one store's profile, lets the user edit one field at a time, and sends each change to the
 * server. initData fetches the store detail, and setData fills the views and rebuilds the images
 * list of up to four photo URLs that showImageView lays out. The click streams set up in
 * initDisable do one of two things. Some open a single shared popup, whose type field decides
 * which field is checked and posted by changeEditext and ChangeData. Others start capture, pick or
 * crop flows, whose results come back through onActivityResult and EventImage events. Every
 * successful update calls initData again, so the screen always reloads from the server rather than
 * patching views locally.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.bean.StoreDetailBean;
import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.EventImage;
import com.example.zzproduct.mvp.view.dialog.PicturePreviewDialog;
import com.example.zzproduct.ui.activity.ImageUtil.ISNav2;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.UploadImage;
import com.example.zzproduct.utils.ValidatorUtil;
import com.example.zzproduct.views.BottomMenuDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.bean.Image;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.utils.FileUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Built on BaseActivity hooks: initView builds the popup and picker configs, and initDisable then
 * subscribes to views those steps created, so initView must have run before initDisable.
 */
public class ActivityShopMessage2 extends BaseActivity {
    /**
     * REQUEST_CAMAR_CODE and CAMERA_REQUEST_CODE both equal 2. IMAGE_CROP_CODE differs from
     * REQUEST_LIST_CODE, so only crop results with RESULT_OK enter the crop branch of
     * onActivityResult.
     */
    private static final int REQUEST_CAMAR_CODE = 2;
    private static final int REQUEST_LIST_CODE = 1;
    private static final int IMAGE_CROP_CODE = 3;
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * takeCamera uses this code, and onActivityResult matches it to send the captured photo on to
     * cropping.
     */
    private static final int REQUEST_CAMERA = 5;

    /**
     * Routes EventImage payloads in onMessageEvent: 0 saves the header image (storeImgs), 1
     * appends to the photo list. The two add-photo menu entries set it to 1; the header click sets it to 0.
     */
    int pos_img = 0;
    private PopupWindow popup_shop_name;
    private TextView tv_popu_title;
    private TextView tv_popu_label;
    private EditText et_popu;
    private TextView tv_dimiss,tv_save;
    ImageView iv_left;
    TextView tv_title;
    ImageView iv_account_header;
    TextView tv_store_id,tv_store_name, tv_categoryNames,tv_phone,tv_contacts,tv_location,tv_location_detail,tv_recomment;
    RelativeLayout rl_category,rl_contacts,rl_location,rl_recomment,rl_shop_name,rl_shop_phone,rl_address;
    LinearLayout ll_shop_pic;
    ImageView iv_item_img,iv_item_img1,iv_item_img2,iv_item_img3,iv_item_img_add;
    ISListConfig config;
    ISCameraConfig config_camera;
    /**
     * Null until the first successful storeDetail response; the edit, category and location rows
     * do nothing while it is null.
     */
    private StoreDetailBean.DataBean dataBean = null;
    /**
     * Selects which field the shared popup edits: 0 store name, 1 link phone, 2 detailed address,
     * 3 store info, 4 link name. It drives validation, the length limiter and the server key
     * chosen in changeEditext.
     */
    private int type = 0;
    /**
     * Store photo URLs in slot order, at most four. setData rebuilds it and skips empty slots, so
     * gaps close up: photos 1 and 3 become entries 0 and 1.
     */
    List<String> images = new ArrayList<>();
    private MapSearch mapSearch = new MapSearch();
    BottomMenuDialog dialog;
    private static final String MENU1 = "相机";
    private static final String MENU2 = "图库";
    /**
     * Target file for the system crop result below Android R; assigned by openCrop only while
     * external storage is mounted.
     */
    private File cropImageFile;

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; the binder fills the fields below from its view ids.
        return R.layout.activity_shop_message;
    }
    /**
     * Output URI handed to the camera in takeCamera and reused by onActivityResult as the image to
     * crop.
     */
    private Uri imageUri2;
    /**
     * Picks where the camera writes the photo by API level. Q and later with scoped storage use a
     * new MediaStore row, N and later use a FileProvider content URI, and older versions use a
     * plain file URI. The result returns under REQUEST_CAMERA.
     */
    private void takeCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //android 10 上会是private模式
        //Android10分区存储在存公共目录的时候，只能通过此媒体库的api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            // Scoped storage gives no file path here, so mCameraImagePath is not updated in this
            // branch and keeps any earlier value.
            imageUri2 = createImageUri2();
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            // The authority is the application id plus ".image_provider" and must match a
            // FileProvider declared with that authority, or getUriForFile throws.
            imageUri2 = FileProvider.getUriForFile(this, FileUtils.getApplicationId(this) + ".image_provider", photoFile);
            mCameraImagePath = photoFile.getAbsolutePath();
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            imageUri2 = Uri.fromFile(photoFile);
            mCameraImagePath = photoFile.getAbsolutePath();
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri2);
        startActivityForResult(takePhotoIntent, REQUEST_CAMERA);
    }

    /**
     * Inserts a MediaStore image row under Pictures/albumCameraImg, named from the current
     * millisecond time, and returns its content URI. RELATIVE_PATH needs Q, which is why only the
     * Q branch of takeCamera calls this. insert may return null.
     */
    public Uri createImageUri2() {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() +".jpg");
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/albumCameraImg");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * True only when external storage reports MEDIA_MOUNTED.
     */
    public boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Sends the image to the system crop action with aspect and output sizes from config, which
     * initConfig sets to 1:1 at 200x200. Below R the result is written to cropImageFile; on R and
     * later no output URI is set, and onActivityResult reads the returned intent data instead.
     */
    private void openCrop(Uri uri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The millisecond timestamp gives each crop its own file, so an earlier crop is not
            // overwritten.
            cropImageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        }
        final Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop app must read the input URI and, below R, write the output file; both grants
        // are set for that.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", config.aspectX);
        intent.putExtra("aspectY", config.aspectY);
        intent.putExtra("outputX", config.outputX);
        intent.putExtra("outputY", config.outputY);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Only added below R, matching the branch in onActivityResult that reads cropImageFile
            // back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImageFile));
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Asks the crop activity to also return the bitmap in the result extras.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP_CODE);
    }
    private String mCameraImagePathOut;
    private String mCameraImagePath;
    private List<String> selectList;
    private void complete2(String path) {
        // Puts the path under "result" and sets RESULT_OK, but leaves the activity open, unlike
        // complete below.
        Intent intent = new Intent();
        intent.putExtra("result", path);
        setResult(RESULT_OK, intent);
    }
    private void complete(Image image) {
        // Adds the image path only for a non-null image; either way it returns RESULT_OK and
        // finishes.
        Intent intent = new Intent();
        if (image != null) {
            intent.putExtra("result", image.path);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
    public static String getFileRealNameFromUri(Context context, Uri fileUri) {
        // Resolves a display name through DocumentFile; returns null when the context or URI is
        // null or no document is found.
        if (context == null || fileUri == null) return null;
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, fileUri);
        if (documentFile == null) return null;
        return documentFile.getName();
    }
    private int allCount;
    /**
     * Normalises backslashes to slashes, then returns the text after the last slash. "a\\b.jpg"
     * gives "b.jpg". A path with no slash splits into one part and gives "". "a/" also gives "",
     * because split drops the trailing empty part.
     */
    public static String getPicNameFromPath(String path) {
        String NewStr = path.replaceAll("\\\\", "/");
        String[] pathList = NewStr.split("/");
        String fileString = "";
        if (pathList.length > 1) {
            fileString = pathList[pathList.length - 1];
        } else {
            fileString = "";
        }
        return fileString;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册,防止内存泄漏
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_left)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()),
                RxView.clicks(iv_account_header)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                pos_img = 0;
                                takeCamera();
                            } else {
                                Toast.makeText(this, "请先开启权限", Toast.LENGTH_SHORT).show();
                            }
                        }),
                RxView.clicks(iv_item_img)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> lookBidImageList(images,0)),
                RxView.clicks(iv_item_img1)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> lookBidImageList(images,1)),
                RxView.clicks(iv_item_img2)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> lookBidImageList(images,2)),
                RxView.clicks(iv_item_img3)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> lookBidImageList(images,3)),
                RxView.clicks(iv_item_img_add)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // Builds a two-entry bottom menu. The camera entry opens the
                                // library camera with config_camera; the gallery entry opens the
                                // picker limited to the free photo slots. Both set pos_img to 1 so
                                // returned images join the photo list.
                                dialog = new BottomMenuDialog.Builder(this)
                                        //设置提示标题
                                        .setTitle("")
                                        //给条目添加点击事件
                                        .addMenu(MENU1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                pos_img = 1;
                                                allCount = images.size() + 1;
                                                ISNav.getInstance().toCameraActivity(ActivityShopMessage2.this, config_camera, REQUEST_CAMAR_CODE);
                                            }
                                        })
                                        .addMenu(MENU2, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                pos_img = 1;
                                                allCount = images.size() + 1;
                                                // Free slots are 4 minus the current count, never
                                                // below 1: 1 photo gives maxNum 3, 4 photos gives 0,
                                                // which becomes 1.
                                                if ((4-images.size())<=0){
                                                    config.maxNum = 1;
                                                }else {
                                                    config.maxNum = 4-images.size();
                                                }
                                                ISNav.getInstance().toListActivity(ActivityShopMessage2.this, config, REQUEST_LIST_CODE);
                                            }
                                        }).create();
                            } else {
                                Toast.makeText(this, "请先开启权限", Toast.LENGTH_SHORT).show();
                            }
                        }),
                RxView.clicks(rl_category)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Passes the current category id and names so the category screen can
                            // start from them; does nothing until dataBean is loaded.
                            if (dataBean == null) return;
                            CategoryActivity.launch(this,dataBean.getCategoryId(),dataBean.getCategoryNames());
                        }),
                RxView.clicks(rl_shop_name)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // All five edit rows share one popup: set type, title, label
                            // visibility and prefilled text, then show it centred and dim the
                            // window to 0.3 alpha. The popup's dismiss listener restores alpha
                            // 1.0.
                            if (dataBean == null) return;
                            type = 0;
                            tv_popu_title.setText("请输入店铺名称");
                            tv_popu_label.setVisibility(View.VISIBLE);
                            et_popu.setText(dataBean.getStoreName());
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, this);
                        }),
                RxView.clicks(rl_shop_phone)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 1;
                            tv_popu_title.setText("请输入联系方式");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getLinkPhone());
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, this);
                        }),
                RxView.clicks(rl_contacts)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 4;
                            tv_popu_title.setText("请输入联系人名称");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getLinkName());
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, this);
                        }),
                RxView.clicks(rl_address)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 2;
                            tv_popu_title.setText("请输入详细地址");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getDetailedAddress());
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, this);
                        }),
                RxView.clicks(rl_recomment)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 3;
                            tv_popu_title.setText("请输入店铺介绍");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getStoreInfo());
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, this);

                        }),
                RxView.clicks(rl_location)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                           // An empty lat or lng becomes 0; any other value is parsed with
                           // Double.valueOf, which throws NumberFormatException for non-numeric
                           // text.
                           if (dataBean == null) return;
                           MapActivity.launch(this,
                                   dataBean.getLat().equals("") ? 0:Double.valueOf(dataBean.getLat()),
                                   dataBean.getLng().equals("") ? 0:Double.valueOf(dataBean.getLng()) ,
                                   dataBean.getDetailedAddress(),dataBean.getCityName());
                        }),
                RxView.clicks(tv_dimiss)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            popup_shop_name.dismiss();
                        }),
                RxView.clicks(tv_save)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Checks the entry for the active type before dismissing; a failed
                            // check returns early and leaves the popup open with the text intact.
                            // Type 2 has no check here beyond the length limiter.
                            if (type ==0&&StringUtil.isBlank(et_popu.getText().toString())){
                                TShow.showShort("店铺名称不能为空");
                                return;
                            }
                            if (type ==1&&!ValidatorUtil.isMobile(et_popu.getText().toString().trim())){
                                TShow.showShort("请输入正确的手机号码");
                                return;
                            }
                            // Store info is rejected when its trimmed length is under 10.
                            if (type ==3&&et_popu.getText().toString().trim().length()<10){
                                TShow.showShort("店铺名介绍最少4个字符");
                                return;
                            }
                            if (type ==4&&et_popu.getText().toString().trim().length()<3){
                                TShow.showShort("联系人名称最少3个字符");
                                return;
                            }
                            // Dismiss runs before the request, so the popup closes even if the
                            // update later fails.
                            popup_shop_name.dismiss();
                            changeEditext();
                        })
        );
        et_popu.addTextChangedListener(new EditChangedListener());
    }
    /**
     * Truncates the popup text in afterTextChanged to the limit of the current type: 20, 11, 50,
     * 50 and 10 for types 0 to 4, then puts the cursor at the end. The delete calls the watcher
     * again, but that pass is within the limit, so it stops. Pasting 25 characters as a store name
     * keeps the first 20.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (type ==0&&s.toString().length()>20){
                TShow.showShort("店铺名称不能超过20个字符");
                s.delete(20, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }else if (type ==1&&s.toString().length()>11){
                s.delete(11, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }else if (type ==2&&s.toString().length()>50){
                TShow.showShort("详细地址不能超过50个字符");
                s.delete(50, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }else if (type ==3&&s.toString().length()>50){
                TShow.showShort("店铺介绍不能超过50个字符");
                s.delete(50, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }else if (type ==4&&s.toString().length()>10){
                TShow.showShort("联系人名称不能超过10个字符");
                s.delete(10, s.toString().length());
                et_popu.setSelection(s.toString().length());
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }
    /**
     * Maps type to the server key and posts the trimmed text; the phone is validated again here,
     * so an invalid number never reaches ChangeData.
     */
    private void changeEditext() {
        switch (type) {
            case 0:
                ChangeData("storeName",et_popu.getText().toString().trim());
                break;
            case 1:
                if (!ValidatorUtil.isMobile(et_popu.getText().toString().trim())){
                    TShow.showShort("请输入正确的手机号码");
                }else {
                    ChangeData("linkPhone",et_popu.getText().toString().trim());
                }
                break;
            case 2:
                ChangeData("detailedAddress",et_popu.getText().toString().trim());
                break;
            case 3:
                ChangeData("storeInfo",et_popu.getText().toString().trim());
                break;
            case 4:
                ChangeData("linkName",et_popu.getText().toString().trim());
                break;
        }
    }
    @Override
    public void initView() {
        // Configs and popup are built here because initDisable subscribes to the popup's buttons
        // and EditText.
        tv_title.setText("店铺名片");
        initConfig();
        initPopup();
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the store detail for the saved USER_ID. A loading dialog appears on subscribe
        // and is closed in both the success and error paths. Only code 200 together with isSuccess
        // updates dataBean and the views; anything else shows the server message. RxLife.asOnMain
        // delivers results on the main thread and ties the request to this activity's lifecycle.
        RxHttp.get("/zwx-user/store/storeDetail")
                .add("id",SPUtils.getString("USER_ID"))
                .asObject(StoreDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityShopMessage2.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Closed before the result is checked, so it closes whichever branch runs.
                    AppUtil.alertDialog.dismiss();
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                       dataBean = bean.getData();
                       setData(bean.getData());
                    }
                    else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error ->{
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(error.getErrorMsg());
                });
    }
    private void setData(StoreDetailBean.DataBean data) {
        //圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        GlideApp.with(this)
                .load(data.getStoreImgs())
                .error(R.mipmap.icon_default_person)
                .apply(options)
                .into(iv_account_header);
        tv_store_id.setText(data.getId());
        tv_store_name.setText(data.getStoreName());
        StringBuffer buffer = new StringBuffer();
        // Joins non-blank names with commas, with no comma after the last index: ["A", " ", "C"]
        // gives "A," at index 0, skips index 1, and appends "C" at index 2 for "A,C".
        for (int i = 0; i < data.getCategoryNames().size(); i++) {
            if (!StringUtil.isBlank(data.getCategoryNames().get(i))){
                if (i == data.getCategoryNames().size() - 1){
                    buffer.append(data.getCategoryNames().get(i));
                }else {
                    buffer.append(data.getCategoryNames().get(i));
                    buffer.append(",");
                }
            }
        }
        if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == ',') buffer.deleteCharAt(buffer.length() - 1);
        tv_categoryNames.setText(buffer.toString());
        tv_phone.setText(data.getLinkPhone());
        tv_contacts.setText(data.getLinkName());
        // Province, city and area names are joined with no separator.
        tv_location.setText(data.getProvinceName()+data.getCityName()+data.getAreaName());
        tv_location_detail.setText(data.getDetailedAddress());
        tv_recomment.setText(data.getStoreInfo());
        // Cleared first so a reload after an update does not keep old entries.
        images.clear();
        if (!TextUtils.isEmpty(data.getStorePhoto1())){
            images.add(data.getStorePhoto1());
        }
        if (!TextUtils.isEmpty(data.getStorePhoto2())){
            images.add(data.getStorePhoto2());
        }
        if (!TextUtils.isEmpty(data.getStorePhoto3())){
            images.add(data.getStorePhoto3());
        }
        if (!TextUtils.isEmpty(data.getStorePhoto4())){
            images.add(data.getStorePhoto4());
        }
        showImageView(images.size());
    }

    /**
     * Shows the first size thumbnails and keeps the add icon visible while there are fewer than
     * four; a size outside 0 to 4 changes no visibility. It then sets the picker's maxNum to the
     * free slots.
     */
    private void showImageView(int size) {
        if(size == 0){//0张图片的时候只显示添加图片的图标
            iv_item_img.setVisibility(View.GONE);
            iv_item_img1.setVisibility(View.GONE);
            iv_item_img2.setVisibility(View.GONE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
        }else if(size == 1){//1张图的时候显示一张图和添加图片的图标
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.GONE);
            iv_item_img2.setVisibility(View.GONE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);

            setImage(iv_item_img,images.get(0));
        }else if(size == 2){//2张图的时候显示两张图和添加图片的图标
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.VISIBLE);
            iv_item_img2.setVisibility(View.GONE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
            setImage(iv_item_img,images.get(0));
            setImage(iv_item_img1,images.get(1));
        }else if(size == 3){//3张图的时候显示三张图和添加图片的图标
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.VISIBLE);
            iv_item_img2.setVisibility(View.VISIBLE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
            setImage(iv_item_img,images.get(0));
            setImage(iv_item_img1,images.get(1));
            setImage(iv_item_img2,images.get(2));
        }else if(size == 4){//4张图的时候显示四张图不显示添加图片的图标
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.VISIBLE);
            iv_item_img2.setVisibility(View.VISIBLE);
            iv_item_img3.setVisibility(View.VISIBLE);
            iv_item_img_add.setVisibility(View.GONE);
            setImage(iv_item_img,images.get(0));
            setImage(iv_item_img1,images.get(1));
            setImage(iv_item_img2,images.get(2));
            setImage(iv_item_img3,images.get(3));
        }
        // Example: size 1 gives maxNum 3; size 4 gives 0 free, so maxNum falls back to 1 and the
        // picker never gets a zero limit.
        if ((4-size)>0){
            config.maxNum = 4-size;
        }else {
            config.maxNum = 1;
        }
    }
    //圆角
    public void setImage(ImageView iv, String uri){
        // Loads the URL into the view with the same 6 px rounded corners as the header.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        GlideApp.with(this)
                .load(uri)
                .apply(options)
                .into(iv);
    }
    /**
     * Opens the preview at pos only for a non-empty list. Deleting removes the first entry equal
     * to that URL from images and posts the whole remaining list, which clears the freed slots on
     * the server.
     */
    private void lookBidImageList(List<String> list, int pos){
        if (list != null && !list.isEmpty()) {
            PicturePreviewDialog pictureDialog = PicturePreviewDialog.getInstant(list, pos);
            pictureDialog.setDeleteListener((imgUrl, position) -> {
                images.remove(imgUrl);
                ChangeData(images);
            }) .show(getSupportFragmentManager(), "picDialogFrag");
        }
    }

    /**
     * Posts one field by key for the saved USER_ID. On success it posts RefreshMe on RxBus so
     * listening screens reload, then calls initData to refresh this one. Errors show the
     * throwable's message.
     */
    private void ChangeData(String key, String data) {
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id",SPUtils.getString("USER_ID"))
                .add(key, data)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))

                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("修改成功");
                        RxBus.getDefault().post(new RefreshMe());
                        initData();
                    } else {
                        TShow.showShort("修改失败");
                    }
                }, error ->{
                    TShow.showShort(error.getMessage());
                });
    }
    /**
     * Posts all four photo slots at once, built from the list; success posts RefreshMe and reloads
     * like the single-field version, but shows no success toast.
     */
    private void ChangeData( List<String> images) {
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id",SPUtils.getString("USER_ID"))
                .addAll(getImagesHashMapParam(images))
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        RxBus.getDefault().post(new RefreshMe());
                        initData();
                    }
                }, error ->{
                    TShow.showShort(error.getMessage());
                });
    }
    /**
     * Fills storePhoto1 to storePhoto4 in order and pads the rest with "", so slots past the list
     * size are cleared: two photos send photo3 and photo4 as "". A list longer than four matches
     * no branch and returns an empty map, so only the id is sent.
     */
    private HashMap<String, String> getImagesHashMapParam(List<String> photos ) {
        //组装参数
        HashMap<String, String> params = new HashMap<>();
        if (photos.size()==0){
            params.put("storePhoto1", "");
            params.put("storePhoto2", "");
            params.put("storePhoto3", "");
            params.put("storePhoto4", "");
        }else if (photos.size()==1){
            params.put("storePhoto1", photos.get(0));
            params.put("storePhoto2", "");
            params.put("storePhoto3", "");
            params.put("storePhoto4", "");
        }else if (photos.size()==2){
            params.put("storePhoto1", photos.get(0));
            params.put("storePhoto2", photos.get(1));
            params.put("storePhoto3", "");
            params.put("storePhoto4", "");
        }else if (photos.size()==3){
            params.put("storePhoto1", photos.get(0));
            params.put("storePhoto2", photos.get(1));
            params.put("storePhoto3", photos.get(2));
            params.put("storePhoto4", "");
        }else if (photos.size()==4){
            params.put("storePhoto1", photos.get(0));
            params.put("storePhoto2", photos.get(1));
            params.put("storePhoto3", photos.get(2));
            params.put("storePhoto4", photos.get(3));
        }
        return params;

    }

    /**
     * Sends region names, region ids, detailed address and coordinates in one request. On success
     * it reloads through initData but, unlike ChangeData, posts no RefreshMe.
     */
    private void updeLocationData(String provinceName,String cityName, String countyName,
                                  String province, String cityCode,String countyCode,
                                  String address,String lat,String lng) {
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id",SPUtils.getString("USER_ID"))
                .add("provinceName",provinceName)
                .add("cityName",cityName)
                .add("areaName",countyName)
                .add("provinceId",province)
                .add("cityId",cityCode)
                .add("areaId",countyCode)
                .add("detailedAddress",address)
                .add("lng",lng)
                .add("lat",lat)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("修改成功");
                        initData();
                    } else {
                        TShow.showShort("修改失败");
                    }
                }, error ->{
                    TShow.showShort(error.getMessage());
                });
    }
    /**
     * Inflates the popup with no parent and keeps references to its views for the click streams. A
     * PopupWindow built from only a view has zero size, hence the WRAP_CONTENT width and height.
     * It is focusable so the EditText can take the keyboard.
     */
    private void initPopup() {
        View popup_shop_name_view =LayoutInflater.from(this).inflate(R.layout.popup_shop_name,null);

        tv_popu_title = popup_shop_name_view.findViewById(R.id.tv_popu_title);
        tv_popu_label = popup_shop_name_view.findViewById(R.id.tv_label);
        et_popu = popup_shop_name_view.findViewById(R.id.et_shop_name);
        tv_dimiss = popup_shop_name_view.findViewById(R.id.tv_dimiss);
        tv_save = (TextView) popup_shop_name_view.findViewById(R.id.tv_save);
        popup_shop_name = new PopupWindow(popup_shop_name_view);
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);  //要为popWindow设置一个宽度
        popup_shop_name.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT); //要为popWindow设置一个高度
        popup_shop_name.setOutsideTouchable(false);
        // Runs for every dismissal, from cancel, save or back, so the dimming from the row
        // handlers is always undone.
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1.0f, ActivityShopMessage2.this);
            }
        });
        ButterKnife.bind(popup_shop_name_view);
    }
    private void initConfig() {
        // Gallery picker: single selection, crop 1:1 at 200x200. maxNum starts at 1 and is reset
        // by showImageView and the gallery menu entry. openCrop also reads aspect and output sizes
        // from this config.
        config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(getResources().getColor(R.color.red_440))
                .btnTextColor(Color.WHITE)
                .statusBarColor(getResources().getColor(R.color.red_440))
                .titleBgColor(getResources().getColor(R.color.red_440))
                .backResId(R.mipmap.icon_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
        // Camera capture through the library is cropped 2:2 at 500x500 before its result is
        // delivered.
        config_camera = new ISCameraConfig.Builder()
                .cropSize(2, 2, 500, 500)//保存拍照图片的大小
                .needCrop(true)
                .build();
        // Gives ISNav2 a Glide-based loader for picker thumbnails.
        ISNav2.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideApp
                        .with(context)
                        .load(path)
                        .into(imageView);
            }
        });
    }

    public static void start(Context context) {
        // From a non-Activity context this start needs FLAG_ACTIVITY_NEW_TASK, which is not added
        // here.
        Intent starter = new Intent(context, ActivityShopMessage2.class);
        context.startActivity(starter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result. Below R it reads cropImageFile, shows it in the header and hands the path
        // to UploadImage. On R and later it shows the returned data URI in the header and hands
        // its bytes to UploadImage.
        if (requestCode == IMAGE_CROP_CODE && resultCode == RESULT_OK) {
            //剪裁
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Uri cropUri = Uri.fromFile(cropImageFile);
                // 这里的result就是剪裁过的图片，可以显示到空间或者进一步处理
                Glide.with(this).load(cropUri).into(iv_account_header);
                UploadImage  uploadImage = new UploadImage();
                uploadImage.callbackImage(this,iv_account_header,cropImageFile.getAbsolutePath());
            } else {
                Uri uri = data.getData();
                // 这里的result就是剪裁过的图片，可以显示到空间或者进一步处理
                Glide.with(this).load(uri).into(iv_account_header);
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    new UploadImage().callbackImage(this, iv_account_header, Okio.buffer(Okio.source(in)).readByteArray());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else  if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                openCrop(imageUri2);//调用剪裁
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventImage event){
        switch (pos_img){
            case 0:
                Log.d("kobenmmf",event.getString());
                ChangeData("storeImgs",event.getString());
                break;
            case 1:
                images.add(event.getString());
                if (images.size()==allCount){
                    ChangeData(images);
                }
                break;
        }
    }
}
