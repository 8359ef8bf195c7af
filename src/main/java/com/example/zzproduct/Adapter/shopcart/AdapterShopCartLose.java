/*
 * Shows shopping-cart lines that are no longer valid as read-only rows: each type-2 entry carries
 * an invalid-cart bean, and convert fills its image, title, spec text, price, unit and quantity
 * from that bean's product and product-info parts. addParam rebuilds the row's list of charge-unit
 * attribute fields on every bind, as text fields that cannot be edited. Which price is shown
 * depends on the "HAS_VIP" value read from SPUtils at bind time.
 */
package com.example.zzproduct.Adapter.shopcart;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterShopCartLose extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Only item type 2 is registered, so the entries in data are expected to use type 2 and wrap
     * an InvalidDatasBean.
     */
    public AdapterShopCartLose(List<BaseEntity> data) {
        super(data);
        addItemType(2, R.layout.adapter_shopcart_lose);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 2:
                ShopCartMyListBean.DataBean.InvalidDatasBean goodslosBean= (ShopCartMyListBean.DataBean.InvalidDatasBean) item.getData();
                ShopCartMyListBean.DataBean.InvalidDatasBean.ProductInfoBean productInfo=goodslosBean.getProductInfo();
                ShopCartMyListBean.DataBean.InvalidDatasBean.ProductBean product= goodslosBean.getProduct();
                ImageView iv_goods=helper.getView(R.id.iv_goods);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
                // A product image that is blank (null, empty or whitespace only, per jsoup's
                // isBlank) falls back to the product-info image. The 5-pixel rounded-corner
                // transform is applied either way.
                if(StringUtil.isBlank(product.getImage())){
                    GlideApp.with(AppApplication.applictionContext).load(productInfo.getImage()).apply(requestOptions).into(iv_goods);
                }else{
                    GlideApp.with(AppApplication.applictionContext).load(product.getImage()).apply(requestOptions).into(iv_goods);
                }
                helper.setText(R.id.tv_title,productInfo.getName());
                TextView tv_add_shopcat_specs =helper.getView(R.id.tv_add_shopcat_specs);
                LinearLayout ll_goods_param=helper.getView(R.id.ll_goods_param);
                addParam(ll_goods_param,goodslosBean);
                // Rows are recycled, so the spec view gets its visibility set in both branches; a
                // blank SKU hides it, otherwise it is shown.
                if(StringUtil.isBlank(product.getSku())){
                    tv_add_shopcat_specs.setVisibility(View.GONE);
                }else {
                    tv_add_shopcat_specs.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_add_shopcat_specs,product.getSku());
                // "1" shows getPurchasePrice and "0" shows getVipPurchasePrice; any other stored
                // value leaves the price text as it was before.
                if (SPUtils.getString("HAS_VIP").equals("1")) {
                    helper.setText(R.id.tv_shopcart_price,product.getPurchasePrice());
                }else if(SPUtils.getString("HAS_VIP").equals("0")){
                    helper.setText(R.id.tv_shopcart_price,product.getVipPurchasePrice());
                }
                // The unit is shown with a leading slash and the count with a leading "x", so a
                // unit named "m" and a buy count of 3 read "/m" and "x3".
                helper.setText(R.id.tv_shopcart_unit,"/"+productInfo.getChargeUnit().getChargeUnitName());
                helper.setText(R.id.tv_shopcart_buy_num,"x"+goodslosBean.getBuyNum());
                break;

        }
    }
    /**
     * Fills the container with one inflated param row per attribute of the product-info charge
     * unit. The charge-unit type is the one nested under ValidDatasBean, and it is shared by valid
     * and invalid cart lines.
     */
    private void addParam(LinearLayout ll_goods_param,ShopCartMyListBean.DataBean.InvalidDatasBean goodsvalidBean){
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean chargeUnitBean=goodsvalidBean.getProductInfo().getChargeUnit();
        // The container belongs to a recycled row, so previous rows' params are cleared first;
        // without this, attributes from earlier binds would pile up.
        ll_goods_param.removeAllViews();
        for (int i = 0; i <chargeUnitBean.getAttrs().size() ; i++) {
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params; addView at the end attaches it.
            View parmView=  LayoutInflater.from(mContext).inflate(R.layout.adapter_shopcart_params, ll_goods_param, false);
            TextView tv_shopcat_param_left=parmView.findViewById(R.id.tv_shopcat_param_left);
            EditText et_shopcat_param_value=parmView.findViewById(R.id.et_shopcat_param_value);
            TextView tv_shopcat_param_right=parmView.findViewById(R.id.tv_shopcat_param_right);
            //限制最多两位小数且不超过99999
            et_shopcat_param_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999)});
            tv_shopcat_param_left.setText(chargeUnitBean.getAttrs().get(i).getAttrName()+"：");
            et_shopcat_param_value.setText(chargeUnitBean.getAttrs().get(i).getAttrVal());
            tv_shopcat_param_right.setText(chargeUnitBean.getAttrs().get(i).getAttrUnitName());
            // These three calls make the value field display-only, so the stored attribute value
            // cannot be changed from an invalid cart line.
            et_shopcat_param_value.setClickable(false);
            et_shopcat_param_value.setFocusable(false);
            et_shopcat_param_value.setFocusableInTouchMode(false);
            ll_goods_param.addView(parmView);
        }
    }
}
