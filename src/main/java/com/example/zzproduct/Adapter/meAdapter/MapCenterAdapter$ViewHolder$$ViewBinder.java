/*
 * Fills the four view fields of MapCenterAdapter.ViewHolder from its row in bind and nulls them in
 * unbind. Each lookup is required and typed, so a row missing one of these ids, or holding a view
 * of another type, fails at bind with a message naming the field. Three of the ids are the same as
 * those MapSearchAdapter's holder uses; this one adds the location image.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class MapCenterAdapter$ViewHolder$$ViewBinder<T extends MapCenterAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item_map_search, "field 'llItem'"), R.id.ll_item_map_search, "field 'llItem'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_map_title, "field 'tvTitle'"), R.id.tv_map_title, "field 'tvTitle'");
        target.tvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_map_desc, "field 'tvDesc'"), R.id.tv_map_desc, "field 'tvDesc'");
        target.ivLocal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_local_choose, "field 'ivLocal'"), R.id.iv_local_choose, "field 'ivLocal'");
    }

    @Override
    public void unbind(T target) {
        target.llItem = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.ivLocal = null;
    }
}
