/*
 * Connects the layout's views to the six widget fields of HandPrinterActivity and clears them
 * again. bind looks up each view id in the given source, casts it to the field's type and assigns
 * it. unbind sets the same six fields back to null, so the activity must not use them after
 * unbinding.
 */
package com.example.zzproduct.mvp.view.activity.print;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class HandPrinterActivity$$ViewBinder<T extends HandPrinterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field iv_back is filled from the view with id iv_left; the id and the field name differ,
    // and the quoted text only labels the field in the error message. findRequiredView fails
    // binding when the id is absent, so the field is never left null.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_printer_name, "field 'et_printer_name'");
    target.et_printer_name = finder.castView(view, R.id.et_printer_name, "field 'et_printer_name'");
    view = finder.findRequiredView(source, R.id.et_printer_code, "field 'et_printer_code'");
    target.et_printer_code = finder.castView(view, R.id.et_printer_code, "field 'et_printer_code'");
    view = finder.findRequiredView(source, R.id.et_printer_type, "field 'et_printer_type'");
    target.et_printer_type = finder.castView(view, R.id.et_printer_type, "field 'et_printer_type'");
    view = finder.findRequiredView(source, R.id.tv_commit_add, "field 'tv_commit_add'");
    target.tv_commit_add = finder.castView(view, R.id.tv_commit_add, "field 'tv_commit_add'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, in the same order.
    target.iv_back = null;
    target.tv_title = null;
    target.et_printer_name = null;
    target.et_printer_code = null;
    target.et_printer_type = null;
    target.tv_commit_add = null;
  }
}
