/*
 * Edits a product's detail as an ordered list of text and image sections and sends the result back
 * over EventBus. The starting sections come from a SelfGoodsDetailsEvent passed in the Intent.
 * Each section becomes a row whose view type is its content type, 1 for text and 2 for image, as
 * addIntroduction uses them. Rows can be deleted, moved up one place, or appended as empty text or
 * as a picked image. The finish button posts a new SelfGoodsDetailsEvent with the non-blank
 * sections and closes the screen.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.event.SelfGoodsDetailsEvent;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsDetailsEdtAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.evrolix.libutil.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情：文字段和图片段，可删除、上移
 */
public class SelfGoodsDetailsActivity extends MBaseActivity {

    /**
     * Intent key under which start stores the event that initVariables reads back.
     */
    private static final String DETAILS_DATA = "details_data";
    /**
     * Request code of the image picker launch, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT = 100;

    private SelfGoodsDetailsEdtAdapter mAdapter;
    private List<BaseEntity> mDetailList;

    public static void start(Context context, SelfGoodsDetailsEvent event) {
        Intent intent = new Intent(context, SelfGoodsDetailsActivity.class);
        intent.putExtra(DETAILS_DATA, event);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_goods_details;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        mDetailList = new ArrayList<>();
        // A missing event or a null section list leaves the list empty instead of failing.
        SelfGoodsDetailsEvent event = (SelfGoodsDetailsEvent) getIntent().getSerializableExtra(DETAILS_DATA);
        if (event != null && event.getIntroductions() != null) {
            for (SelfGoodsAddBean.Introductions introductions : event.getIntroductions()) {
                mDetailList.add(new BaseEntity<>(introductions.getContentType(), introductions));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar(R.mipmap.icon_back, "商品详情", true);
        RecyclerView detailsRv = findViewById(R.id.details_rv_list);
        detailsRv.setLayoutManager(new LinearLayoutManager(this));
        // mDetailList is built in initVariables, which must have run before this line so that the
        // adapter starts with the incoming sections.
        mAdapter = new SelfGoodsDetailsEdtAdapter(mDetailList);
        detailsRv.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_detail_tv_delete) {
                mAdapter.remove(position);
            } else if (view.getId() == R.id.item_detail_tv_move_up && position > 0) {
                Collections.swap(mAdapter.getData(), position, position - 1);
                // The swap changes the adapter's data directly, so a full refresh is what redraws
                // the moved rows.
                mAdapter.notifyDataSetChanged();
            }
        });
        TextView addTxtTv = findViewById(R.id.details_tv_add_txt);
        TextView addImageTv = findViewById(R.id.details_tv_add_image);
        TextView finishTv = findViewById(R.id.details_tv_finish);
        // Each button passes only its first tap per second. The text button appends an empty text
        // section at the end for the user to fill in.
        addDisposable(RxView.clicks(addTxtTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> addIntroduction(1, "")),
                RxView.clicks(addImageTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Picks exactly one image with no crop; the result arrives in
                    // onActivityResult.
                    ImagePicker.getInstance().setCrop(false);
                    ImagePicker.getInstance().setSelectLimit(1);
                    startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
                }),
                RxView.clicks(finishTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> onFinishClick()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of this screen's picker request that have result code 1004 and non-null
        // data are used. Each returned image path is appended as a type-2 section in the order
        // given.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null) return;
            for (ImageItem item : images) {
                addIntroduction(2, item.path);
            }
        }
    }

    /**
     * Appends one section to the end of the adapter's list, using its content type as the row
     * type, the same way initVariables wraps the starting sections.
     */
    private void addIntroduction(int contentType, String content) {
        SelfGoodsAddBean.Introductions introductions = new SelfGoodsAddBean.Introductions();
        introductions.setContentType(contentType);
        introductions.setContent(content);
        List<BaseEntity> add = new ArrayList<>();
        add.add(new BaseEntity<>(contentType, introductions));
        mAdapter.addData(add);
    }

    private void onFinishClick() {
        List<SelfGoodsAddBean.Introductions> list = new ArrayList<>();
        for (BaseEntity entity : mAdapter.getData()) {
            SelfGoodsAddBean.Introductions introductions = (SelfGoodsAddBean.Introductions) entity.getData();
            // Text sections that are blank after trimming are dropped, and image sections are kept
            // whatever their content, since the type check comes first. E.g. [text "  ", image,
            // text "abc"] posts [image, text "abc"].
            if (introductions.getContentType() == 1 && introductions.getContent().trim().isEmpty()) {
                continue;
            }
            list.add(introductions);
        }
        // If nothing remains, the screen stays open with a toast and no event is posted.
        if (list.isEmpty()) {
            ToastUtil.showShort("请添加商品详情");
            return;
        }
        SelfGoodsDetailsEvent event = new SelfGoodsDetailsEvent();
        event.setIntroductions(list);
        EventBus.getDefault().post(event);
        finish();
    }
}
