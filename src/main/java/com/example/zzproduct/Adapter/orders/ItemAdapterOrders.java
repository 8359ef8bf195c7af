/*
 * Binds the rows of an order screen in a multi-type RecyclerView adapter, where each row's item
 * type decides both its layout and which order bean its getData() holds. Types 2, 4 and 6 fill
 * only an image in the compact layout. Type 6 also toggles a status overlay. Types 1 and 3 fill a
 * full product row with image, name, label, price, unit and a quantity line. Type 5 fills the same
 * fields for an order detail row, using getSpanSize() to choose between a top-level product bean
 * and a child-list product bean. The caller must pair each item type with the matching bean class,
 * because every case casts getData() directly.
 */
package com.example.zzproduct.Adapter.orders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.mvp.model.bean.EntryWorkerBean;
import com.example.zzproduct.utils.AppUtil;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class ItemAdapterOrders extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public ItemAdapterOrders(List<BaseEntity> data) {
        super(data);
        // Registers each type against a layout. Types 1 and 3 share one layout, and 2, 4 and 6
        // share another. Each layout must contain every view id that convert looks up for the
        // types using it.
        addItemType(1,  R.layout.item_adapter_orders_one);
        addItemType(2,  R.layout.item_adapter_orders_two);
        addItemType(3,  R.layout.item_adapter_orders_one);
        addItemType(4,  R.layout.item_adapter_orders_two);
        addItemType(5,  R.layout.item_adapter_orders_detail);
        addItemType(6,  R.layout.item_adapter_orders_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // RoundedCorners takes a radius in pixels, so these rows get a fixed 5 px corner whatever
        // the screen density. Case 6 builds its own options instead.
        RequestOptions options = new RequestOptions()
                .bitmapTransform(new RoundedCorners(5));
        // A type with no case here is bound to nothing. Only types 1 to 6 are registered, so other
        // types have no layout anyway.
        switch (item.getItemType()){
            //我的订单列表图片
            case 2:
                OrdersBean.DataBean.RecordsBean.ProductListBean urlbean = (OrdersBean.DataBean.RecordsBean.ProductListBean) item.getData();
                ImageView iv_iv = helper.getView(R.id.iv_item_orders);
                GlideApp.with(mContext).load(urlbean.getProductImg()).apply(options).into(iv_iv);
                break;
            //我的订单列表产品展示
            case 1:
                // Type 1 holds a top-level ProductListBean, while type 3 holds the child-list
                // variant. The two bind identically apart from the class cast.
                OrdersBean.DataBean.RecordsBean.ProductListBean bean = (OrdersBean.DataBean.RecordsBean.ProductListBean) item.getData();
                ImageView iv = helper.getView(R.id.iv_good);
                GlideApp.with(mContext).load(bean.getProductImg()).apply(options).into(iv);
                helper.setText(R.id.tv_name, bean.getProductName());
                helper.setText(R.id.tv_label, bean.getProductPropVal());
                helper.setText(R.id.tv_order_list_price, bean.getProductPrice());
                helper.setText(R.id.tv_order_list_unit, "/" + bean.getProductChargeUnitName());
                // Joins the charge attribute values with "x" and wraps them in parentheses before
                // the unit and count. For values "2" and "3", unit "m" and count 4, this gives
                // "(2x3)mx4". With no attributes the text is just "x4".
                StringBuffer buffer = new StringBuffer();
                if (bean.getChargeVO().getAttrs().size() != 0) {
                    for (int i = 0; i < bean.getChargeVO().getAttrs().size(); i++) {
                        // The first value is appended bare and each later one is prefixed by "x",
                        // so no separator leads or trails.
                        if (i == 0) {
                            buffer.append(bean.getChargeVO().getAttrs().get(i).getAttrVal());
                        } else {
                            buffer.append("x");
                            buffer.append(bean.getChargeVO().getAttrs().get(i).getAttrVal());
                        }
                    }
                    String zuhe = buffer.toString();
                    helper.setText(R.id.tv_order_list_num, "(" + zuhe + ")" + bean.getProductChargeUnitName() + "x" + bean.getProductNum());
                } else {
                    helper.setText(R.id.tv_order_list_num, "x" + bean.getProductNum());
                }
                break;
            case 3:
                OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean bean1 = (OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean) item.getData();
                ImageView iv1 = helper.getView(R.id.iv_good);
                GlideApp.with(mContext).load(bean1.getProductImg()).apply(options).into(iv1);
                helper.setText(R.id.tv_name, bean1.getProductName());
                helper.setText(R.id.tv_label, bean1.getProductPropVal());
                helper.setText(R.id.tv_order_list_price, bean1.getProductPrice());
                helper.setText(R.id.tv_order_list_unit, "/" + bean1.getProductChargeUnitName());
                StringBuffer buffer1 = new StringBuffer();
                if (bean1.getChargeVO().getAttrs().size() != 0) {
                    for (int i = 0; i < bean1.getChargeVO().getAttrs().size(); i++) {
                        if (i == 0) {
                            buffer1.append(bean1.getChargeVO().getAttrs().get(i).getAttrVal());
                        } else {
                            buffer1.append("x");
                            buffer1.append(bean1.getChargeVO().getAttrs().get(i).getAttrVal());
                        }
                    }
                    String zuhe = buffer1.toString();
                    helper.setText(R.id.tv_order_list_num, "(" + zuhe + ")" + bean1.getProductChargeUnitName() + "x" + bean1.getProductNum());
                } else {
                    helper.setText(R.id.tv_order_list_num, "x" + bean1.getProductNum());
                }
                break;
            case 4:
                OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean bl = (OrdersBean.DataBean.RecordsBean.ChildListBean.ProductListBean) item.getData();
                ImageView iv_iv_child = helper.getView(R.id.iv_item_orders);
                GlideApp.with(mContext).load(bl.getProductImg()).apply(options).into(iv_iv_child);
                break;
            //查看订单详情列表
            case 5:
                // Every field is assigned in both branches below, which keeps the variables
                // definitely assigned before the shared binding that follows.
                String url_item;
                String name;
                String label;
                String price;
                String unit;
                String remark;
                TextView tv_is_cancel = helper.getView(R.id.tv_is_cancel);
                // Span size is used here only as a selector. Zero means getData() is a top-level
                // OdersDetailBean product, and any other value means it is a child-list product.
                if (item.getSpanSize()  == 0) {
                    OdersDetailBean.DataBean.ProductListBean bean9 = (OdersDetailBean.DataBean.ProductListBean) item.getData();
                    StringBuffer buffer9 = new StringBuffer();
                    if (bean9.getChargeVO().getAttrs().size() != 0) {
                        for (int i = 0; i < bean9.getChargeVO().getAttrs().size(); i++) {
                            if (i == 0) {
                                buffer9.append(bean9.getChargeVO().getAttrs().get(i).getAttrVal());
                            } else {
                                buffer9.append("x");
                                buffer9.append(bean9.getChargeVO().getAttrs().get(i).getAttrVal());
                            }
                        }
                        String zuhe = buffer9.toString();
                        helper.setText(R.id.tv_order_list_num, "(" + zuhe + ")" + bean9.getProductChargeUnitName() + "x" + bean9.getProductNum());
                    } else {
                        helper.setText(R.id.tv_order_list_num, "x" + bean9.getProductNum());
                    }

                    url_item = bean9.getProductImg();
                    name = bean9.getProductName();
                    label = bean9.getProductPropVal();
                    price = bean9.getProductPrice();
                    unit = bean9.getProductChargeUnitName();
                    remark = bean9.getRemark();
                    // The cancel marker shows only when the item is unchecked and getIsDelivery()
                    // is 2. Both branches set visibility explicitly, because a recycled holder
                    // would otherwise keep the previous row's state.
                    if (item.isCheck()) {
                        tv_is_cancel.setVisibility(View.GONE);
                    } else {
                        if (bean9.getIsDelivery() == 2){
                            tv_is_cancel.setVisibility(View.VISIBLE);
                        }else {
                            tv_is_cancel.setVisibility(View.GONE);
                        }
                    }
                } else {//不是0的时候
                    OdersDetailBean.DataBean.ChildListBean.ProductListBean bean2 = (OdersDetailBean.DataBean.ChildListBean.ProductListBean) item.getData();
                    StringBuffer buffer2 = new StringBuffer();
                    if (bean2.getChargeVO().getAttrs().size() != 0) {
                        for (int i = 0; i < bean2.getChargeVO().getAttrs().size(); i++) {
                            if (i == 0) {
                                buffer2.append(bean2.getChargeVO().getAttrs().get(i).getAttrVal());
                            } else {
                                buffer2.append("x");
                                buffer2.append(bean2.getChargeVO().getAttrs().get(i).getAttrVal());
                            }
                        }
                        String zuhe = buffer2.toString();
                        helper.setText(R.id.tv_order_list_num, "(" + zuhe + ")" + bean2.getProductChargeUnitName() + "x" + bean2.getProductNum());
                    } else {
                        helper.setText(R.id.tv_order_list_num, "x" + bean2.getProductNum());
                    }
                    url_item = bean2.getProductImg();
                    name = bean2.getProductName();
                    label = bean2.getProductPropVal();
                    price = bean2.getProductPrice();
                    unit = bean2.getProductChargeUnitName();
                    remark = bean2.getRemark();
                    if (item.isCheck()) {
                        tv_is_cancel.setVisibility(View.GONE);
                    } else {
                        if (bean2.getIsDelivery() == 2){
                            tv_is_cancel.setVisibility(View.VISIBLE);
                        }else {
                            tv_is_cancel.setVisibility(View.GONE);
                        }
                    }
                }
                // Shared binding for both detail bean kinds, using the values gathered in
                // whichever branch ran.
                ImageView imageView = helper.getView(R.id.iv_good);
                GlideApp.with(mContext).load(url_item).apply(options).into(imageView);
                helper.setText(R.id.tv_name, name);
                helper.setText(R.id.tv_label, label);
                helper.setText(R.id.tv_order_list_price, price);
                helper.setText(R.id.tv_order_list_unit, "/" + unit);
                helper.setText(R.id.tv_goods_remark, remark);
                LinearLayout ll_remark = helper.getView(R.id.ll_remark);
                // jsoup's isBlank treats null, empty and whitespace-only text as blank, so the
                // remark row is hidden in all three cases.
                if (StringUtil.isBlank(remark)){
                    ll_remark.setVisibility(View.GONE);
                }else {
                    ll_remark.setVisibility(View.VISIBLE);
                }
                // Clicks on the goods area are reported through the adapter's item-child click
                // listener, leaving the response to whoever registered that listener.
                helper.addOnClickListener(R.id.rl_goods_detail);
                break;
            //入住师傅项目图片
            case 6:
                EntryWorkerBean.DataBean.RecordsBean.PicListBean picListBean = (EntryWorkerBean.DataBean.RecordsBean.PicListBean) item.getData();
                ImageView iv_picUrl = helper.getView(R.id.iv_item_orders);
                // The corner radius is converted from 5 dp to pixels, so here it scales with
                // screen density, unlike the shared options.
                GlideApp.with(mContext).load(picListBean.getProductImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dp2Px(mContext,5)))).into(iv_picUrl);
                FrameLayout fl_status = helper.getView(R.id.fl_status);
                // The overlay is shown only when getIsDelivery() is 2. The else branch is needed
                // to reset recycled holders.
                if (picListBean.getIsDelivery() == 2){
                    fl_status.setVisibility(View.VISIBLE);
                }else {
                    fl_status.setVisibility(View.GONE);
                }
                break;
        }
    }
}
