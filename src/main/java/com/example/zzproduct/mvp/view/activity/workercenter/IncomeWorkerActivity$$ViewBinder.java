/*
 * Copies the eight views of the accumulated-income layout into IncomeWorkerActivity's fields,
 * looking each up by id and casting it to its widget type, and nulls them again in unbind. bind
 * must run before the activity writes any of these TextViews.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class IncomeWorkerActivity$$ViewBinder<T extends IncomeWorkerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names do not always follow ids: title comes from R.id.tv_title and iv_back from
    // R.id.iv_left. The quoted description uses the field name, which is what appears in a
    // missing-view error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tv_pay_num'");
    target.tv_pay_num = (TextView) finder.castView(view, R.id.tv_pay_num, "field 'tv_pay_num'");
    view = finder.findRequiredView(source, R.id.tv_future_income, "field 'tv_future_income'");
    target.tv_future_income = (TextView) finder.castView(view, R.id.tv_future_income, "field 'tv_future_income'");
    view = finder.findRequiredView(source, R.id.tv_finish_income, "field 'tv_finish_income'");
    target.tv_finish_income = (TextView) finder.castView(view, R.id.tv_finish_income, "field 'tv_finish_income'");
    // The three team views use the same ids with a _team suffix. Each is required, so the layout
    // needs all six figure views.
    view = finder.findRequiredView(source, R.id.tv_pay_num_team, "field 'tv_pay_num_team'");
    target.tv_pay_num_team = (TextView) finder.castView(view, R.id.tv_pay_num_team, "field 'tv_pay_num_team'");
    view = finder.findRequiredView(source, R.id.tv_future_income_team, "field 'tv_future_income_team'");
    target.tv_future_income_team = (TextView) finder.castView(view, R.id.tv_future_income_team, "field 'tv_future_income_team'");
    view = finder.findRequiredView(source, R.id.tv_finish_income_team, "field 'tv_finish_income_team'");
    target.tv_finish_income_team = (TextView) finder.castView(view, R.id.tv_finish_income_team, "field 'tv_finish_income_team'");
  }

  @Override
  public void unbind(T target) {
    // After this call, the income TextViews are null, so a request result that arrives afterwards
    // must not write to them.
    target.title = null;
    target.iv_back = null;
    target.tv_pay_num = null;
    target.tv_future_income = null;
    target.tv_finish_income = null;
    target.tv_pay_num_team = null;
    target.tv_future_income_team = null;
    target.tv_finish_income_team = null;
  }
}
