/*
 * Binds the eight views of the login layout into ActivityLogin fields by id, and nulls them on
 * unbind. Each lookup goes through the ButterKnife finder, which raises an error naming the field
 * when a required view is missing or cannot be cast to the field's type. Until bind runs, the
 * activity's fields stay null.
 */
package com.example.zzproduct.ui.activity.LoginRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityLogin$$ViewBinder<T extends ActivityLogin> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one id in source and casts it into the field with the same name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_phone_login, "field 'tv_phone_login'");
    target.tv_phone_login = finder.castView(view, R.id.tv_phone_login, "field 'tv_phone_login'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
  }

  /**
   * Clears the same eight fields bind set, so the activity stops referencing its views; a field
   * added to one method belongs in the other too.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_login = null;
    target.tv_phone_login = null;
    target.tv_forget_password = null;
    target.tv_register = null;
    target.tv_service = null;
  }
}
