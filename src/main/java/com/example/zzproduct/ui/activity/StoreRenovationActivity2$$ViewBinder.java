/*
 * ButterKnife view binder for StoreRenovationActivity2: bind looks up six required views by id and
 * assigns them to the activity's package-private fields, and unbind sets those fields back to
 * null.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.example.zzproduct.views.NestRecycleview;

public class StoreRenovationActivity2$$ViewBinder<T extends StoreRenovationActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.Rv_StoreRecycleview, "field 'Rv_StoreRecycleview'");
        target.Rv_StoreRecycleview = finder.castView(view, R.id.Rv_StoreRecycleview, "field 'Rv_StoreRecycleview'");
        view = finder.findRequiredView(source, R.id.storeNestedScrollView, "field 'storeNestedScrollView'");
        target.storeNestedScrollView = finder.castView(view, R.id.storeNestedScrollView, "field 'storeNestedScrollView'");
        view = finder.findRequiredView(source, R.id.srl_store, "field 'srlStore'");
        target.srlStore = finder.castView(view, R.id.srl_store, "field 'srlStore'");
        view = finder.findRequiredView(source, R.id.addzujian, "field 'addzujian'");
        target.addzujian = finder.castView(view, R.id.addzujian, "field 'addzujian'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivLeft = null;
        target.Rv_StoreRecycleview = null;
        target.storeNestedScrollView = null;
        target.srlStore = null;
        target.addzujian = null;
    }
}
