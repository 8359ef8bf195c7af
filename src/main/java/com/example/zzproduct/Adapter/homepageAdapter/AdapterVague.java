/*
 * Fills a compact suggestion list of name-and-price rows in adapter_vague, for search records
 * (type 1) and purchase-list entries (type 2). Each path picks the VIP or regular minimum price
 * from the stored HAS_VIP preference and hides the divider of the one row chosen by setSize. It
 * also overrides the price with the owner's hide title when price display is off, and opens the
 * purchase detail page on a throttled tap. setSize and setOwnerSetting only change fields that are
 * read during binding, so they affect rows bound afterwards.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterVague extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Adapter position of the row drawn without a divider. It stays 0 until setSize is called, so
     * by default the row at position 0 has none.
     */
    private int size;
    /**
     * Time of the last tap on any row, in milliseconds; one value is shared by both item types and
     * all rows.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    public AdapterVague(List<BaseEntity> data ) {
        super(data);
        addItemType(1, R.layout.adapter_vague);
        addItemType(2, R.layout.adapter_vague);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                HomePageSearchBean.DataBean.RecordsBean recordsBeans = (HomePageSearchBean.DataBean.RecordsBean) item.getData();
                helper.setText(R.id.tv_vague_name, recordsBeans.getName());
                // A stored "0" picks the VIP purchase price; any other value picks the regular
                // purchase price.
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.tv_vague_price, recordsBeans.getMinVipPurchasePrice());
                } else {
                    helper.setText(R.id.tv_vague_price, recordsBeans.getMinPurchasePrice());
                }
                // Only the row at position size loses its divider. Every other row shows it
                // again, so a holder reused for another row gets the right state.
                helper.getView(R.id.v_line_vague).setVisibility(
                        helper.getAdapterPosition() == size ? View.GONE : View.VISIBLE);
                RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl_search_parent);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A tap within 1000 ms of the previous tap on any row is ignored but still
                        // moves the timestamp. For example, taps at t, t+800 and t+1600 ms open
                        // the page only at t, while a further tap at t+2600 opens it again.
                        if (currentTimeMillis - mLastClickTime >TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(mContext, recordsBeans.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });

                // Runs after the VIP price line, so a flag of 0 overwrites the price with the hide
                // title. tv_doler is shown only for a non-blank title. Other flag values leave
                // both the price and tv_doler untouched.
                if (own!=null){
                    if (own.getIsShowCommodityPrice()==0){
                        //隐藏价格
                        helper.setText(R.id.tv_vague_price, own.getPriceHideTitle());

                        if (StringUtil.isBlank(own.getPriceHideTitle())){
                            helper.setVisible(R.id.tv_doler, false);
                        }else {
                            helper.setVisible(R.id.tv_doler, true);
                        }
                    }
                }
                break;
            case 2:
                PurchaseListBean.DataBean.DatasBean digadsN = (PurchaseListBean.DataBean.DatasBean) item.getData();
                helper.setText(R.id.tv_vague_name,digadsN.getName());
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.tv_vague_price, digadsN.getMinVipPurchasePrice());
                } else {
                    helper.setText(R.id.tv_vague_price, digadsN.getMinPurchasePrice());
                }
                // Same divider rule as for search rows; for example, after setSize(3) only the row
                // at position 3 loses its divider.
                helper.getView(R.id.v_line_vague).setVisibility(
                        helper.getAdapterPosition() == size ? View.GONE : View.VISIBLE);
                RelativeLayout prl = (RelativeLayout) helper.getView(R.id.rl_search_parent);
                prl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - mLastClickTime >TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;
                            PurchaseDetailActivity.start(mContext, digadsN.getId());
                        } else {
                            mLastClickTime = currentTimeMillis;
                        }
                    }
                });
                // Same price-hiding rule as for search rows, applied to the purchase-list entry's
                // row.
                if (own!=null){
                    if (own.getIsShowCommodityPrice()==0){
                        //隐藏价格
                        helper.setText(R.id.tv_vague_price, own.getPriceHideTitle());

                        if (StringUtil.isBlank(own.getPriceHideTitle())){
                            helper.setVisible(R.id.tv_doler, false);
                        }else {
                            helper.setVisible(R.id.tv_doler, true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only stores the position; rows already bound keep their divider state until they are bound
     * again.
     */
    public void setSize(int size) {
        this.size = size;
    }

    //获取权限
    private OwnerSettingBean.DataBean own = null;
    /**
     * Null is ignored, so a stored setting can only be replaced, never cleared. A change reaches a
     * row only when that row is bound again.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean dataBeans) {
        if (dataBeans==null){
            return;
        }
        //保存全局权限
        own = dataBeans;
    }
}
