/*
 * Lists order products, each with a checkbox for choosing which ones to ship. Every row is type 1.
 * A span size of 0 means the data is a top-level order ProductListBean, and any other span size
 * means a child-order ProductListBean; both supply the same fields. The check state is kept on
 * each BaseEntity. convert mirrors it into the CheckBox, setAllChecked writes it for every row and
 * redraws, isAllCheck reads it, and getId collects the IDs of checked rows using the same
 * span-size rule.
 */
package com.example.zzproduct.Adapter.orders;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OdersDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterSentGoods extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterSentGoods(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_adapter_sent_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity data) {
        //对imageview进行圆角设置
        RequestOptions roundCorners = RequestOptions.bitmapTransform(new RoundedCorners(5));
        //根据不同的布局类型进行数据的填充
        switch (data.getItemType()){
            case 1://普通布局
                CheckBox cbSentGoods = (CheckBox) holder.getView(R.id.cb_sent_goods);
                // Both states are set because a recycled CheckBox keeps whatever state its
                // previous row left.
                if (data.isCheck()) {
                    cbSentGoods.setChecked(true);
                } else {
                    cbSentGoods.setChecked(false);
                }
                // convert never changes isCheck. A tap is only passed to the child click listener,
                // which has to update the entity.
                holder.addOnClickListener(R.id.cb_sent_goods);

                //图片
                String product_image;
                //名称
                String product_name;
                //规格
                String product_attrs;
                //价格
                String product_price;
                //单位
                String product_charge_unit;

                // The span size decides which bean type the data is cast to. A wrong pairing
                // throws ClassCastException.
                if (data.getSpanSize() == 0) {
                    OdersDetailBean.DataBean.ProductListBean shopBean = (OdersDetailBean.DataBean.ProductListBean) data.getData();
                    StringBuffer list=new StringBuffer();
                    // getChargeVO() and its attribute list must not be null. The values are joined
                    // with "x", so values 2 and 3, unit 箱 and count 6 give "(2x3)箱x6". With no
                    // attributes the text is just "x6".
                    if (shopBean.getChargeVO().getAttrs().size()!= 0) {
                        for(int i=0;i<shopBean.getChargeVO().getAttrs().size();i++) {
                            if (i==0)
                                list.append(shopBean.getChargeVO().getAttrs().get(i).getAttrVal());
                            else {
                                list.append("x");
                                list.append(shopBean.getChargeVO().getAttrs().get(i).getAttrVal());
                            }
                        }
                        holder.setText(R.id.tv_order_list_num,"("+list.toString()+")"+shopBean.getProductChargeUnitName()+"x"+shopBean.getProductNum());
                    }

                    else
                        holder.setText(R.id.tv_order_list_num,"x"+shopBean.getProductNum());

                    //图片
                    product_image = shopBean.getProductImg();
                    //名称
                    product_name = shopBean.getProductName();
                    //规格
                    product_attrs = shopBean.getProductPropVal();
                    //价格
                    product_price = shopBean.getProductPrice();
                    //单位
                    product_charge_unit = shopBean.getProductChargeUnitName();
                } else {
                    // A child-order product goes through the same steps as the top-level case
                    // above.
                    OdersDetailBean.DataBean.ChildListBean.ProductListBean shopBean1 = (OdersDetailBean.DataBean.ChildListBean.ProductListBean) data.getData();
                    StringBuffer list2=new StringBuffer();
                    if (shopBean1.getChargeVO().getAttrs().size()!= 0) {
                        for(int i=0;i<shopBean1.getChargeVO().getAttrs().size();i++) {
                            if (i==0)
                                list2.append(shopBean1.getChargeVO().getAttrs().get(i).getAttrVal());
                            else {
                                list2.append("x");
                                list2.append(shopBean1.getChargeVO().getAttrs().get(i).getAttrVal());
                            }
                        }
                        holder.setText(R.id.tv_order_list_num,"("+list2.toString()+")"+shopBean1.getProductChargeUnitName()+"x"+shopBean1.getProductNum());
                    }

                    else
                        holder.setText(R.id.tv_order_list_num,"x"+shopBean1.getProductNum());


                    //图片
                    product_image = shopBean1.getProductImg();
                    //名称
                    product_name = shopBean1.getProductName();
                    //规格
                    product_attrs = shopBean1.getProductPropVal();
                    //价格
                    product_price = shopBean1.getProductPrice();
                    //单位
                    product_charge_unit = shopBean1.getProductChargeUnitName();
                }



                ImageView ivGood = (ImageView) holder.getView(R.id.iv_good);
                // Both branches have assigned all five locals by this point, so the shared binding
                // below works for either bean type.
                GlideApp.with(mContext).load(product_image).apply(roundCorners).into(ivGood);
                //商品名称
                holder.setText(R.id.tv_name, product_name);
                //商品标签
                holder.setText(R.id.tv_label, product_attrs);
                //商品价格
                holder.setText(R.id.tv_order_list_price, product_price);
                //商品规格
                holder.setText(R.id.tv_order_list_unit, "/" + product_charge_unit);

                // Taps on the detail area are also sent to the child click listener.
                holder.addOnClickListener(R.id.rl_goods_detail);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the flag on every row and then redraws the whole list so each CheckBox shows the new
     * state. An empty list only triggers the redraw.
     */
    public void setAllChecked(boolean isAllChecked) {
        List<BaseEntity> list = getData();
        for (int i = 0; i < list.size(); i++) {
            getData().get(i).setCheck(isAllChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list returns true. A NullPointerException during the loop is swallowed, and the
     * value reached so far, starting at true, is returned.
     */
    public boolean isAllCheck() {
        boolean isAll = true;
        try {
            for (BaseEntity info : getData()) {
                if (!info.isCheck()) {
                    isAll = false;
                    break;
                }
            }
        } catch (NullPointerException e) {
        }
        return isAll;
    }

    /**
     * Returns the IDs of checked rows in list order, or an empty list when none are checked.
     */
    public List<String> getId() {
        List<String> idlist = new ArrayList<>();
        for (BaseEntity info : getData()) {
            if (info.isCheck()) {

                // The same span-size rule as convert picks the bean type to cast to before the ID
                // is read.
                if (info.getSpanSize() == 0) {
                    OdersDetailBean.DataBean.ProductListBean shopBean = (OdersDetailBean.DataBean.ProductListBean) info.getData();
                    idlist.add(shopBean.getId());
                } else {
                    OdersDetailBean.DataBean.ChildListBean.ProductListBean shopBean = (OdersDetailBean.DataBean.ChildListBean.ProductListBean) info.getData();
                    idlist.add(shopBean.getId());
                }
            }
        }
        return idlist;
    }
}
