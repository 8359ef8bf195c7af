/*
 * Shows the details of one coupon. The id from the launching intent goes to the injected
 * presenter, which answers through getSuccessData with a CoupontDetailBean or through msg with a
 * text to toast. getSuccessData turns the numeric codes in the bean into fixed labels and fills
 * the bound text views. For product coupons (used == 20) it also fills a two-column product grid.
 * The view fields are set by CoupontDetailActivity$$ViewBinder, and the grid adapter made in
 * initView must exist before a success result arrives.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.example.zzproduct.Adapter.coupon.AdapterCoupontProduct;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CoupontDetailBean;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontDetailPresenter;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontDetailView;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoupontDetailActivity extends MBaseActivity implements CoupontDetailView {
    @InjectPresenter
    CoupontDetailPresenter presenter;
    /**
     * These view fields are package-private rather than private so the binder in the same package
     * can assign them; they stay null until binding.
     */
    TextView title;
    ImageView iv_back;
    TextView tv_coupont_use;
    TextView tv_coupont_name;
    TextView tv_coupont_quta;
    TextView tv_getting_time;
    TextView tv_use_time;
    TextView tv_create_time;
    TextView tv_coupont_type;
    TextView tv_coupont_content;
    TextView tv_coupont_remart;
    LinearLayout ll_coupon_produc;
    RecyclerView rv_coupont;
    /**
     * Coupon id read from the intent extra "id"; it stays null when the extra is absent and is
     * passed to the presenter unchanged.
     */
    private String id = null;
    private AdapterCoupontProduct adapterCoupontProduct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Depends on id having been read in initVariables; the answer comes back later through
        // getSuccessData or msg.
        presenter.getData(id);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("优惠券详情");

        initRecycleView();
    }

    private void initRecycleView() {
        // Two columns, with 12 dp horizontal and vertical gaps converted to pixels by
        // AppUtil.dp2Px.
        rv_coupont.setLayoutManager(new GridLayoutManager(this, 2));
        rv_coupont.addItemDecoration(new SpacingItemDecoration(AppUtil.dp2Px(this, 12),
                AppUtil.dp2Px(this, 12)));
        // Starts empty; getSuccessData replaces its contents, so it has to be created here before
        // any result is delivered.
        adapterCoupontProduct = new AdapterCoupontProduct(new ArrayList<>());
        rv_coupont.setAdapter(adapterCoupontProduct);
        // Nested scrolling is turned off so the grid does not handle scroll gestures apart from
        // its parent.
        rv_coupont.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(
                iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()
                ));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupont_detail;
    }

    @Override
    public void getSuccessData(CoupontDetailBean coupontDetailBean) {
        // A response without data leaves every view as laid out.
        if (coupontDetailBean.getData() == null) return;
        CoupontDetailBean.DataBean bean = coupontDetailBean.getData();
        // The used code picks the scope label: 40, 30 (with the category name appended) or 20; any
        // other code leaves tv_coupont_use unchanged.
        if (bean.getUsed() == 40) {
            tv_coupont_use.setText("店铺券");
        } else if (bean.getUsed() == 30) {
            String name = bean.getCategoryName();
            tv_coupont_use.setText("类目券(" + name + ")");
        } else if (bean.getUsed() == 20) {
            tv_coupont_use.setText("商品券");
        }
        tv_coupont_name.setText(bean.getName());
        tv_coupont_quta.setText(bean.getQuota() + "张");
        // split(" ")[0] keeps only the text before the first space, so a value like "X Y" shows as
        // "X"; a value with no space is kept whole.
        tv_getting_time.setText(bean.getTakeStartTime().split(" ")[0]
                + "-" + bean.getTakeEndTime().split(" ")[0]);
        // validType 1 shows a start-to-end range and 2 shows a number of days after taking; other
        // values leave tv_use_time untouched.
        if (bean.getValidType() == 1) {
            tv_use_time.setText(bean.getValidStartTime().split(" ")[0]
                    + "-" + bean.getValidEndTime().split(" ")[0]);
        } else if (bean.getValidType() == 2) {
            tv_use_time.setText("领券后" + bean.getValidDays() + "天内有效");
        }
        tv_create_time.setText(bean.getCreateTime());
        if (bean.getType() == 1) {
            tv_coupont_type.setText("满减券");
            // Only the exact string "0" selects the no-threshold wording; any other withAmount
            // text is shown as the order threshold.
            if (bean.getWithAmount().equals("0")) {
                tv_coupont_content.setText("无门槛减" + bean.getUsedAmount() + "元");
            } else {
                tv_coupont_content.setText("订单满" + bean.getWithAmount() +
                        "减" + bean.getUsedAmount() + "元");
            }
        } else if (bean.getType() == 2) {
            tv_coupont_type.setText("折扣券");
            if (bean.getWithAmount().equals("0")) {
                // The discount is shown after passing through AppUtil.doubleMult2 with "10"; the
                // thresholded branch below uses the same conversion.
                tv_coupont_content.setText("无门槛享" + AppUtil.doubleMult2(bean.getUsedDiscount(), "10") + "折");
            } else {
                tv_coupont_content.setText("订单满" + bean.getWithAmount()
                        + "打" + AppUtil.doubleMult2(bean.getUsedDiscount(), "10") + "折");
            }
        }
        tv_coupont_remart.setText(bean.getRemark());
        // The product section appears only for used == 20. Other codes hide it and leave the
        // adapter's earlier contents in place.
        if (bean.getUsed() == 20) {
            ll_coupon_produc.setVisibility(View.VISIBLE);
            adapterCoupontProduct.setNewData(processData(bean.getMiniProductInfos()));
        } else {
            ll_coupon_produc.setVisibility(View.GONE);
        }
    }

    @Override
    public void msg(String s) {
        TShow.showShort(s);
    }

    public List<BaseEntity> processData(Object o) {
        List<BaseEntity> baseEntities = new ArrayList<>();
        // The argument must be a list of MiniProductInfosBean; the cast is not checked.
        List<CoupontDetailBean.DataBean.MiniProductInfosBean> productInfosBeans = (List<CoupontDetailBean.DataBean.MiniProductInfosBean>) o;
        for (int i = 0; i < productInfosBeans.size(); i++) {
            // Each product is wrapped in a BaseEntity tagged 4, in list order, so an empty list
            // yields an empty grid.
            baseEntities.add(new BaseEntity(4, productInfosBeans.get(i)));
        }
        return baseEntities;
    }
}
