/*
 * Binds recharge packages with the paid amount and a summary of what comes with it; a row with
 * null data is the custom-amount entry. The row background follows the entity's isCheck flag, and
 * taps on the row reach the child-click listener.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.RechageBean;

import java.util.List;

/**
 * 充值套餐：最后一项没有套餐数据，为自定义金额
 */
public class AdapterRechage extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterRechage(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_rechage);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        RechageBean.DataBean data = (RechageBean.DataBean) item.getData();
        if (data == null) {
            helper.setText(R.id.tv_rechage_amount, "自定义");
            helper.setText(R.id.tv_rechage_give, "其他金额");
        } else {
            helper.setText(R.id.tv_rechage_amount, data.getOverAmount() + "元");
            StringBuilder give = new StringBuilder();
            // The bonus is boxed, so the null check must come before the comparison to avoid
            // unboxing null; a null or zero bonus adds nothing.
            if (data.getAmount() != null && data.getAmount() > 0) {
                give.append("送").append(data.getAmount()).append("元");
            }
            if (data.getCouponLists() != null) {
                for (RechageBean.DataBean.CouponListsBean coupon : data.getCouponLists()) {
                    // The first gift gets "送", later ones ",送": a bonus of 20 plus 2 coupons named
                    // X gives "送20元,送2张X". With neither, the text is empty.
                    give.append(give.length() == 0 ? "送" : ",送").append(coupon.getNum()).append("张").append(coupon.getCouponName());
                }
            }
            helper.setText(R.id.tv_rechage_give, give.toString());
        }
        // The background is set on both branches because holders are recycled.
        helper.getView(R.id.ll_rechage_parent).setBackgroundResource(item.isCheck() ? R.drawable.round_red_white_4dp : R.drawable.round_gray_4dp);
        helper.addOnClickListener(R.id.ll_rechage_parent);
    }
}
