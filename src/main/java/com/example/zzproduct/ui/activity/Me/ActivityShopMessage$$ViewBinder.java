/*
 * Binds twenty-four view fields of ActivityShopMessage and clears them on unbind. Each statement
 * in bind finds a required view by id in source, lets the Finder cast it, and applies an explicit
 * cast to the field's own type before storing it. The fields cover the header image, store id and
 * name, category, phone, contacts, location and address rows, the rl_recomment row, and the
 * ll_shop_pic container with its image fields.
 */
package com.example.zzproduct.ui.activity.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ActivityShopMessage$$ViewBinder<T extends ActivityShopMessage>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if iv_left is missing, and the explicit (ImageView) cast means a
        // view of the wrong type fails here rather than later when the field is used.
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        // Every statement follows this find-then-cast pattern, passing the field name as the text
        // used to describe a failure.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.iv_account_header = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_account_header, "field 'iv_account_header'"), R.id.iv_account_header, "field 'iv_account_header'");
        target.tv_store_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_id, "field 'tv_store_id'"), R.id.tv_store_id, "field 'tv_store_id'");
        target.tv_store_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'"), R.id.tv_store_name, "field 'tv_store_name'");
        // The rl_ fields are RelativeLayout rows, so their ids must refer to RelativeLayout
        // elements or the cast fails.
        target.rl_category = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_category, "field 'rl_category'"), R.id.rl_category, "field 'rl_category'");
        target.tv_categoryNames = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_categoryNames, "field 'tv_categoryNames'"), R.id.tv_categoryNames, "field 'tv_categoryNames'");
        target.tv_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        target.rl_contacts = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_contacts, "field 'rl_contacts'"), R.id.rl_contacts, "field 'rl_contacts'");
        target.tv_contacts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contacts, "field 'tv_contacts'"), R.id.tv_contacts, "field 'tv_contacts'");
        target.tv_location = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'"), R.id.tv_location, "field 'tv_location'");
        target.tv_location_detail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location_detail, "field 'tv_location_detail'"), R.id.tv_location_detail, "field 'tv_location_detail'");
        // rl_shop_name and rl_shop_phone are RelativeLayout fields separate from the tv_store_name
        // and tv_phone TextViews above.
        target.rl_shop_name = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_name, "field 'rl_shop_name'"), R.id.rl_shop_name, "field 'rl_shop_name'");
        target.rl_shop_phone = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_phone, "field 'rl_shop_phone'"), R.id.rl_shop_phone, "field 'rl_shop_phone'");
        // rl_location and rl_address are two distinct ids, each required to exist in the layout.
        target.rl_location = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'"), R.id.rl_location, "field 'rl_location'");
        target.rl_address = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'"), R.id.rl_address, "field 'rl_address'");
        target.rl_recomment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_recomment, "field 'rl_recomment'"), R.id.rl_recomment, "field 'rl_recomment'");
        target.tv_recomment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recomment, "field 'tv_recomment'"), R.id.tv_recomment, "field 'tv_recomment'");
        // ll_shop_pic is the only LinearLayout field; the image fields after it are still found in
        // source by their own ids, not looked up inside this view.
        target.ll_shop_pic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_shop_pic, "field 'll_shop_pic'"), R.id.ll_shop_pic, "field 'll_shop_pic'");
        // Four numbered image fields follow, iv_item_img then iv_item_img1 to iv_item_img3, each
        // with its own required id; iv_item_img_add is a fifth, separate ImageView.
        target.iv_item_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_img, "field 'iv_item_img'"), R.id.iv_item_img, "field 'iv_item_img'");
        target.iv_item_img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_img1, "field 'iv_item_img1'"), R.id.iv_item_img1, "field 'iv_item_img1'");
        target.iv_item_img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_img2, "field 'iv_item_img2'"), R.id.iv_item_img2, "field 'iv_item_img2'");
        target.iv_item_img3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_img3, "field 'iv_item_img3'"), R.id.iv_item_img3, "field 'iv_item_img3'");
        target.iv_item_img_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_img_add, "field 'iv_item_img_add'"), R.id.iv_item_img_add, "field 'iv_item_img_add'");
    }


    @Override
    public void unbind(T target) {
        // Nulls all twenty-four fields bound above; keep the two lists in step when a field is
        // added or removed, so no view stays referenced after unbind.
        target.iv_left = null;
        target.tv_title = null;
        target.iv_account_header = null;
        target.tv_store_id = null;
        target.tv_store_name = null;
        target.rl_category = null;
        target.tv_categoryNames = null;
        target.tv_phone = null;
        target.rl_contacts = null;
        target.tv_contacts = null;
        target.tv_location = null;
        target.tv_location_detail = null;
        target.rl_shop_name = null;
        target.rl_shop_phone = null;
        target.rl_location = null;
        target.rl_address = null;
        target.rl_recomment = null;
        target.tv_recomment = null;
        target.ll_shop_pic = null;
        target.iv_item_img = null;
        target.iv_item_img1 = null;
        target.iv_item_img2 = null;
        target.iv_item_img3 = null;
        target.iv_item_img_add = null;
    }
}
