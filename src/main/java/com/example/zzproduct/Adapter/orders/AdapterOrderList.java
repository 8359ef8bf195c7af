/*
 * Renders order rows from two bean shapes that share one layout: type 1 holds a shopping-cart
 * valid item and type 3 a transfer-purchase item. Both branches run the same steps. They load the
 * product image with 5-pixel rounded corners, falling back to the product-info image when it is
 * blank. They fill in the name, SKU and remark, a price chosen by the stored HAS_VIP flag, the
 * charge unit and a quantity line. Last, they register the remark view so taps reach the adapter's
 * child click listener. Any other item type leaves the row as it was.
 */
package com.example.zzproduct.Adapter.orders;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.mvp.model.bean.TransferPurchaseBean;
import com.example.zzproduct.utils.SPUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterOrderList extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterOrderList(List<BaseEntity> data) {
        super(data);
        addItemType(1,R.layout.item_order_list);
        // Both types use item_order_list, so every view ID looked up in convert exists for either
        // type.
        addItemType(3,R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity data) {
        // The image view and the rounded-corner option are set up before the switch because both
        // branches use them.
        ImageView ivGood = (ImageView) holder.getView(R.id.iv_good);
        //对imageview进行圆角设置
        RequestOptions roundCorners = RequestOptions.bitmapTransform(new RoundedCorners(5));
        //根据不同的布局类型进行数据的填充
        switch (data.getItemType()){
            case 1://普通布局
                //强制类型转换为对应类型
                ShopCartMyListBean.DataBean.ValidDatasBean shopBean = (ShopCartMyListBean.DataBean.ValidDatasBean) data.getData();
                ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = shopBean.getProduct();
                ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = shopBean.getProductInfo();
                //如果图片为空就读取默认图
                if (StringUtil.isBlank(product.getImage())){
                    GlideApp.with(mContext).load(productInfo.getImage()).apply(roundCorners).into(ivGood);
                }else {
                    GlideApp.with(mContext).load(product.getImage()).apply(roundCorners).into(ivGood);
                }

                //商品名称
                holder.setText(R.id.tv_name,productInfo.getName());
                //商品标签
                holder.setText(R.id.tv_label,product.getSku());
                //备注
                holder.setText(R.id.tv_good_remark,shopBean.getRemark());
                // A HAS_VIP of "1" shows purchasePrice and "0" shows vipPurchasePrice. Any other
                // value skips both branches, so a recycled row keeps the price from its previous
                // bind.
                if (SPUtils.getString("HAS_VIP").equals("1")) {
                    //商品价格
                    holder.setText(R.id.tv_order_list_price,product.getPurchasePrice());
                }
                else if(SPUtils.getString("HAS_VIP").equals("0")) {
                    //商品价格
                    holder.setText(R.id.tv_order_list_price,product.getVipPurchasePrice());
                }
                //商品规格
                holder.setText(R.id.tv_order_list_unit,"/"+productInfo.getChargeUnit().getChargeUnitName());

                // Joins the charge-unit attribute values with "x". For example, attributes 2 and
                // 3, unit 箱 and buy count 5 give "(2x3)箱x5". With no attributes the text is just
                // "x5".
                StringBuffer list=new StringBuffer();
                if (productInfo.getChargeUnit().getAttrs().size()!= 0) {
                    for(int i=0;i<productInfo.getChargeUnit().getAttrs().size();i++) {
                        if (i==0)
                            list.append(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());
                        else {
                            list.append("x");
                            list.append(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());
                        }
                    }
                    holder.setText(R.id.tv_order_list_num,"("+list.toString()+")"+productInfo.getChargeUnit().getChargeUnitName()+"x"+shopBean.getBuyNum());
                }

                else
                    holder.setText(R.id.tv_order_list_num,"x"+shopBean.getBuyNum());
                //绑定布局内的控件
                holder.addOnClickListener(R.id.tv_good_remark);
                break;
            case 3://转赠布局
                //强制类型转换为对应类型
                TransferPurchaseBean.DataBean.listBean shopBean2 = (TransferPurchaseBean.DataBean.listBean) data.getData();
                TransferPurchaseBean.DataBean.listBean.ProductBean product2 = shopBean2.getProduct();
                TransferPurchaseBean.DataBean.listBean.ProductInfo productInfo2 = shopBean2.getProductInfo();
                //如果图片为空就读取默认图
                if (StringUtil.isBlank(product2.getImage())){
                    GlideApp.with(mContext).load(productInfo2.getImage()).apply(roundCorners).into(ivGood);
                }else {
                    GlideApp.with(mContext).load(product2.getImage()).apply(roundCorners).into(ivGood);
                }

                //商品名称
                holder.setText(R.id.tv_name,productInfo2.getName());
                //商品标签
                holder.setText(R.id.tv_label,product2.getSku());

                //备注
                holder.setText(R.id.tv_good_remark,shopBean2.getProduct().getRemart());
                // The same HAS_VIP rule applies as for type 1. A value other than "1" or "0"
                // leaves the price text unchanged.
                if (SPUtils.getString("HAS_VIP").equals("1")) {
                    //商品价格
                    holder.setText(R.id.tv_order_list_price,product2.getPurchasePrice());
                }
                else if(SPUtils.getString("HAS_VIP").equals("0")) {
                    //商品价格
                    holder.setText(R.id.tv_order_list_price,product2.getVipPurchasePrice());
                }
                //商品规格
                holder.setText(R.id.tv_order_list_unit,"/"+productInfo2.getChargeUnit().getChargeUnitName());

                // The attributes are joined the same way as for type 1, here from the transfer
                // item's charge unit.
                StringBuffer list2=new StringBuffer();
                if (productInfo2.getChargeUnit().getAttrs().size()!= 0) {
                    for(int i=0;i<productInfo2.getChargeUnit().getAttrs().size();i++) {
                        if (i==0)
                            list2.append(productInfo2.getChargeUnit().getAttrs().get(i).getAttrVal());
                        else {
                            list2.append("x");
                            list2.append(productInfo2.getChargeUnit().getAttrs().get(i).getAttrVal());
                        }
                    }
                    holder.setText(R.id.tv_order_list_num,"("+list2.toString()+")"+productInfo2.getChargeUnit().getChargeUnitName()+"x"+shopBean2.getBuyNum());
                }

                else
                    holder.setText(R.id.tv_order_list_num,"x"+shopBean2.getBuyNum());

                //绑定布局内的控件
                holder.addOnClickListener(R.id.tv_good_remark);
                break;
            default:
                break;
        }
    }
}
