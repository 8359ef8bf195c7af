/*
 * Shows a share poster for a ProductShareBean passed as a Serializable extra: title, description
 * and image. Two buttons copy the bean's redirect URL to the clipboard or save the poster layout
 * through ImageUtil. initView and both click handlers dereference the bean, so the activity must
 * be opened with it, as start() does.
 */
package com.example.zzproduct.mvp.view.activity.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.ProductShareBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.TShow;

/**
 * 拼团分享：活动海报，复制活动链接或保存海报
 */
public class GroupBuyShareActivity extends BaseActivity {

    /**
     * Key shared by start() and initView.
     */
    private static final String SHARE_BEAN = "data";

    private ProductShareBean mShareBean;

    public static void start(Context context, ProductShareBean bean) {
        Intent starter = new Intent(context, GroupBuyShareActivity.class);
        starter.putExtra(SHARE_BEAN, bean);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_share;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("拼团分享");
        mShareBean = (ProductShareBean) getIntent().getSerializableExtra(SHARE_BEAN);
        ((TextView) findViewById(R.id.share_tv_title)).setText(mShareBean.getShareTitle());
        ((TextView) findViewById(R.id.share_tv_describe)).setText(mShareBean.getShareDescribe());
        // Uses imagePath when it is non-null and non-empty, and otherwise falls back to the
        // activity product image.
        String image = mShareBean.getImagePath() == null || mShareBean.getImagePath().isEmpty()
                ? mShareBean.getActivityProductImg() : mShareBean.getImagePath();
        GlideApp.with(this).load(image).placeholder(R.mipmap.bg_empty_img)
                .into((ImageView) findViewById(R.id.share_iv_image));
    }

    @Override
    public void initDisable() {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.share_tv_copy).setOnClickListener(v -> {
            // The toast is shown right after the copy call, whatever it did.
            AppUtil.copyString(this, mShareBean.getShareRedirectUrl());
            TShow.showShort("链接已复制");
        });
        // Hands ImageUtil the poster container view, so what gets saved is that layout with a null
        // third argument.
        findViewById(R.id.share_tv_save).setOnClickListener(v ->
                ImageUtil.downLoadSharePoster(this, findViewById(R.id.share_rly_poster), null));
    }
}
