/*
 * Pages through a list of image addresses in a ViewPager. Each position gets one inflated image
 * page loaded with a placeholder, and the page is removed from the container when the pager
 * destroys it.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;

import java.util.List;

public class PicturePreviewAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, and getCount reads its size on every call. Changes to this list must be
     * followed by notifyDataSetChanged before the pager sees them.
     */
    private List<String> mData;

    public PicturePreviewAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new page view is inflated on every call, and nothing is reused between positions.
        View view = View.inflate(mContext, R.layout.item_picture_vp, null);
        ImageView ziv = view.findViewById(R.id.item_picture_ziv);
        GlideApp.with(mContext).load(mData.get(position)).placeholder(R.mipmap.bg_empty_img).into(ziv);

        // The page must be added to the container here and returned as the key. isViewFromObject
        // matches it by identity, and destroyItem removes that same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
