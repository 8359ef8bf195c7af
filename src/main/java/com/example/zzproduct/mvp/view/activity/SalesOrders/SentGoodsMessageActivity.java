/*
 * Collects shipping details for the products chosen in SentGoodsActivity and submits them. The
 * product list arrives serialized under "data". initView shows two pages in a ViewPager, an
 * express-company form and a city-delivery form, each given the same list. The pager's current
 * page records which form is active. The submit button reads that form, builds a
 * ProductSentModel and sends it through the presenter. CommitSuccess then posts SentGoodsSuccess
 * on RxBus, so the item picker closes as well, and finishes this screen.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.sent.SentGoodsSuccess;
import com.example.zzproduct.mvp.model.bean.ProductSentModel;
import com.example.zzproduct.mvp.model.bean.ProductsModel;
import com.example.zzproduct.mvp.presenter.SentGoodsMessagePresenter;
import com.example.zzproduct.mvp.presenter.SentGoodsMessageView;
import com.example.zzproduct.mvp.view.fragment.CityExpressFragment;
import com.example.zzproduct.mvp.view.fragment.ExpressCompanyFragment;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

/**
 * description:
 * 发货信息
 **/
public class SentGoodsMessageActivity extends MBaseActivity implements SentGoodsMessageView {
    /**
     * Assigned directly by SentGoodsMessageActivity$$ViewBinder, so these fields must stay
     * non-private.
     */
    ImageView iv_back;
    TextView tv_title;
    TextView tv_express_company;
    TextView tv_city_express;
    TextView tv_add_orders_list;
    ViewPager vp_sent_goods_message;
    TextView tv_sent_goods;


