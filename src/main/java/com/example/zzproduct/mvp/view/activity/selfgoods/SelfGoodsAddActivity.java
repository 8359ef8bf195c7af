/*
 * Runs the form for creating or editing a goods item. It collects pictures, name, brand, charge
 * unit, size properties, parameters, rich details and a mini-shop switch, and submits them through
 * the presenter as one SelfGoodsAddBean. Choices made on child screens come back as EventBus
 * events, and server replies come back through the SelfGoodsAddView callbacks. Both kinds write
 * into mSelfGoodsAddParam and into the event objects that are handed back to those child screens.
 * Local image paths are uploaded and then matched to remote URLs in mHistoryImageHashMap, and the
 * save step needs a match for every picture. isNeedSave records unsaved edits so that pressing
 * back asks for confirmation.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfChargeTreeBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsBrandBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertySetBean;
import com.example.zzproduct.mvp.model.bean.SelfTagsSelectBean;
import com.example.zzproduct.mvp.model.event.SelfGoodsDetailsEvent;
import com.example.zzproduct.mvp.model.event.SelfGoodsImageEvent;
import com.example.zzproduct.mvp.model.event.SelfGoodsRefreshEvent;
import com.example.zzproduct.mvp.model.event.SelfParameterSelectEvent;
import com.example.zzproduct.mvp.model.event.SelfPropertySelectEvent;
import com.example.zzproduct.mvp.presenter.SelfGoodsAddPresenter;
import com.example.zzproduct.mvp.presenter.SelfGoodsAddView;
import com.example.zzproduct.mvp.presenter.manager.SelfGoodsManager;
import com.example.zzproduct.mvp.view.adapter.PicturePreviewAdapter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.UploadImage;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evrolix.appbase.view.dialog.ConfirmDialog;
import com.evrolix.appbase.view.dialog.bottomselect.BottomCheckDialog;
import com.evrolix.appbase.view.dialog.bottomselect.BottomSelectDialog;
import com.evrolix.appbase.view.widget.itemlayout.GuItemLayout;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfGoodsAddActivity extends MBaseActivity implements SelfGoodsAddView {

    /**
     * Milliseconds between automatic page advances of the picture pager. Both the runnable and
     * every page selection reschedule with this delay.
     */
    private static final int VIEW_PAGE_DELAY = 5000;

    /**
     * A two-column charge-unit picker, built once in initChargeUnitDialog and refilled from
     * mGoodsChargeTreeList each time it is shown.
     */
    private OptionsPickerView mPvOptions;
    /**
     * The request code passed to the image grid activity, and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * The view fields below are assigned by the view binder's bind and set to null by its unbind.
     * They have package access so the binder can write them.
     */
    TextView mSelectTagTv;
    ImageView mEdtTagIv;
    ImageView mAddGoodsIv;
    RelativeLayout mSelectImageRly;
    ViewPager mPictureVp;
    TextView mImageNumTv;
    ImageView mGoodsAddEdtIv;
    EditText mGoodsNameEdt;
    TextView mGoodsNameNumTv;
    GuItemLayout mGoodsBrandGly;
    GuItemLayout mGoodsChargeUnitGly;
    GuItemLayout mGoodsSizePropertyGly;
    GuItemLayout mGoodsParameterGly;
    GuItemLayout mGoodsDetailsGly;
    GuItemLayout mGoodsSortGly;
    GuItemLayout mGoodsStoresMallGly;
    TextView mGoodsSaveTv;
    /**
     * Created in initViewPagerPlay to drive the autoplay runnable. onDestroy removes its pending
     * callback.
     */
    private Handler mHandler;
    /**
     * isAutoPlay is true while the pager holds two or more pictures. isNeedSave is only recomputed
     * while it is false, so once an edit sets it to true it stays true until the screen closes.
     */
    private boolean isAutoPlay, isNeedSave;

    @InjectPresenter
    SelfGoodsAddPresenter mPresenter;

    /**
     * The category selection, either from the launch intent or from onSelectTagEvent. loadData
     * dereferences it directly, so the activity depends on start having put the extra.
     */
    private SelfTagsSelectBean mSelectTag;
    /**
     * The ordered pictures shown in the pager. It holds local paths for new picks and remote URLs
     * for loaded pictures, and both serve as keys into mHistoryImageHashMap.
     */
    private List<String> mImageUrls;
    /**
     * The upload batch in progress. It is shared by picture uploads (type 1) and detail-image
     * uploads (type 2), and a batch counts as finished when the matching map reaches this list's
     * size.
     */
    private List<String> mUploadUrls;
    private List<SelfGoodsBrandBean> mGoodsBrandList;
    /**
     * Brand names checked in the single-select dialog. The save step reads only element 0.
     */
    private ArrayList<String> mGoodsBrandSelect;
    private List<SelfChargeTreeBean> mGoodsChargeTreeList;
    /**
     * Holds only the child unit id that is sent inside ProductInfo on save.
     */
    private SelfGoodsAddBean.ChargeUnit mChargeUnit;

    /**
     * These three events travel to and from the child screens. They also cache the option lists
     * fetched for those screens, and the click handlers test those lists to decide whether to
     * fetch first.
     */
    private SelfPropertySelectEvent mSelectPropertyEvent;
    private SelfParameterSelectEvent mSelectParameterEvent;
    private SelfGoodsDetailsEvent mGoodsDetailsEvent;
    /**
     * The request body, built up piece by piece as the user edits. In edit mode it is replaced by
     * the bean that the server returned.
     */
    private SelfGoodsAddBean mSelfGoodsAddParam;

    /**
     * Keys are local paths or remote URLs, and each value carries the uploaded URL. A key with no
     * entry counts as not yet uploaded, both for upload batching and for the save check.
     */
    private HashMap<String, SelfGoodsAddBean.ImageBean> mHistoryImageHashMap;//记录历史图片数据
    /**
     * Cleared before each picture upload batch. When its size equals mUploadUrls' size, that batch
     * is done.
     */
    private HashMap<String, String> mStoreImageHashMap;//存签图片上传信息
    /**
     * The detail-image counterpart of mStoreImageHashMap, cleared at the start of each details
     * upload batch.
     */
    private HashMap<String, String> mUploadDetailsHashMap;

    /**
     * Puts the selection under the same key that initVariables reads back. Because it is read with
     * getSerializableExtra, SelfTagsSelectBean has to be Serializable.
     */
    public static void start(Context context, SelfTagsSelectBean selectBean) {
        Intent intent = new Intent(context, SelfGoodsAddActivity.class);
        intent.putExtra("select_self_good_tag", selectBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_goods_add;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        mSelectPropertyEvent = new SelfPropertySelectEvent();
        mSelectParameterEvent = new SelfParameterSelectEvent();
        mGoodsDetailsEvent = new SelfGoodsDetailsEvent();
        mSelfGoodsAddParam = new SelfGoodsAddBean();
        mChargeUnit = new SelfGoodsAddBean.ChargeUnit();
        mImageUrls = new ArrayList<>();
        mUploadUrls = new ArrayList<>();
        mGoodsBrandList = new ArrayList<>();
        mGoodsBrandSelect = new ArrayList<>();
        mGoodsChargeTreeList = new ArrayList<>();
        mHistoryImageHashMap = new HashMap<>();
        mStoreImageHashMap = new HashMap<>();
        mUploadDetailsHashMap = new HashMap<>();

        if (getIntent() != null) {//标签选择数据
            mSelectTag = (SelfTagsSelectBean) getIntent().getSerializableExtra("select_self_good_tag");
        }
    }


    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        initToolbar(R.mipmap.icon_back, "添加商品", true);
        initViewPagerPlay();
        initChargeUnitDialog();
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!TextUtils.isEmpty(mSelectTag.getSelfGoodsId())) {
            mPresenter.getSelfGoodsDetails(mSelectTag.getSelfGoodsId());
        } else {
            getPropertyParameterList(2, 1);
            setSelfGoodsTagParam(mSelectTag.getProductInfo());
            updateTagSelectView(mSelectTag.getProductInfo());
            mGoodsStoresMallGly.setSwitchIsOpen(true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only the first click in any one second, so a double tap cannot
        // open two dialogs or two screens.
        addDisposable(RxView.clicks(mEdtTagIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    showChangeTagDialog();
                }), RxView.clicks(mAddGoodsIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(new RxPermissions(this).ensure(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    // ensure combines the three permissions into one flag, which is true only when
                    // all of them are granted.
                    if (granted) {
                        showAddGoodsPictureDialog();
                    } else {
                        ToastUtil.showShort("请先开启权限");
                    }
                }), RxView.clicks(mGoodsAddEdtIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    SelfGoodsPictureActivity.start(SelfGoodsAddActivity.this, mImageUrls, 0);
                }), RxTextView.textChanges(mGoodsNameEdt)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(text -> {
                    // The name is compared against the stored ProductInfo name only while no
                    // change is recorded. If there is no ProductInfo, an empty string is the
                    // baseline.
                    if (!isNeedSave) {
                        String oldText = mSelfGoodsAddParam != null
                                && mSelfGoodsAddParam.getProductInfo() != null ? mSelfGoodsAddParam.getProductInfo().getName() : "";
                        isNeedSave = !text.equals(oldText);
                    }
                    // The counter shows the current character count of the name.
                    mGoodsNameNumTv.setText(String.valueOf(text.length()));
                }), RxView.clicks(mGoodsBrandGly)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // An empty brand list means the list has not been fetched yet, or was cleared
                    // by a category change. Fetching with isFirstUse true makes the success
                    // callback open the dialog.
                    if (mGoodsBrandList == null || mGoodsBrandList.isEmpty()) {
                        getProductBrandList(true);
                    } else {
                        showGoodsBrandDialog();
                    }
                }), RxView.clicks(mGoodsChargeUnitGly)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // As with brands, an empty tree is fetched first, and getChargeTreeListSuccess
                    // then opens the picker because isFirstUse is true.
                    if (mGoodsChargeTreeList == null || mGoodsChargeTreeList.isEmpty()) {
                        mPresenter.getChargeTreeList(true);
                    } else {
                        showChargeUnitDialog();
                    }
                }), RxView.clicks(mGoodsSizePropertyGly)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Size properties depend on the charge unit, which is set either by picking it
                    // in the picker or by initChargeUnitView in edit mode.
                    if (mSelectPropertyEvent.getChargeUnits() == null) {
                        ToastUtil.showShort("请先选择计价单位后再选择规格属性");
                        return;
                    }
                    // The property options are fetched first (type 1, requestFrom 3), and
                    // getGoodsPropertyListSuccess then opens the property screen.
                    if (mSelectPropertyEvent.getPropertyBeans() == null) {
                        getPropertyParameterList(1, 3);
                    } else {
                        SelfSizePropertyActivity.start(SelfGoodsAddActivity.this, mSelectPropertyEvent);
                    }
                }), RxView.clicks(mGoodsParameterGly)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The parameter options are fetched first when missing (type 2, requestFrom
                    // 3), and getGoodsParameterListSuccess then opens the parameter screen.
                    if (mSelectParameterEvent == null || mSelectParameterEvent.getParameterAllBeans() == null) {
                        getPropertyParameterList(2, 3);
                    } else {
                        SelfGoodsParameterActivity.start(SelfGoodsAddActivity.this, mSelectParameterEvent);
                    }
                }), RxView.clicks(mGoodsDetailsGly)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The current details event is handed over, and any result comes back through
                    // onGoodsDetailsEvent.
                    SelfGoodsDetailsActivity.start(SelfGoodsAddActivity.this, mGoodsDetailsEvent);
                }), RxView.clicks(mGoodsSaveTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    onSaveSelfGoodsClick();
                })
        );
        // Every page change restarts the autoplay wait and updates the counter.
        mPictureVp.addOnPageChangeListener(mOnPageChangeListener);

        // Limits the sort input through the project's number filter with an upper bound of
        // 99999.0. textWatcher then strips a leading zero.
        mGoodsSortGly.mEditText.setFilters(new InputFilter[]{new EditNumberInputFilter(99999.0, true)});
        mGoodsSortGly.mEditText.addTextChangedListener(textWatcher);
        // Switch on maps to state 1 and off to state 2. With no stored ProductInfo the baseline is
        // 1, which matches the switch starting on for new items.
        mGoodsStoresMallGly.mStatusSw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isNeedSave) {
                int oldType = mSelfGoodsAddParam != null
                        && mSelfGoodsAddParam.getProductInfo() != null ? mSelfGoodsAddParam.getProductInfo().getMiniProductState() : 1;
                isNeedSave = oldType != (isChecked ? 1 : 2);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) mHandler.removeCallbacks(runnable);//防止内存泄漏
    }

    @Override
    public void onBackPressed() {
        if (isNeedSave) {
            showSaveChangeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is checked as the image picker's result code, and REQUEST_CODE_SELECT as the request code.
        // Picked paths are appended, then the picture editor opens with mode 1.
        if (resultCode == 1004) {
            // Only the image grid's request is handled here, and only when it carries data.
            if (data != null && REQUEST_CODE_SELECT == requestCode) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (ImageItem item : images) {
                        mImageUrls.add(item.path);
                    }
                    // The pager shows this list; it is told of the new pages before its next move.
                    if (mPictureVp.getAdapter() != null) mPictureVp.getAdapter().notifyDataSetChanged();
                }
                // The editor opens even when no item came back, so a pick always returns the user
                // to the editor with the current list.
                SelfGoodsPictureActivity.start(SelfGoodsAddActivity.this, mImageUrls, 1);
            }
        } else if (101 == requestCode) {
            if (data == null || Activity.RESULT_OK != resultCode) {
                // Keeps images that already have a remote URL and drops picks that were never uploaded.
                for (int i = mImageUrls.size() - 1; i >= 0; i--) {
                    if (mHistoryImageHashMap.get(mImageUrls.get(i)) == null) {
                        mImageUrls.remove(i);
                    }
                }
                updateViewPagerView();
                return;
            }
            // The returned list replaces mImageUrls entirely, so its order becomes the picture
            // order that is sent on save.
            isNeedSave = true;
            mImageUrls = data.getStringArrayListExtra("picture_urls");
            updateViewPagerView();
            // An empty list skips uploading and leaves the images already in the request
            // unchanged.
            if (!mImageUrls.isEmpty()) {
                mUploadUrls.clear();
                mStoreImageHashMap.clear();
                // Only entries without a history entry are uploaded. For example, three pictures
                // of which one was loaded from the server give an upload batch of two.
                for (String url : mImageUrls) {
                    if (mHistoryImageHashMap.get(url) == null) {
                        mUploadUrls.add(url);
                    }
                }
                if (mUploadUrls.size() > 0) {
                    showLoadingShade("上传中...");
                    // Upload type 1 marks picture uploads, which onSelfGoodsImageEvent handles
                    // under the same type.
                    new UploadImage().callbackImage(mUploadUrls, 1);
                } else {
                    // Everything has already been uploaded, so the request's image list is rebuilt
                    // immediately.
                    setSelfGoodsImageParam();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTagEvent(SelfTagsSelectBean selectBean) {
        //切换分类后数据清0
        isNeedSave = true;
        mSelectTag = selectBean;
        setSelfGoodsTagParam(selectBean.getProductInfo());
        updateTagSelectView(mSelectTag.getProductInfo());
        // Clearing the brand list makes the next brand click fetch brands for the new category.
        mGoodsBrandList.clear();
        mGoodsBrandSelect.clear();
        mGoodsBrandGly.setValueColor(getResources().getColor(R.color.gray_cd));
        mGoodsBrandGly.setValue("请选择商品品牌");
        SelfGoodsAddBean.ChargeUnit chargeUnit = mSelectPropertyEvent.getChargeUnits();
        mSelectPropertyEvent = new SelfPropertySelectEvent();
        mSelectPropertyEvent.setChargeUnits(chargeUnit);
        mGoodsSizePropertyGly.setValueColor(getResources().getColor(R.color.gray_cd));
        mGoodsSizePropertyGly.setValue("请选择规格属性");

        mSelectParameterEvent = new SelfParameterSelectEvent();
        mGoodsParameterGly.setValueColor(getResources().getColor(R.color.gray_cd));
        mGoodsParameterGly.setValue("请选择商品参数");

        getPropertyParameterList(2, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfGoodsImageEvent(SelfGoodsImageEvent event) {
        if (event.isSuccess()) {
            isNeedSave = true;
            SelfGoodsAddBean.ImageBean imageBean = new SelfGoodsAddBean.ImageBean();
            imageBean.setUrl(event.getImageUrl());
            mHistoryImageHashMap.put(event.getLocalPath(), imageBean);
            if (event.getUploadType() == 1) {
                mStoreImageHashMap.put(event.getLocalPath(), event.getImageUrl());
                if (mStoreImageHashMap.size() == mUploadUrls.size()) {
                    setSelfGoodsImageParam();
                    hindLoading();
                }
            } else if (event.getUploadType() == 2) {
                mUploadDetailsHashMap.put(event.getLocalPath(), event.getImageUrl());
                if (mUploadDetailsHashMap.size() == mUploadUrls.size()) {
                    // Passing true makes the detail image entries take their uploaded URLs.
                    setSelfGoodsDetailsParam(true);
                    hindLoading();
                }
            }
        } else {
            hindLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPropertyEvent(SelfPropertySelectEvent mSelectPropertyEvent) {
        isNeedSave = true;
        this.mSelectPropertyEvent = mSelectPropertyEvent;
        mGoodsSizePropertyGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsSizePropertyGly.setValue("查看规格属性");

        setSelfGoodsPropertyParam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectParameterEvent(SelfParameterSelectEvent selectParameterEvent) {
        isNeedSave = true;
        mSelectParameterEvent = selectParameterEvent;
        mGoodsParameterGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsParameterGly.setValue("查看商品参数");
        setSelfGoodsParameterParam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsDetailsEvent(SelfGoodsDetailsEvent goodsDetailsEvent) {
        isNeedSave = true;
        mGoodsDetailsEvent = goodsDetailsEvent;
        mGoodsDetailsGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsDetailsGly.setValue("查看商品详情");

        mUploadUrls.clear();
        mUploadDetailsHashMap.clear();

        List<SelfGoodsAddBean.Introductions> list = mGoodsDetailsEvent.getIntroductions();
        for (SelfGoodsAddBean.Introductions introductions : list) {
            if (introductions.getContentType() == 2) {
                SelfGoodsAddBean.ImageBean imageBean = mHistoryImageHashMap.get(introductions.getContent());
                if (imageBean == null) {
                    mUploadUrls.add(introductions.getContent());
                }
            }
        }

        if (mUploadUrls.size() > 0) {
            showLoadingShade("上传中...");
            new UploadImage().callbackImage(mUploadUrls, 2);
        } else {
            setSelfGoodsDetailsParam(false);
        }
    }

    @Override
    public void getProductBrandListSuccess(List<SelfGoodsBrandBean> beans, boolean isFirstUse) {
        mGoodsBrandList = beans;
        if (isFirstUse) {
            showGoodsBrandDialog();//仅在使用按钮的时候启动
        } else {
            initSelfGoodsBrandView();//加载已保存商品数据
        }
    }

    @Override
    public void getChargeTreeListSuccess(List<SelfChargeTreeBean> beans, boolean isFirstUse) {
        mGoodsChargeTreeList = beans;
        if (isFirstUse) {
            showChargeUnitDialog();
        } else {
            initChargeUnitView();//加载已保存商品数据
        }
    }

    @Override
    public void getGoodsPropertyListSuccess(List<SelfPropertyParameterBean> beans, int requestFrom) {
        mSelectPropertyEvent.setPropertyBeans(beans);
        //请求来自于加载本地数据和保存数据
        if (requestFrom == 2) {//加载已保存商品数据
            initGoodsPropertyView();
        } else if (requestFrom == 3) {//点击查看属性
            SelfSizePropertyActivity.start(this, mSelectPropertyEvent);
        }
    }

    @Override
    public void getGoodsParameterListSuccess(List<SelfPropertyParameterBean> beans, int requestFrom) {
        mSelectParameterEvent.setParameterAllBeans(beans);
        //请求来自于加载本地数据和保存数据
        if (requestFrom == 1) {// 加载可选参数数据
            initGoodsParameterState(beans);
        } else if (requestFrom == 2) {//加载已保存商品数据
            initGoodsParameterView();
        } else if (requestFrom == 3) {//点击查看参数
            SelfGoodsParameterActivity.start(this, mSelectParameterEvent);
        }
    }

    @Override
    public void addSelfGoodsSuccess() {
        ToastUtil.showShort("保存商品成功");
        EventBus.getDefault().post(new SelfGoodsRefreshEvent());
        finish();
    }

    @Override
    public void getSelfGoodsDetailsSuccess(SelfGoodsAddBean goodsAddBean) {
        mSelfGoodsAddParam = goodsAddBean;

        mSelectTag.setEdtTag(true);
        mSelectTag.setProductInfo(goodsAddBean.getProductInfo());
        updateTagSelectView(mSelfGoodsAddParam.getProductInfo());//修改分类选择数据
        getProductBrandList(false);//获取品牌列表
        getPropertyParameterList(1, 2);
        getPropertyParameterList(2, 2);
        initSelfGoodsDetailsView();
    }

    /**
     * isFirstUse false is the edit-mode path and uses the saved level-3 category id. A click uses
     * the last entry of the selected tag path; for example, a path of three levels queries the
     * third level. With no path it falls back to SelfGoodsManager's selected tag, and it sends
     * nothing if that is null.
     */
    private void getProductBrandList(boolean isFirstUse) {
        if (!isFirstUse) {
            SelfGoodsAddBean.ProductInfo productInfo = mSelfGoodsAddParam.getProductInfo();
            mPresenter.getProductBrandList(productInfo.getCategory3Id(), false);
        } else {
            List<SelfGoodsTagBean> tagBeans = mSelectTag.getSelectTopList();
            if(tagBeans != null && tagBeans.size() > 0) {
                String categoryId = tagBeans.get(tagBeans.size() - 1).getId();
                mPresenter.getProductBrandList(categoryId, true);
            } else {
                //无层级列表时使用已选标签
                SelfGoodsTagBean tagBean = SelfGoodsManager.getSelectTagBean(mSelectTag);
                if (tagBean != null) {
                    mPresenter.getProductBrandList(tagBean.getId(), true);
                }
            }
        }
    }

    /**
     * requestFrom 2 is the only case that reads mSelfGoodsAddParam and passes the goods id, so the
     * item's details have to be loaded already. The other cases pick the category the same way
     * getProductBrandList does for a click.
     */
    private void getPropertyParameterList(int type, int requestFrom) {//type: 1:属性，2：参数
        if (requestFrom == 2) {//从商品id获取
            SelfGoodsAddBean.ProductInfo productInfo = mSelfGoodsAddParam.getProductInfo();
            mPresenter.getPropertyParameter(productInfo.getCategory3Id(), type, requestFrom, productInfo.getId());
        } else {
            List<SelfGoodsTagBean> tagBeans = mSelectTag.getSelectTopList();
            if(tagBeans != null && tagBeans.size() > 0) {
                String categoryId = tagBeans.get(tagBeans.size() - 1).getId();
                mPresenter.getPropertyParameter(categoryId, type, requestFrom, null);
            } else {
                //无层级列表时使用已选标签
                SelfGoodsTagBean tagBean = SelfGoodsManager.getSelectTagBean(mSelectTag);
                if (tagBean != null) {
                    mPresenter.getPropertyParameter(tagBean.getId(), type, requestFrom, null);
                }
            }
        }
    }

    /**
     * Joins up to three non-empty category names with "/". For example, names A, empty and C give
     * "A/C".
     */
    private void updateTagSelectView(SelfGoodsAddBean.ProductInfo productInfo) {
        String updateTagFormat = "";
        if(!TextUtils.isEmpty(productInfo.getCategory1Name())) {
            updateTagFormat = updateTagFormat.concat(productInfo.getCategory1Name());
        }
        if(!TextUtils.isEmpty(productInfo.getCategory2Name())) {
            updateTagFormat = updateTagFormat.concat("/").concat(productInfo.getCategory2Name());
        }
        if(!TextUtils.isEmpty(productInfo.getCategory3Name())) {
            updateTagFormat = updateTagFormat.concat("/").concat(productInfo.getCategory3Name());
        }
        mSelectTagTv.setText(updateTagFormat);
    }

    /**
     * Sets a new adapter on every call and resets to page 0. updatePreViewPro shows the counter,
     * and the counter is then hidden again for zero or one picture. Autoplay needs at least two
     * pictures.
     */
    private void updateViewPagerView() {
        mSelectImageRly.setVisibility(mImageUrls.isEmpty() ? View.GONE : View.VISIBLE);
        mPictureVp.setAdapter(new PicturePreviewAdapter(this, mImageUrls));
        updatePreViewPro(0);
        if (mImageUrls.size() <= 1) {
            mImageNumTv.setVisibility(View.GONE);
            mPictureVp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        isAutoPlay = mImageUrls.size() >= 2;
    }

    /**
     * The counter is 1-based, so position 0 of 3 pictures shows "1/3". The method does nothing
     * before an adapter exists.
     */
    private void updatePreViewPro(int position) {
        if (mPictureVp.getAdapter() == null) return;
        mPictureVp.setCurrentItem(position);
        StringBuilder builder = new StringBuilder()
                .append(position + 1)
                .append("/")
                .append(mPictureVp.getAdapter().getCount());
        mImageNumTv.setVisibility(View.VISIBLE);
        mImageNumTv.setText(builder);
    }

    /**
     * The repeating timer starts immediately. The runnable only advances pages while isAutoPlay is
     * true, and isAutoPlay is false here because mImageUrls is still empty when this runs.
     */
    private void initViewPagerPlay() {
        mHandler = new Handler();
        mHandler.postDelayed(runnable, VIEW_PAGE_DELAY);
        isAutoPlay = mImageUrls.size() >= 2;
    }

    /**
     * The user must confirm because the category change resets brand, properties and parameters. A
     * new choice posted as a SelfTagsSelectBean is handled in onSelectTagEvent.
     */
    private void showChangeTagDialog() {
        ConfirmDialog.newInstance("提示", "切换分类，品牌、参数、规格组合会失效，是否确认切换?")
                .setDismissListener(new ConfirmDialog.DismissListener() {
                    @Override
                    public void dismiss(boolean isConfirm, int height) {
                        if (isConfirm) {
                            mSelectTag.setEdtTag(true);
                            SelfGoodsTagActivity.start(SelfGoodsAddActivity.this, mSelectTag);
                        }
                    }
                }).setSelectDismiss(true).setMargin(60)
                .setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * The labels come from a string array. The listener matches "相册", which limits the pick to one
     * image, and "拍照", which adds the TAKE extra. Cropping is always turned on, and any other
     * label opens the grid with the picker's current limit.
     */
    private void showAddGoodsPictureDialog() {
        ArrayList<String> types = new ArrayList<>();
        String[] typeArray = getResources().getStringArray(R.array.add_goods_picture_type);
        for (String type : typeArray) {
            types.add(type);
        }
        BottomSelectDialog.getInstance(types).setOnSelectClickListener((dialog, s, i) -> {
            ImagePicker.getInstance().setCrop(true);
            Intent intent = new Intent(SelfGoodsAddActivity.this, ImageGridActivity.class);
            switch (s) {
                case "相册":
                    ImagePicker.getInstance().setSelectLimit(1);
                    break;
                case "拍照":
                    intent.putExtra("TAKE", true);
                    break;
            }
            startActivityForResult(intent, REQUEST_CODE_SELECT);
            dialog.dismiss();
        }).setDialogTextColor(getResources().getColor(R.color.blackTxt))
                .setShowBottom(true).setMargin(5).show(getSupportFragmentManager());
    }

    /**
     * Lists each brand's getCnName value and opens the dialog in single-select mode with
     * mGoodsBrandSelect pre-checked. The dialog's selection replaces mGoodsBrandSelect.
     */
    private void showGoodsBrandDialog() {
        ArrayList<String> types = new ArrayList<>();
        for (SelfGoodsBrandBean bean : mGoodsBrandList) {
            types.add(bean.getCnName());
        }
        BottomCheckDialog.getInstance(types, mGoodsBrandSelect).setDialogTitle("商品品牌")
                .setSingleSelect(true)
                .setOnSelectClickListener((dialog, selectList) -> {
                    isNeedSave = true;
                    mGoodsBrandSelect = selectList;
                    mGoodsBrandGly.setValueColor(getResources().getColor(R.color.gray_99));
                    mGoodsBrandGly.setValue(SelfGoodsManager.getString(selectList));
                }).setShowBottom(true).show(getSupportFragmentManager());

    }

    private void initChargeUnitDialog() {
        mPvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // The picker indices must line up with mGoodsChargeTreeList and its children.
            // showChargeUnitDialog gives parents without children an empty second column, and
            // picking such a parent selects nothing.
            List<SelfChargeTreeBean> children = mGoodsChargeTreeList.get(options1).getChildren();
            if (children == null || option2 < 0 || option2 >= children.size()) return;
            String tx = mGoodsChargeTreeList.get(options1).getName()
                    + "/" + mGoodsChargeTreeList.get(options1).getChildren().get(option2).getName();
            mGoodsChargeUnitGly.setValueColor(getResources().getColor(R.color.gray_99));
            mGoodsChargeUnitGly.setValue(tx);

            // The unit given to the property screen combines the parent's id and name with the
            // child's name. mChargeUnit, which goes into the request, keeps the child's id.
            SelfGoodsAddBean.ChargeUnit unit = new SelfGoodsAddBean.ChargeUnit();
            unit.setChargeUnitId(mGoodsChargeTreeList.get(options1).getId());
            unit.setChargeUnitName(mGoodsChargeTreeList.get(options1).getChildren().get(option2).getName());
            unit.setChargeWayName(mGoodsChargeTreeList.get(options1).getName());
            mSelectPropertyEvent.setChargeUnits(unit);
            String childId = mGoodsChargeTreeList.get(options1).getChildren().get(option2).getId();
            mChargeUnit.setChargeUnitId(childId);
            // Remembers the indices so the picker reopens on the current choice.
            mPvOptions.setSelectOptions(options1, option2);

            isNeedSave = true;
        }).setTitleText("计价单位")
                .setCancelColor(getResources().getColor(R.color.gray_99))
                .setSubmitColor(getResources().getColor(R.color.blackTxt))
                .build();
    }

    private void showChargeUnitDialog() {
        // Returns silently while the tree is empty. The click handler fetches the tree first in
        // that case.
        if (mGoodsChargeTreeList.isEmpty()) return;
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        for (SelfChargeTreeBean bean : mGoodsChargeTreeList) {
            options1Items.add(bean.getName());
            if (bean.getChildren() != null
                    && !bean.getChildren().isEmpty()) {
                List<String> options2Item = new ArrayList<>();
                for (SelfChargeTreeBean child : bean.getChildren()) {
                    options2Item.add(child.getName());
                }
                options2Items.add(options2Item);
            } else {
                // The empty column keeps options2Items aligned index for index with options1Items.
                options2Items.add(new ArrayList<>());
            }
        }
        mPvOptions.setPicker(options1Items, options2Items);
        mPvOptions.show();
    }

    /**
     * Checks the fields in a fixed order and toasts only the first one missing. Rows count as
     * unset while they still show their placeholder text. Parameters are required only when their
     * row is visible and its title contains "*".
     */
    private boolean isHasEmptyParam() {
        if (mImageUrls.isEmpty()) {
            ToastUtil.showShort("请添加商品图片");
            return true;
        } else if (TextUtils.isEmpty(mGoodsNameEdt.getText().toString())) {
            ToastUtil.showShort("请填写商品名称");
            return true;
        } else if ("请选择商品品牌".equals(mGoodsBrandGly.getValue())) {
            ToastUtil.showShort("请选择商品品牌");
            return true;
        } else if ("请选择计价单位".equals(mGoodsChargeUnitGly.getValue())) {
            ToastUtil.showShort("请选择计价单位");
            return true;
        } else if ("请选择规格属性".equals(mGoodsSizePropertyGly.getValue())) {
            ToastUtil.showShort("请选择规格属性");
            return true;
        } else if (mGoodsParameterGly.getVisibility() == View.VISIBLE//参数为可选则可以不用填写
                && mGoodsParameterGly.getTitleValue().contains("*")
                && "请选择商品参数".equals(mGoodsParameterGly.getValue())) {
            ToastUtil.showShort("请选择商品参数");
            return true;
        } else if ("请选择商品详情".equals(mGoodsDetailsGly.getValue())) {
            ToastUtil.showShort("请选择商品详情");
            return true;
        }
        return false;
    }

    /**
     * Reuses the ProductInfo already in the request, whether it came from the tag or from the
     * loaded item, so the category fields set earlier are kept.
     */
    private void onSaveSelfGoodsClick() {
        if (!isHasEmptyParam()) {
            SelfGoodsAddBean.ProductInfo productInfo;
            if (mSelfGoodsAddParam.getProductInfo() == null) {
                productInfo = new SelfGoodsAddBean.ProductInfo();
            } else {
                productInfo = mSelfGoodsAddParam.getProductInfo();
            }
            // A picture whose upload has not finished has no history entry, so saving stops until
            // every picture is matched.
            for (String url : mImageUrls) {
                if (mHistoryImageHashMap.get(url) == null) {
                    ToastUtil.showShort("图片未上传完成，请稍后重试");
                    return;
                }
            }
            // Rebuilds image beans from history; every path has an uploaded URL at this point.
            setSelfGoodsImageParam();

            productInfo.setName(mGoodsNameEdt.getText().toString());
            // The brand is matched by name against the first selected entry. In edit mode
            // initSelfGoodsBrandView adds the saved name, so the match works once the brand list
            // has arrived.
            for (SelfGoodsBrandBean bean : mGoodsBrandList) {
                if (bean.getCnName().equals(mGoodsBrandSelect.get(0))) {
                    productInfo.setBrandId(bean.getId());
                    productInfo.setBrandName(bean.getCnName());
                }
            }
            productInfo.setChargeUnit(mChargeUnit);
            productInfo.setSerial(99999);//排序字段默认设置为最大值
            // The store id is read from shared preferences under the key "USER_ID".
            productInfo.setStoreId(SPUtils.getString("USER_ID"));
            productInfo.setMiniProductState(mGoodsStoresMallGly.isOpenSwitch() ? 1 : 2);

            // When parameters are hidden or optional, the arrays are rebuilt from the current
            // event, so the request carries arrays even if the parameter screen was never opened.
            // Required parameters were already written when their row left the placeholder.
            if (mGoodsParameterGly.getVisibility() == View.GONE ||
                    !mGoodsParameterGly.getTitleValue().contains("*")) {
                setSelfGoodsParameterParam();
            }
            mSelfGoodsAddParam.setProductInfo(productInfo);
            mPresenter.saveSelfGoodsRequest(mSelfGoodsAddParam);
        }
    }

    /**
     * Copies up to three levels of the tag path into the category 1 to 3 id and name fields. Extra
     * levels are ignored, and missing levels keep their old values. The same ProductInfo object is
     * stored on both the tag and the request, so a later change to one shows in the other.
     */
    private void setSelfGoodsTagParam(SelfGoodsAddBean.ProductInfo product) {
        if (product == null) product = new SelfGoodsAddBean.ProductInfo();
        List<SelfGoodsTagBean> selectTagBeans = mSelectTag.getSelectTopList();
        for (int index = 0; index < selectTagBeans.size(); index++) {
            SelfGoodsTagBean tagBean = selectTagBeans.get(index);
            if (index == 0) {
                product.setCategory1Id(tagBean.getId());
                product.setCategory1Name(tagBean.getName());
            } else if (index == 1) {
                product.setCategory2Id(tagBean.getId());
                product.setCategory2Name(tagBean.getName());
            } else if (index == 2) {
                product.setCategory3Id(tagBean.getId());
                product.setCategory3Name(tagBean.getName());
            }
        }
        mSelectTag.setProductInfo(product);
        mSelfGoodsAddParam.setProductInfo(product);
    }

    /**
     * Builds the image beans in mImageUrls order. A path with no history adds a null entry, which
     * is why the save step checks history before calling this.
     */
    private void setSelfGoodsImageParam() {
        List<SelfGoodsAddBean.ImageBean> imageBeans = new ArrayList<>();
        for (String url : mImageUrls) {
            SelfGoodsAddBean.ImageBean imageBean = mHistoryImageHashMap.get(url);
            imageBeans.add(imageBean);
        }
        mSelfGoodsAddParam.setImages(imageBeans);
    }

    private void setSelfGoodsPropertyParam() {
        List<SelfGoodsAddBean.Products> productsList = new ArrayList<>();
        List<SelfPropertySetBean> setList = mSelectPropertyEvent.getSetBeans();
        List<SelfPropertyParameterBean> groupList = mSelectPropertyEvent.getGroupBeans();
        for (SelfPropertySetBean setBean : setList) {
            SelfGoodsAddBean.Products products = new SelfGoodsAddBean.Products();
            products.setOrignPrice(TextUtils.isEmpty(setBean.getOriginalPrice()) ? "0" : setBean.getOriginalPrice());
            products.setSalePrice(TextUtils.isEmpty(setBean.getNowPrice()) ? "0" : setBean.getNowPrice());
            products.setStock(TextUtils.isEmpty(setBean.getStock()) ? "0" : setBean.getStock());
            if (!TextUtils.isEmpty(setBean.getPropertyId())) {
                String[] salePropValIds = setBean.getPropertyId().split("-");
                if(salePropValIds != null && salePropValIds.length > 0) {
                    for (int index = 0; index < salePropValIds.length; index++) {
                        salePropValIds[index] = salePropValIds[index].replaceAll("@", "");
                    }
                }
                products.setSalePropValIds(salePropValIds);
            } else {
                products.setSalePropValIds(new String[]{});
            }
            if (!TextUtils.isEmpty(setBean.getPropertyName())) {
                String[] salePropValNames = setBean.getPropertyName().split("-");
                if(salePropValNames != null && salePropValNames.length > 0) {
                    for (int index = 0; index < salePropValNames.length; index++) {
                        salePropValNames[index] = salePropValNames[index].replaceAll("@", "");
                    }
                }
                products.setSalePropValNames(salePropValNames);
            } else {
                products.setSalePropValNames(new String[]{});
            }
            productsList.add(products);
        }
        mSelfGoodsAddParam.setProducts(productsList);

        // Key ids and names come from the group beans in their order. When there are no groups,
        // empty arrays are sent.
        if (groupList != null && groupList.size() > 0) {
            List<String> salePropKeyNames = new ArrayList<>();
            List<String> salePropKeyIds = new ArrayList<>();
            for (SelfPropertyParameterBean parameterBean : groupList) {
                salePropKeyNames.add(parameterBean.getName());
                salePropKeyIds.add(parameterBean.getId());
            }
            mSelfGoodsAddParam.setSalePropKeyNames(salePropKeyNames.toArray(new String[salePropKeyNames.size()]));
            mSelfGoodsAddParam.setSalePropKeyIds(salePropKeyIds.toArray(new String[salePropKeyIds.size()]));
        } else {
            mSelfGoodsAddParam.setSalePropKeyNames(new String[]{});
            mSelfGoodsAddParam.setSalePropKeyIds(new String[]{});
        }

        // Copies the flattened result back into the event, so the property screen reopens with
        // what was saved.
        mSelectPropertyEvent.setSalePropKeyNames(mSelfGoodsAddParam.getSalePropKeyNames());
        mSelectPropertyEvent.setSalePropKeyIds(mSelfGoodsAddParam.getSalePropKeyIds());
        mSelectPropertyEvent.setProducts(mSelfGoodsAddParam.getProducts());
    }

    /**
     * Builds four parallel arrays with one slot per selected parameter, using "" for any blank
     * field so the indices stay aligned. With no selection, all four arrays are empty.
     */
    private void setSelfGoodsParameterParam() {
        List<String> paramPropKeyIds = new ArrayList<>();
        List<String> paramPropKeyNames = new ArrayList<>();
        List<String> paramValIds = new ArrayList<>();
        List<String> paramVals = new ArrayList<>();
        List<SelfPropertyParameterBean> beans = mSelectParameterEvent.getSelectParameterList();
        if (null != beans && !beans.isEmpty()) {
            for (SelfPropertyParameterBean bean : beans) {
                paramPropKeyIds.add(TextUtils.isEmpty(bean.getId()) ? "" : bean.getId());
                paramPropKeyNames.add(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                paramValIds.add(TextUtils.isEmpty(bean.getSelectValueId()) ? "" : bean.getSelectValueId());
                paramVals.add(TextUtils.isEmpty(bean.getSelectValue()) ? "" : bean.getSelectValue());
            }
        }
        mSelfGoodsAddParam.setParamPropKeyIds(paramPropKeyIds.toArray(new String[paramPropKeyIds.size()]));
        mSelfGoodsAddParam.setParamPropKeyNames(paramPropKeyNames.toArray(new String[paramPropKeyNames.size()]));
        mSelfGoodsAddParam.setParamValIds(paramValIds.toArray(new String[paramValIds.size()]));
        mSelfGoodsAddParam.setParamVals(paramVals.toArray(new String[paramVals.size()]));

        mSelectParameterEvent.setParamPropKeyNames(mSelfGoodsAddParam.getParamPropKeyNames());
        mSelectParameterEvent.setParamPropKeyIds(mSelfGoodsAddParam.getParamPropKeyIds());
        mSelectParameterEvent.setParamVals(mSelfGoodsAddParam.getParamVals());
        mSelectParameterEvent.setParamValIds(mSelfGoodsAddParam.getParamValIds());
    }

    /**
     * Without the flag the list is stored as it is. With the flag, image entries whose content has
     * history get their uploaded URL, and the rest keep their content. A null or empty list leaves
     * the request untouched.
     */
    private void setSelfGoodsDetailsParam(boolean isNeedUpdateImage) {
        List<SelfGoodsAddBean.Introductions> list = mGoodsDetailsEvent.getIntroductions();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (isNeedUpdateImage) {
            for (SelfGoodsAddBean.Introductions introductions : list) {
                if (introductions.getContentType() == 2) {
                    SelfGoodsAddBean.ImageBean imageBean = mHistoryImageHashMap.get(introductions.getContent());
                    if (imageBean != null) {
                        introductions.setContent(imageBean.getUrl());
                    }
                }
            }
            mGoodsDetailsEvent.setIntroductions(list);
        }
        mSelfGoodsAddParam.setIntroductions(list);
    }

    /**
     * Fills the rows that need no option lists straight from the bean. The charge unit is
     * requested with isFirstUse false, so its row is filled when the tree arrives.
     */
    private void initSelfGoodsDetailsView() {
        initSelfGoodsImageView();
        initSelfGoodsNameView();
        mPresenter.getChargeTreeList(false);
        initSelfGoodsContentView();
        initSelfGoodsOtherView();
    }

    /**
     * Loaded pictures are already remote, so each URL is entered as its own history key, which
     * marks it as uploaded.
     */
    private void initSelfGoodsImageView() {
        List<SelfGoodsAddBean.ImageBean> beans = mSelfGoodsAddParam.getImages();
        if(beans == null || beans.isEmpty()) return;
        for (SelfGoodsAddBean.ImageBean imageBean : beans) {
            mHistoryImageHashMap.put(imageBean.getUrl(), imageBean);
            mImageUrls.add(imageBean.getUrl());
        }
        updateViewPagerView();
    }

    private void initSelfGoodsNameView() {
        SelfGoodsAddBean.ProductInfo productInfo = mSelfGoodsAddParam.getProductInfo();
        mGoodsNameEdt.setText(productInfo.getName());
    }

    /**
     * Adds the saved brand name so the dialog pre-checks it and the save step can match it.
     */
    private void initSelfGoodsBrandView() {
        mGoodsBrandSelect.add(mSelfGoodsAddParam.getProductInfo().getBrandName());
        mGoodsBrandGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsBrandGly.setValue(mSelfGoodsAddParam.getProductInfo().getBrandName());
    }

    /**
     * Searches the children for the saved charge unit id. On a match it rebuilds both the
     * property-screen unit and mChargeUnit, shows "parent/child", and moves the picker to those
     * indices. The break ends only the inner loop.
     */
    private void initChargeUnitView() {
        if(mGoodsChargeTreeList == null || mGoodsChargeTreeList.isEmpty()) return;
        String chargeUnitId = mSelfGoodsAddParam.getProductInfo().getChargeUnit().getChargeUnitId();
        for (SelfChargeTreeBean treeBean : mGoodsChargeTreeList) {
            List<SelfChargeTreeBean> treeBeans = treeBean.getChildren();
            if(treeBeans == null || treeBeans.size() <= 0) continue;
            for(SelfChargeTreeBean tree : treeBeans) {
                if (tree.getId().equals(chargeUnitId)) {
                    SelfGoodsAddBean.ChargeUnit unit = new SelfGoodsAddBean.ChargeUnit();
                    unit.setChargeUnitId(treeBean.getId());
                    unit.setChargeUnitName(tree.getName());
                    unit.setChargeWayName(treeBean.getName());
                    mSelectPropertyEvent.setChargeUnits(unit);

                    String tx = treeBean.getName() + "/" + tree.getName();
                    mGoodsChargeUnitGly.setValueColor(getResources().getColor(R.color.gray_99));
                    mGoodsChargeUnitGly.setValue(tx);

                    mChargeUnit.setChargeUnitId(chargeUnitId);
                    mPvOptions.setSelectOptions(mGoodsChargeTreeList.indexOf(treeBean), treeBeans.indexOf(tree));
                    break;
                }
            }
        }
    }

    /**
     * This runs after the property options arrive with requestFrom 2. It restores the saved
     * products and keys into the event so the property screen shows them.
     */
    private void initGoodsPropertyView() {
        List<SelfGoodsAddBean.Products> beans = mSelfGoodsAddParam.getProducts();
        mGoodsSizePropertyGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsSizePropertyGly.setValue("查看规格属性");
        mSelectPropertyEvent.setProducts(beans);
        mSelectPropertyEvent.setSalePropKeyIds(mSelfGoodsAddParam.getSalePropKeyIds());
        mSelectPropertyEvent.setSalePropKeyNames(mSelfGoodsAddParam.getSalePropKeyNames());
    }

    /**
     * The row is hidden when there are no parameter options. Otherwise it is shown with a required
     * or optional mark, decided by SelfGoodsManager.isHasMustProperty.
     */
    private void initGoodsParameterState(List<SelfPropertyParameterBean> beans) {
        if (beans == null || beans.isEmpty()) {
            mGoodsParameterGly.setVisibility(View.GONE);
        } else {
            //有必填参数，显示星号
            if(SelfGoodsManager.isHasMustProperty(beans)) {
                mGoodsParameterGly.setVisibility(View.VISIBLE);
                mGoodsParameterGly.showNotNullLight();
            } else {
                //无必填参数
                mGoodsParameterGly.setVisibility(View.VISIBLE);
                mGoodsParameterGly.showNullLight();
            }
        }
    }

    /**
     * The edit-mode counterpart of onSelectParameterEvent. It sets the row's state from the
     * fetched options and loads the saved arrays into the event.
     */
    private void initGoodsParameterView() {
        initGoodsParameterState(mSelectParameterEvent.getParameterAllBeans());
        mGoodsParameterGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsParameterGly.setValue("查看商品参数");

        mSelectParameterEvent.setParamPropKeyNames(mSelfGoodsAddParam.getParamPropKeyNames());
        mSelectParameterEvent.setParamPropKeyIds(mSelfGoodsAddParam.getParamPropKeyIds());
        mSelectParameterEvent.setParamVals(mSelfGoodsAddParam.getParamVals());
        mSelectParameterEvent.setParamValIds(mSelfGoodsAddParam.getParamValIds());
    }

    /**
     * Registers each detail image URL in the history map, so onGoodsDetailsEvent does not upload
     * it again. The saved list is iterated directly, so the loaded bean must carry introductions.
     */
    private void initSelfGoodsContentView() {
        mGoodsDetailsGly.setValueColor(getResources().getColor(R.color.gray_99));
        mGoodsDetailsGly.setValue("查看商品详情");
        List<SelfGoodsAddBean.Introductions> list = mSelfGoodsAddParam.getIntroductions();
        for (SelfGoodsAddBean.Introductions introductions : list) {
            if (introductions.getContentType() == 2) {
                SelfGoodsAddBean.ImageBean imageBean = new SelfGoodsAddBean.ImageBean();
                imageBean.setUrl(introductions.getContent());
                mHistoryImageHashMap.put(introductions.getContent(), imageBean);
            }
        }
        mGoodsDetailsEvent.setIntroductions(list);
    }

    /**
     * State 1 turns the switch on, and any other value turns it off.
     */
    private void initSelfGoodsOtherView() {
        SelfGoodsAddBean.ProductInfo productInfo = mSelfGoodsAddParam.getProductInfo();
        if(productInfo == null) return;
        mGoodsStoresMallGly.setSwitchIsOpen(productInfo.getMiniProductState() == 1);
    }

    /**
     * Confirming finishes the screen and discards the form. Cancelling keeps the user here.
     */
    private void showSaveChangeDialog() {
        ConfirmDialog.newInstance("提示", "商品信息未保存，返回后内容会被清空，是否确认返回？")
                .setButtonContent("返回")
                .setDismissListener(new ConfirmDialog.DismissListener() {
                    @Override
                    public void dismiss(boolean isConfirm, int height) {
                        if (isConfirm) {
                            finish();
                        }
                    }
                }).setSelectDismiss(true).setMargin(60)
                .setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * Any page change, made by hand or by the runnable, restarts the full wait, so autoplay never
     * jumps right after a swipe.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, VIEW_PAGE_DELAY);
            updatePreViewPro(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Watches the sort field only. It normalizes the input and then marks the form changed when
     * the text differs from the stored serial.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newText = s.toString();
            // Drops one leading zero when more text follows, so "05" becomes "5". Changing s
            // inside afterTextChanged calls this watcher again with the new text.
            if (s.toString().length() > 1
                    && newText.startsWith("0")) {
                s.replace(0, 1, "");
            }
            if (!isNeedSave) {
                String oldText = mSelfGoodsAddParam != null
                        && mSelfGoodsAddParam.getProductInfo() != null ? String.valueOf(mSelfGoodsAddParam.getProductInfo().getSerial()) : "0";
                isNeedSave = !oldText.equals(newText);
            }
        }
    };

    /**
     * Advances one page and wraps to 0 past the last page. For example, with 3 pictures on page 2
     * the next index is 2 % 3 + 1 = 3, which wraps to 0. It reposts itself every time, even while
     * autoplay is off, until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay) {
                int nextPosition = mPictureVp.getCurrentItem() % mImageUrls.size() + 1;
                mPictureVp.setCurrentItem(nextPosition >= mImageUrls.size() ? 0 : nextPosition);
            }
            mHandler.postDelayed(runnable, VIEW_PAGE_DELAY);
        }
    };

}
