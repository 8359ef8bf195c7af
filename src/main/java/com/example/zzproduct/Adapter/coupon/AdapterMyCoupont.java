/*
 * Binds coupon rows of three item types into the one shared layout adapter_my_coupont, reading a
 * different model per type. Type 1 wraps a CoupontBean record whose coupon fields sit under
 * getCoupon() and whose validity dates sit on the record itself. Types 2 and 3 wrap
 * CoupontCenterModel records. All three fill the same amount label, threshold line, scope text,
 * date line, remark and collapsible rule panel. They differ in the action button text, the rotated
 * status badge and the span size written back onto the item, while taps on the rule toggle and
 * action button are only registered here for the adapter's child-click listener.
 */
package com.example.zzproduct.Adapter.coupon;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.CoupontBean;
import com.example.zzproduct.mvp.model.bean.CoupontCenterModel;
import com.example.zzproduct.utils.AppDateMgr;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.views.RotateTextView;

import java.util.List;

public class AdapterMyCoupont extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    private boolean is_true = false;


    /**
     * Registers all three item types against the same layout, so every row exposes the same view
     * ids and convert() decides per type which ones to show and what to write into them.
     */
    public AdapterMyCoupont(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_my_coupont);
        addItemType(2, R.layout.adapter_my_coupont);
        addItemType(3, R.layout.adapter_my_coupont);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        // Looked up for every type because each branch writes into these views; holders are reused
        // across rows, so a view a branch does not touch keeps whatever the previous row put
        // there.
        TextView label_value = helper.getView(R.id.tv_label_value);//金额
        TextView label_rmb = helper.getView(R.id.tv_label_RMB);//rmb
        TextView label_discount = helper.getView(R.id.tv_label_discount);//折扣
        RelativeLayout rl_cp_detail = helper.getView(R.id.rl_coupont_detail);
        TextView tv_use_rule = helper.getView(R.id.tv_use_rule);
        RotateTextView rtv_coupont_status = helper.getView(R.id.rtv_coupont_status);

        // Registered on each bind so taps on the rule toggle and the action button reach the
        // adapter's item-child-click listener; nothing in this class reacts to them directly.
        helper.addOnClickListener(R.id.tv_use_rule);
        helper.addOnClickListener(R.id.tv_coupont_use);

        switch (item.getItemType()) {
            case 2:
                CoupontCenterModel.DataBean.Records data_get = (CoupontCenterModel.DataBean.Records) item.getData();

                helper.setText(R.id.tv_coupont_use,"点击领取");
                // Claimable coupons record span size 0 on the item, while type 3 rows set 1, 2 or
                // 3 depending on whether the coupon can be used now.
                item.setSpanSize(0);
                // Type 1 shows the fixed amount with the currency label, and type 2 shows the
                // discount passed through AppUtil.doubleMult2 with factor "10" beside the discount
                // label; any other type leaves both labels and the value as the reused view had
                // them.
                if (data_get.getType() == 1) {
                    label_rmb.setVisibility(View.VISIBLE);
                    label_discount.setVisibility(View.GONE);
                    label_value.setText(data_get.getUsedAmount());
                }
                if (data_get.getType() == 2) {
                    label_rmb.setVisibility(View.GONE);
                    label_discount.setVisibility(View.VISIBLE);
                    label_value.setText(AppUtil.doubleMult2(data_get.getUsedDiscount(), "10"));
                }

                // The threshold test is a string comparison, so only an exact "0" gives the
                // no-threshold text; "99" becomes "满99可用", and "0.00" also goes to that branch as
                // "满0.00可用".
                if (data_get.getWithAmount().equals("0")) {
                    helper.setText(R.id.tv_coupont_detail, "无门槛");

                } else {
                    helper.setText(R.id.tv_coupont_detail, "满" + data_get.getWithAmount() + "可用");
                }

                helper.setText(R.id.tv_coupont_name, data_get.getName());

                // Each of the three ternaries overwrites the text only for its own code: 10 gives
                // the all-products text, 20 the some-products text, and 30 a category text built
                // from getCategoryName(), so category "Shoes" yields "仅Shoes可以"; any other code
                // leaves null, which is what reaches setText.
                String text_use= data_get.getUsed() == 10 ? "全部商品可用" : null;
                text_use= data_get.getUsed() == 20 ? "仅限部分商品可用" : text_use;
                text_use= data_get.getUsed() == 30 ? "仅" + data_get.getCategoryName() + "可以" : text_use;
                helper.setText(R.id.tv_coupont_type, text_use);

                // Valid type 1 shows the take start and end dates joined by "-", and valid type 2
                // shows the day count after claiming; any other value leaves the date line as the
                // reused view had it.
                if (data_get.getValidType() == 1) {
                    //自定义固定期限 开始时间-结束时间
                    helper.setText(R.id.tv_coupont_date, AppDateMgr.parseYyyyMmDd2(data_get.getTakeStartTime())
                            + "-" + AppDateMgr.parseYyyyMmDd2(data_get.getTakeEndTime()));

                } else if (data_get.getValidType() == 2) {
                    //自定义领取后生效 生效天数
                    helper.setText(R.id.tv_coupont_date, "领取后" + data_get.getValidDays() + "天内有效");
                }
                helper.setText(R.id.tv_context, data_get.getRemark());

                // Claimable coupons always hide the rotated status badge; of the three types, only
                // type 1 makes it visible.
                rtv_coupont_status.setVisibility(View.GONE);

                // The record's isOpen flag drives both the rule panel and the arrow: open shows
                // the detail layout with the up icon, closed hides it with the down icon.
                // setBounds is needed because setCompoundDrawables draws with the drawable's
                // existing bounds, and without them the arrow would not appear.
                if (data_get.isOpen()) {
                    rl_cp_detail.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_use_rule.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rl_cp_detail.setVisibility(View.GONE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_use_rule.setCompoundDrawables(null, null, drawable, null);
                }
                break;

            case 1:
                // Owned coupons keep the coupon definition under getCoupon(), but the validity
                // window shown below comes from the record, not from the coupon.
                CoupontBean.DataBean.Records data = (CoupontBean.DataBean.Records) item.getData();

                if (data.getCoupon().getType() == 1) {
                    label_rmb.setVisibility(View.VISIBLE);
                    label_discount.setVisibility(View.GONE);
                    label_value.setText(data.getCoupon().getUsedAmount());
                }
                if (data.getCoupon().getType() == 2) {
                    label_rmb.setVisibility(View.GONE);
                    label_discount.setVisibility(View.VISIBLE);
                    label_value.setText(AppUtil.doubleMult2(data.getCoupon().getUsedDiscount(), "10"));
                }

                if (data.getCoupon().getWithAmount().equals("0")) {
                    helper.setText(R.id.tv_coupont_detail, "无门槛");

                } else {
                    helper.setText(R.id.tv_coupont_detail, "满" + data.getCoupon().getWithAmount() + "可用");
                }

                helper.setText(R.id.tv_coupont_name, data.getCoupon().getName());

                String use_text= data.getCoupon().getUsed() == 10 ? "全部商品可用" : null;
                use_text= data.getCoupon().getUsed() == 20 ? "仅限部分商品可用" : use_text;
                use_text= data.getCoupon().getUsed() == 30 ? "仅" + data.getCoupon().getCategoryName() + "可以" : use_text;
                helper.setText(R.id.tv_coupont_type,use_text);

                // Owned coupons always show the record's own validity start and end, whatever the
                // coupon's valid type is.
                helper.setText(R.id.tv_coupont_date, AppDateMgr.parseYyyyMmDd2(data.getValidStartTime())
                        + "-" + AppDateMgr.parseYyyyMmDd2(data.getValidEndTime()));

                helper.setText(R.id.tv_context, data.getCoupon().getRemark());

                // The badge starts as the in-effect text and two later checks may overwrite it,
                // each later check taking precedence over the earlier ones.
                rtv_coupont_status.setVisibility(View.VISIBLE);
                rtv_coupont_status.setText("已生效");

                // Compares today's formatted date with the formatted end date as strings, so the
                // near-expiry text appears only on the end day itself.
                if(AppDateMgr.todayYyyyMmDd2().equals(AppDateMgr.parseYyyyMmDd2(data.getValidEndTime()))){
                    Log.e("快过期",AppDateMgr.todayYyyyMmDd2()+AppDateMgr.parseYyyyMmDd2(data.getValidEndTime()));
                    rtv_coupont_status.setText("快过期");
                }
                // Runs after the near-expiry check, so when today is before the start date the
                // not-yet-effective text replaces both earlier texts.
                if(AppDateMgr.dateIsBefore(AppDateMgr.todayYyyyMmDd(),AppDateMgr.parseYyyyMmDd(data.getValidStartTime()))){
                    rtv_coupont_status.setText("未生效");
                }
                if (data.getCoupon().isOpen()) {
                    rl_cp_detail.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_use_rule.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rl_cp_detail.setVisibility(View.GONE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_use_rule.setCompoundDrawables(null, null, drawable, null);
                }
                break;

            case 3:

                // For coupon-center records of type 3, the action button text and the span size
                // are settled from the validity rules first, before the fields shared with the
                // other types are filled.
                CoupontCenterModel.DataBean.Records data_all = (CoupontCenterModel.DataBean.Records) item.getData();

                // Valid type 2 counts from claiming, so the button reads use-now at once; span
                // size is 1 when getUsed() is 10 and 2 otherwise.
                if (data_all.getValidType() == 2) {
                    helper.setText(R.id.tv_coupont_use,"立即使用");

                    if (data_all.getUsed() == 10) {
                        item.setSpanSize(1);
                    } else {
                        item.setSpanSize(2);
                    }
                } else {
                    // For other valid types, a start date that DateUtil.isToday accepts is handled
                    // apart. When DateUtil.CompareDate returns 1, the button shows the
                    // DateUtil.getMillon text with the usable-after suffix and span size 3.
                    // Otherwise it reads use-now, with span size 1 or 2 by the same getUsed()
                    // rule.
                    if (DateUtil.isToday(DateUtil.StringToDate(data_all.getValidStartTime(), "yyyy-MM-dd"))) {
                        if (DateUtil.CompareDate(data_all.getValidStartTime()) == 1) {
                            helper.setText(R.id.tv_coupont_use, DateUtil.getMillon(data_all.getValidStartTime()) + "后可用");
                            item.setSpanSize(3);
                        } else {
                            helper.setText(R.id.tv_coupont_use,"立即使用");

                            if (data_all.getUsed() == 10) {
                                item.setSpanSize(1);
                            } else {
                                item.setSpanSize(2);
                            }
                        }
                    } else {
                        // When the start date is not today, CompareDate returning 1 shows a day
                        // count from DateUtil.daysBetween, so 3 gives "3天后可用", with span size 3.
                        // Returning -1 gives use-now with span size 1 or 2.
                        if (DateUtil.CompareDate(data_all.getValidStartTime()) == 1) {
                            helper.setText(R.id.tv_coupont_use, String.valueOf(DateUtil.daysBetween(data_all.getValidStartTime()))
                                    + "天后可用");
                            item.setSpanSize(3);
                        } else if (DateUtil.CompareDate(data_all.getValidStartTime()) == -1) {
                            helper.setText(R.id.tv_coupont_use,"立即使用");
                            if (data_all.getUsed() == 10) {
                                item.setSpanSize(1);
                            } else {
                                item.setSpanSize(2);
                            }
                        }
                    }
                }


                if (data_all.getType() == 1) {
                    label_rmb.setVisibility(View.VISIBLE);
                    label_discount.setVisibility(View.GONE);
                    label_value.setText(data_all.getUsedAmount());

                }
                if (data_all.getType() == 2) {
                    label_rmb.setVisibility(View.GONE);
                    label_discount.setVisibility(View.VISIBLE);
                    label_value.setText(AppUtil.doubleMult2(data_all.getUsedDiscount(), "10"));
                }

                if (data_all.getWithAmount().equals("0")) {
                    helper.setText(R.id.tv_coupont_detail, "无门槛");

                } else {
                    helper.setText(R.id.tv_coupont_detail, "满" + data_all.getWithAmount() + "可用");
                }

                helper.setText(R.id.tv_coupont_name, data_all.getName());

                String use_text2= data_all.getUsed() == 10 ? "全部商品可用" : null;
                use_text2= data_all.getUsed() == 20 ? "仅限部分商品可用" : use_text2;
                use_text2= data_all.getUsed() == 30 ? "仅" + data_all.getCategoryName() + "可以" : use_text2;
                helper.setText(R.id.tv_coupont_type, use_text2);

                // Same date-line rule as the claimable branch: take start and end for valid type
                // 1, days after claiming for valid type 2.
                if (data_all.getValidType() == 1) {
                    //自定义固定期限 开始时间-结束时间
                    helper.setText(R.id.tv_coupont_date, AppDateMgr.parseYyyyMmDd2(data_all.getTakeStartTime())
                            + "-" + AppDateMgr.parseYyyyMmDd2(data_all.getTakeEndTime()));

                } else if (data_all.getValidType() == 2) {
                    //自定义领取后生效 生效天数
                    helper.setText(R.id.tv_coupont_date, "领取后" + data_all.getValidDays() + "天内有效");
                }
                helper.setText(R.id.tv_context, data_all.getRemark());
                // Hidden here as well, so among these three types only owned coupons carry a
                // status badge.
                rtv_coupont_status.setVisibility(View.GONE);

                // Same open and closed toggle as the other branches, with bounds set on each arrow
                // drawable before it is attached.
                if (data_all.isOpen()) {
                    rl_cp_detail.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_use_rule.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rl_cp_detail.setVisibility(View.GONE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_coupont_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_use_rule.setCompoundDrawables(null, null, drawable, null);
                }
                break;


        }
    }

}