    @InjectPresenter
    SentGoodsMessagePresenter mPresenter;
    private FragmentPagerAdapter mAdapter;
    /**
     * Page order matters: index 0 is the express-company form and index 1 the city form, matching
     * the setCurrentItem calls in initListener.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as fields because the submit and add-list handlers call into these fragments directly.
     */
    private ExpressCompanyFragment companyFragment = null;
    private CityExpressFragment cityExpressFragment = null;
    /**
     * Chosen products from the intent. initVariables must set this before initView runs, because
     * initView calls size() on it.
     */
    List<ProductsModel> productsModels = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sent_goods_message;
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写发货信息");
        // The add-tracking-number button is shown only for a single product on the express tab:
        // one product shows it, two or more hide it.
        if (productsModels.size() == 1) {
            tv_add_orders_list.setVisibility(View.VISIBLE);
        } else {
            tv_add_orders_list.setVisibility(View.GONE);
        }
        // The pager position, not these selected flags, decides which form the submit button reads.
        tv_express_company.setSelected(true);
        tv_city_express.setSelected(false);
        companyFragment = new ExpressCompanyFragment();
        // Both fragments receive the same product list through getInstance.
        companyFragment = ExpressCompanyFragment.getInstance(productsModels);
        cityExpressFragment = new CityExpressFragment();
        cityExpressFragment = CityExpressFragment.getInstance(productsModels);
        fragments.add(companyFragment);
        fragments.add(cityExpressFragment);
        // Pages come straight from the fragments list, so its two entries fix the page count.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vp_sent_goods_message.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    finish();
                }),
                RxView.clicks(tv_add_orders_list).throttleFirst(1, TimeUnit.SECONDS).subscribe(aBoolean -> {
                    companyFragment.addList();
                }),
                RxView.clicks(tv_express_company).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    tv_express_company.setBackgroundResource(R.drawable.round_55_left);
                    tv_express_company.setTextColor(getResources().getColor(R.color.white));
                    tv_city_express.setBackgroundResource(R.drawable.round_55_white_right);
                    tv_city_express.setTextColor(getResources().getColor(R.color.gray_55));
                    vp_sent_goods_message.setCurrentItem(0);
                    if (productsModels.size() == 1) {
                        tv_add_orders_list.setVisibility(View.VISIBLE);
                    } else {
                        tv_add_orders_list.setVisibility(View.GONE);
                    }
                    tv_express_company.setSelected(true);
                    tv_city_express.setSelected(false);

                }),
                RxView.clicks(tv_city_express).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    tv_express_company.setBackgroundResource(R.drawable.round_55_white_left);
                    tv_express_company.setTextColor(getResources().getColor(R.color.gray_55));
                    tv_city_express.setBackgroundResource(R.drawable.round_55_right);
                    tv_city_express.setTextColor(getResources().getColor(R.color.white));
                    vp_sent_goods_message.setCurrentItem(1);
                    tv_add_orders_list.setVisibility(View.GONE);
                    tv_express_company.setSelected(false);
                    tv_city_express.setSelected(true);
                }),
                RxView.clicks(tv_sent_goods).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    ProductSentModel productModels = new ProductSentModel();
                    if (vp_sent_goods_message.getCurrentItem() == 0) {
                        String company = companyFragment.getCompany();
                        if (StringUtil.isBlank(company)) {
                            TShow.showShort("快递公司不能为空");
                            return;
                        } else {
                            productModels.setLogisticsName(company.trim());
                        }
                        List<String> strings = companyFragment.getOrdersId();
                        if (strings == null) {
                            return;
                        }
                        productModels.setInformations(strings);
                        productModels.setMessageType("1");
                        List<String> productIds = new ArrayList<>();
                        for (int i = 0; i < productsModels.size(); i++) {
                            productIds.add(productsModels.get(i).getId());
                        }
                        productModels.setSalseOrderProductIds(productIds);
                    } else if (vp_sent_goods_message.getCurrentItem() == 1) {
                        String name = cityExpressFragment.getName();
                        if (StringUtil.isBlank(name)) {
                            TShow.showShort("送货姓名不能为空");
                            return;
                        } else {
                            productModels.setLogisticsName(name.trim());
                        }
                        String phone = cityExpressFragment.getPhone();
                        if (StringUtil.isBlank(phone)) {
                            TShow.showShort("联系电话不能为空");
                            return;
                        } else if (phone.length() != 11) {
                            TShow.showShort("请输入正确的手机号码");
                            return;
                        }
                        List<String> strings = new ArrayList<>();
                        strings.add(phone);
                        productModels.setInformations(strings);
                        productModels.setMessageType("2");

                        List<String> productIds = new ArrayList<>();
                        for (int i = 0; i < productsModels.size(); i++) {
                            productIds.add(productsModels.get(i).getId());
                        }
                        productModels.setSalseOrderProductIds(productIds);
                    }
                    // The result arrives in CommitSuccess or failData.
                    mPresenter.sentData(productModels);
                }));
    }

    @Override
    public void initVariables(Bundle extras) {
        super.initVariables(extras);
        // Unchecked cast: start must have stored a Serializable list of ProductsModel under
        // "data".
        productsModels = (List<ProductsModel>) getIntent().getSerializableExtra("data");
    }

    public static void start(Context context, List<ProductsModel> productsModels) {
        Intent intent = new Intent(context, SentGoodsMessageActivity.class);
        Bundle bundle = new Bundle();
        // This cast throws ClassCastException for a list type that is not Serializable; the
        // ArrayList built in SentGoodsActivity passes.
        bundle.putSerializable("data", (Serializable) productsModels);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Posting SentGoodsSuccess before finish lets SentGoodsActivity, which is subscribed on RxBus,
     * close itself as well.
     */
    @Override
    public void CommitSuccess() {
        TShow.showShort("发货成功");
        RxBus.getDefault().post(new SentGoodsSuccess());
        finish();
    }

    /**
     * Shows the presenter's message as a toast and keeps the form open for another try.
     */
    @Override
    public void failData(int code, String msg) {
        TShow.showShort(msg);
    }
}
