/*
 * Binds the seller's own goods into rows showing a rounded image, the name, a price or price
 * range, and edit, state and share actions. The goodsType fixed at construction picks the row
 * style. With type 1 the state action reads "下架" with the sold-out icon, and share shows only when
 * a MINI_ID preference is stored. With any other type the action reads "上架" with the put-away
 * icon, and share is hidden. Each action tap is forwarded, with the row's bean and position, to
 * the single OnItemChildClickListener.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;
import com.example.zzproduct.utils.SPUtils;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import org.jsoup.helper.StringUtil;

/**
 * 商品列表 Adapter
 */
public class SelfGoodsListAdapter extends URecyclerAdapter<SelfGoodsListBean> {
    /**
     * Set once in the constructor and read on every bind to choose the state label, the icon and
     * whether share can show.
     */
    private int mGoodsType;
    private OnItemChildClickListener mClickListener;

    public SelfGoodsListAdapter(Context context, int goodsType) {
        super(context);
        mGoodsType = goodsType;
    }

    @Override
    public void onBind(UViewHolder holder, int position, SelfGoodsListBean bean) {
        ImageView ivImg = holder.getImageView(R.id.item_goods_iv_img);
        // RoundedCorners takes its radius in pixels, so the corner size does not scale with screen
        // density.
        GlideApp.with(mContext).load(bean.getImage())
                .placeholder(R.mipmap.bg_empty_img)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .into(ivImg);
        holder.getTextView(R.id.item_goods_tv_name).setText(bean.getName());
        // The two prices are compared as text. For example, 9 and 9 give "￥9", while 9 and 15 give
        // "￥9~￥15".
        String minPrice = String.valueOf(bean.getMinSalePrice());
        String maxPrice = String.valueOf(bean.getMaxSalePrice());
        TextView tvPriceValue = holder.getTextView(R.id.item_goods_tv_price_value);
        String priceStr = "￥" + minPrice;
        if (!minPrice.equals(maxPrice)) {
            priceStr = priceStr.concat("~￥").concat(maxPrice);
        }
        tvPriceValue.setText(priceStr);
        TextView tvEdt = holder.getTextView(R.id.item_goods_tv_edt);
        TextView tvState = holder.getTextView(R.id.item_goods_tv_state);
        TextView tvShare = holder.getTextView(R.id.item_goods_tv_share);
        if (mGoodsType == 1) {
            // Share is shown only when the stored MINI_ID has non-blank text. The preference is
            // read again on every bind.
            if(StringUtil.isBlank(SPUtils.getString("MINI_ID"))){
                tvShare.setVisibility(View.GONE);
            }else {
                tvShare.setVisibility(View.VISIBLE);
            }
            tvState.setText("下架");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_goods_sold_out);
            tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Compound drawable padding is in pixels. It separates the state icon from its label.
            tvState.setCompoundDrawablePadding(5);

        } else {
            tvShare.setVisibility(View.GONE);
            tvState.setText("上架");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_goods_put_away);
            tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvState.setCompoundDrawablePadding(5);
        }

        // Click listeners are replaced on every bind, so each tap reports the bean and position of
        // the current bind.
        tvEdt.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onEdt(bean, position);
            }
        });

        tvState.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onStateChange(bean, position);
            }
        });

        tvShare.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onShare(bean, position);
            }
        });
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_self_goods;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * onEdt, onStateChange and onShare match the edit, state and share views of a row.
     */
    public interface OnItemChildClickListener {
        void onEdt(SelfGoodsListBean bean, int position);

        void onStateChange(SelfGoodsListBean bean, int position);

        void onShare(SelfGoodsListBean bean, int position);

    }
}
