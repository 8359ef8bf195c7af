/*
 * Binds expired coupon records into the same card as the user's valid coupons, with the status
 * badge forced to "已过期" and the use text to "已失效". Coupon type 1 shows a RMB amount, any other
 * type a discount; threshold, scope, validity dates and remark come from the record and its
 * coupon. The rule detail and its arrow follow the coupon's isOpen flag on each bind, and taps on
 * the rule text are reported through the child-click listener.
 */
package com.example.zzproduct.Adapter.coupon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.CoupontBean;
import com.example.zzproduct.utils.AppDateMgr;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.views.RotateTextView;

import java.util.List;

/**
 * 已失效的优惠券：与我的优惠券同一卡片，角标显示"已过期"，不可使用
 */
public class AdapterMyCoupontLose extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterMyCoupontLose(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_my_coupont);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        CoupontBean.DataBean.Records data = (CoupontBean.DataBean.Records) item.getData();
        helper.addOnClickListener(R.id.tv_use_rule);
        // Type 1 alone counts as an amount coupon; it picks which of the two labels shows and
        // which value fills tv_label_value.
        boolean amount = data.getCoupon().getType() == 1;
        helper.getView(R.id.tv_label_RMB).setVisibility(amount ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_label_discount).setVisibility(amount ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_label_value, amount ? data.getCoupon().getUsedAmount()
                : AppUtil.doubleMult2(data.getCoupon().getUsedDiscount(), "10"));
        // A threshold of exactly "0" reads as no threshold; any other value gives, for example,
        // "100" → "满100可用".
        helper.setText(R.id.tv_coupont_detail, data.getCoupon().getWithAmount().equals("0")
                ? "无门槛" : "满" + data.getCoupon().getWithAmount() + "可用");
        helper.setText(R.id.tv_coupont_name, data.getCoupon().getName());
        // These three assignments act as an if/else chain on the scope code: 10 is all products,
        // 20 some products, 30 the one category named by categoryName; any other code leaves the
        // text null, which shows as empty.
        String useText = data.getCoupon().getUsed() == 10 ? "全部商品可用" : null;
        useText = data.getCoupon().getUsed() == 20 ? "仅限部分商品可用" : useText;
        useText = data.getCoupon().getUsed() == 30 ? "仅" + data.getCoupon().getCategoryName() + "可以" : useText;
        helper.setText(R.id.tv_coupont_type, useText);
        // Start and end times are each formatted by AppDateMgr.parseYyyyMmDd2 and joined with "-".
        helper.setText(R.id.tv_coupont_date, AppDateMgr.parseYyyyMmDd2(data.getValidStartTime())
                + "-" + AppDateMgr.parseYyyyMmDd2(data.getValidEndTime()));
        helper.setText(R.id.tv_context, data.getCoupon().getRemark());
        helper.setText(R.id.tv_coupont_use, "已失效");
        // The badge is made visible on every bind, since each row of this list is expired.
        RotateTextView status = helper.getView(R.id.rtv_coupont_status);
        status.setVisibility(View.VISIBLE);
        status.setText("已过期");
        helper.getView(R.id.rl_coupont_detail).setVisibility(data.getCoupon().isOpen() ? View.VISIBLE : View.GONE);
        Drawable drawable = mContext.getResources().getDrawable(data.getCoupon().isOpen()
                ? R.mipmap.icon_coupont_up : R.mipmap.icon_coupont_down);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) helper.getView(R.id.tv_use_rule)).setCompoundDrawables(null, null, drawable, null);
    }
}
