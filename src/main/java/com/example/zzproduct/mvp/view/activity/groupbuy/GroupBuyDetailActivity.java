/*
 * Shows one group-buy activity: it asks the presenter for the detail by the id in its launch
 * intent, then fills the price, title, sold count, countdown, ladder steps, image and video
 * banner, rich-text details and bottom button from the result. The owner settings delivered to
 * getOwnSettingSuccess are read while filling the price, the buy button and the ladder, so they
 * must be stored before the detail arrives. A shared countdown manager pushes day, hour, minute
 * and second strings to timeEndListener. Tapping buy opens a bottom popup where the user picks
 * sale properties and enters charge values and a quantity. list_id, list_name and list_param keep
 * those choices, the presenter turns them into header, price and rule text, and the buy button
 * hands them to the order screen.
 */
package com.example.zzproduct.mvp.view.activity.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.AdapterPurchaseDetail;
import com.example.zzproduct.Adapter.BannerAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.mvp.model.bean.GroupBuyDetailBean;
import com.example.zzproduct.mvp.model.bean.GroupImageBean;
import com.example.zzproduct.mvp.model.bean.GroupLadderBean;
import com.example.zzproduct.mvp.model.bean.IntroductionsBean;
import com.example.zzproduct.mvp.model.bean.ProductInfoBean;
import com.example.zzproduct.mvp.model.bean.ProductShareBean;
import com.example.zzproduct.mvp.model.bean.ProductsBean;
import com.example.zzproduct.mvp.presenter.GroupBuyDetailPresenter;
import com.example.zzproduct.mvp.presenter.GroupBuyDetailView;
import com.example.zzproduct.mvp.presenter.manager.CustomLockManager;
import com.example.zzproduct.mvp.view.adapter.GroupLadderAdapter;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.ui.activity.ShopDetail.ThreeDActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.ETextView;
import com.example.zzproduct.views.MaxRecyclerView;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.SingJzvdStd;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.ActivityManagerUtils;
import com.evrolix.libutil.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

public class GroupBuyDetailActivity extends MBaseActivity implements GroupBuyDetailView {
  /**
   * Intent extra key; start and both detail requests use the same literal "group_id" rather than
   * this constant.
   */
  private static final String GROUP_ID = "group_id";
  /**
   * Message code for the thumbnail message; onDestroy removes messages with the same value 1.
   */
  private static final int HANDLER_WHAT = 1;
  /**
   * Purchase popup content, inflated on the first buy tap and reused on every later open.
   */
  private View getView_purchase_selected;
  View mActionBar;
  RelativeLayout mBodyRly;
  private CustomLockManager mCustomLockManager;
  TextView mDayNameTv;
  TextView mDayNumTv;
  /**
   * Latest detail from the presenter, null until the first successful load; shareProductIntent and
   * intentThreeDActivity check for that before using it.
   */
  private GroupBuyDetailBean.DetailBean mDetailBean;
  MaxRecyclerView mDetailsRv;
  TextView mGroupBuyTv;
  TextView mHourTv;
  TextView mImageNumTv;
  ViewPager mImageVp;
  RecyclerView mLadderRv;
  TextView mMinuteTv;
  TextView mMoneyTv;
  /**
   * Content of the more menu, inflated on the first open and reused.
   */
  private View mMoreView;
  ImageView mPictureIv;
  /**
   * Shared by the more menu and the purchase popup; each open replaces it, and onDestroy dismisses
   * whichever one is current.
   */
  private Popup mPopup;
  @InjectPresenter
  GroupBuyDetailPresenter mPresenter;
  NestedScrollView mScrollView;
  TextView mSecondTv;
  TextView mSellNumTv;
  TextView mShareTv;
  TextView mStateTv;
  private SingJzvdStd mStdView;
  TextView mTitleTv;
  ImageView mTopBackIv;
  ImageView mTopMoreIv;
  RelativeLayout mTopRly;
  ImageView mVideoIv;
  LinearLayout mVpSelectLly;
  RelativeLayout mWebViewRly;
  /**
   * Sound state of the banner video: true at start and flipped by the sound icon.
   */
  public boolean isSing = true;
  /**
   * Filled by getProductPosition and passed unchanged to the order screen.
   */
  private int productPosition = 0;
  /**
   * Selected sale property value ids, one per property index, seeded from the first product and
   * replaced by tag clicks.
   */
  private List<String> list_id = new ArrayList<>();
  /**
   * Charge attribute inputs by attribute index, kept as the typed strings.
   */
  private List<String> list_param = new ArrayList<>();
  /**
   * Display names that match list_id index by index.
   */
  private List<String> list_name = new ArrayList<>();
  /**
   * Reused across buy attempts; its unit id and attributes are set again on each buy tap.
   */
  private ChargeBean chargeBean = new ChargeBean();
  private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
  private OwnerSettingBean.DataBean ownerSettingBeans = null;
  /**
   * Kept so the watcher from a previous popup open can be removed before a new one is added to the
   * reused quantity field.
   */
  private TextWatcher buyNumWatcher;

