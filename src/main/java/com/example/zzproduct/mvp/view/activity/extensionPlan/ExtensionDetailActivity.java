/*
 * Shows the detail screen for one design plan. It reads a design id from the launching intent and
 * asks the presenter for the plan's detail. When showDetail is called back, it fills in the cover
 * image, title, favourite state, tag grid and related-product grid. initView already relies on the
 * bound view fields, and initRecycleView attaches the adapters that showOwnSetting and showDetail
 * later write into. The click handlers and both share dialogs read the stored detailBean, so they
 * act on whatever detail was last delivered.
 */
package com.example.zzproduct.mvp.view.activity.extensionPlan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.Adapter.threeD.AdapterItem3d;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean2;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanTagsBean;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.mvp.presenter.ExtensionPlanListPresenter;
import com.example.zzproduct.mvp.presenter.ExtensionPlanListView;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignShopActivity;
import com.example.zzproduct.mvp.view.adapter.AdapterDesignTags;
import com.example.zzproduct.ui.activity.ShopDetail.ThreeDActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MaxRecyclerView;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

public class ExtensionDetailActivity extends MBaseActivity implements ExtensionPlanListView {
    /**
     * Filled in through the InjectPresenter annotation; every request this screen makes, from
     * loading to collecting and QR codes, goes through it.
     */
    @InjectPresenter
    ExtensionPlanListPresenter presenter;
    /**
     * View fields are package-private so ExtensionDetailActivity$$ViewBinder can assign and clear
     * them directly.
     */
    TextView title;
    ImageView iv_back;
    ImageView iv_extension_detail;
    ImageView iv_3d_design;
    TextView tv_title_name;
    FrameLayout fl_share;
    RecyclerView rv_design_tags;
    TextView tv_produt_num;
    MaxRecyclerView rv_extension;
    RelativeLayout rl_share;
    RelativeLayout rl_collection;
    ImageView iv_design_collection;
    TextView tv_apply;
    TextView tv_buy;
    LinearLayout threedlayout;

    /**
     * Design id taken from the intent extra "data"; both loadData and showCollection send it to
     * fetch the detail.
     */
    private String id=null;
    /**
     * Last detail handed to showDetail; it is null until then, and every click handler and both
     * dialogs read it.
     */
    private ExtensionDetailBean detailBean=null;
    private AdapterSortDetail adapterSortDetail=null;
    private AdapterDesignTags adapterDesignTags=null;

    /**
     * Owner settings from showOwnSetting; showDetail reads its isShowBuyNow flag, so this has to
     * be set before a detail arrives.
     */
    private OwnerSettingBean.DataBean own=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        id=getIntent().getStringExtra("data");
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("方案详情");

