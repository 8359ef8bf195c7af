/*
 * Shows a group-buy order's activity and the stores that joined it. start() passes the order id,
 * and loadData sends it to the presenter. getOfferedDetailSuccess fills image, name and price,
 * counts the stores and replaces the adapter's list. getOfferedDetailFail shows the message.
 */
package com.example.zzproduct.mvp.view.activity.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.libmvp.presenter.InjectPresenter;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.OfferedDetailsBean;
import com.example.zzproduct.mvp.presenter.OfferedDetailsPresenter;
import com.example.zzproduct.mvp.presenter.OfferedDetailsView;
import com.example.zzproduct.mvp.view.adapter.OfferedStoreAdapter;
import com.example.zzproduct.utils.TShow;

/**
 * 参团详情：拼团活动及已参团的门店
 */
public class OfferedDetailsActivity extends MBaseActivity implements OfferedDetailsView {

    /**
     * Key used both by start() and by loadData.
     */
    private static final String ORDER_ID = "data";

    @InjectPresenter
    OfferedDetailsPresenter mPresenter;

    private OfferedStoreAdapter mAdapter;
    private ImageView mImageIv;
    private TextView mNameTv;
    private TextView mPriceTv;
    private TextView mCountTv;

    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, OfferedDetailsActivity.class);
        starter.putExtra(ORDER_ID, orderId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offered_details;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("参团详情");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        mImageIv = findViewById(R.id.offered_iv_image);
        mNameTv = findViewById(R.id.offered_tv_name);
        mPriceTv = findViewById(R.id.offered_tv_price);
        mCountTv = findViewById(R.id.offered_tv_count);
        RecyclerView storesRv = findViewById(R.id.offered_rv_store);
        storesRv.setLayoutManager(new LinearLayoutManager(this));
        // Created empty and filled only when details arrive.
        mAdapter = new OfferedStoreAdapter(this);
        storesRv.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The id comes from the intent and is null if the activity was opened without that extra.
        mPresenter.getOfferedDetail(getIntent().getStringExtra(ORDER_ID));
    }

    @Override
    public void getOfferedDetailSuccess(OfferedDetailsBean.DetailBean detailBean) {
        OfferedDetailsBean.PurchaseActivityBean activity = detailBean.getPurchaseActivityVO();
        // When the activity block is missing, name, price and image keep whatever they showed
        // before.
        if (activity != null) {
            mNameTv.setText(activity.getActivityName());
            mPriceTv.setText("￥" + activity.getPrice());
            GlideApp.with(this).load(activity.getActivityProductImg())
                    .placeholder(R.mipmap.bg_empty_img).into(mImageIv);
        }
        // A null store list counts as zero, so the label still shows a number.
        int count = detailBean.getStoreInfos() == null ? 0 : detailBean.getStoreInfos().size();
        mCountTv.setText("已有" + count + "家门店参团");
        // Clearing first makes a repeated load replace rows instead of appending them; mList is
        // edited directly, so notifyDataSetChanged must follow.
        mAdapter.mList.clear();
        if (detailBean.getStoreInfos() != null) {
            mAdapter.mList.addAll(detailBean.getStoreInfos());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOfferedDetailFail(String msg) {
        TShow.showShort(msg);
    }
}
