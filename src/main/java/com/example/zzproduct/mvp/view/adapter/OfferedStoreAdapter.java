/*
 * Binds store rows: a rounded avatar from the store image, a store name cut to ten characters, and
 * a creation time reformatted for display.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.StoreInfoBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;
import com.evrolix.libutil.DateUtil;

public class OfferedStoreAdapter extends URecyclerAdapter<StoreInfoBean> {


    public OfferedStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_offered_store;
    }

    @Override
    public void onBind(UViewHolder holder, int position, StoreInfoBean entry) {
        ImageView ivHead = holder.getImageView(R.id.item_store_iv_head);
        // Requests a center crop and a 50-pixel rounded-corner bitmap transform. The default
        // person icon shows while the image loads.
        GlideApp.with(mContext)
                .load(entry.getImg())
                .centerCrop()
                .placeholder(R.mipmap.icon_default_person)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                .into(ivHead);

        TextView tvName = holder.getTextView(R.id.item_store_tv_name);
        String storeName = entry.getStoreName();
        // A name longer than ten characters keeps its first ten plus "...", so a 12-character name
        // becomes 13 characters long. Null, empty or short names are set unchanged.
        if (!TextUtils.isEmpty(storeName) && storeName.length() > 10) {
            storeName = storeName.substring(0, 10) + "...";
        }
        tvName.setText(storeName);

        TextView tvTime = holder.getTextView(R.id.item_store_tv_time);
        // With an empty time the view is cleared so no earlier row's text remains.
        if (!TextUtils.isEmpty(entry.getCreateTime())) {
            // The stored time string is parsed into milliseconds and then formatted with the
            // pattern year.month.day hour:minute.
            String time = DateUtil.mis2DateStr(DateUtil.dateStr2Mis(entry.getCreateTime()), "yyyy.MM.dd HH:mm");

            tvTime.setText(time);
        } else {
            tvTime.setText("");
        }
    }
}