  // Shows the video thumbnail once the background thread has extracted it
  private Handler videoHandler = new Handler()
    {
      @Override
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        // The worker thread in initBannerAdapter sends the frame as PNG bytes, and Glide decodes
        // them into the player's thumbnail view.
        byte[] thumbnailPng = (byte[])message.obj;
        // The player view exists only when the product has a video, and the message can arrive
        // after that has changed, so both references are checked first.
        if (GroupBuyDetailActivity.this.mStdView != null && GroupBuyDetailActivity.this.mStdView.thumbImageView != null)
          GlideApp.with(AppApplication.applictionContext).load(thumbnailPng).placeholder(R.mipmap.bg_empty_img).into(GroupBuyDetailActivity.this.mStdView.thumbImageView); 
      }
    };

  /**
   * Receives ticks from the countdown manager and writes the strings as given.
   */
  private CustomLockManager.ClockListener timeEndListener = new CustomLockManager.ClockListener()
    {
      @Override
      public void timeChange(String day, String hour, String minute, String second)
      {
        // With no whole days left ("0"), both day views are hidden and the display shows only
        // hours, minutes and seconds.
        if (day.equals("0")) {
          GroupBuyDetailActivity.this.mDayNumTv.setVisibility(View.GONE);
          GroupBuyDetailActivity.this.mDayNameTv.setVisibility(View.GONE);
        } else {
          GroupBuyDetailActivity.this.mDayNumTv.setVisibility(View.VISIBLE);
          GroupBuyDetailActivity.this.mDayNameTv.setVisibility(View.VISIBLE);
          GroupBuyDetailActivity.this.mDayNumTv.setText(day);
        } 
        GroupBuyDetailActivity.this.mHourTv.setText(hour);
        GroupBuyDetailActivity.this.mMinuteTv.setText(minute);
        GroupBuyDetailActivity.this.mSecondTv.setText(second);
      }

      @Override
      public void timeEnd() {
        GroupBuyDetailActivity.this.mHourTv.setText("0");
        GroupBuyDetailActivity.this.mMinuteTv.setText("0");
        GroupBuyDetailActivity.this.mSecondTv.setText("0");
        GroupBuyDetailActivity.this.mCustomLockManager.stopClock();
      }

      @Override
      public void remainFiveMinutes() {}
    };

  // Swaps the top bar for the action bar and fades the toolbar in while scrolling
  private NestedScrollView.OnScrollChangeListener scrollChangeListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
    // The action bar shows only once the page has moved, and the top bar only while it sits at the
    // very top.
    this.mActionBar.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
    this.mTopRly.setVisibility(scrollY > 0 ? View.GONE : View.VISIBLE);
    // Alpha grows linearly with scroll over 1.5 times the toolbar's bottom edge. Example: bottom
    // 100 gives fadeHeight 150, so scrollY 75 gives alpha (int)(75 / 150 * 255) = 127, half-opaque
    // white. Past 150 the plain white colour resource is used.
    float fadeHeight = mToolbar.getBottom() * 1.5F;
    float offset = scrollY;
    if (offset <= fadeHeight) {
      mToolbar.setBackgroundColor(Color.argb((int)(offset / fadeHeight * 255.0F), 255, 255, 255));
    } else {
      mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    } 
  };

  /**
   * Launches the screen with the group id stored under the key the detail requests read back.
   */
  public static void start(Context context, String groupId) {
    Intent intent = new Intent(context, GroupBuyDetailActivity.class);
    intent.putExtra("group_id", groupId);
    context.startActivity(intent);
  }

  @Override
  public void initVariables(Bundle bundle) {
    super.initVariables(bundle);
    // This manager instance is the one initListener, initCountTimeDown and onDestroy all use.
    this.mCustomLockManager = CustomLockManager.getInstance(this);
  }

  @Override
  public View getFillStatsView() {
    return this.mBodyRly;
  }

  /**
   * Retry path that requests the same group id again, as loadData does.
   */
  @Override
  public void reLoadDataTry() {
    super.reLoadDataTry();
    this.mPresenter.getGroupBuyDetail(getIntent().getStringExtra("group_id"));
  }

  @Override
  public void initView() {
    super.initView();
    initToolbar(R.mipmap.icon_back, null, true);
  }

  @Override
  public void initListener() {
    super.initListener();
    // Relies on mCustomLockManager having been set in initVariables.
    this.mCustomLockManager.setClockListener(this.timeEndListener);
    this.mScrollView.setOnScrollChangeListener(this.scrollChangeListener);
  }

  @Override
  public void loadData() {
    super.loadData();
    this.mPresenter.getGroupBuyDetail(getIntent().getStringExtra("group_id"));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resumes the current Jzvd player with the activity; onPause pauses it the same way.
    JzvdStd.goOnPlayOnResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    JzvdStd.goOnPlayOnPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops a pending thumbnail message so handleMessage does not load into a finished screen.
    if (this.videoHandler != null)
      this.videoHandler.removeMessages(1); 
    // Resets the player. When the product has no video, mStdView is still null and the catch
    // absorbs the NullPointerException.
    try {
      this.mStdView.setUp(null, null);
    } catch (NullPointerException nullPointerException) {}

    if (this.mPopup != null) {
      this.mPopup.dismiss();
    }
    // Stops the countdown so the listener no longer updates this screen's views.
    this.mCustomLockManager.stopClock();
  }

  /**
   * Click target the view binder wires to five views, dispatched by id; any other id is ignored.
   */
  void onClick(View view) {
    if (view.getId() == R.id.group_buy_tv_share) {
      shareProductIntent();
    } else if (view.getId() == R.id.group_buy_tv_buy) {
      // Passes the cached popup view, which is null on the first tap, so showViewBySelected
      // inflates it then.
      showViewBySelected(this.getView_purchase_selected);
    } else if (view.getId() == R.id.group_buy_iv_back) {
      finish();
    } else if (view.getId() == R.id.group_buy_iv_more) {
      showMoreMenu(this.mMoreView);
    } else if (view.getId() == R.id.group_buy_rly_web_view) {
      intentThreeDActivity();
    } 
  }

  @Override
  public void getOwnSettingSuccess(OwnerSettingBean.DataBean ownerSettingBeans) {
    // Stored for initProductInfo, initBottomBtnView and initLadderGroupData, which read it without
    // a null check.
    this.ownerSettingBeans = ownerSettingBeans;
  }

  @Override
  public void getGroupBuyDetailSuccess(GroupBuyDetailBean.DetailBean detailBean) {
    // A null detail leaves the screen unchanged.
    if (detailBean == null) {
      return;
    }
    this.mDetailBean = detailBean;
    // Error code "416" is a stop: the server message is shown, the screen closes after one second,
    // and nothing is drawn.
    if (detailBean.getServiceReturnDataDTO() != null
        && !TextUtils.isEmpty(this.mDetailBean.getServiceReturnDataDTO().getErrorCode())
        && this.mDetailBean.getServiceReturnDataDTO().getErrorCode().equals("416")) {
      showLoadingSuccess(this.mDetailBean.getServiceReturnDataDTO().getErrorMsg());
      finishActivity();
      return;
    }
    initGroupBuyDetailView();
    // list_name and list_id are appended in step, so index i in both is sale property i. The loop
    // reads product 0, so the product list must not be empty, and each successful load appends
    // again.
    if (this.mDetailBean.getPurchaseProductInfoDetailVO() != null
        && this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts() != null) {
      // The first product's sale properties are the initial selection
      for (int i = 0; i < this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts().get(0)
          .getSalePropValIds().size(); i++) {
        this.list_name.add(this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts()
            .get(0).getSalePropValNames().get(i));
        this.list_id.add(this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts()
            .get(0).getSalePropValIds().get(i));
      }
    }
  }

  @Override
  public void getGroupBuyDetailFail(int code, String message) {
    // Falls back to a fixed message when the server gives none.
    showLoadingFail(TextUtils.isEmpty(message) ? "请求团购活动详情失败" : message);
  }

  /**
   * Closes after 1000 ms, so a toast or message shown just before stays visible for a moment.
   */
  private void finishActivity() {
    (new Handler()).postDelayed(() -> finish(), 1000L);
  }

  /**
   * Every step reads mDetailBean; initProductInfo, initBottomBtnView and initLadderGroupData also
   * read ownerSettingBeans.
   */
  private void initGroupBuyDetailView() {
    initProductInfo();
    initCountTimeDown();
    initLadderGroupData();
    initProductDetails();
    initBottomBtnView();
    initVideoImageView();
  }

  private void initVideoImageView() {
    ProductInfoBean productInfoBean = this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo();
    // Product state 2 ends the screen: a toast is shown, the screen closes after the delay, and
    // the banner is not built.
    if (productInfoBean.getProductState() == 2) {
      TShow.showShort("商品已下架");
      finishActivity();
      return;
    } 
    // The 3D entry shows only when the product has a non-blank virtual url.
    if (!StringUtil.isBlank(productInfoBean.getVirtualUrl())) {
      this.mWebViewRly.setVisibility(View.VISIBLE);
    } else {
      this.mWebViewRly.setVisibility(View.GONE);
    } 
    initBannerAdapter(this.mDetailBean.getPurchaseProductInfoDetailVO().getImages(), productInfoBean);
  }

  private void initBottomBtnView() {
    int disabledColor = getResources().getColor(R.color.gray_cc);
    int enabledColor = getResources().getColor(R.color.red_440);

    // Status 0 gives a disabled "not started" button and 1 an enabled button with the price.
    // Status 2 gives a disabled "ended" button and hides share, and any other value leaves both
    // views as laid out.
    int showStatus = this.mDetailBean.getShowStatus();
    if (showStatus == 0) {
      this.mGroupBuyTv.setText("活动未开始");
      this.mGroupBuyTv.setBackgroundColor(disabledColor);
      this.mGroupBuyTv.setClickable(false);
      this.mShareTv.setVisibility(View.VISIBLE);
    } else if (showStatus == 1) {
      String price = this.mDetailBean.getPrice();
      // Example: price "99" gives "￥99", a line break, then the join text.
      this.mGroupBuyTv.setText("￥".concat(price).concat("\n").concat("参与团购"));
      this.mGroupBuyTv.setBackgroundColor(enabledColor);
      this.mGroupBuyTv.setClickable(true);
      this.mShareTv.setVisibility(View.VISIBLE);
      // In the running state, either owner flag equal to 0 hides the buy button.
      if (this.ownerSettingBeans.getIsShowCommodityPrice() == 0) {
        this.mGroupBuyTv.setVisibility(View.GONE);
      }
      if (this.ownerSettingBeans.getIsShowBuyNow() == 0) {
        this.mGroupBuyTv.setVisibility(View.GONE);
      }
    } else if (showStatus == 2) {
      this.mGroupBuyTv.setText("活动已结束");
      this.mGroupBuyTv.setBackgroundColor(disabledColor);
      this.mGroupBuyTv.setClickable(false);
      this.mShareTv.setVisibility(View.GONE);
    } 
  }

  private void initProductDetails() {
    List<IntroductionsBean> list = this.mDetailBean.getPurchaseProductInfoDetailVO().getIntroductions();
    // A null or empty list leaves the details recycler without a layout manager or adapter.
    if (list != null && !list.isEmpty()) {
      this.mDetailsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

      AdapterPurchaseDetail adapterPurchaseDetail = new AdapterPurchaseDetail(processDetailData(list));
      this.mDetailsRv.setAdapter(adapterPurchaseDetail);

      // Nested scrolling is off so the outer NestedScrollView scrolls the whole page, details
      // included.
      this.mDetailsRv.setNestedScrollingEnabled(false);
    } 
  }

  /**
   * Keeps the input order; content type 1 becomes entity type 1 and every other type becomes 2.
   */
  private List<BaseEntity> processDetailData(List<IntroductionsBean> list) {
    List<BaseEntity> arrayList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getContentType() == 1) {
        arrayList.add(new BaseEntity(1, list.get(i).getContent()));
      } else {
        arrayList.add(new BaseEntity(2, list.get(i).getContent()));
      } 
    }  
    return arrayList;
  }

  private void initLadderGroupData() {
    // Marks each ladder step as reached or not against the sold count and highlights at most one
    // step.
    List<GroupLadderBean> list = this.mDetailBean.getBizGroupPurchaseConditions();
    if (list == null || list.size() == 0) {
      return;
    }

    // Sorts ascending by required number.
    Collections.sort(list, (bean1, bean2) -> (bean1.getNum() > bean2.getNum()) ? 1 : -1);

    // Index of the next ladder step to highlight, -1 while none is chosen
    int selectIndex = -1;
    for (int i = 0; i < list.size(); i++) {
      GroupLadderBean groupLadderBean = list.get(i);
      groupLadderBean.setUnit(this.mDetailBean.getUnit());
      // Example with steps 10, 20 and 30, none selected before, and sales 20: steps 10 and 20 are
      // reached. Since 20 is met exactly and is not last, selectIndex becomes 2 and step 30 is
      // highlighted. Sales 15 reaches only 10 and highlights 20, the first unreached step. Sales
      // 35 reaches all three and highlights none.
      if (groupLadderBean.getNum() < this.mDetailBean.getSalesNum()) {
        groupLadderBean.setReach(true);
      } else if (groupLadderBean.getNum() == this.mDetailBean.getSalesNum()) {
        groupLadderBean.setReach(true);
        // isSelect reads the flag left by an earlier pass over the same beans, before setSelect
        // overwrites it.
        if (!groupLadderBean.isSelect() && i != list.size() - 1) {
          selectIndex = i + 1;
        }
      } else {
        groupLadderBean.setReach(false);
        if (!groupLadderBean.isSelect() && selectIndex == -1) {
          selectIndex = i;
        }
      } 
      boolean select = selectIndex != -1 && i == selectIndex;
      groupLadderBean.setSelect(select);
    } 

    // The adapter is created on the first load only; later loads update the same adapter.
    if (this.mLadderRv.getAdapter() == null) {
      initLadderGroupAdapter();
    }

    GroupLadderAdapter groupLadderAdapter = (GroupLadderAdapter)this.mLadderRv.getAdapter();
    groupLadderAdapter.setOwn(this.ownerSettingBeans);
    groupLadderAdapter.update(list);
  }

  /**
   * Builds the banner pages: an optional video page first, then one page per image url. With no
   * images the method returns before the video page is made, so the banner stays empty.
   */
  private void initBannerAdapter(List<GroupImageBean> imageList, ProductInfoBean productInfoBean) {
    if (imageList == null || imageList.size() == 0) {
      return;
    }
    List<String> images = new ArrayList<>();
    ArrayList<View> views = new ArrayList<>();
    for (GroupImageBean groupImageBean : imageList) {
      images.add(groupImageBean.getUrl());
    }
    this.mImageNumTv.setText("1/".concat(String.valueOf(images.size())));

    // With a video, the image counter is hidden and the video/picture switch is shown instead.
    if (!StringUtil.isBlank(productInfoBean.getVideoUrl())) {
      this.mImageNumTv.setVisibility(View.GONE);
      this.mVpSelectLly.setVisibility(View.VISIBLE);
      View view = View.inflate(this, R.layout.item_purchase_video, null);
      this.mStdView = (SingJzvdStd)view.findViewById(R.id.js_video);
      final String url = productInfoBean.getVideoUrl();
      this.mStdView.setUp(url, "", 0);
      // Extract the video thumbnail off the main thread
      (new Thread() {
          @Override
          public void run() {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Runs on the worker thread so fetching the video frame does not block the main
            // thread.
            Bitmap bitmap = ImageUtil.getNetVideoBitmap(url);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            Message message = new Message();
            // Carries the value 1 that onDestroy removes.
            message.what = HANDLER_WHAT;
            message.obj = byteArrayOutputStream.toByteArray();
            GroupBuyDetailActivity.this.videoHandler.sendMessage(message);
          }
        }).start();
      ((ImageView)view.findViewById(R.id.iv_start)).setVisibility(View.GONE);
      final ImageView iv_sing = (ImageView)view.findViewById(R.id.iv_sing);
      this.mStdView.Is_sing(this.isSing);
      // Toggles isSing and swaps the icon. If setVolume throws a NullPointerException, the new
      // flag is handed to the player through Is_sing instead.
      iv_sing.setOnClickListener(v -> {
            if (this.isSing) {
              this.isSing = false;
              try {
                this.mStdView.setVolume(false);
              } catch (NullPointerException nullPointerException) {
                this.mStdView.Is_sing(this.isSing);
              } 

              GlideApp.with(this).load(Integer.valueOf(R.mipmap.icon_sing_open)).into(iv_sing);
            } else {
              this.isSing = true;
              try {
                this.mStdView.setVolume(true);
              } catch (NullPointerException nullPointerException) {
                this.mStdView.Is_sing(this.isSing);
              } 

              GlideApp.with(this).load(Integer.valueOf(R.mipmap.icon_sing_close)).into(iv_sing);
            } 
          });
      views.add(view);
    } else {
      this.mImageNumTv.setVisibility(View.VISIBLE);
      this.mVpSelectLly.setVisibility(View.GONE);
    } 
    for (int i = 0; i < images.size(); i++) {
      View view = View.inflate(this, R.layout.item_commodity_purchase_image, null);
      ImageView ivImage = (ImageView)view.findViewById(R.id.ivImage);
      ImageView ivPlaceholder = (ImageView)view.findViewById(R.id.ivPlaceholder);
      // Each image is loaded at 600x600 with RESOURCE disk caching, so the resized result is kept
      // on disk. The placeholder is hidden once the bitmap is set.
      GlideApp.with(this)
        .asBitmap()
        .load(images.get(i))
        .placeholder(R.mipmap.bg_empty_img)
        .override(600, 600)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(new SimpleTarget<Bitmap>()
          {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
            {
              ivPlaceholder.setVisibility(View.GONE);
              ivImage.setImageBitmap(bitmap);
            }
          });
      views.add(view);
    } 

    BannerAdapter bannerAdapter = new BannerAdapter(views);
    this.mImageVp.setAdapter(bannerAdapter);

    this.mImageVp.setCurrentItem(0);
    this.mImageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
          @Override
          public void onPageSelected(int position) {
            // With a video, page 0 is the video and image k sits at page k, so the counter shows
            // position/size; for example, page 2 of 3 images reads "2/3". The video resumes on
            // page 0 and pauses on every other page.
            if (!StringUtil.isBlank(productInfoBean.getVideoUrl())) {
              if (position == 0) {
                GroupBuyDetailActivity.this.mImageNumTv.setVisibility(View.GONE);
                JzvdStd.goOnPlayOnResume();
                GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_video_select)).into(GroupBuyDetailActivity.this.mVideoIv);
                GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_pic_unselect)).into(GroupBuyDetailActivity.this.mPictureIv);
              } else {
                GroupBuyDetailActivity.this.mImageNumTv.setVisibility(View.VISIBLE);
                GroupBuyDetailActivity.this.mImageNumTv.setText(position + "/" + images.size());
                JzvdStd.goOnPlayOnPause();
                GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_video_unselect)).into(GroupBuyDetailActivity.this.mVideoIv);
                GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_pic_select)).into(GroupBuyDetailActivity.this.mPictureIv);
              } 
            } else {
              // Without a video, page 0 is the first image, so the counter shows position + 1.
              GroupBuyDetailActivity.this.mImageNumTv.setText(position + 1 + "/" + images.size());
            } 
          }

          @Override
          public void onPageScrollStateChanged(int state) {}

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    // Jumps to the video page and marks the video icon as selected.
    this.mVideoIv.setOnClickListener(v -> {
          this.mImageVp.setCurrentItem(0);
          this.mImageNumTv.setVisibility(View.GONE);
          GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_video_select)).into(this.mVideoIv);
          GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_pic_unselect)).into(this.mPictureIv);
        });
    this.mPictureIv.setOnClickListener(v -> {
          // When a video page leads, page 1 is the first image, so the counter restarts at
          // "1/size".
          this.mImageVp.setCurrentItem(1);
          this.mImageNumTv.setVisibility(View.VISIBLE);
          this.mImageNumTv.setText("1/" + images.size());
          GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_video_unselect)).into(this.mVideoIv);
          GlideApp.with(AppApplication.applictionContext).load(Integer.valueOf(R.mipmap.icon_pic_select)).into(this.mPictureIv);
        });
  }

  private void initProductInfo() {
    // The sold text is the prefix, the sales number and the unit joined with no spaces.
    this.mSellNumTv.setText("已售".concat(String.valueOf(this.mDetailBean.getSalesNum())).concat(this.mDetailBean.getUnit()));

    this.mTitleTv.setText(this.mDetailBean.getProductName());

    String price = this.mDetailBean.getPrice();
    // The price shows only when the owner flag is 1. Otherwise the hide title is used, with the
    // currency sign added only when that title is not blank.
    if (this.ownerSettingBeans.getIsShowCommodityPrice() == 1) {
      this.mMoneyTv.setText("￥".concat(price));
    } else if (StringUtil.isBlank(this.ownerSettingBeans.getPriceHideTitle())) {
      this.mMoneyTv.setText(this.ownerSettingBeans.getPriceHideTitle());
    } else {
      this.mMoneyTv.setText("￥".concat(this.ownerSettingBeans.getPriceHideTitle()));
    } 
  }

  private void initCountTimeDown() {
    // Status 0 counts down to the start time and 1 to the end time. Any other status passes 0 as
    // the end time, and the clock is started in every case.
    long startMillis = DateUtil.dateStr2Mis(this.mDetailBean.getStartTime());
    long endMillis = DateUtil.dateStr2Mis(this.mDetailBean.getEndTime());
    int showStatus = this.mDetailBean.getShowStatus();
    if (showStatus == 0) {
      this.mCustomLockManager.setEndTime(startMillis);
      this.mStateTv.setText("距离开始还有");
    } else if (showStatus == 1) {
      this.mCustomLockManager.setEndTime(endMillis);
      this.mStateTv.setText("距离结束剩余时间");
    } else {
      this.mCustomLockManager.setEndTime(0L);
      this.mStateTv.setText("距离结束剩余时间");
    } 

    this.mCustomLockManager.startClock();
  }

  /**
   * A horizontal list whose layout manager refuses horizontal scrolling, so the ladder steps
   * cannot be swiped.
   */
  private void initLadderGroupAdapter() {
    GroupLadderAdapter groupLadderAdapter = new GroupLadderAdapter(this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
      {
        @Override
        public boolean canScrollHorizontally() {
          return false;
        }
      };
    this.mLadderRv.setLayoutManager(linearLayoutManager);
    this.mLadderRv.setAdapter(groupLadderAdapter);
  }

  private void shareProductIntent() {
    // Does nothing until a detail has loaded; the share title is taken from the activity name.
    if (this.mDetailBean != null) {
      ProductShareBean productShareBean = new ProductShareBean();
      productShareBean.setImagePath(this.mDetailBean.getImagePath());
      productShareBean.setShareDescribe(this.mDetailBean.getShareDescribe());
      productShareBean.setShareRedirectUrl(this.mDetailBean.getShareRedirectUrl());
      productShareBean.setActivityProductImg(this.mDetailBean.getActivityProductImg());
      productShareBean.setShareTitle(this.mDetailBean.getActivityName());
      GroupBuyShareActivity.start(this, productShareBean);
    } 
  }

  private void intentThreeDActivity() {
    // Opens the 3D page with the product's virtual url under the "data" extra.
    if (this.mDetailBean != null && this.mDetailBean.getPurchaseProductInfoDetailVO() != null && this.mDetailBean
      .getPurchaseProductInfoDetailVO().getProductInfo() != null) {
      String virtualUrl = this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo().getVirtualUrl();
      Intent intent = new Intent(this, ThreeDActivity.class);
      intent.putExtra("data", virtualUrl);
      startActivity(intent);
    } 
  }

  private void showMoreMenu(View view) {
    if (view == null) {
      // The menu view is inflated only when the passed view is null, which happens on the first
      // open.
      this.mMoreView = getLayoutInflater().inflate(R.layout.popup_purchase_more, null);
    }
    RelativeLayout messageRow = (RelativeLayout)this.mMoreView.findViewById(R.id.rl_more_message);
    RelativeLayout homepageRow = (RelativeLayout)this.mMoreView.findViewById(R.id.rl_more_homepage);
    RelativeLayout searchRow = (RelativeLayout)this.mMoreView.findViewById(R.id.rl_more_search);
    RelativeLayout phoneRow = (RelativeLayout)this.mMoreView.findViewById(R.id.rl_more_phone);
    messageRow.setOnClickListener(v -> {
          ActivityMessage.start(this);
          this.mPopup.dismiss();
        });
    homepageRow.setOnClickListener(v -> {
          this.mPopup.dismiss();
          // Home dismisses the popup, clears the activity stack, then starts the main screen with
          // argument 0.
          ActivityManagerUtils.getInstance().finishAllActivity();
          MainActivity.start(this, 0);
        });
    searchRow.setOnClickListener(v -> {
          ActivityHomePageSearch.start(this);
          this.mPopup.dismiss();
        });
    phoneRow.setOnClickListener(v -> {
          TShow.showShort("客服功能正在开发");
          this.mPopup.dismiss();
        });
    // A new popup is created on each open and shown below the more icon, offset by -30 and 60.
    this.mPopup = T.createPopupWindow(this.mMoreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    this.mPopup.showAsDropDown(this.mTopMoreIv, -30, 60);
  }

  /**
   * Builds the purchase popup from sale property tags, charge attribute inputs, a quantity and a
   * buy button. Because the view is reused, every listener is set again on each open and the
   * parameter area is emptied first.
   */
  private void showViewBySelected(View view) {
    if (view == null) {
      this.getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
    }
    ImageView iv_header = (ImageView)this.getView_purchase_selected.findViewById(R.id.iv_purchase_header);
    TextView tv_price = (TextView)this.getView_purchase_selected.findViewById(R.id.tv_price);
    ((ImageView)this.getView_purchase_selected.findViewById(R.id.iv_purchase_close)).setOnClickListener(v -> {
          if (this.mPopup != null) {
            this.mPopup.dismiss();
          }
        });
    TextView tv_purchase_rule = (TextView)this.getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
    TextView tv_add_shopcar = (TextView)this.getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
    TextView tv_buy = (TextView)this.getView_purchase_selected.findViewById(R.id.tv_buy);
    ImageView iv_vip_label = (ImageView)this.getView_purchase_selected.findViewById(R.id.iv_vip_label);
    tv_buy.setText("参与团购");
    FrameLayout rl_reduce = (FrameLayout)this.getView_purchase_selected.findViewById(R.id.rl_reduce);
    EditText buyNum = (EditText)this.getView_purchase_selected.findViewById(R.id.et_buyNum);
    EditText edtRemark = (EditText)this.getView_purchase_selected.findViewById(R.id.edtRemark);
    FrameLayout rl_add = (FrameLayout)this.getView_purchase_selected.findViewById(R.id.rl_add);
    // The quantity resets to 1 on each open.
    buyNum.setText("1");
    tv_add_shopcar.setVisibility(View.GONE);
    tv_buy.setVisibility(View.VISIBLE);
    LinearLayout ll_param = (LinearLayout)this.getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
    // Removes rows from the previous open so properties and attributes are not listed twice.
    ll_param.removeAllViews();
    // The VIP label shows only when the stored HAS_VIP string is "0".
    if (SPUtils.getString("HAS_VIP").equals("0")) {
      iv_vip_label.setVisibility(View.VISIBLE);
    } else {
      iv_vip_label.setVisibility(View.GONE);
    }
    // The presenter fills the header image, price and rule text for the current selection.
    this.mPresenter.checkData(this, this.list_id, iv_header, tv_price, tv_purchase_rule, this.mDetailBean, buyNum);
    if (this.mDetailBean.getPurchaseProductInfoDetailVO().getSalePropKeyNames() != null) {
      for (int i = 0; i < this.mDetailBean.getPurchaseProductInfoDetailVO().getSalePropKeyNames().size(); i++) {
        View paramItem = LayoutInflater.from(this)
            .inflate(R.layout.popup_purchase_selected_param_item, ll_param, false);
        ((TextView)paramItem.findViewById(R.id.tv_purchase_param_title))
            .setText(this.mDetailBean.getPurchaseProductInfoDetailVO().getSalePropKeyNames().get(i));
        TagLayout tagLayout = (TagLayout)paramItem.findViewById(R.id.tl_purchase_param);
        // lis_tag and salePropValIds are parallel lists, so tag position k maps to entry k of
        // both.
        List<String> lis_tag = new ArrayList<>();
        List<String> salePropValIds = new ArrayList<>();
        lis_tag.clear();
        salePropValIds.clear();
        // Collect the distinct values of this property over all products
        for (int j = 0; j < this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts().size(); j++) {
          // Example: products (Red, S), (Red, M) and (Blue, S) give property 0 the tags Red and
          // Blue, each with the id from its first product, and property 1 the tags S and M.
          if (j == 0) {
            lis_tag.add(this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts()
                .get(j).getSalePropValNames().get(i));
            salePropValIds.add(this.mDetailBean.getPurchaseProductInfoDetailVO()
                .getProducts().get(j).getSalePropValIds().get(i));
          } else if (!lis_tag.contains(this.mDetailBean.getPurchaseProductInfoDetailVO()
              .getProducts().get(j).getSalePropValNames().get(i))) {
            lis_tag.add(this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts()
                .get(j).getSalePropValNames().get(i));
            salePropValIds.add(this.mDetailBean.getPurchaseProductInfoDetailVO()
                .getProducts().get(j).getSalePropValIds().get(i));
          }
        }
        tagLayout.setTags(lis_tag);
        // Mark the values that are currently selected
        for (int j = 0; j < this.list_id.size(); j++) {
          for (int k = 0; k < salePropValIds.size(); k++) {
            if (this.list_id.get(j).equals(salePropValIds.get(k))) {
              tagLayout.setCheckTag(new int[]{k});
            }
          }
        }
        // Captures the property index for the click listener.
        int finalI = i;
        tagLayout.setTagClickListener(new TagView.OnTagClickListener() {
          @Override
          public void onTagClick(int position, String text, int tagMode) {
            // A tag click replaces entry finalI in both selection lists and asks the presenter to
            // recompute the header, price and rule text.
            tagLayout.setCheckTag(new int[]{position});
            GroupBuyDetailActivity.this.list_id.set(finalI, salePropValIds.get(position));
            GroupBuyDetailActivity.this.list_name.set(finalI, lis_tag.get(position));
            GroupBuyDetailActivity.this.mPresenter.checkData(GroupBuyDetailActivity.this,
                GroupBuyDetailActivity.this.list_id, iv_header, tv_price, tv_purchase_rule,
                GroupBuyDetailActivity.this.mDetailBean, buyNum);
          }
        });
        ll_param.addView(paramItem);
      }
    }
    ProductInfoBean productInfo = this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo();
    // The computed-value row is inflated here but added after the attribute rows, and only when
    // the condition below holds.
    View chargeItem = LayoutInflater.from(this)
        .inflate(R.layout.popup_purchase_selected_param_item3, ll_param, false);
    ETextView etv_title = (ETextView)chargeItem.findViewById(R.id.etv_purchase_title);
    ETextView etv_value = (ETextView)chargeItem.findViewById(R.id.etv_purchase_value);
    ETextView etv_unit = (ETextView)chargeItem.findViewById(R.id.etv_purchase_unit);
    if (productInfo != null && productInfo.getChargeUnit() != null
        && productInfo.getChargeUnit().getAttrs() != null) {
      for (int i = 0; i < this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getAttrs().size(); i++) {
        View attrItem = LayoutInflater.from(this)
            .inflate(R.layout.popup_purchase_selected_param_item2, ll_param, false);
        TextView tv_title = (TextView)attrItem.findViewById(R.id.tv_title);
        TextView tv_unit = (TextView)attrItem.findViewById(R.id.tv_unit);
        tv_title.setText(this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo()
            .getChargeUnit().getAttrs().get(i).getAttrName());
        tv_unit.setText(this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo()
            .getChargeUnit().getAttrs().get(i).getAttrUnitName());
        EditText et_value = (EditText)attrItem.findViewById(R.id.et_value);
        // The buy tap checks the same 0.01 to 99999 range again on the stored strings.
        et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999.0)});
        int index = i;
        // Keep the entered values and show the product of the first two
        addDisposable(RxTextView.textChanges(et_value).debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).map(CharSequence::toString).subscribe(s -> {
              try {
                // Example: with list_param empty and attribute 1 typed first, set throws, the loop
                // pads the list to [""], and add gives ["", "3"]. A later value for attribute 0
                // then replaces the "" through set.
                this.list_param.set(index, s);
              } catch (IndexOutOfBoundsException e) {
                while (this.list_param.size() < index) {
                  this.list_param.add("");
                }
                this.list_param.add(index, s);
              }
              // Both of the first two values must be non-empty; otherwise the computed value is
              // cleared.
              if (this.list_param.size() > 1) {
                String first = this.list_param.get(0);
                String second = this.list_param.get(1);
                if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                  etv_value.setText(AppUtil.doubleMult2(first, second));
                } else {
                  etv_value.setText("");
                }
              }
            }, e -> TShow.showShort(e.getMessage())));
        ll_param.addView(attrItem);
      }
    }
    // The computed row is shown only with two or more attributes and a non-empty formula.
    if (productInfo != null && productInfo.getChargeUnit() != null && productInfo.getChargeUnit().getAttrs() != null
        && productInfo.getChargeUnit().getAttrs().size() > 1 && !productInfo.getChargeUnit().getFormula().isEmpty()) {
      etv_title.setText(productInfo.getChargeUnit().getChargeWayName());
      etv_unit.setText(productInfo.getChargeUnit().getChargeUnitName());
      ll_param.addView(chargeItem);
    }
    // Parses the current count; an empty field counts as 0.
    rl_add.setOnClickListener(v -> buyNum.setText(String.valueOf(parseCount(buyNum.getText().toString()) + 1)));
    buyNum.setFilters(new InputFilter[]{new NumberInputFilter(5)});
    // Without this removal, each open would add one more watcher to the reused quantity field.
    if (this.buyNumWatcher != null) {
      buyNum.removeTextChangedListener(this.buyNumWatcher);
    }
    this.buyNumWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Any value below 1, such as "0", is replaced by "1" with the cursor at the end; an empty
        // field is left as it is.
        if (!StringUtil.isBlank(editable.toString()) && Integer.valueOf(editable.toString()).intValue() < 1) {
          TShow.showShort("数量不能少于1");
          buyNum.setText("1");
          buyNum.setSelection(buyNum.getText().toString().trim().length());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    };
    buyNum.addTextChangedListener(this.buyNumWatcher);
    rl_reduce.setOnClickListener(v -> {
      int intValue = parseCount(buyNum.getText().toString());
      // A value below 2, including an empty field read as 0, only shows a toast, so this button
      // never takes the count below 1.
      if (intValue < 2) {
        TShow.showShort("数量不能少于1");
      } else {
        intValue--;
        buyNum.setText(String.valueOf(intValue));
      }
    });
    tv_buy.setOnClickListener(v -> {
      AppUtil.hideSoftInput(this);
      // The presenter resolves the checked product id from list_id.
      String checkedId = this.mPresenter.checkId(this.list_id, this.mDetailBean);
      StringBuffer buffer = new StringBuffer();
      List<ProductsBean> products = this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts();
      // Example: the names Red, "" and M are joined as "Red,M", since a blank name adds neither
      // text nor a comma.
      if (products != null && this.mDetailBean.getPurchaseProductInfoDetailVO().getProducts().get(0)
          .getSalePropValIds().size() != 0) {
        // Join the selected property names with commas
        for (int i = 0; i < this.list_name.size(); i++) {
          if (i == 0) {
            if (!StringUtil.isBlank(this.list_name.get(i))) {
              buffer.append(this.list_name.get(i));
            }
          } else if (!StringUtil.isBlank(this.list_name.get(i))) {
            buffer.append(",");
            buffer.append(this.list_name.get(i));
          }
        }
      }
      if (this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo() != null
          && this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit() != null) {
        // The charge unit id is parsed from a string, so a non-numeric id throws
        // NumberFormatException here.
        this.chargeBean.setChargeUnitId(Integer.parseInt(this.mDetailBean.getPurchaseProductInfoDetailVO()
            .getProductInfo().getChargeUnit().getChargeUnitId()));
        if (this.mDetailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getAttrs().size() != 0
            && this.list_param != null) {
          this.attrsBean.clear();
          // Each stored input must be non-blank and between 0.01 and 99999, or a toast names the
          // attribute at the same index and the buy stops. Accepted values go through
          // Double.toString, so "5" becomes "5.0".
          for (int i = 0; i < this.list_param.size(); i++) {
            if (StringUtil.isBlank(this.list_param.get(i))) {
              TShow.showShort("请输入正确的"
                  + this.mDetailBean.getPurchaseProductInfoDetailVO()
                  .getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
              return;
            }
            if (Double.valueOf(this.list_param.get(i)) < 0.01 || Double.valueOf(this.list_param.get(i)) > 99999.0) {
              TShow.showShort(this.mDetailBean.getPurchaseProductInfoDetailVO()
                  .getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName()
                  + "要大于0.01少于99999");
              return;
            }
            ChargeBean.AttrsBean attr = new ChargeBean.AttrsBean();
            attr.setAttrVal(Double.valueOf(this.list_param.get(i)).toString());
            this.attrsBean.add(attr);
          }
          this.chargeBean.setAttrs(this.attrsBean);
        } else if (this.chargeBean.getAttrs() != null) {
          // Without attributes, values left from an earlier buy are cleared from the reused
          // chargeBean.
          this.chargeBean.getAttrs().clear();
        }
      }
      if (buyNum.length() != 0 && !buyNum.equals("0")) {
        String rule = tv_purchase_rule.getText().toString();
        // Every digit and '.' in the rule text is concatenated. Example: "2.5件起售" gives "2.5",
        // but "min 5 per 10" gives "510", so the rule text must contain just the one number.
        String numString = getNumString(rule);
        // The minimum check applies only for charge way 1 with a number in the rule text. For
        // example, number "2.5" with quantity 2 shows the minimum toast and stops the buy.
        if (productInfo != null && productInfo.getChargeUnit() != null
            && productInfo.getChargeUnit().getChargeWay() == 1 && !TextUtils.isEmpty(rule)
            && !TextUtils.isEmpty(numString)
            && Integer.parseInt(buyNum.getText().toString()) < Double.parseDouble(numString)) {
          TShow.showShort("最小起售量是" + numString
              + productInfo.getChargeUnit().getChargeUnitName());
          return;
        }
        // The quantity is normalised through Integer.valueOf, so "007" is passed as "7".
        GroupBuyOrdersActivity.start(this, checkedId, this.mDetailBean, this.chargeBean, buffer.toString(),
            Integer.valueOf(buyNum.getText().toString()).toString().trim(),
            edtRemark.getText().toString().trim(), this.productPosition);
        return;
      }
      TShow.showShort("数量不能为空或者0");
    });
    // Shows the popup full width at the bottom of the window and keeps it for the close button and
    // onDestroy.
    this.mPopup = T.showPopuWindow(this.getView_purchase_selected, getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
  }

  /**
   * Returns the trimmed text as an int, or 0 when it is empty, non-numeric or out of int range;
   * for example, " 12 " gives 12.
   */
  private int parseCount(String text) {
    try {
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Null or empty text yields an empty string; otherwise digits and dots are kept in their
   * original order.
   */
  private String getNumString(String text) {
    String digits = "";
    if (text != null && !"".equals(text)) {
      for (int i = 0; i < text.length(); i++) {
        if ((text.charAt(i) >= '0' && text.charAt(i) <= '9') || text.charAt(i) == '.') {
          digits = digits + text.charAt(i);
        }
      } 
    }
    return digits;
  }

  @Override
  public void getProductPosition(int productPosition) {
    this.productPosition = productPosition;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_buy_details;
  }
}