        // Dark status-bar text keeps icons readable on the white bar, and ADJUST_RESIZE shrinks
        // the window when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        initRecycleView();

    }


    private void initRecycleView(){
        rv_extension.setLayoutManager(new GridLayoutManager(this, 2));

        // The count check keeps a repeated call from stacking a second 9dp spacing decoration on
        // the same list.
        if (rv_extension.getItemDecorationCount() == 0) {
            rv_extension.addItemDecoration(new RecyclerViewGridDecoration(AppUtil.dp2Px(this, 9)));
        }
        // Both adapters start with empty lists, so showDetail only has to swap data in with
        // setNewData.
        adapterSortDetail = new AdapterSortDetail(new ArrayList<>());
        rv_extension.setAdapter(adapterSortDetail);
        // Nested scrolling is turned off so both grids move with the page rather than scrolling on
        // their own.
        rv_extension.setNestedScrollingEnabled(false);

        rv_design_tags.setLayoutManager(new GridLayoutManager(this, 2));
        adapterDesignTags=new AdapterDesignTags(new ArrayList<>());
        rv_design_tags.setAdapter(adapterDesignTags);
        rv_design_tags.setNestedScrollingEnabled(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension_detail;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Fetches the detail for the id read in initVariables; showDetail renders whatever the
        // presenter returns.
        presenter.getDetailData(id);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only its first event per second, so a double tap fires once; all
        // subscriptions go to addDisposable.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(rl_share).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> share()),
                RxView.clicks(fl_share).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> share()),
                RxView.clicks(rl_collection).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    if (detailBean == null) return;
                    // The toggle direction follows the current isMyFavourite flag; showCollection
                    // then refetches the detail so the flag and the tint change together.
                    if(detailBean.getData().isMyFavourite()){
                        presenter.removeCollection(detailBean.getData().getBasicInfo().getDesignId());
                    }else {
                        presenter.setCollection(detailBean.getData().getBasicInfo().getDesignId());
                    }

                }),
                RxView.clicks(tv_apply).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    if (detailBean == null) return;
                    presenter.kjlAppointmentDesign_save(detailBean.getData().getBasicInfo().getDesignId());
                }),
                RxView.clicks(tv_buy).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    if (detailBean == null) return;
                    // Opens the shop screen for this design, passing the design id as the "data"
                    // extra.
                    Intent intent=new Intent(this, ThreeDDesignShopActivity.class);
                    intent.putExtra("data",detailBean.getData().getBasicInfo().getDesignId());
                    startActivity(intent);

                }),
                RxView.clicks(iv_3d_design).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    if (detailBean == null) return;
                    // Passes the panorama URL and the plan name; the button sits inside
                    // threedlayout, which showDetail hides when the URL is blank.
                    Intent intent=new Intent(this, ThreeDActivity.class);
                    intent.putExtra("data",detailBean.getData().getBasicInfo().getDesignPanoUrl());
                    intent.putExtra("title",detailBean.getData().getBasicInfo().getName());
                    startActivity(intent);

                })



        );
    }


    /**
     * Opens a full-width share sheet that a tap outside it can't close. The poster button shows a
     * loading dialog and asks the presenter for a QR code; getQRCode closes that loader and opens
     * the poster. The chat button shares the plan as a mini-program card through sentMiniShop.
     */
    public  void share() {
        if (detailBean == null) return;

        TDialog tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setScreenWidthAspect(this, 1f)
                .setLayoutRes(R.layout.dialog_design_plan)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_cancel,R.id.iv_webchat,R.id.iv_pyq,R.id.iv_haibao)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {

                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.iv_haibao:
                                AppUtil.showLoadingDialog(ExtensionDetailActivity.this);
                                presenter.getQRCode(detailBean.getData().getBasicInfo().getDesignId(),null);
                                tDialog.dismiss();
                                break;
                            case R.id.iv_webchat:
                                sentMiniShop(detailBean.getData().getBasicInfo().getCoverPic(),
                                        detailBean.getData().getBasicInfo().getName(),
                                        detailBean.getData().getBasicInfo().getDesignId());

                                tDialog.dismiss();

                                break;
                            default:
                                break;



                        }
                    }
                }).create();
        tDialog.show();

    }

    @Override
    public void showOwnSetting(OwnerSettingBean.DataBean own) {
        // Stored for the buy-button check in showDetail and also passed to the product adapter.
        this.own=own;
        adapterSortDetail.setOwnerSetting(own);
    }

    @Override
    public void showData(ExtensionPlanListBean data) {

    }

    @Override
    public void showData2(ExtensionPlanListBean2 data) {

    }

    @Override
    public void showTags(ExtensionPlanTagsBean data) {

    }

    @Override
    public void showDetail(ExtensionDetailBean data) {
        // An isShowBuyNow value of 0 hides the buy button; any other value shows it.
        if(own.getIsShowBuyNow() == 0){
            tv_buy.setVisibility(View.GONE);
        }else {
            tv_buy.setVisibility(View.VISIBLE);
        }
        // Stored before rendering, so clicks and dialogs always use the detail shown on screen.
        detailBean=data;
        GlideApp.with(this)
                .load(data.getData().getBasicInfo().getCoverPic())
                .centerCrop()
                .into(iv_extension_detail);
        // A null, empty or whitespace-only panorama URL hides the whole 3D entry, so iv_3d_design
        // can only be tapped when a URL exists.
        if( StringUtil.isBlank(data.getData().getBasicInfo().getDesignPanoUrl())){
            threedlayout.setVisibility(View.GONE);
        }else{
            threedlayout.setVisibility(View.VISIBLE);
        }

        tv_title_name.setText(data.getData().getBasicInfo().getName());
        if(data.getData().isMyFavourite()){
            iv_design_collection.setColorFilter(getResources().getColor(R.color.red_440));
        }else {
            iv_design_collection.setColorFilter(getResources().getColor(R.color.gray_e0));
        }
        // The label counts the full product list; for example, 4 products put (4) after the label
        // text.
        tv_produt_num.setText("相关商品("+data.getData().getProducts().size()+")");
        adapterSortDetail.setNewData(processData(data.getData().getProducts()));
        // processTagsData runs once for the size check and again for the adapter. When there are
        // no tags, the tag grid is hidden.
        if(processTagsData(data.getData().getTags()).size()!= 0){
            adapterDesignTags.setNewData(processTagsData(data.getData().getTags()));
        }else {
            rv_design_tags.setVisibility(View.GONE);
        }




    }


    /**
     * Wraps each item of a raw list as a BaseEntity of type 3, keeping the order; the argument
     * must be a List or the cast throws. For example, 4 products give 4 entities.
     */
    public List<BaseEntity> processData(Object products) {
        List<?> productsList = (List<?>) products;
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < productsList.size(); i++) {
            list.add(new BaseEntity(3, productsList.get(i)));
        }
        return list;
    }


    /**
     * Wraps tags the same way with type 1. An empty list gives an empty result, which showDetail
     * uses to hide the tag grid.
     */
    public List<BaseEntity> processTagsData(Object tags) {
        List<?> tagsList = (List<?>) tags;
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < tagsList.size(); i++) {
            list.add(new BaseEntity(1, tagsList.get(i)));
        }
        return list;
    }

    /**
     * Joins tag names with single spaces and no trailing space: names A, B and C give "A B C", and
     * an empty list gives an empty string.
     */
    private String getTagsData(List<TagsBean> list){
        StringBuffer stringBuffer=new StringBuffer();
        for(int i=0;i<list.size();i++){
            if(i==0){
                stringBuffer.append(list.get(i).getName());
            }else {
                stringBuffer.append(" ");
                stringBuffer.append(list.get(i).getName());
            }
        }

        return stringBuffer.toString();
    }

    @Override
    public void showCollection() {
       presenter.getDetailData(id);
    }

    @Override
    public void getQRCode(Bitmap data, Object activityId) {
        // Closes the loading dialog that the poster button opened, then builds the poster around
        // the returned QR bitmap.
        AppUtil.dismissLoadingDialog();
        shareHaibao(data);
    }

    @Override
    public void failData(int code, String msg) {
        AppUtil.dismissLoadingDialog();
        TShow.showShort(msg);
    }

    @Override
    public void showErrorFail() {
        AppUtil.dismissLoadingDialog();
        super.showErrorFail();
    }

    @Override
    public void showNetWordFail() {
        AppUtil.dismissLoadingDialog();
        super.showNetWordFail();
    }


    /**
     * Downloads the cover as a bitmap on a background thread, then shares a mini-program card on
     * the main thread with the title, the design id and a fixed page path. The URL gets
     * "?imageslim" appended, so a.jpg becomes a.jpg?imageslim. If loading throws, the stack trace
     * is printed and the card is still shared with a null bitmap.
     */
    public  void sentMiniShop(String pic, String title, String designId) {

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    // submit().get() blocks until Glide finishes, which is why it runs in
                    // doInBackground and not on the main thread.
                    bitmap = GlideApp.with(ExtensionDetailActivity.this)
                            .asBitmap()
                            .load(pic + "?imageslim")
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                ShareUtil.getInstance(ExtensionDetailActivity.this).shareMiniShop(
                        title,
                        bitmap,
                        designId,
                        "pages/DesignScheme/Detail/index?id="
                );
            }
        }.execute();
    }

    /**
     * Builds the poster dialog. bindView fills in the cover with 5-pixel rounded corners, the plan
     * name, a wrapping tag list and the QR code. The share and save buttons capture
     * rl_share_haibao as a bitmap, so the poster is exported exactly as it is drawn.
     */
    private void shareHaibao(Bitmap bitmap) {


        TDialog tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_design_haibao)
                .setScreenWidthAspect(this, 1f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ExtensionDetailBean.DataBean.BasicInfo basicInfo=detailBean.getData().getBasicInfo();
                        List<ExtensionDetailBean.DataBean.Tags> tags=detailBean.getData().getTags();
                        ImageView iv_coverPic = viewHolder.getView(R.id.iv_coverPic);
                        GlideApp.with(ExtensionDetailActivity.this)
                                .load(basicInfo.getCoverPic())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                                .into(iv_coverPic);
                        viewHolder.setText(R.id.tv_haibao_title, basicInfo.getName());
                        RecyclerView recyclerView=viewHolder.getView(R.id.rv_design_haibao);
                        recyclerView.setNestedScrollingEnabled(false);
                        // The line-feed layout manager with auto-measure lets tags wrap onto new
                        // rows and lets the list size itself to its content inside the dialog.
                        AutoLineFeedLayoutManager layoutManager=new AutoLineFeedLayoutManager();
                        layoutManager.setAutoMeasureEnabled(true);
                        recyclerView.setLayoutManager(layoutManager);

                        AdapterItem3d adapterItem3d=new AdapterItem3d(processHaibaoData(tags));
                        recyclerView.setAdapter(adapterItem3d);
                        ImageView iv_qr_code=viewHolder.getView(R.id.iv_qr_code);
                        GlideApp.with(ExtensionDetailActivity.this)
                                .load(bitmap)
                                .into(iv_qr_code);
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.iv_webchat, R.id.iv_pyq, R.id.iv_save)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {

                        RelativeLayout rl_share_haibao = viewHolder.getView(R.id.rl_share_haibao);
                        switch (view.getId()) {
                            case R.id.iv_webchat:
                                // The chat button and the iv_pyq button differ only in this
                                // boolean: false here, true for iv_pyq below.
                                ShareUtil.getInstance(ExtensionDetailActivity.this).sharePic(false, ImageUtil.getViewBp(rl_share_haibao));
                                tDialog.dismiss();
                                break;
                            case R.id.iv_pyq:
                                ShareUtil.getInstance(ExtensionDetailActivity.this).sharePic(true, ImageUtil.getViewBp(rl_share_haibao));
                                tDialog.dismiss();
                                break;
                            case R.id.iv_save:
                                // Saves the same rl_share_haibao poster view instead of sharing
                                // it, then closes the dialog.
                                ImageUtil.downLoadSharePoster(ExtensionDetailActivity.this, rl_share_haibao, null);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Flattens tag groups into one list of name strings, each wrapped as type 1 in group order;
     * groups holding 2 and 3 tags give 5 entries. The cast is unchecked, so a list of another
     * element type fails only when an element is read.
     */
    public List<BaseEntity> processHaibaoData(Object tags) {
        List<ExtensionDetailBean.DataBean.Tags> tagsList = (List<ExtensionDetailBean.DataBean.Tags>) tags;
        List<BaseEntity> list =new ArrayList<>();

        for(int i=0;i<tagsList.size();i++){
            for(int j=0;j<tagsList.get(i).getTags().size();j++){
                list.add(new BaseEntity(1, tagsList.get(i).getTags().get(j).getName()));



            }

        }

        return list;
    }



}
