/*
 * Shows one status tab of coupons as a paged list and handles the actions on each coupon. The
 * status given to newInstance selects what CoupontListPresenter fetches. The presenter answers
 * through the CoupontListView callbacks: showData fills or extends the list, stopSuccess and
 * deleteSuccess drop a row, and getQRCode opens the share poster. Paging state is held in current
 * (the page last requested) and page (the total from the latest response). initVariables, onResume
 * and pull-to-refresh restart at page 1, while scrolling to the end asks for the next page.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterFragmentCoupont;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.CouponListBean;
import com.example.zzproduct.mvp.model.bean.CoupontModel;
import com.example.zzproduct.mvp.model.bean.CoupontProductModel;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontListPresenter;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontListView;
import com.example.zzproduct.mvp.view.activity.Coupont.CoupontCreateActivity;
import com.example.zzproduct.mvp.view.activity.Coupont.CoupontDetailActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.NestRecycleview;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.appbase.view.fragment.MBaseFragment;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class CoupontListFragment extends MBaseFragment implements CoupontListView {

    /**
     * Status codes passed to newInstance; processData also uses the matching code as each row's
     * item type.
     */
    public static final int FRAGMENT_COUPONT = 1;
    public static final int FRAGMENT_COUPONT_ING = 2;
    public static final int FRAGMENT_COUPONT_OVER = 3;


    /**
     * Package-private so the generated view binder can assign them.
     */
    SwipeRefreshLayout srl_coupont;
    NestRecycleview rv_coupont;
    RelativeLayout rl_coupont_empty;

    /**
     * Set from the "data" argument in initVariables and stays 0 until then.
     */
    private int status = 0;

    /**
     * showData compares current with 1 to choose between replacing and appending rows, so current
     * must be set before each request.
     */
    private int current = 1;
    private int page = 1;

    private AdapterFragmentCoupont adapterFragmentCoupont = null;

    @InjectPresenter
    CoupontListPresenter presenter;

    /**
     * The int is stored under "data" and read back as status in initVariables.
     */
    public static CoupontListFragment newInstance(int data) {
        CoupontListFragment coupontListFragment = new CoupontListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        coupontListFragment.setArguments(bundle);
        return coupontListFragment;
    }

    /**
     * Reloads from the first page on every resume, so that edits made in the detail or create screens
     * show up when the user returns. The fetch also runs from initVariables, so the first display
     * loads twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        current = 1;
        presenter.getData(status, current);
    }

    @Override
    public void initView() {
        super.initView();
        rv_coupont.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        adapterFragmentCoupont = new AdapterFragmentCoupont(new ArrayList<BaseEntity>());
        // The guard keeps spacing from stacking if initView runs again on the same RecyclerView,
        // since each added decoration would add another 12dp gap.
        if (rv_coupont.getItemDecorationCount() == 0) {
            rv_coupont.addItemDecoration(new SpacingItemDecoration(0, AppUtil.dp2Px(getActivity(), 12.0f)));
        }
        rv_coupont.setAdapter(adapterFragmentCoupont);
        srl_coupont.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when data arrives; resetting to page 1
                // makes showData replace the list.
                srl_coupont.setRefreshing(false);
                current = 1;
                presenter.getData(status, current);
            }
        });
        adapterFragmentCoupont.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked case, with page 3 from the last response: current 1 requests page 2, then
                // page 3, and at current 3 the adapter is told that no more data remains.
                if (current < page) {
                    current++;
                    presenter.getData(status, current);
                } else {
                    adapterFragmentCoupont.loadMoreEnd();
                }
            }
        }, rv_coupont);
        adapterFragmentCoupont.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row's BaseEntity wraps the CoupontProductModel placed there by processData,
                // and position indexes the adapter's data list.
                CoupontProductModel coupontProductModel = (CoupontProductModel) ((BaseEntity) adapterFragmentCoupont.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.cl_coupont_detail:
                    case R.id.tv_coupont_check:
                        // Both the card and its check button open the detail screen with the
                        // coupon id.
                        Intent intent = new Intent(getActivity(), CoupontDetailActivity.class);
                        intent.putExtra("id", coupontProductModel.getId());
                        startActivity(intent);
                        break;
                    case R.id.tv_coupont_form:
                        TShow.showShort("功能正在开发");
                        break;
                    case R.id.tv_coupont_share:
                        // Share sheet: iv_webchat sends a mini-program card, and iv_haibao first
                        // fetches a QR code.
                        new TDialog.Builder(getActivity().getSupportFragmentManager())
                                .setScreenWidthAspect(getActivity(), 1.0f)
                                .setLayoutRes(R.layout.dialog_coupont_list)
                                .setCancelableOutside(false)
                                .addOnClickListener(R.id.tv_cancel, R.id.iv_webchat, R.id.iv_pyq, R.id.iv_haibao)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        switch (view.getId()) {
                                            case R.id.tv_cancel:
                                                tDialog.dismiss();
                                                break;
                                            case R.id.iv_webchat:
                                                sentMiniShop(coupontProductModel.getName(), coupontProductModel.getId());
                                                tDialog.dismiss();
                                                break;
                                            case R.id.iv_haibao:
                                                // The loading dialog stays up until the presenter
                                                // calls getQRCode, which dismisses it and builds the
                                                // poster.
                                                AppUtil.showLoadingDialog(getActivity());
                                                presenter.getQRCode(coupontProductModel.getId(), coupontProductModel);
                                                tDialog.dismiss();
                                                break;
                                        }
                                    }
                                })
                                .create()
                                .show();
                        break;
                    case R.id.tv_coupont_edit:
                        // Only id and used are copied into the model handed to the create screen
                        // under "data".
                        CoupontModel coupontModel = new CoupontModel();
                        coupontModel.setId(coupontProductModel.getId());
                        coupontModel.setUsed(coupontProductModel.getUsed());
                        Intent intent1 = new Intent(getActivity(), CoupontCreateActivity.class);
                        intent1.putExtra("data", coupontModel);
                        startActivity(intent1);
                        break;
                    case R.id.tv_coupont_stop:
                        // Stopping and voiding both go through presenter.stopCoupont and differ
                        // only in the confirmation text; on success stopSuccess removes the row.
                        StopCoupont("确定停止该优惠券？停止后不影响已领取优惠券的使用", coupontProductModel.getId(), position);
                        break;
                    case R.id.tv_to_void:
                        StopCoupont("确定作废该优惠券吗", coupontProductModel.getId(), position);
                        break;
                    case R.id.tv_coupont_delete:
                        DeleteCoupont(coupontProductModel.getId(), position);
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation before calling the presenter; the row position captured at tap time is
     * passed through so the success callback removes that index.
     */
    private void StopCoupont(String message, String id, int position) {
        new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.stopCoupont(id, position);
                    }
                })
                .show();
    }

    private void DeleteCoupont(String id, int position) {
        new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage("确定删除该优惠券？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteCoupont(id, position);
                    }
                })
                .show();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // The status must be known before the first fetch, which uses current's initial value of
        // 1.
        status = getArguments().getInt("data");
        presenter.getData(status, current);
    }

    @Override
    public void showData(CouponListBean data) {
        // page is refreshed from every response so that the load-more check uses the latest total.
        page = data.getData().getPages();
        if (current == 1) {
            // An empty first page only swaps visibility; rows already in the adapter stay but are
            // hidden.
            if (data.getData().getRecords().size() == 0) {
                rl_coupont_empty.setVisibility(View.VISIBLE);
                rv_coupont.setVisibility(View.GONE);
            } else {
                rl_coupont_empty.setVisibility(View.GONE);
                rv_coupont.setVisibility(View.VISIBLE);
                adapterFragmentCoupont.setNewData(processData(data.getData().getRecords()));
            }
        } else {
            // Later pages are appended, and the load-more footer is released for the next request.
            adapterFragmentCoupont.addData(processData(data.getData().getRecords()));
            adapterFragmentCoupont.loadMoreComplete();
        }
    }

    /**
     * Wraps each CoupontProductModel in a BaseEntity whose type equals status, so a status other
     * than 1, 2 or 3 yields an empty list. The unchecked cast expects a List of
     * CoupontProductModel.
     */
    public List<BaseEntity> processData(Object o) {
        List<CoupontProductModel> coupontProductModels = (List<CoupontProductModel>) o;
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < coupontProductModels.size(); i++) {
            if (status == FRAGMENT_COUPONT) {
                baseEntities.add(new BaseEntity(FRAGMENT_COUPONT, coupontProductModels.get(i)));
            } else if (status == FRAGMENT_COUPONT_ING) {
                baseEntities.add(new BaseEntity(FRAGMENT_COUPONT_ING, coupontProductModels.get(i)));
            } else if (status == FRAGMENT_COUPONT_OVER) {
                baseEntities.add(new BaseEntity(FRAGMENT_COUPONT_OVER, coupontProductModels.get(i)));
            }
        }
        return baseEntities;
    }

    @Override
    public void msg(String msg) {
        TShow.showShort(msg);
    }

    @Override
    public void stopSuccess(int position) {
        // Removes the row at the position captured when the confirmation dialog opened.
        adapterFragmentCoupont.remove(position);
        TShow.showShort("成功");
    }

    @Override
    public void deleteSuccess(int position) {
        adapterFragmentCoupont.remove(position);
        TShow.showShort("删除成功");
    }

    @Override
    public void getQRCode(Bitmap qrCode, CoupontProductModel recordsBean) {
        // Closes the loading dialog opened by the poster button before showing the poster.
        AppUtil.dismissLoadingDialog();
        shareHaibao(recordsBean, qrCode);
    }

    public void sentMiniShop(String title, String id) {
        // Loads the share background synchronously with Glide's submit().get() on the background
        // thread. On any failure the bitmap stays null and is still passed to shareMiniShop,
        // together with the page path and the coupon id.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap myBitmap = null;
                try {
                    myBitmap = GlideApp.with(getActivity())
                            .asBitmap()
                            .load(R.mipmap.bg_coupont_share)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return myBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                ShareUtil.getInstance(getActivity())
                        .shareMiniShop(title, bitmap, id, "pages/Coupon/Detail/index?id=");
            }
        }.execute();
    }

    private void shareHaibao(CoupontProductModel recordsBean, Bitmap qrCode) {
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_coupont_haibao)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Type 1 shows the money label with usedAmount, and type 2 shows the
                        // discount label with usedDiscount; any other type leaves the layout's
                        // defaults.
                        if (recordsBean.getType() == 1) {
                            viewHolder.setVisibility(R.id.tv_label_money, View.VISIBLE);
                            viewHolder.setVisibility(R.id.tv_label_discount, View.GONE);
                            viewHolder.setText(R.id.tv_amount, recordsBean.getUsedAmount());
                        } else if (recordsBean.getType() == 2) {
                            viewHolder.setVisibility(R.id.tv_label_money, View.GONE);
                            viewHolder.setVisibility(R.id.tv_label_discount, View.VISIBLE);
                            viewHolder.setText(R.id.tv_amount, recordsBean.getUsedDiscount());
                        }
                        // withAmount "0" shows the no-threshold text; otherwise, for example,
                        // "100" becomes 满100元可用.
                        if (recordsBean.getWithAmount().equals("0")) {
                            viewHolder.setText(R.id.tv_haibao_use, "无门槛");
                        } else {
                            viewHolder.setText(R.id.tv_haibao_use, "满" + recordsBean.getWithAmount() + "元可用");
                        }
                        ImageView imageView = viewHolder.getView(R.id.iv_qr_code);
                        // The QR bitmap from the presenter is drawn with a circle crop.
                        GlideApp.with(getActivity())
                                .load(qrCode)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(imageView);
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.iv_webchat, R.id.iv_pyq, R.id.iv_save)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // The share buttons capture rl_share_haibao, the poster area, as an image.
                        RelativeLayout rl_share_haibao = (RelativeLayout) viewHolder.getView(R.id.rl_share_haibao);
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.iv_webchat:
                                // The boolean picks the share target: false for iv_webchat and
                                // true for iv_pyq.
                                ShareUtil.getInstance(getActivity()).sharePic(false, ImageUtil.getViewBp(rl_share_haibao));
                                tDialog.dismiss();
                                break;
                            case R.id.iv_pyq:
                                ShareUtil.getInstance(getActivity()).sharePic(true, ImageUtil.getViewBp(rl_share_haibao));
                                tDialog.dismiss();
                                break;
                            case R.id.iv_save:
                                // Saving passes the poster view itself to ImageUtil rather than a
                                // captured bitmap.
                                ImageUtil.downLoadSharePoster(getActivity(), rl_share_haibao, null);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupont_list;
    }

}
