/*
 * Binds coupon-related rows in four layouts chosen by item type. Types 1 and 2 show a
 * SelfGoodsListBean's image, name and price; type 1 adds a checkbox, and type 2 registers
 * fl_delete. Type 3 shows a CoupontSortModel with a checkbox and a next indicator that depends on
 * whether it has children. Type 4 shows a product with its price's decimal part shrunk by
 * changTVsize. Clicks are not handled here: addOnClickListener only registers view ids, which the
 * base adapter then passes to its child-click listener.
 */
package com.example.zzproduct.Adapter.coupon;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontSortModel;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.views.TopRoundImageView;

import java.util.List;

public class AdapterCoupontProduct extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterCoupontProduct(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_coupont_product);
        addItemType(2, R.layout.adapter_coupont_product_select);
        addItemType(3, R.layout.adapter_coupont_sort);
        addItemType(4, R.layout.adapter_coupont_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        // Shared fill for types 1 and 2; corners are rounded with a 10-pixel radius and the price
        // is prefixed with "￥".
        if (item.getItemType() == 1 || item.getItemType() == 2) {
            //商品选择界面
            SelfGoodsListBean data = (SelfGoodsListBean) item.getData();
            ImageView iv_coupont_product = holder.getView(R.id.iv_coupont_product);
            GlideApp.with(mContext)
                    .load(data.getImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(iv_coupont_product);
            holder.setText(R.id.tv_title, data.getName());
            holder.setText(R.id.tv_price, "￥" + data.getMinSalePrice());
        }
        if (item.getItemType() == 1) {
            holder.addOnClickListener(R.id.cb_coupont);
            // The checked state is written in both branches because a recycled row would otherwise
            // keep the previous item's checkbox state.
            if (item.isCheck()) {
                holder.setChecked(R.id.cb_coupont, true);
            } else {
                holder.setChecked(R.id.cb_coupont, false);
            }
        } else if (item.getItemType() == 2) {
            holder.addOnClickListener(R.id.fl_delete);
        }
        if (item.getItemType() == 3){
            //类目
            CoupontSortModel data = (CoupontSortModel) item.getData();
            holder.addOnClickListener(R.id.cb_coupont);
            if (item.isCheck()) {
                holder.setChecked(R.id.cb_coupont, true);
            } else {
                holder.setChecked(R.id.cb_coupont, false);
            }
            holder.setText(R.id.tv_title,data.getName());
            TextView tv_next = holder.getView(R.id.tv_next);
            // A null children list draws the gray arrow and gray text and registers no click on
            // tv_next; any non-null list, even an empty one, gets the black arrow, darker text and
            // a clickable tv_next.
            if (data.getChildren() == null){
                Drawable dra = mContext.getResources().getDrawable(R.mipmap.icon_coupont_sort_next);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tv_next.setCompoundDrawables(dra, null,null,null );
                tv_next.setTextColor(mContext.getResources().getColor(R.color.gray_bb));
            }else{
                Drawable dra = mContext.getResources().getDrawable(R.mipmap.icon_coupont_sort_next_black);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tv_next.setCompoundDrawables(dra, null,null,null );
                tv_next.setTextColor(mContext.getResources().getColor(R.color.gray_33));
                holder.addOnClickListener(R.id.tv_next);
            }
            // 2 dp is converted to pixels for the current screen density before use as the gap
            // between arrow and text.
            tv_next.setCompoundDrawablePadding(AppUtil.dp2Px(mContext,2));
        }
        if (item.getItemType() == 4) {
            //优惠券详情中的使用商品类目
            SelfGoodsListBean data = (SelfGoodsListBean) item.getData();
            TopRoundImageView iv_coupont_product = holder.getView(R.id.triv_coupont);
            GlideApp.with(mContext).load(data.getImage()).into(iv_coupont_product);
            holder.setText(R.id.rv_coupont_product_name, data.getName());
            // The price passes through String.valueOf first, so any "." it contains triggers the
            // smaller decimal span.
            holder.setText(R.id.tv_coupont_value, changTVsize(String.valueOf(data.getMinSalePrice())));
        }
    }

    //修改TextView字体的大小
    public SpannableString changTVsize(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Everything from the first "." to the end is drawn at 60% size; for "12.5" the "12" stays
        // full size and ".5" is shrunk, while "12" has no dot and is returned unchanged.
        if (text.contains(".")){
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 0.6);
            spannableString.setSpan(sizeSpan, text.indexOf("."), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
