/*
 * Binds the activity's widgets after its layout is inflated and releases them afterwards. bind
 * looks up five required views in the source by resource id, casts each to its widget type and
 * stores it in the matching package-visible field of EntryWorkerActivity. unbind sets the same
 * five fields back to null.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class EntryWorkerActivity$$ViewBinder<T extends EntryWorkerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is what the finder reports in its error when the id is
        // missing or the view has the wrong type, so a layout change fails here with the field
        // named.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.srl_entry, "field 'srl_entry'");
        target.srl_entry = (SwipeRefreshLayout) finder.castView(view, R.id.srl_entry, "field 'srl_entry'");
        view = finder.findRequiredView(source, R.id.rv_entry, "field 'rv_entry'");
        target.rv_entry = (RecyclerView) finder.castView(view, R.id.rv_entry, "field 'rv_entry'");
        view = finder.findRequiredView(source, R.id.rl_empty_entry, "field 'rl_empty_entry'");
        target.rl_empty_entry = (RelativeLayout) finder.castView(view, R.id.rl_empty_entry, "field 'rl_empty_entry'");
    }

    /**
     * Only the five fields set in bind are cleared, so a field added to bind needs a matching line
     * here or its view stays referenced.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.iv_back = null;
        target.srl_entry = null;
        target.rv_entry = null;
        target.rl_empty_entry = null;
    }
}
