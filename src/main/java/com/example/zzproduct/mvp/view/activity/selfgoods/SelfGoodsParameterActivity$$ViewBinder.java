/*
 * Wires the two views of SelfGoodsParameterActivity to its fields by resource id, and clears them
 * again on unbind.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class SelfGoodsParameterActivity$$ViewBinder<T extends SelfGoodsParameterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the layout has no view
		// with this id, so the layout must contain both ids.
		view = finder.findRequiredView(source, R.id.parameter_rv_list, "field 'mParameterListRv'");
		target.mParameterListRv = (RecyclerView) finder.castView(view, R.id.parameter_rv_list, "field 'mParameterListRv'");
		view = finder.findRequiredView(source, R.id.parameter_tv_finish, "field 'mFinishTv'");
		target.mFinishTv = (TextView) finder.castView(view, R.id.parameter_tv_finish, "field 'mFinishTv'");
	}

	@Override
	public void unbind(T target) {
		// Clearing both fields on unbind drops the activity's references to the views.
		target.mParameterListRv = null;
		target.mFinishTv = null;
	}
}
