/*
 * Attaches the activity's view fields to the layout by id and routes clicks on both tab headers to
 * onViewClicked; unbind sets those fields back to null.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zzproduct.R;

public class ThreeDDesignActivity$$ViewBinder<T extends ThreeDDesignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each required view in source, casts it to the field's type and assigns it. The
   * description string names the field in the error that findRequiredView raises when an id is
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Two fields are bound to ids with different names: iv_back uses iv_left and title uses
    // tv_title.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.srl_3d, "field 'srl_3d'");
    target.srl_3d = finder.castView(view, R.id.srl_3d, "field 'srl_3d'");
    view = finder.findRequiredView(source, R.id.rv_3d, "field 'rv_3d'");
    target.rv_3d = finder.castView(view, R.id.rv_3d, "field 'rv_3d'");
    view = finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'");
    target.llPurchaseIntoTop = finder.castView(view, R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'");
    view = finder.findRequiredView(source, R.id.konglayout, "field 'konglayout'");
    target.konglayout = finder.castView(view, R.id.konglayout, "field 'konglayout'");
    view = finder.findRequiredView(source, R.id.et_sort_search, "field 'etSortSearch'");
    target.etSortSearch = finder.castView(view, R.id.et_sort_search, "field 'etSortSearch'");
    view = finder.findRequiredView(source, R.id.ycTextView, "field 'ycTextView'");
    target.ycTextView = finder.castView(view, R.id.ycTextView, "field 'ycTextView'");
    view = finder.findRequiredView(source, R.id.ycview, "field 'ycview'");
    // ycview and ptview are declared as plain View, so they are assigned without a cast.
    target.ycview = view;
    view = finder.findRequiredView(source, R.id.ycRelativeLayout, "field 'ycRelativeLayout' and method 'onViewClicked'");
    target.ycRelativeLayout = finder.castView(view, R.id.ycRelativeLayout, "field 'ycRelativeLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptTextView, "field 'ptTextView'");
    target.ptTextView = finder.castView(view, R.id.ptTextView, "field 'ptTextView'");
    view = finder.findRequiredView(source, R.id.ptview, "field 'ptview'");
    target.ptview = view;
    view = finder.findRequiredView(source, R.id.ptRelativeLayout, "field 'ptRelativeLayout' and method 'onViewClicked'");
    target.ptRelativeLayout = finder.castView(view, R.id.ptRelativeLayout, "field 'ptRelativeLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptRecyclerView, "field 'ptRecyclerView'");
    target.ptRecyclerView = finder.castView(view, R.id.ptRecyclerView, "field 'ptRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_sort_searchpt, "field 'etSortSearchpt'");
    target.etSortSearchpt = finder.castView(view, R.id.et_sort_searchpt, "field 'etSortSearchpt'");
    view = finder.findRequiredView(source, R.id.editpt, "field 'editpt'");
    target.editpt = finder.castView(view, R.id.editpt, "field 'editpt'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding references to the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.title = null;
    target.srl_3d = null;
    target.rv_3d = null;
    target.llPurchaseIntoTop = null;
    target.konglayout = null;
    target.etSortSearch = null;
    target.ycTextView = null;
    target.ycview = null;
    target.ycRelativeLayout = null;
    target.ptTextView = null;
    target.ptview = null;
    target.ptRelativeLayout = null;
    target.ptRecyclerView = null;
    target.etSortSearchpt = null;
    target.editpt = null;
    target.edit = null;
  }
}
