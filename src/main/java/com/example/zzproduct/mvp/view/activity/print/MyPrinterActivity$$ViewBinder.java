/*
 * Connects the layout's views to the seven widget fields of MyPrinterActivity and clears them
 * again. bind looks up each id in the source, casts the view to the field's type and assigns it.
 * unbind nulls the same fields, after which the activity's listeners and setup code must not touch
 * them.
 */
package com.example.zzproduct.mvp.view.activity.print;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class MyPrinterActivity$$ViewBinder<T extends MyPrinterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_back comes from the id iv_left. The quoted label only names the field in the failure
    // message when the view is missing.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // iv_right is bound to iv_right_1, so changing that id in the layout means changing both
    // arguments here.
    view = finder.findRequiredView(source, R.id.iv_right_1, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right_1, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.srl_my_printer, "field 'srl_my_printer'");
    target.srl_my_printer = finder.castView(view, R.id.srl_my_printer, "field 'srl_my_printer'");
    view = finder.findRequiredView(source, R.id.rl_my_printer_empty, "field 'rl_my_printer_empty'");
    target.rl_my_printer_empty = finder.castView(view, R.id.rl_my_printer_empty, "field 'rl_my_printer_empty'");
    view = finder.findRequiredView(source, R.id.rv_my_printer, "field 'rv_my_printer'");
    target.rv_my_printer = finder.castView(view, R.id.rv_my_printer, "field 'rv_my_printer'");
    view = finder.findRequiredView(source, R.id.tv_add_printer, "field 'tv_add_printer'");
    target.tv_add_printer = finder.castView(view, R.id.tv_add_printer, "field 'tv_add_printer'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; the activity must not use them after this.
    target.iv_back = null;
    target.tv_title = null;
    target.iv_right = null;
    target.srl_my_printer = null;
    target.rl_my_printer_empty = null;
    target.rv_my_printer = null;
    target.tv_add_printer = null;
  }
}
