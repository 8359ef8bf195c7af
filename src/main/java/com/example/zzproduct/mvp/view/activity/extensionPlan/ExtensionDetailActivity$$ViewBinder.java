/*
 * Connects each view field of ExtensionDetailActivity to its view in the layout and clears the
 * fields again. bind looks up every id in source as a required view, casts it to the field's type
 * and assigns it. A missing id makes binding fail, and the quoted field name in each call
 * identifies which field could not be bound. unbind sets the same fifteen fields to null so the
 * activity stops holding its views.
 */
package com.example.zzproduct.mvp.view.activity.extensionPlan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.MaxRecyclerView;

/**
 * Typed on the activity or a subclass of it; it writes the package-private fields directly, so it
 * must stay in the activity's package.
 */
public class ExtensionDetailActivity$$ViewBinder<T extends com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Most ids match their field names. The exceptions are title, read from R.id.tv_title, and
        // iv_back, read from R.id.iv_left, so renaming a layout id means editing both id arguments
        // on that line.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
        target.iv_extension_detail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_extension_detail, "field 'iv_extension_detail'"), R.id.iv_extension_detail, "field 'iv_extension_detail'");
        target.iv_3d_design = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_3d_design, "field 'iv_3d_design'"), R.id.iv_3d_design, "field 'iv_3d_design'");
        target.tv_title_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name,"field 'tv_title_name'"),R.id.tv_title_name, "field 'tv_title_name'");
        target.fl_share = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_share,"field 'fl_share'"),R.id.fl_share, "field 'fl_share'");
        target.rv_design_tags = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_design_tags,"field 'rv_design_tags'"),R.id.rv_design_tags, "field 'rv_design_tags'");
        target.tv_produt_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_produt_num,"field 'tv_produt_num'"),R.id.tv_produt_num, "field 'tv_produt_num'");
        // rv_extension is cast to MaxRecyclerView, so the layout must use that class for this id,
        // or the cast fails.
        target.rv_extension = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_extension,"field 'rv_extension'"),R.id.rv_extension, "field 'rv_extension'");
        target.rl_share = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_share,"field 'rl_share'"),R.id.rl_share, "field 'rl_share'");
        target.rl_collection = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_collection,"field 'rl_collection'"),R.id.rl_collection, "field 'rl_collection'");
        target.iv_design_collection = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_design_collection,"field 'iv_design_collection'"),R.id.iv_design_collection, "field 'iv_design_collection'");
        target.tv_apply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apply,"field 'tv_apply'"),R.id.tv_apply, "field 'tv_apply'");
        // tv_buy and threedlayout are the views showDetail shows or hides from the owner setting
        // and the panorama URL.
        target.tv_buy= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy,"field 'tv_buy'"),R.id.tv_buy, "field 'tv_buy'");
        target.threedlayout= (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.threedlayout,"field 'threedlayout'"),R.id.threedlayout, "field 'threedlayout'");
    }
    @Override
    public void unbind(T target) {
        // Clears the fields in the same order that bind sets them; any field added to bind needs a
        // matching null assignment here.
        target.title = null;
        target.iv_back = null;
        target.iv_extension_detail = null;
        target.iv_3d_design = null;
        target.tv_title_name = null;
        target.fl_share = null;
        target.rv_design_tags = null;
        target.tv_produt_num = null;
        target.rv_extension = null;
        target.rl_share = null;
        target.rl_collection = null;
        target.iv_design_collection = null;
        target.tv_apply = null;
        target.tv_buy = null;
        target.threedlayout = null;
    }
}
