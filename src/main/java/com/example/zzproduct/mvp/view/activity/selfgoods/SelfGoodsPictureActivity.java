/*
 * Lets the user review, reorder, delete and add product pictures in a three-column grid, and
 * returns the final list of URLs to the caller. The adapter holds SelfGoodsPictureBean items: real
 * pictures carry a URL, and a footer bean added by updateFooter stands for the add cell.
 * updateFooter runs after every change to the list. Tapping the footer opens the image picker, and
 * tapping a picture asks before removing it. The finish button returns the URLs, without the
 * footer, along with RESULT_OK.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsPictureBean;
import com.example.zzproduct.mvp.presenter.callback.PictureTouchCallback;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsImagesAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.evrolix.appbase.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品图片：长按拖动排序，点击删除，末格添加图片
 */
public class SelfGoodsPictureActivity extends MBaseActivity {

    private static final String PICTURE_URLS = "picture_urls";
    private static final String PICTURE_MODE = "picture_mode";
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_CODE_SELECT = 100;
    /**
     * Upper limit on pictures; the add cell is shown only while fewer than this many are in the
     * grid.
     */
    private static final int MAX_PICTURE = 9;

    private SelfGoodsImagesAdapter mAdapter;

    /**
     * mode 0：查看编辑已有图片，1：刚选择了新图片
     */
    public static void start(Activity activity, List<String> urls, int mode) {
        Intent intent = new Intent(activity, SelfGoodsPictureActivity.class);
        // The URLs are copied into an ArrayList because putStringArrayListExtra takes one.
        intent.putStringArrayListExtra(PICTURE_URLS, new ArrayList<>(urls));
        intent.putExtra(PICTURE_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_goods_picture;
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(R.mipmap.icon_back, "商品图片", true);
        RecyclerView pictureRv = findViewById(R.id.picture_rv_list);
        pictureRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new SelfGoodsImagesAdapter(this);
        pictureRv.setAdapter(mAdapter);
        // Attaches PictureTouchCallback to the grid so that touch gestures on items go through it.
        new ItemTouchHelper(new PictureTouchCallback(mAdapter, true, false)).attachToRecyclerView(pictureRv);

        List<String> urls = getIntent().getStringArrayListExtra(PICTURE_URLS);
        List<SelfGoodsPictureBean> beans = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                SelfGoodsPictureBean bean = new SelfGoodsPictureBean();
                bean.setUrl(url);
                beans.add(bean);
            }
        }
        // The starting pictures are added before updateFooter so that the add cell lands after
        // them.
        mAdapter.add(beans);
        updateFooter();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.addItemClickListener((position, bean) -> {
            if (bean.isFooter()) {
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setSelectLimit(1);
                // The picker is set to crop and to pick one image per launch; the result comes
                // back through onActivityResult.
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
            } else {
                ConfirmDialog.newInstance("提示", "是否删除这张图片？")
                        .setDismissListener((isConfirm, height) -> {
                            if (isConfirm) {
                                // The bean is removed only after the dialog is confirmed.
                                // updateFooter then brings back the add cell if the count has
                                // dropped below the limit.
                                mAdapter.remove(bean);
                                updateFooter();
                            }
                        }).setSelectDismiss(true).setMargin(60)
                        .setOutCancel(false).show(getSupportFragmentManager());
            }
        });
        TextView finishTv = findViewById(R.id.picture_tv_finish);
        addDisposable(RxView.clicks(finishTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent data = new Intent();
                    // getPictureUrls skips the footer, so the caller gets only real picture URLs,
                    // in their current grid order.
                    data.putStringArrayListExtra(PICTURE_URLS, getPictureUrls());
                    setResult(RESULT_OK, data);
                    finish();
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT && resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null) return;
            // The whole list is rebuilt rather than appended after the footer: current URLs, then
            // the picked paths, then a fresh footer from updateFooter. E.g. 8 pictures plus the
            // footer and 1 pick give 9 pictures and no footer.
            ArrayList<String> urls = getPictureUrls();
            for (ImageItem item : images) {
                urls.add(item.path);
            }
            List<SelfGoodsPictureBean> beans = new ArrayList<>();
            for (String url : urls) {
                SelfGoodsPictureBean bean = new SelfGoodsPictureBean();
                bean.setUrl(url);
                beans.add(bean);
            }
            mAdapter.removeAll();
            mAdapter.add(beans);
            updateFooter();
        }
    }

    private ArrayList<String> getPictureUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (SelfGoodsPictureBean bean : mAdapter.getArray()) {
            if (!bean.isFooter()) urls.add(bean.getUrl());
        }
        return urls;
    }

    /**
     * 不满9张时末尾留一格添加图片
     */
    private void updateFooter() {
        // Any trailing footer is removed first, so the size check below counts only pictures and a
        // footer is never doubled. E.g. with 3 pictures plus the footer, the footer is dropped, 3
        // < 9, and a new footer is appended.
        List<SelfGoodsPictureBean> list = mAdapter.getArray();
        if (!list.isEmpty() && list.get(list.size() - 1).isFooter()) {
            mAdapter.remove(list.size() - 1);
        }
        if (mAdapter.getArraySize() < MAX_PICTURE) {
            SelfGoodsPictureBean footer = new SelfGoodsPictureBean();
            footer.setFooter(true);
            mAdapter.add(footer);
        }
    }
}
