/*
 * Wires the add-goods screen's layout views into the activity's package-private fields, and clears
 * them again. bind looks up each view by its resource id through the Finder, casts it to the type
 * of the field and assigns it on the target. unbind sets the same seventeen fields back to null.
 * bind has to run before the activity uses any of these fields, because its listeners, setters and
 * validation read them directly.
 */
package com.example.zzproduct.mvp.view.activity.selfgoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.zzproduct.R;
import com.evrolix.appbase.view.widget.itemlayout.GuItemLayout;

/**
 * The binder is parameterized on T so it also accepts subclasses of the activity, but every field
 * it writes is declared on SelfGoodsAddActivity itself.
 */
public class SelfGoodsAddActivity$$ViewBinder<T extends SelfGoodsAddActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_goods_tv_tag, "field 'mSelectTagTv'");
    target.mSelectTagTv = (TextView) finder.castView(view, R.id.add_goods_tv_tag, "field 'mSelectTagTv'");
    view = finder.findRequiredView(source, R.id.add_goods_iv_tag_edt, "field 'mEdtTagIv'");
    target.mEdtTagIv = (ImageView) finder.castView(view, R.id.add_goods_iv_tag_edt, "field 'mEdtTagIv'");
    view = finder.findRequiredView(source, R.id.add_goods_iv_add, "field 'mAddGoodsIv'");
    target.mAddGoodsIv = (ImageView) finder.castView(view, R.id.add_goods_iv_add, "field 'mAddGoodsIv'");
    view = finder.findRequiredView(source, R.id.add_goods_rly_image, "field 'mSelectImageRly'");
    target.mSelectImageRly = (RelativeLayout) finder.castView(view, R.id.add_goods_rly_image, "field 'mSelectImageRly'");
    view = finder.findRequiredView(source, R.id.add_goods_vp_img, "field 'mPictureVp'");
    target.mPictureVp = (ViewPager) finder.castView(view, R.id.add_goods_vp_img, "field 'mPictureVp'");
    view = finder.findRequiredView(source, R.id.add_goods_tv_image_num, "field 'mImageNumTv'");
    target.mImageNumTv = (TextView) finder.castView(view, R.id.add_goods_tv_image_num, "field 'mImageNumTv'");
    view = finder.findRequiredView(source, R.id.add_goods_iv_add_edt, "field 'mGoodsAddEdtIv'");
    target.mGoodsAddEdtIv = (ImageView) finder.castView(view, R.id.add_goods_iv_add_edt, "field 'mGoodsAddEdtIv'");
    view = finder.findRequiredView(source, R.id.add_goods_edt_name, "field 'mGoodsNameEdt'");
    target.mGoodsNameEdt = (EditText) finder.castView(view, R.id.add_goods_edt_name, "field 'mGoodsNameEdt'");
    view = finder.findRequiredView(source, R.id.add_goods_tv_name_num, "field 'mGoodsNameNumTv'");
    target.mGoodsNameNumTv = (TextView) finder.castView(view, R.id.add_goods_tv_name_num, "field 'mGoodsNameNumTv'");
    // The seven rows from here to the sort and mini-shop rows are all GuItemLayout. The activity
    // treats their displayed value text as the form's selection state.
    view = finder.findRequiredView(source, R.id.add_goods_gly_brand, "field 'mGoodsBrandGly'");
    target.mGoodsBrandGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_brand, "field 'mGoodsBrandGly'");
    view = finder.findRequiredView(source, R.id.add_goods_gly_charge_unit, "field 'mGoodsChargeUnitGly'");
    target.mGoodsChargeUnitGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_charge_unit, "field 'mGoodsChargeUnitGly'");
    view = finder.findRequiredView(source, R.id.add_goods_gly_size_property, "field 'mGoodsSizePropertyGly'");
    target.mGoodsSizePropertyGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_size_property, "field 'mGoodsSizePropertyGly'");
    view = finder.findRequiredView(source, R.id.add_goods_gly_parameter, "field 'mGoodsParameterGly'");
    target.mGoodsParameterGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_parameter, "field 'mGoodsParameterGly'");
    view = finder.findRequiredView(source, R.id.add_goods_gly_details, "field 'mGoodsDetailsGly'");
    target.mGoodsDetailsGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_details, "field 'mGoodsDetailsGly'");
    view = finder.findRequiredView(source, R.id.add_goods_gly_sort, "field 'mGoodsSortGly'");
    target.mGoodsSortGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_sort, "field 'mGoodsSortGly'");
    view = finder.findRequiredView(source, R.id.add_goods_gly_stores_mall, "field 'mGoodsStoresMallGly'");
    target.mGoodsStoresMallGly = (GuItemLayout) finder.castView(view, R.id.add_goods_gly_stores_mall, "field 'mGoodsStoresMallGly'");
    // This is the save button, bound last. Its click handler in the activity runs validation and
    // the save request.
    view = finder.findRequiredView(source, R.id.add_goods_tv_save, "field 'mGoodsSaveTv'");
    target.mGoodsSaveTv = (TextView) finder.castView(view, R.id.add_goods_tv_save, "field 'mGoodsSaveTv'");
  }

  @Override
  public void unbind(T target) {
    target.mSelectTagTv = null;
    target.mEdtTagIv = null;
    target.mAddGoodsIv = null;
    target.mSelectImageRly = null;
    target.mPictureVp = null;
    target.mImageNumTv = null;
    target.mGoodsAddEdtIv = null;
    target.mGoodsNameEdt = null;
    target.mGoodsNameNumTv = null;
    target.mGoodsBrandGly = null;
    target.mGoodsChargeUnitGly = null;
    target.mGoodsSizePropertyGly = null;
    target.mGoodsParameterGly = null;
    target.mGoodsDetailsGly = null;
    target.mGoodsSortGly = null;
    target.mGoodsStoresMallGly = null;
    target.mGoodsSaveTv = null;
  }
}
