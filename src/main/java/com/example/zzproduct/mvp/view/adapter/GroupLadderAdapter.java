/*
 * Binds one tier of a quantity-price ladder into a list row: the quantity with its unit, a
 * yuan-prefixed price, horizontal padding picked from the lengths of those two texts, and colors,
 * background and an icon that show whether the tier is selected or reached. An owner setting
 * passed in through setOwn can hold back the price text, but until one is set the price is always
 * written. The texts are set before the padding is chosen because the padding rules read them back
 * from the views.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.GroupLadderBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

public class GroupLadderAdapter extends URecyclerAdapter<GroupLadderBean> {

    /**
     * Owner display settings. Null means none has been set yet, and the price is then written
     * unconditionally.
     */
    private OwnerSettingBean.DataBean own = null;

    public GroupLadderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ladder_group;
    }

    @Override
    public void onBind(UViewHolder holder, int position, final GroupLadderBean entry) {

        //设置数量和单位
        TextView tvNumber = holder.getTextView(R.id.ladder_tv_number);
        tvNumber.setText(String.valueOf(entry.getNum()).concat(entry.getUnit()));

        //设置价格
        TextView tvMoney = holder.getTextView(R.id.ladder_tv_money);

        if (this.own==null){
            tvMoney.setText("￥".concat(entry.getPrice()));
        }else {
            // With a setting present, the price text is written only when the show-price flag
            // equals 1.
            if (this.own.getIsShowCommodityPrice()==1){
                tvMoney.setText("￥".concat(entry.getPrice()));
            }
        }



        Drawable drawable3 = mContext.getResources().getDrawable(R.mipmap.icon_selected);
        Drawable lock = mContext.getResources().getDrawable(R.mipmap.icon_lock);
        int selectC = mContext.getResources().getColor(R.color.red);
        int normalC = mContext.getResources().getColor(R.color.white);

        LinearLayout linearLayout = holder.getView(R.id.ladder_lly_bg);

        // The padding rules use the displayed strings, including the unit and the yuan sign. For
        // example, quantity 10 with a one-character unit gives a length of 3, and a price "￥99.9"
        // gives a length of 5. That pair takes the second branch (40) and is then overridden by
        // the greater-than-4 case to 20.
        String num=tvNumber.getText().toString();
        String money=tvMoney.getText().toString();
        // Inside each branch the inner setPadding replaces the first one. A price shorter than two
        // characters keeps the branch's first value. Values are raw pixels, and the vertical
        // padding is always 30.
        if(num.length()<=2){
            linearLayout.setPadding(50,30,50,30);
            if(money.length()>6){
                linearLayout.setPadding(15,30,15,30);
            }else if(money.length()>4){
                linearLayout.setPadding(20,30,20,30);
            }else if(money.length()>=2){
                linearLayout.setPadding(30,30,30,30);
            }
        }else if(num.length()<=3){
            linearLayout.setPadding(40,30,40,30);
            if(money.length()>6){
                linearLayout.setPadding(15,30,15,30);
            }else if(money.length()>4){
                linearLayout.setPadding(20,30,20,30);
            }else if(money.length()>=2){
                linearLayout.setPadding(30,30,30,30);
            }
        }else if(num.length()<=4){
            linearLayout.setPadding(30,30,30,30);
            if(money.length()>5){
                linearLayout.setPadding(20,30,20,30);
            }
        }else if(num.length()<=5){
            linearLayout.setPadding(20,30,20,30);
        }else {
            linearLayout.setPadding(15,30,15,30);
        }

        // Selected tiers get red text, the gradient background and no icon. Other tiers get white
        // text and no background, with the lock icon when not reached and the selected icon when
        // reached.
        if (entry.isSelect()) {
            tvNumber.setTextColor(selectC);
            tvMoney.setTextColor(selectC);
            tvMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            linearLayout.setBackgroundResource(R.drawable.shape_gradient_yellow);
        } else {
            tvNumber.setTextColor(normalC);
            tvMoney.setTextColor(normalC);
            //放一个图片
            if (!entry.isReach()) {
                tvMoney.setCompoundDrawablesWithIntrinsicBounds(lock, null, null, null);
            } else {
                tvMoney.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
            }
            linearLayout.setBackground(null);
        }
    }
    /**
     * The new setting reaches only rows bound after this call. Rows already on screen keep their
     * text until they are rebound.
     */
    public void setOwn(OwnerSettingBean.DataBean own) {
        this.own = own;
    }
}
