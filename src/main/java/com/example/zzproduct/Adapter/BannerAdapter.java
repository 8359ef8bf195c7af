/*
 * Pager adapter over a caller-supplied list of ready-made page views, held by reference. Each
 * page's key object is the view itself, added to and removed from the pager container by position.
 */
package com.example.zzproduct.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<View> views;

    public BannerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * 获取当前界面中的图片的个数
     */
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 判断当前要展示的界面是否需要重新生成
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 向容器中添加进要展示的内容
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        view.setTag(position);
        container.addView(view);
        return view;
    }

    /**
     * 返回 POSITION_NONE，数据刷新时所有页面都重新生成
     */

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by index into the list, so the list must still hold the same view at that
        // position when its page is destroyed.
        container.removeView(views.get(position));
    }
}
