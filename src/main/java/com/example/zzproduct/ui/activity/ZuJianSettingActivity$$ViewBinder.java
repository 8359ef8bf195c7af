/*
 * Connects ZuJianSettingActivity's fields to the views in its layout and routes three buttons to
 * onViewClicked. bind finds each view by id with findRequiredView, casts it into the matching
 * package-visible field of the target, and attaches click listeners to cancel, finishselsct and
 * iv_left. unbind clears the same fields. The target's initView reads these fields, so bind must
 * run first.
 */
package com.example.zzproduct.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

@SuppressWarnings("unchecked")
public class ZuJianSettingActivity$$ViewBinder<T extends com.example.zzproduct.ui.activity.ZuJianSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so every id listed
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.addscheme, "field 'addscheme'");
    target.addscheme = finder.castView(view, R.id.addscheme, "field 'addscheme'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // DebouncingOnClickListener drops clicks that arrive while one is still being handled, so
    // double taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.centerlayout, "field 'centerlayout'");
    target.centerlayout = finder.castView(view, R.id.centerlayout, "field 'centerlayout'");
    view = finder.findRequiredView(source, R.id.manualscheme, "field 'manualscheme'");
    target.manualscheme = finder.castView(view, R.id.manualscheme, "field 'manualscheme'");
    view = finder.findRequiredView(source, R.id.platformscheme, "field 'platformscheme'");
    target.platformscheme = finder.castView(view, R.id.platformscheme, "field 'platformscheme'");
    view = finder.findRequiredView(source, R.id.selectschemerecyclerView, "field 'selectschemerecyclerView'");
    target.selectschemerecyclerView = finder.castView(view, R.id.selectschemerecyclerView, "field 'selectschemerecyclerView'");
    view = finder.findRequiredView(source, R.id.finishselsct, "field 'finishselsct' and method 'onViewClicked'");
    target.finishselsct = finder.castView(view, R.id.finishselsct, "field 'finishselsct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edittitle, "field 'edittitle'");
    target.edittitle = finder.castView(view, R.id.edittitle, "field 'edittitle'");
    view = finder.findRequiredView(source, R.id.selectnum, "field 'selectnum'");
    target.selectnum = finder.castView(view, R.id.selectnum, "field 'selectnum'");
    // The field is named ivLeft but bound to R.id.iv_left, which is the id onViewClicked switches
    // on.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.currentnum, "field 'currentnum'");
    target.currentnum = finder.castView(view, R.id.currentnum, "field 'currentnum'");
    view = finder.findRequiredView(source, R.id.allnum, "field 'allnum'");
    target.allnum = finder.castView(view, R.id.allnum, "field 'allnum'");
  }

  @Override
  public void unbind(T target) {
    target.addscheme = null;
    target.cancel = null;
    target.right = null;
    target.centerlayout = null;
    target.manualscheme = null;
    target.platformscheme = null;
    target.selectschemerecyclerView = null;
    target.finishselsct = null;
    target.edittitle = null;
    target.selectnum = null;
    target.ivLeft = null;
    target.currentnum = null;
    target.allnum = null;
  }
}
