/*
 * Shows one coupon per row, with its spend threshold, its valid date range and its value, which is
 * a sum or a discount depending on the coupon's type.
 */
package com.example.zzproduct.Adapter.StoreRenovationAdapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CouponModelm;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DateUtil;

import java.util.List;

public class CouponAdapters extends BaseMultiItemQuickAdapter<BaseEntity,BaseViewHolder> {

    private Context context;
     public CouponAdapters(Context context, List<BaseEntity> data) {
         super(data);
        this.context=context;
         addItemType(1, R.layout.coupon_item);
      }
    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
          CouponModelm dataBean= (CouponModelm) item.getData();
          // The title tells how much must be spent, in yuan, before the coupon can be used.
          helper.setText(R.id.title,"满"+dataBean.getWithAmount()+"元可用");
          // Both timestamps are parsed to calendars and shown as yyyy.MM.dd, joined by a dash.
          helper.setText(R.id.date,"有效期:"+DateUtil.date2Str(DateUtil.str2Calendar(dataBean.getValidStartTime()),"yyyy.MM.dd")+"-"+DateUtil.date2Str(DateUtil.str2Calendar(dataBean.getValidEndTime()),"yyyy.MM.dd"));
        // Type 1 shows a fixed sum prefixed with ¥. Type 2 shows the discount scaled by 10 with
        // the 折 suffix. Any other type leaves the money view untouched, so a recycled row keeps
        // its earlier text.
        if (dataBean.getType()==1) {
            helper.setText(R.id.money, "¥" + dataBean.getUsedAmount());
        }else if (dataBean.getType()==2){

            helper.setText(R.id.money,AppUtil.doubleMult2(dataBean.getUsedDiscount(),"10")+"折");

        }
    }

}
