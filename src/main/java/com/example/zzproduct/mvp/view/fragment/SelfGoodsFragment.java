/*
 * Lists self-run goods for one shelf state, listed or unlisted, using the paging and refresh
 * handling of MBaseListFragment. getInstance stores the state, bindAdapter reads it back to build
 * the adapter, and onRefresh and onLoadMore request pages for it. Tapping an item's state control
 * stores that item in mSelectBean and opens a confirm dialog. Confirming sends the opposite state
 * to the presenter, and on success the item is removed from this list. A SelfGoodsRefreshEvent
 * from EventBus reloads the list; the subscription is registered in initView and unregistered in
 * onDestroy.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;
import com.example.zzproduct.mvp.model.bean.SelfTagsSelectBean;
import com.example.zzproduct.mvp.model.event.SelfGoodsRefreshEvent;
import com.example.zzproduct.mvp.presenter.SelfGoodsListPresenter;
import com.example.zzproduct.mvp.presenter.SelfGoodsListView;
import com.example.zzproduct.mvp.view.activity.ShareMiniShopActivity;
import com.example.zzproduct.mvp.view.activity.selfgoods.SelfGoodsAddActivity;
import com.example.zzproduct.mvp.view.adapter.SelfGoodsListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.dialog.ConfirmDialog;
import com.evrolix.appbase.view.fragment.MBaseListFragment;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfGoodsFragment extends MBaseListFragment<SelfGoodsListBean> implements SelfGoodsListView {
    private static final String GOODS_TYPE = "goods_type";
    /**
     * 已上架
     */
    public static final int GOODS_BEEN_ON = 1;
    /**
     * 未上架
     */
    public static final int GOODS_NOT_ON = 2;

    /**
     * 上架状态  1: 已上架   2:  未上架
     */
    private int mGoodsType = GOODS_BEEN_ON;

    /**
     * Holds the item awaiting a state change. onStateChange sets it before showing the dialog, and
     * both the confirm path and updateSelfGoodsSuccess read it.
     */
    private SelfGoodsListBean mSelectBean;

    @InjectPresenter
    SelfGoodsListPresenter mPresenter;

    private SelfGoodsListAdapter.OnItemChildClickListener onItemChildClickListener = new SelfGoodsListAdapter.OnItemChildClickListener() {
        @Override
        public void onEdt(SelfGoodsListBean selfGoodsListBean, int position) {
            // Reuses the add screen, passing a selection bean that carries only this item's id.
            SelfTagsSelectBean mSelfTagsSelectBean = new SelfTagsSelectBean();
            mSelfTagsSelectBean.setSelfGoodsId(selfGoodsListBean.getId());
            SelfGoodsAddActivity.start(getActivity(), mSelfTagsSelectBean);
        }

        @Override
        public void onStateChange(SelfGoodsListBean bean, int pos) {
            mSelectBean = bean;
            showUpdateSelfGoodsDialog();
        }

        @Override
        public void onShare(SelfGoodsListBean bean, int position) {
            ShareMiniShopActivity.start(getActivity(), bean.getId());
        }
    };

    public static SelfGoodsFragment getInstance(int goodsType) {
        SelfGoodsFragment selfGoodsFragment = new SelfGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GOODS_TYPE, goodsType);
        selfGoodsFragment.setArguments(bundle);
        return selfGoodsFragment;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public URecyclerAdapter<SelfGoodsListBean> bindAdapter() {
        // Without arguments the type stays GOODS_BEEN_ON. If arguments exist but lack the key,
        // getInt yields 0, which matches neither constant.
        if (getArguments() != null) {
            mGoodsType = getArguments().getInt(GOODS_TYPE);
        }
        SelfGoodsListAdapter mAdapter = new SelfGoodsListAdapter(mContext, mGoodsType);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        return mAdapter;
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Runs after the base handler, so the request uses mPageIndex as the base class left it.
        mPresenter.getSelfGoodsList(mGoodsType, mPageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Same order as onRefresh: the base handler runs first, then mPageIndex is requested.
        mPresenter.getSelfGoodsList(mGoodsType, mPageIndex);
    }

    @Override
    public void listLoadSuccess(List<SelfGoodsListBean> datas, String... message) {
        super.listLoadSuccess(datas, message);
    }

    /**
     * Left empty; only the child-control callbacks above act on items.
     */
    @Override
    public void itemClick(int position, SelfGoodsListBean selfGoodsListBean) {

    }

    @Override
    public void listLoadSuccess2(List<SelfGoodsListBean> datas, List<SelfGoodsListBean> datas2, String... message) {

    }

    @Override
    public void listLoadFail(String message) {
        super.listLoadFail(message);
    }

    @Override
    public void updateSelfGoodsSuccess() {
        showLoadingSuccess("\u64cd\u4f5c\u6210\u529f");
        if (mRecyclerAdapter != null) {
            // The changed item now belongs to the other shelf state, so it is dropped from this
            // list instead of the list being reloaded.
            mRecyclerAdapter.remove(mSelectBean);
        }
    }

    @Override
    public void updateSelfGoodsFail(String message) {
        // Falls back to a fixed message when the server sends none.
        showLoadingFail(TextUtils.isEmpty(message) ? "\u64cd\u4f5c\u5931\u8d25" : message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it EventBus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(SelfGoodsRefreshEvent event) {
        // Delivered on the main thread through ThreadMode.MAIN, because autoRefresh works on the
        // refresh layout view.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 商品上架、下架确认弹窗
     */
    private void showUpdateSelfGoodsDialog() {
        String message;
        // The prompt text depends on the shelf state; any value other than GOODS_BEEN_ON gets the
        // second text.
        if (mGoodsType == GOODS_BEEN_ON) {
            message = "\u5546\u54c1\u4e0b\u67b6\u540e\u65e0\u6cd5\u5728\u5546\u57ce\u552e\u5356\uff0c\u662f\u5426\u786e\u8ba4\u4e0b\u67b6\uff1f";
        } else {
            message = "\u662f\u5426\u786e\u8ba4\u4e0a\u67b6\u5546\u54c1\uff1f";
        }
        ConfirmDialog
                .newInstance(message)
                .setDismissListener(new ConfirmDialog.DismissListener() {
                    @Override
                    public void dismiss(boolean isConfirm, int id) {
                        // Cancelling does nothing, and mSelectBean keeps its value until the next
                        // state tap replaces it.
                        if (isConfirm) {
                            updateSelfGoodsState();
                        }
                    }
                })
                .setSelectDismiss(true)
                .setMargin(60)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * 上架、下架 商品
     */
    private void updateSelfGoodsState() {
        // Each item is always sent to the opposite state: listed goods go to GOODS_NOT_ON, unlisted
        // goods go to GOODS_BEEN_ON.
        if (mGoodsType == GOODS_BEEN_ON) {
            // 商品下架
            mPresenter.updateSelfGoodsState(GOODS_NOT_ON, mSelectBean.getId());
        } else {
            //商品上架
            if (mSelectBean.getMinSalePrice() <= 0 || mSelectBean.getMaxSalePrice() <= 0) {
                // Listing is refused when either the minimum or the maximum sale price is zero or
                // negative. For example, a minimum of 0 shows this toast and sends no request.
                ToastUtil.showShort("\u5546\u54c1\u4ef7\u683c\u4e0d\u5408\u6cd5\uff0c\u8bf7\u4fee\u6539\u540e\u518d\u4e0a\u4f20");
                return;
            }
            mPresenter.updateSelfGoodsState(GOODS_BEEN_ON, mSelectBean.getId());
        }
    }
}
