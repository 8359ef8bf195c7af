/*
 * Maps ActivityAddAddress's view fields to layout ids through a ButterKnife Finder, one lookup and
 * one cast per field, in the order the form lists them.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Binds the nine views by id; findRequiredView fails if any of them is missing from the layout.
 * unbind clears the same nine fields so the activity's views are not held after unbinding.
 */
public class ActivityAddAddress$$ViewBinder<T extends ActivityAddAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field iv_back is read from the id iv_left, not iv_back, so the layout must supply
    // iv_left; the error text still names iv_back.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'");
    // castView gives the plain View the declared type of iv_back; a view of another type fails and
    // is reported under the quoted field name.
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_address_name, "field 'et_address_name'");
    target.et_address_name = finder.castView(view, R.id.et_address_name, "field 'et_address_name'");
    view = finder.findRequiredView(source, R.id.et_address_phone, "field 'et_address_phone'");
    target.et_address_phone = finder.castView(view, R.id.et_address_phone, "field 'et_address_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'");
    target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'et_address_detail'");
    target.et_address_detail = finder.castView(view, R.id.et_address_detail, "field 'et_address_detail'");
    // s_default takes whatever type the activity declares for it, and castView rejects a view of
    // any other type.
    view = finder.findRequiredView(source, R.id.s_default, "field 's_default'");
    target.s_default = finder.castView(view, R.id.s_default, "field 's_default'");
    view = finder.findRequiredView(source, R.id.tv_address_save, "field 'tv_address_save'");
    target.tv_address_save = finder.castView(view, R.id.tv_address_save, "field 'tv_address_save'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields bind filled; a field added to bind needs a matching line
    // here, or its view stays referenced.
    target.iv_back = null;
    target.tv_title = null;
    target.et_address_name = null;
    target.et_address_phone = null;
    target.tv_address = null;
    target.rl_location = null;
    target.et_address_detail = null;
    target.s_default = null;
    target.tv_address_save = null;
  }
}
