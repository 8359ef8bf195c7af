/*
 * Lets the user build an ordered grid of up to nine store carousel images and save it to the
 * server. The list images keeps a "fiest" placeholder at index 0 that opens the camera or gallery
 * menu, and real image strings follow it. The drag helper shares that same list, so the order on
 * screen is the order that gets saved. Picked files arrive on the EventBus and are handed to
 * UploadImage, while EventImage events append a string to the grid and mark it changed. One popup
 * serves both delete confirmation and the save-on-back prompt, with from choosing its action.
 */
package com.example.zzproduct.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.sent.EventImage;
import com.example.zzproduct.drag.MyAdapter;
import com.example.zzproduct.drag.MyItemTouchHelperCallback;
import com.example.zzproduct.drag.StartDragListener;
import com.example.zzproduct.mvp.model.bean.AddImageBean;
import com.example.zzproduct.mvp.model.bean.ImageModelm;
import com.example.zzproduct.ui.activity.ImageUtil.ISNav2;
import com.example.zzproduct.ui.activity.Me.MiJiActivity;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.utils.UploadImage;
import com.example.zzproduct.views.BottomMenuDialog;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.ToastUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class SelectImageActivity extends BaseActivity implements StartDragListener {
    /**
     * Left package-private because the view binder assigns these fields directly; making them
     * private would break binding.
     */
    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight3;
    RecyclerView rv;
    TextView save;

    /**
     * Backing list shared by the adapter and the drag callback. Index 0 is the "fiest"
     * placeholder, so nine real entries give size 10, the cap checked on click.
     */
    private List<String> images = new ArrayList<>();
    private int allCount;
    private MyAdapter mAdapter;
    private static final int REQUEST_LIST_CODE = 1;
    private static final int REQUEST_CAMAR_CODE = 2;
    private List<String> selectList;
    private ArrayList<String> mList;
    private ItemTouchHelper itemTouchHelper;
    private BottomMenuDialog dialog;
    private static final String MENU1 = "相机";
    private static final String MENU2 = "图库";
    private PopupWindow popup_shop_name;
    private TextView tv_label, tv_dimiss, tv_save;
    /**
     * Adapter position stored when delete is tapped and later used as an index into images; these
     * line up because the adapter displays images directly.
     */
    private int fromposition;
    /**
     * Holds "delete" or "save" and decides what the shared popup's two buttons do.
     */
    private String from;
    ISListConfig config;
    ISCameraConfig config_camera;
    private int pos_img = 0;
    /**
     * Set to "yes" after any add or delete; the back arrow asks about saving only in that case.
     */
    private String change="no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods below stop
        // receiving events once the activity is gone.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("设置店铺轮播图");
        tvRight3.setText("传图秘籍");
        initConfig();
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // The guard keeps the spacing decoration from being added a second time if initView runs
        // again on the same RecyclerView.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerViewGridDecoration( 32));
        }
        rv.setNestedScrollingEnabled(false);
        // 第一项为占位项，点击后添加图片
        images.add("fiest");
        // The caller must pass a "from" extra. With "edit", the strings in the "images" extra are
        // appended after the placeholder.
        if(getIntent().getStringExtra("from").equals("edit")) {
            List<String>imgs=getIntent().getStringArrayListExtra("images");
            if(imgs.size()!=0) {
                for (String a : imgs) {
                    images.add(a);
                }
            }
        }
        mAdapter = new MyAdapter(this, images, this);
        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the placeholder. Below size 10 (at most eight real images) it
                // opens the picker once permissions allow; at exactly 10 it shows the nine-image
                // limit toast instead.
                if (position == 0 && images.size() < 10) {
                      if (checkPermission()) {
                          getImg();
                      }
                }
                if(position==0&&images.size()==10){
                    Toast.makeText(SelectImageActivity.this,"最多上传9张图片",Toast.LENGTH_LONG).show();
                }
            }
        });
        mAdapter.setOnDeleteClickListener(new MyAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Reuses the shared popup as a delete confirmation; the actual removal happens in
                // the confirm handler set up in initPopup.
                tv_label.setText("确定删除图片吗？");
                tv_dimiss.setText("取消");
                tv_save.setText("确认");
                from = "delete";
                fromposition = position;
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        rv.setAdapter(mAdapter);
        // The callback gets the same images list, so a drag reorders the data that save later
        // sends.
        MyItemTouchHelperCallback myItemTouchHelperCallback = new MyItemTouchHelperCallback(mAdapter,images);
        itemTouchHelper = new ItemTouchHelper(myItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(rv);
        initPopup();

    }

    /**
     * Returns true at once below API 23, or when camera and storage read are both granted.
     * Otherwise it starts an asynchronous request with code 102 and returns false, and the menu
     * opens later from onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasCameraPermission = (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED);
            boolean hasReadExternalStorage = (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED);
            if (hasCameraPermission && hasReadExternalStorage ) {
                return true;
            } else {
                String[] permissions = {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                requestPermissions(permissions, 102);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // Camera and storage read are the permissions the picker needs, so both are
                // checked regardless of their position in the requested array.
                if (grantResults.length > 0
                        && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) { // 允许权限，打开选图菜单
                          getImg();
                } else {
                    Toast.makeText(this, "请先开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initConfig() {

        // Gallery picker setup: single selection, no remembered selection, camera tile shown, and
        // results cropped to a 4:3 aspect at 1024 by 768.
        config  = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.red_440))
                .btnTextColor(Color.WHITE)  // 确定按钮文字颜色
                .statusBarColor(getResources().getColor(R.color.red_440))
                .titleBgColor(getResources().getColor(R.color.red_440))  // 标题栏背景色
                .titleColor(Color.WHITE)  // 标题字体颜色
                .needCrop(true)
                // 是否使用拍照功能
                .needCamera(true)
                // 返回图标ResId
                .backResId(R.mipmap.icon_back)
                .title("图片")
                .cropSize(4, 3, 1024, 768).build();


         // Camera captures are cropped with a 4:3 aspect and a 500 by 500 output size.
         config_camera=new ISCameraConfig.Builder().cropSize(4, 3, 500, 500).needCrop(true).build();

            // Registers a Glide-based loader with the ISNav singleton so the picker library can
            // draw its thumbnails.
            ISNav.getInstance().init(new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    GlideApp.with(context).load(path).into(imageView);
                }
            });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageModelm event) {
        // Events from "picture" carry a list of paths, and each path is passed to UploadImage
        // separately. Any other source carries a single path.
        if(event.getFrom().equals("picture")){
            selectList = event.getImagelist();
            allCount = images.size() + selectList.size();
            for (String a : selectList) {
                new UploadImage().callbackImage(this, null, a);
            }
        }else {
            String imagepath=event.getImagepath();
            allCount = images.size() +1;
            new UploadImage().callbackImage(this, null,imagepath);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the bottom menu. Both entries dismiss it, set pos_img and launch the picker through
     * ISNav2 with their own config and request code.
     */
    private void getImg() {
        dialog = new BottomMenuDialog.Builder(this)
                .setTitle("")
                .addMenu(MENU1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        pos_img = 1;
                        ISNav2.getInstance().toCameraActivity(SelectImageActivity.this,config_camera,REQUEST_CAMAR_CODE);

                    }
                })
                .addMenu(MENU2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        pos_img = 1;
                        // Limits the gallery selection to free slots. With the placeholder and
                        // three images (size 4), maxNum is 6. The ternary keeps it at least 1 once
                        // size reaches 10.
                        config.maxNum = 10-images.size()<=0?1:10-images.size();
                        ISNav2.getInstance().toListActivity(SelectImageActivity.this, config, REQUEST_LIST_CODE);

                    }
                })
                .create();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    public void initDisable() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // With unsaved changes, the back arrow shows the popup in save mode instead of
                // closing the screen.
                if(change.equals("yes")){
                    tv_label.setText("是否保存轮播图？");
                    tv_dimiss.setText("不保存");
                    tv_save.setText("保存");
                    from = "save";
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }else {
                    finish();
                }
                break;
            case R.id.save:
                AddImageBean addImageBean = new AddImageBean();
                List<String> list = new ArrayList<>();
                // Skips the placeholder so only real image strings are sent.
                for(String a:images){
                    if(a.equals("fiest")){
                    }else {
                        list.add(a);
                    }
                }
                addImageBean.setStoreCarouselPath(list);
                UpData(addImageBean);
                break;
            case R.id.tv_right_3:
                startActivity(new Intent(SelectImageActivity.this, MiJiActivity.class));
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventImage event) {
        // Appends after the placeholder and any existing images, then refreshes the whole grid and
        // marks the state changed.
        images.add(event.getString());
        mAdapter.notifyDataSetChanged();
        change="yes";
    }

    private void UpData(AddImageBean addImageBean) {
        // Size 1 means only the placeholder is left, so there is nothing to save.
        if (images.size() == 1) {
            ToastUtil.showShort("最少选择一张图片");
            return;
        }

        // The bean is turned into JSON with Gson and posted. RxLife ties the subscription to this
        // activity and delivers results on the main thread.
        RxHttp.postJson("/zwx-user/info/setStoredCarouselImages")
                .addAll(new Gson().toJson(addImageBean))
                .asObject(RegisterBean.class)
                .as(RxLife.asOnMain(SelectImageActivity.this))
                .subscribe(registerBean -> {
                    // Only a 200 code together with the success flag posts the list and closes the
                    // screen. Any other response leaves the screen open with no message.
                    if (registerBean.getCode() == 200 && registerBean.isSuccess()) {
                        if (images.size() != 0) {
                            // The posted object is images itself, placeholder included.
                            EventBus.getDefault().post(images);
                        }else {
                            EventBus.getDefault().post(null);
                        }
                        finish();
                    }
                }, throwable -> {
                    Log.d("jrjggj",String.valueOf(throwable.getMessage()));
                    // A fixed unresolved-host message is replaced by a network-unavailable toast.
                    // Any other error shows its raw message.
                    if ("Unable to resolve host \"api-dev.example\": No address associated with hostname".equals(throwable.getMessage())) {
                        TShow.showShort("网络连接不可用，请稍后重试");
                    } else {
                        TShow.showShort(throwable.getMessage());
                    }
                });
    }

    private void initPopup() {
        // The popup is built once. Its label and button texts are rewritten each time before it is
        // shown.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_shop_name2, null);
        tv_label = (TextView) view.findViewById(R.id.tv_label);
        tv_dimiss = (TextView) view.findViewById(R.id.tv_dimiss);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        popup_shop_name = new PopupWindow(view);
        popup_shop_name.setFocusable(true);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setOutsideTouchable(false);
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_shop_name.dismiss();
                // In save mode, this button means "don't save" and leaves without uploading.
                if (from.equals("save")) {
                    SelectImageActivity.this.finish();
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_shop_name.dismiss();
                if (from.equals("delete")) {
                    images.remove(fromposition);
                    // The full refresh redraws every cell, because all positions after the removed
                    // one shift down by one.
                    mAdapter.notifyDataSetChanged();
                    change="yes";
                } else if (from.equals("save")) {
                    AddImageBean addImageBean = new AddImageBean();
                    List<String> list = new ArrayList<>();
                    for(String a:images){
                        if(a.equals("fiest")){
                        }else {
                            list.add(a);
                        }
                    }
                    addImageBean.setStoreCarouselPath(list);
                    UpData(addImageBean);
                }
            }
        });
        ButterKnife.bind(view);
    }
}
