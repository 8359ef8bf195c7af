/*
 * Lets a store owner view and edit their store profile. It fetches the store detail from the
 * server and fills the header image, the text rows, the category list and up to four photos, then
 * sends each change back as an update request. All text fields are edited in one shared popup, and
 * the type field decides its meaning; the row click handlers, the length watcher, the save handler
 * and changeEditext all read it. Images come from a camera or gallery screen, pos_img records
 * where the result belongs, and EventBus events bring picked paths and uploaded addresses back
 * here. Every successful update ends in initData, so the screen is redrawn from the server copy.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.zzproduct.mvp.model.bean.ImageModelm;
import com.example.zzproduct.mvp.model.bean.PassDataBean;
import com.example.zzproduct.mvp.presenter.UpLocationCityPresenter;
import com.example.zzproduct.mvp.presenter.UpLocationCityView;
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
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements UpLocationCityView so the injected presenter can report the outcome of a location
 * update through success and fail.
 */
public class ActivityShopMessage extends BaseActivity implements UpLocationCityView {
    ImageView iv_left;
    ImageView iv_account_header;
    TextView tv_store_id;
    TextView tv_store_name;
    TextView tv_categoryNames;
    TextView tv_phone;
    TextView tv_contacts;
    TextView tv_location;
    TextView tv_location_detail;
    TextView tv_recomment;
    RelativeLayout rl_category;
    RelativeLayout rl_shop_name;
    RelativeLayout rl_shop_phone;
    RelativeLayout rl_contacts;
    RelativeLayout rl_address;
    RelativeLayout rl_recomment;
    RelativeLayout rl_location;
    LinearLayout ll_shop_pic;
    TextView tv_title;
    /**
     * 0 means the next uploaded image replaces the header image (storeImgs), and 1 means it is
     * appended to the photo list. The menu handlers set it just before opening the camera or
     * gallery screen, and onMessageEvent(EventImage) reads it when an address arrives.
     */
    int pos_img = 0; //图片位置标记
    ImageView iv_item_img;
    ImageView iv_item_img1;
    ImageView iv_item_img2;
    ImageView iv_item_img3;
    ImageView iv_item_img_add;
    /**
     * One picker config is shared by the header and the photo grid, so every gallery launch
     * rewrites maxNum right before it opens.
     */
    ISListConfig config;
    ISCameraConfig config_camera;
    private static final int REQUEST_LIST_CODE = 1;
    private static final int REQUEST_CAMAR_CODE = 2;
    BottomMenuDialog dialog;
    private static final String MENU1 = "相机";
    private static final String MENU2 = "图库";
    /**
     * Holds the last store detail that loaded successfully and stays null until initData's request
     * succeeds. The row click handlers read it to prefill the popup and to launch the category and
     * map screens, so they do nothing until a load has completed.
     */
    private StoreDetailBean.DataBean dataBean = null;
    private PopupWindow popup_shop_name;
    private EditText et_popu;
    private TextView tv_popu_title;
    private TextView tv_popu_label;
    private TextView tv_dimiss;
    private TextView tv_save;
    /**
     * Selects the field the shared popup edits: 0 store name, 1 phone, 2 detailed address, 3 store
     * introduction, 4 contact name.
     */
    private int type = 0;
    private Uri imageUri2;
    private String mCameraImagePath;
    private static final int REQUEST_CAMERA = 5;
    /**
     * Holds the photo addresses in display order. setData rebuilds it from the server, uploads
     * append to it, and preview deletes remove entries from it.
     */
    List<String> images = new ArrayList<>();
    private List<String> selectList;
    /**
     * Holds the number of photos the list should have once every pending upload has come back. It
     * is set when a pick returns and compared in onMessageEvent(EventImage) to decide when to send
     * the whole list.
     */
    private int allCount;
    /**
     * Starts empty and is replaced by the map screen's result in onActivityResult before
     * getRegionStr reads it.
     */
    private MapSearch mapSearch = new MapSearch();

