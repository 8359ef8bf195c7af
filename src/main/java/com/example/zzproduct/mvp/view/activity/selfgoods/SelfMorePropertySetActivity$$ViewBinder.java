/*
 * Connects SelfMorePropertySetActivity's view fields to the views in its layout. bind looks up the
 * list, the last and finish buttons and the bottom bar by id and casts each to its field type, and
 * unbind clears the same fields.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SelfMorePropertySetActivity$$ViewBinder<T extends SelfMorePropertySetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the binding when an id is absent, naming the quoted field in its
        // message.
        view = finder.findRequiredView(source, R.id.more_set_rv_list, "field 'mListRv'");
        target.mListRv = (RecyclerView) finder.castView(view, R.id.more_set_rv_list, "field 'mListRv'");
        view = finder.findRequiredView(source, R.id.more_set_tv_last, "field 'mLastTv'");
        target.mLastTv = (TextView) finder.castView(view, R.id.more_set_tv_last, "field 'mLastTv'");
        view = finder.findRequiredView(source, R.id.more_set_tv_finish, "field 'mFinishTv'");
        target.mFinishTv = (TextView) finder.castView(view, R.id.more_set_tv_finish, "field 'mFinishTv'");
        view = finder.findRequiredView(source, R.id.buttom, "field 'buttom'");
        target.buttom = (LinearLayout) finder.castView(view, R.id.buttom, "field 'buttom'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the activity keeps no views after unbinding.
        target.mListRv = null;
        target.mLastTv = null;
        target.mFinishTv = null;
        target.buttom = null;
    }
}
