/*
 * Binds purchase-list product rows in a RecyclerView, with types 1 and 2 sharing one layout and
 * differing only in whether the add-to-cart button starts visible. Two adapter fields change every
 * row: a selection-mode flag that shows the checkboxes, and owner settings that can replace the
 * price with a hide title or hide the cart button. Selection lives in each entry's isCheck flag.
 * The public helpers read or set that flag across getData() to support select-all, counting and
 * collecting ids. setSwitch and setAllChecked rebind every row, while setOwnerSetting takes effect
 * only when rows are next bound.
 */
package com.example.zzproduct.Adapter.purchaseList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterPurchaseList extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Checkbox visibility for every row. It changes only through setSwitch, which also rebinds.
     */
    private boolean status_switch = false;
    /**
     * Stays null until setOwnerSetting receives non-null data. While it is null, the price and
     * cart overrides in convert are skipped.
     */
    private OwnerSettingBean.DataBean own = null;

    public AdapterPurchaseList(List<BaseEntity> list) {
        super(list);
        addItemType(1,R.layout.adapter_purchase_list_nomal);
        addItemType(2,R.layout.adapter_purchase_list_nomal);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Types other than 1 or 2 leave the cart button as the recycled holder had it.
        if (item.getItemType() == 1){
            helper.setVisible(R.id.rl_add_shopcard,true);
        }else if(item.getItemType() == 2){
            helper.setVisible(R.id.rl_add_shopcard,false);
        }
        PurchaseListBean.DataBean.DatasBean bean = (PurchaseListBean.DataBean.DatasBean) item.getData();
        CheckBox checkBox = helper.getView(R.id.cb_purchase_list_nomal);
        if (status_switch){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
        // Mirrors the entry's flag, but only reports clicks to the child click listener. Nothing
        // in this class changes isCheck on a click.
        checkBox.setChecked(item.isCheck());
        helper.addOnClickListener(R.id.cb_purchase_list_nomal);
        helper.addOnClickListener(R.id.rl_add_shopcard);
        helper.setText(R.id.tv_goods_name,bean.getName());
        // A "HAS_VIP" value of "0" selects the minimum VIP purchase price, and any other value
        // selects the minimum purchase price.
        if (SPUtils.getString("HAS_VIP").equals("0")){
            helper.setText(R.id.tv_goods_price,bean.getMinVipPurchasePrice());
        }else {
            helper.setText(R.id.tv_goods_price,bean.getMinPurchasePrice());
        }
        RequestOptions options = new RequestOptions()
                .bitmapTransform(new RoundedCorners(10));
        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideApp.with(mContext).load(bean.getImage()).placeholder(R.mipmap.bg_empty_img).apply(options).into(imageView);
        RelativeLayout rl_purchase_list_parent = helper.getView(R.id.rl_purchase_list_parent);
        // The listener is re-set on every bind, so it always captures the id of the bean currently
        // bound to this holder.
        rl_purchase_list_parent.setOnClickListener(view -> {
            PurchaseDetailActivity.start(mContext,bean.getId());
        });

        // Runs after the price has been set, so when isShowCommodityPrice is 0 the hide title
        // overwrites it. The label is hidden when that title is blank.
        if (own != null){
            if (own.getIsShowCommodityPrice() == 0){
                helper.setText(R.id.tv_goods_price,own.getPriceHideTitle());
                if (org.jsoup.helper.StringUtil.isBlank(own.getPriceHideTitle())){
                    helper.setVisible(R.id.tv_label,false);
                }else{
                    helper.setVisible(R.id.tv_label,true);
                }
            }
        }

        if (own != null){
            // Can only hide the cart button, never show it, so it overrides type 1's visible
            // state.
            if (own.getIsShowAddShoppingCart() == 0){
                helper.setVisible(R.id.rl_add_shopcard,false);
            }

        }

    }

    public void setSwitch(boolean aSwitch) {
        status_switch = aSwitch;
        this.notifyDataSetChanged();
    }

    public boolean getSwitch(){
        return status_switch;
    }

    public void setAllChecked(boolean state){
        List<BaseEntity> list = getData();
        for (BaseEntity bean: list){
            bean.setCheck(state);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list returns true. The first unchecked entry returns false. A NullPointerException
     * raised before any unchecked entry is found is swallowed, and true is returned.
     */
    public boolean isAllCheck(){
        boolean isall = true;
        try {
            List<BaseEntity> list = getData();
            for (BaseEntity bean: list){
                if (!bean.isCheck()){
                    isall = false;
                    return isall;
                }
            }
            isall = true;
        } catch (NullPointerException e) {
        }

        return isall;
    }

    /**
     * Counts entries whose flag is set, for example 3 of 5 checked returns 3.
     */
    public int checkNum(){
        int num = 0;
        List<BaseEntity> list = getData();
        for (BaseEntity bean: list){
            if (bean.isCheck()){
                num++;
            }
        }
        return num;
    }

    /**
     * Ids are returned in list order, and every checked entry's data is cast to DatasBean.
     */
    public List<String> getId(){
        List<String> list = new ArrayList<>();
        List<BaseEntity> mlist = getData();
        for (BaseEntity bean: mlist){
            if (bean.isCheck()){
                list.add(((PurchaseListBean.DataBean.DatasBean)bean.getData()).getId());
            }
        }
        return list;
    }

    /**
     * Null input is ignored, which keeps any earlier settings. No rebind is triggered here.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean data) {
        if (data == null){
            return;
        }
        this.own = data;
    }
}
