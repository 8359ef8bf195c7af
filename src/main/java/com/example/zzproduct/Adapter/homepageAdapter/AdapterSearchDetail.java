/*
 * Lists search results and purchase-list products in the same adapter_search_detail row layout.
 * Type 1 items carry search records and type 2 items carry purchase-list entries. Both paths fill
 * the image, name and price, and open the purchase detail page on tap. The price is the VIP or
 * regular minimum, chosen by the stored HAS_VIP preference, and the owner setting's hide title
 * overrides it when price display is off. Only search rows expose the add button, and all row taps
 * are throttled by one shared timestamp.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterSearchDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Shared by every row, so a tap on one row within 1000 ms of a tap on another row is also
     * ignored.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    public AdapterSearchDetail(List<BaseEntity> data ) {
        super(data);
        addItemType(1, R.layout.adapter_search_detail);
        addItemType(2, R.layout.adapter_search_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Looked up before the switch because both item types may change the label's visibility
        // when prices are hidden.
        TextView tv_label = (TextView) helper.getView(R.id.tv_label);
        switch (item.getItemType()) {
            case 1:
                HomePageSearchBean.DataBean.RecordsBean recordsBeans = (HomePageSearchBean.DataBean.RecordsBean) item.getData();
                GlideApp.with(AppApplication.applictionContext)
                        .load(recordsBeans.getImage())
                        .into((ImageView) helper.getView(R.id.triv_search_detail));

                helper.setText(R.id.tv_search_detail_name, recordsBeans.getName());
                // A stored "0" selects the VIP purchase price; any other value selects the regular
                // purchase price.
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.tv_search_detail_price, recordsBeans.getMinVipPurchasePrice());
                } else {
                    helper.setText(R.id.tv_search_detail_price, recordsBeans.getMinPurchasePrice());
                }

                LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_parent);
                // The add button is not handled here. It is reported to the adapter's owner
                // through the base adapter's child-click listener.
                helper.addOnClickListener(R.id.iv_good_add);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A tap less than one second after the previous tap is ignored but still
                        // refreshes the timestamp, so only the first tap after a full second's
                        // pause opens the detail page. mContext is the context held by the base
                        // adapter.
                        if (currentTimeMillis - mLastClickTime >TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(mContext, recordsBeans.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });
                // This block runs after the VIP price was set, so with the flag at 0 the hide
                // title overwrites that price. A blank title hides the label and a non-blank one
                // shows it. Any other flag value leaves the price and the label as already set.
                if (own!=null){
                    if (own.getIsShowCommodityPrice()==0){
                    //隐藏价格
                    helper.setText(R.id.tv_search_detail_price, own.getPriceHideTitle());
                        if (StringUtil.isBlank(own.getPriceHideTitle())){
                            tv_label.setVisibility(View.GONE);
                        }else {
                            tv_label.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 2:
                PurchaseListBean.DataBean.DatasBean datasBean = (PurchaseListBean.DataBean.DatasBean) item.getData();
                GlideApp.with(AppApplication.applictionContext)
                        .load(datasBean.getImage())
                        .into((ImageView) helper.getView(R.id.triv_search_detail));
                helper.setText(R.id.tv_search_detail_name, datasBean.getName());
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.tv_search_detail_price, datasBean.getMinVipPurchasePrice());
                } else {
                    helper.setText(R.id.tv_search_detail_price, datasBean.getMinPurchasePrice());
                }
                LinearLayout pll = (LinearLayout) helper.getView(R.id.ll_parent);
                // Purchase-list rows never offer the add button, so it is hidden here instead of
                // being registered as a child click.
                helper.getView(R.id.iv_good_add).setVisibility(View.GONE);
                pll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - mLastClickTime >TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(mContext, datasBean.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });

                // Same price-hiding rule as for search rows: a flag of 0 replaces the price with
                // the hide title and ties the label's visibility to whether that title is blank.
                if (own!=null){
                    if (own.getIsShowCommodityPrice()==0){
                    //隐藏价格
                    helper.setText(R.id.tv_search_detail_price, own.getPriceHideTitle());

                        if (StringUtil.isBlank(own.getPriceHideTitle())){
                            tv_label.setVisibility(View.GONE);
                        }else {
                            tv_label.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }
    //获取权限
    private OwnerSettingBean.DataBean own = null;
    /**
     * Null is ignored, so a stored setting can only be replaced. Rows already on screen pick up a
     * change only when they are bound again.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean dataBeans) {
        if (dataBeans==null){
            return;
        }
        //保存全局权限
        own = dataBeans;
    }
}