    /**
     * Injected by the annotation rather than created here, and used only to send the location
     * picked on the map.
     */
    @InjectPresenter
    private UpLocationCityPresenter upLocationCityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so that both onMessageEvent methods receive posted events; the matching
        // unregister in onDestroy keeps a finished activity from getting any more.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initDisable() {
        // Each click stream is throttled to one event per second, so a double tap cannot open two
        // dialogs or send two requests. These handlers use et_popu, tv_save and popup_shop_name,
        // which initPopup creates, so initView must already have run.
        addDisposable(
                RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                this.finish()
                        ),
                RxView.clicks(iv_account_header).throttleFirst(1, TimeUnit.SECONDS)
                        .compose(new RxPermissions(this).ensure(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The header menu offers camera and gallery. Both choices set
                                // pos_img to 0, so the uploaded result replaces storeImgs instead
                                // of joining the photo list.
                                dialog = new BottomMenuDialog.Builder(this)
                                        .setTitle("")
                                        .addMenu(MENU1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                pos_img = 0;
                                                ISNav2.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                            }
                                        })
                                        .addMenu(MENU2, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                pos_img = 0;
                                                // The header holds a single image, so the gallery is
                                                // limited to one pick here. This overrides whatever
                                                // maxNum showImageView last set.
                                                config.maxNum = 1;
                                                ISNav2.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);

                                            }
                                        })
                                        .create();

                            } else {
                                Toast.makeText(this, "请先开启权限", Toast.LENGTH_SHORT).show();
                            }
                        }),
                RxView.clicks(iv_item_img).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                lookBidImageList(images, 0)
                        ),
                RxView.clicks(iv_item_img1).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                lookBidImageList(images, 1)
                        ),
                RxView.clicks(iv_item_img2).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                lookBidImageList(images, 2)
                        ),
                RxView.clicks(iv_item_img3).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                lookBidImageList(images, 3)
                        ),
                RxView.clicks(iv_item_img_add).throttleFirst(1, TimeUnit.SECONDS)
                        .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                dialog = new BottomMenuDialog.Builder(this)
                                        .setTitle("")
                                        .addMenu(MENU1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                pos_img = 1;
                                                ISNav2.getInstance().toCameraActivity(ActivityShopMessage.this, config_camera, REQUEST_CAMAR_CODE);
                                            }
                                        })
                                        .addMenu(MENU2, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                pos_img = 1;
                                                // Lets the user pick only as many photos as there
                                                // are free slots. For example, with 1 photo the
                                                // limit is 4 - 1 = 3, and with 4 photos the limit
                                                // falls back to 1 (the add button is hidden at that
                                                // count anyway).
                                                config.maxNum = 4 - images.size() > 0 ? 4 - images.size() : 1;
                                                ISNav2.getInstance().toListActivity(ActivityShopMessage.this, config, REQUEST_LIST_CODE);
                                            }
                                        })
                                        .create();

                            } else {
                                Toast.makeText(this, "请先开启权限", Toast.LENGTH_SHORT).show();
                            }
                        }),
                RxView.clicks(rl_category).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            CategoryActivity.launch(ActivityShopMessage.this, dataBean.getCategoryId(),dataBean.getCategoryNames());
                        }),
                RxView.clicks(rl_shop_name).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Each row sets type before showing the popup, so save and the length
                            // watcher apply that field's rules. Only the store name row shows the
                            // extra label. The background is dimmed to 0.3 here, and the popup's
                            // dismiss listener restores it.
                            if (dataBean == null) return;
                            type = 0;
                            tv_popu_title.setText("请输入店铺名称");
                            tv_popu_label.setVisibility(View.VISIBLE);
                            et_popu.setText(dataBean.getStoreName());
                            popup_shop_name.showAtLocation(ActivityShopMessage.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, ActivityShopMessage.this);
                        }),
                RxView.clicks(rl_shop_phone).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 1;
                            tv_popu_title.setText("请输入联系方式");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getLinkPhone());
                            popup_shop_name.showAtLocation(ActivityShopMessage.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, ActivityShopMessage.this);
                        }),
                RxView.clicks(rl_contacts).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 4;
                            tv_popu_title.setText("请输入联系人名称");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getLinkName());
                            popup_shop_name.showAtLocation(ActivityShopMessage.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, ActivityShopMessage.this);
                        }),
                RxView.clicks(rl_address).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 2;
                            tv_popu_title.setText("请输入详细地址");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getDetailedAddress());
                            popup_shop_name.showAtLocation(ActivityShopMessage.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, ActivityShopMessage.this);
                        }),
                RxView.clicks(rl_recomment).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (dataBean == null) return;
                            type = 3;
                            tv_popu_title.setText("请输入店铺介绍");
                            tv_popu_label.setVisibility(View.GONE);
                            et_popu.setText(dataBean.getStoreInfo());
                            popup_shop_name.showAtLocation(ActivityShopMessage.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, ActivityShopMessage.this);
                        }),
                RxView.clicks(rl_location).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Empty coordinate strings are passed as 0. Any other value must parse
                            // as a double, or Double.valueOf throws inside the click handler.
                            if (dataBean == null) return;
                            MapActivity.launch(ActivityShopMessage.this,
                                    dataBean.getLat().equals("") ? 0 : Double.valueOf(dataBean.getLat()),
                                    dataBean.getLng().equals("") ? 0 : Double.valueOf(dataBean.getLng()),
                                    dataBean.getDetailedAddress(),
                                    dataBean.getCityName());
                        }),
                RxView.clicks(tv_dimiss).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                popup_shop_name.dismiss()
                        ),
                RxView.clicks(tv_save).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // On failed validation the handler returns with the popup still open
                            // and the text kept, so the user can correct it. Type 2 has no check
                            // here apart from the watcher's 50-character cap.
                            if (type == 0) {
                                if (StringUtil.isBlank(et_popu.getText().toString())) {
                                    TShow.showShort("店铺名称不能为空");
                                    return;
                                }
                            } else if (type == 1) {
                                // The phone number is trimmed before ValidatorUtil.isMobile checks
                                // it, which matches the trimmed value changeEditext later sends.
                                if (!ValidatorUtil.isMobile(et_popu.getText().toString().trim())) {
                                    TShow.showShort("请输入正确的手机号码");
                                    return;
                                }
                            } else if (type == 3) {
                                if (et_popu.getText().toString().trim().length() < 10) {
                                    TShow.showShort("店铺名介绍最少4个字符");
                                    return;
                                }
                            } else if (type == 4) {
                                if (et_popu.getText().toString().trim().length() < 3) {
                                    TShow.showShort("联系人名称最少3个字符");
                                    return;
                                }
                            }
                            // Dismissing first fires the dismiss listener, which restores full
                            // brightness before the request goes out.
                            popup_shop_name.dismiss();
                            changeEditext();
                            // The PassDataBean tagged "upstore" is posted right after the request
                            // starts, without waiting for its response. It carries the trimmed
                            // popup text whatever field was edited.
                            PassDataBean passDataBean = new PassDataBean();
                            passDataBean.setFrom("upstore");
                            passDataBean.setStorename(et_popu.getText().toString().trim());
                            EventBus.getDefault().post(passDataBean);
                        })
        );

        // A single watcher is attached for the life of the popup; it reads type on every change,
        // so it follows whichever row opened the popup last.
        et_popu.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Called by the presenter after a location update succeeds; it re-fetches so the rows show the
     * server's stored values.
     */
    @Override
    public void success() {
        TShow.showShort("修改成功");
        initData();
    }

    @Override
    public void fail() {

    }

    /**
     * Truncates input to the limit for the current type: 20 for the name, 11 for the phone, 50 for
     * the address, 50 for the introduction and 10 for the contact. Text past the limit is deleted
     * and the cursor moves to the end. The delete fires afterTextChanged again, but that second
     * pass sees a length within the limit and does nothing.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (type == 0) {
                // For example, pasting 25 characters as a store name deletes positions 20 to 25,
                // which leaves the first 20 and shows the toast once.
                if (s.toString().length() > 20) {
                    TShow.showShort("店铺名称不能超过20个字符");
                    s.delete(20, s.toString().length());
                    et_popu.setSelection(s.toString().length());
                }
            } else if (type == 1) {
                // Unlike the other fields, phone input is cut to 11 characters silently, with no
                // toast.
                if (s.toString().length() > 11) {
                    s.delete(11, s.toString().length());
                    et_popu.setSelection(s.toString().length());
                }
            } else if (type == 2) {
                if (s.toString().length() > 50) {
                    TShow.showShort("详细地址不能超过50个字符");
                    s.delete(50, s.toString().length());
                    et_popu.setSelection(s.toString().length());
                }
            } else if (type == 3) {
                if (s.toString().length() > 50) {
                    TShow.showShort("店铺介绍不能超过50个字符");
                    s.delete(50, s.toString().length());
                    et_popu.setSelection(s.toString().length());
                }

            } else if (type == 4) {
                if (s.toString().length() > 10) {
                    TShow.showShort("联系人名称不能超过10个字符");
                    s.delete(10, s.toString().length());
                    et_popu.setSelection(s.toString().length());
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Maps type to the server field name and sends the trimmed popup text through ChangeData. The
     * phone number is checked again here, so an invalid number is never sent. A type outside 0 to
     * 4 sends nothing.
     */
    private void changeEditext() {
        switch (type) {
            case 0:
                ChangeData("storeName", et_popu.getText().toString().trim());
                break;
            case 1:
                //判断是否是手机号
                if (ValidatorUtil.isMobile(et_popu.getText().toString().trim())) {
                    ChangeData("linkPhone", et_popu.getText().toString().trim());
                } else {
                    TShow.showShort("请输入正确的手机号码");
                }
                break;
            case 2:
                ChangeData("detailedAddress", et_popu.getText().toString().trim());
                break;
            case 3:
                ChangeData("storeInfo", et_popu.getText().toString().trim());
                break;
            case 4:
                ChangeData("linkName", et_popu.getText().toString().trim());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_message;
    }

    @Override
    public void initView() {
        // initConfig runs before initPopup, and both run before any data arrives. showImageView
        // writes config.maxNum, so config must exist before setData runs.
        tv_title.setText("店铺名片");
        initConfig();
        initPopup();
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the store detail by the USER_ID stored in SPUtils. The loading dialog opens on
        // subscribe and is closed in both the success and the error branch. RxLife.asOnMain
        // delivers results on the main thread and ties the subscription to this activity's
        // lifecycle.
        RxHttp.get("/zwx-user/store/storeDetail")
                .add("id", SPUtils.getString("USER_ID"))
                .asObject(StoreDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityShopMessage.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(dataBean -> {
                    AppUtil.alertDialog.dismiss();
                    // Only a code of 200 together with isSuccess counts as success. Otherwise the
                    // server message is shown and the previous dataBean and views stay as they
                    // were.
                    if (dataBean.getCode() == 200 && dataBean.isSuccess()) {
                        // Stored before setData runs, so later click handlers see the same detail
                        // that is on screen.
                        this.dataBean = dataBean.getData();
                        setData(dataBean.getData());
                    } else {
                        TShow.showShort(dataBean.getMsg());
                    }
                }, (OnError) error -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(error.getErrorMsg());
                });
    }

    private void setData(StoreDetailBean.DataBean dataBean) {
        // Rounds the header corners with a 6-pixel radius and falls back to the default person
        // icon when the image is missing or fails to load.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        GlideApp.with(this).load(dataBean.getStoreImgs())
                .error(R.mipmap.icon_default_person)
                .apply(options)
                .into(iv_account_header);
        tv_store_id.setText(dataBean.getId());
        tv_store_name.setText(dataBean.getStoreName());
        // Joins the non-blank category names with commas, adding a comma before every kept entry
        // except the first one kept. For example, for A, blank and C: i=0 gives "A", i=1 is
        // skipped, and i=2 gives "A,C".
        StringBuffer categoryNames = new StringBuffer();
        for (int i = 0; i < dataBean.getCategoryNames().size(); i++) {
            if (!StringUtil.isBlank(dataBean.getCategoryNames().get(i))) {
                if (categoryNames.length() > 0)
                {
                    categoryNames.append(",");
                }
                categoryNames.append(dataBean.getCategoryNames().get(i));
            }
        }

        tv_categoryNames.setText(categoryNames.toString());
        tv_phone.setText(dataBean.getLinkPhone());
        tv_contacts.setText(dataBean.getLinkName());
        // The province, city and area names are joined with no separator, the same format
        // getRegionStr produces after a map pick.
        tv_location.setText(dataBean.getProvinceName() + dataBean.getCityName() + dataBean.getAreaName());
        tv_location_detail.setText(dataBean.getDetailedAddress());
        tv_recomment.setText(dataBean.getStoreInfo());
        // Rebuilds the list from storePhoto1 to storePhoto4 and skips empty slots, so the list
        // stays compact. If only photo 1 and photo 3 are set, images holds two entries and they
        // fill the first two thumbnails.
        images.clear();
        if (!TextUtils.isEmpty(dataBean.getStorePhoto1()))
            images.add(dataBean.getStorePhoto1());
        if (!TextUtils.isEmpty(dataBean.getStorePhoto2()))
            images.add(dataBean.getStorePhoto2());
        if (!TextUtils.isEmpty(dataBean.getStorePhoto3()))
            images.add(dataBean.getStorePhoto3());
        if (!TextUtils.isEmpty(dataBean.getStorePhoto4()))
            images.add(dataBean.getStorePhoto4());
        showImageView(images.size());
    }

    /**
     * Handles counts 0 to 4 and shows one thumbnail per image in order. The add button stays
     * visible until four photos exist. Any other count leaves visibility unchanged, but maxNum is
     * still reset.
     */
    private void showImageView(int count) {
        if (count == 0) {
            iv_item_img.setVisibility(View.GONE);
            iv_item_img1.setVisibility(View.GONE);
            iv_item_img2.setVisibility(View.GONE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
        }
        if (count == 1) {
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.GONE);
            iv_item_img2.setVisibility(View.GONE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
            setImage(iv_item_img, images.get(0));
        }
        if (count == 2) {
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.VISIBLE);
            iv_item_img2.setVisibility(View.GONE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
            setImage(iv_item_img, images.get(0));
            setImage(iv_item_img1, images.get(1));

        }
        if (count == 3) {
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.VISIBLE);
            iv_item_img2.setVisibility(View.VISIBLE);
            iv_item_img3.setVisibility(View.GONE);
            iv_item_img_add.setVisibility(View.VISIBLE);
            setImage(iv_item_img, images.get(0));
            setImage(iv_item_img1, images.get(1));
            setImage(iv_item_img2, images.get(2));
        }
        if (count == 4) {
            iv_item_img.setVisibility(View.VISIBLE);
            iv_item_img1.setVisibility(View.VISIBLE);
            iv_item_img2.setVisibility(View.VISIBLE);
            iv_item_img3.setVisibility(View.VISIBLE);
            iv_item_img_add.setVisibility(View.GONE);
            setImage(iv_item_img, images.get(0));
            setImage(iv_item_img1, images.get(1));
            setImage(iv_item_img2, images.get(2));
            setImage(iv_item_img3, images.get(3));
        }
        // Recomputes the gallery limit from the current photo count: 0 photos give 4 and 3 give 1,
        // and 4 photos also give 1, so the limit never drops below one.
        config.maxNum = 4 - images.size() > 0 ? 4 - images.size() : 1;
    }

    /**
     * 加载图片到imageview
     *
     * @param iv      目标imageview
     * @param img_url 图片地址
     */
    public void setImage(ImageView iv, String img_url) {
        // Uses the same rounded style as the header, but with no error placeholder, so a failed
        // load leaves the view as it was.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        GlideApp.with(this).load(img_url)
                .apply(options)
                .into(iv);
    }


    /**
     * 点击大图显示
     *
     * @param position 点击部件的位置
     */
    private void lookBidImageList(List<String> urls, int position) {
        // Returns when the list is null or empty, so the preview dialog never opens with nothing
        // to show.
        if (urls == null || urls.isEmpty()) return;
        PicturePreviewDialog.getInstant(urls, position)
                .setDeleteListener((o, position1) -> {
                    images.remove(o);
                    ChangeData(images);
                })
                .show(getSupportFragmentManager(), "picDialogFrag");

    }

    /**
     * Sends a single-field update as JSON with the store id and one key. On success it shows a
     * toast, posts RefreshMe on RxBus for other screens and re-fetches. A non-200 or unsuccessful
     * response shows a generic failure, and a transport error shows the exception message.
     */
    private void ChangeData(String key, String value) {
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id", SPUtils.getString("USER_ID"))
                .add(key, value)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(dataBean -> {
                    if (dataBean.getCode() == 200 && dataBean.isSuccess()) {
                        TShow.showShort("修改成功");
                        RxBus.getDefault().post(new RefreshMe());
                        initData();
                    } else {
                        TShow.showShort("修改失败");
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }

    /**
     * Sends all four photo slots in one request. On success it posts RefreshMe and re-fetches
     * without a toast, and an unsuccessful response is not reported to the user.
     */
    private void ChangeData(List<String> images) {
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id", SPUtils.getString("USER_ID"))
                .addAll(getImagesHashMapParam(images))
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBean -> {
                    if (dataBean.getCode() == 200 && dataBean.isSuccess()) {
                        RxBus.getDefault().post(new RefreshMe());
                        initData();
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }

    /**
     * Maps the list to storePhoto1 through storePhoto4 and fills the slots past the list's size
     * with empty strings, so stale photos are cleared on the server. For example, two addresses
     * set photo1 and photo2 and blank photo3 and photo4. Only sizes 0 to 4 produce entries.
     */
    private HashMap<String, String> getImagesHashMapParam(List<String> images) {
        HashMap<String, String> strings = new HashMap<>();
        if (images.size() == 0) {
            strings.put("storePhoto1", "");
            strings.put("storePhoto2", "");
            strings.put("storePhoto3", "");
            strings.put("storePhoto4", "");
        } else if (images.size() == 1) {
            strings.put("storePhoto1", images.get(0));
            strings.put("storePhoto2", "");
            strings.put("storePhoto3", "");
            strings.put("storePhoto4", "");
        } else if (images.size() == 2) {
            strings.put("storePhoto1", images.get(0));
            strings.put("storePhoto2", images.get(1));
            strings.put("storePhoto3", "");
            strings.put("storePhoto4", "");
        } else if (images.size() == 3) {
            strings.put("storePhoto1", images.get(0));
            strings.put("storePhoto2", images.get(1));
            strings.put("storePhoto3", images.get(2));
            strings.put("storePhoto4", "");
        } else if (images.size() == 4) {
            strings.put("storePhoto1", images.get(0));
            strings.put("storePhoto2", images.get(1));
            strings.put("storePhoto3", images.get(2));
            strings.put("storePhoto4", images.get(3));
        }
        return strings;
    }

    /**
     * Sends the province, city and area names, their ids, the detailed address and the coordinates
     * in one request, and re-fetches on success. Unlike ChangeData, it posts no RefreshMe.
     */
    private void updeLocationData(String provinceName, String city, String area,
                                  String provinceId, String cityId, String areaId, String detailedAddress, String lat, String lng) {
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id", SPUtils.getString("USER_ID"))
                .add("provinceName", provinceName)
                .add("cityName", city)
                .add("areaName", area)
                .add("provinceId", provinceId)
                .add("cityId", cityId)
                .add("areaId", areaId)
                .add("detailedAddress", detailedAddress)
                .add("lng", lng)
                .add("lat", lat)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(dataBean -> {
                    if (dataBean.getCode() == 200 && dataBean.isSuccess()) {
                        TShow.showShort("修改成功");
                        initData();
                    } else {
                        TShow.showShort("修改失败");
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }

    /**
     * Builds the edit popup once, and all five text rows reuse it. Focusable with
     * INPUT_METHOD_NEEDED lets the EditText bring up the keyboard, and ADJUST_RESIZE lets the
     * layout make room for it. Touches outside do not close it, so cancel and save dismiss it.
     */
    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_shop_name, null);
        tv_popu_title = view.findViewById(R.id.tv_popu_title);
        tv_popu_label = view.findViewById(R.id.tv_label);
        et_popu = view.findViewById(R.id.et_shop_name);
        tv_dimiss = view.findViewById(R.id.tv_dimiss);
        tv_save = view.findViewById(R.id.tv_save);
        //设置textview自定义popupwindow
        popup_shop_name = new PopupWindow(view);
        //获取焦点
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置宽高
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setOutsideTouchable(false); //设置外点不消失

        // Restores full brightness whichever path closes the popup, which undoes the 0.3 dimming
        // the row handlers apply.
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1f, ActivityShopMessage.this);
            }
        });
        ButterKnife.bind(view);
    }

    /**
     * The gallery config allows one pick at a time, crops to a 1:1 ratio with a 200 by 200 output,
     * includes a camera entry and starts with maxNum 1. The camera config crops to a 2:2 ratio
     * with a 500 by 500 output. The ISNav loader is set to Glide so the picker can show
     * thumbnails.
     */
    private void initConfig() {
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
        config_camera = new ISCameraConfig.Builder()

                .cropSize(2, 2, 500, 500)
                .needCrop(true)
                .build();

        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideApp.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
    }

    /**
     * Starts the screen with no extras; everything shown is loaded from the server using the id
     * stored in SPUtils.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityShopMessage.class);
        context.startActivity(starter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageModelm imageModelm) {
        if (imageModelm.getFrom().equals("picture")) {
            selectList = imageModelm.getImagelist();
            allCount = images.size();
            allCount += selectList.size();

            for (String path : selectList) {
                new UploadImage().callbackImage(this, iv_account_header, path);
            }

        } else {
            String capturePath = imageModelm.getImagepath();
            allCount = images.size() + 1;
            new UploadImage().callbackImage(this, iv_account_header, capturePath);
            Glide.with(this)
                    .load(capturePath)
                    .into(iv_account_header);

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A MapSearch result under "result" updates both location rows straight away, before the
        // server confirms. changeMapSearch then fills in the province and city codes that the
        // presenter call reads. When the presenter succeeds, success() re-fetches.
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK) {//选择地图修改地址
            mapSearch = (MapSearch) data.getSerializableExtra("result");
            tv_location.setText(getRegionStr());
            tv_location_detail.setText(mapSearch.getTitle());
            changeMapSearch(mapSearch);
            upLocationCityPresenter.updata(mapSearch.getProvinceName(), mapSearch.getCityName(), mapSearch.getAdName(), mapSearch.getProvinceCode(), mapSearch.getCityCode(), mapSearch.getAdId(), mapSearch.getTitle(),
                    String.valueOf(mapSearch.getLongitude()), String.valueOf(mapSearch.getLatitude()));
        }
        // The chosen category id arrives under "result_category" and goes through the single-field
        // ChangeData, which re-fetches on success.
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK) {//选择分类修改类目
            ChangeData("categoryId", data.getStringExtra("result_category"));
        }
    }

    /**
     * 解析获取到的定位地址code
     *
     * @param mapSearch
     */
    private void changeMapSearch(MapSearch mapSearch) {
        // Builds the province code from characters of adId followed by "0000", and the city code
        // from characters followed by "00". It writes both back into the same MapSearch object,
        // which the caller then passes to the presenter.
        String adId = mapSearch.getAdId();

        String[] split = adId.split("");
        if (split.length >= 4) {
            mapSearch.setProvinceCode(split[0] + split[1] + "0000");
            mapSearch.setCityCode(split[0] + split[1] + split[2] + split[3] + "00");
        }
    }

    /**
     * 地址替换
     *
     * @return
     */
    public String getRegionStr() {
        // Joins the three names with no separator, matching the location row format that setData
        // uses.
        return mapSearch.getProvinceName() + mapSearch.getCityName() + mapSearch.getAdName();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventImage eventImage) {
        switch (pos_img) {
            case 0:
                ChangeData("storeImgs", eventImage.getString());
                break;
            case 1:
                images.add(eventImage.getString());
                if (images.size() == allCount) {
                    ChangeData(images);
                }
                break;
        }
    }

    @Override
    public View getFillStatsView() {
        // Returns null, so this screen supplies no view for fill states.
        return null;
    }

    /**
     * The remaining view callbacks are empty, so QR, loading, failure and success calls from the
     * base class or presenter change nothing on this screen.
     */
    @Override
    public void getQRCode(Bitmap bitmap) {
    }

    @Override
    public void hindLoading() {
    }

    @Override
    public void reLoadDataTry() {
    }

    @Override
    public void showCustomFail() {
    }

    @Override
    public void showCustomFail(String s) {
    }

    @Override
    public void showErrorFail() {
    }

    @Override
    public void showLoadingFail(int i) {
    }

    @Override
    public void showLoadingFail(String s) {
    }

    @Override
    public void showLoadingShade(int i) {
    }

    @Override
    public void showLoadingShade(int i, boolean z) {
    }

    @Override
    public void showLoadingShade(String s) {
    }

    @Override
    public void showLoadingShade(String s, boolean z) {
    }

    @Override
    public void showLoadingStats(int i) {
    }

    @Override
    public void showLoadingStats(String s) {
    }

    @Override
    public void showLoadingSuccess() {
    }

    @Override
    public void showLoadingSuccess(int i) {
    }

    @Override
    public void showLoadingSuccess(String s) {
    }

    @Override
    public void showNetWordFail() {
    }

    @Override
    public void showNoDataFail() {
    }

    @Override
    public void showNoDataFail(String s) {
    }
}
