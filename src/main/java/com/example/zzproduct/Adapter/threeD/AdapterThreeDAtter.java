/*
 * Shows a product's SKU variants as chips, each labelled with its sale property values joined by
 * commas. The chip whose product id equals the adapter's current id is highlighted. Variants whose
 * stock is "0" are greyed and get no click listener. Each bind records the chip's label by data
 * position, so getSku can return the label of a clicked row. setId changes which variant is
 * highlighted, but chips restyle only when they are next bound.
 */
package com.example.zzproduct.Adapter.threeD;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ShopDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterThreeDAtter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private String id;
    /**
     * Holds the labels indexed by data position; entries for rows that were never bound stay null.
     */
    private List<String> sku=new ArrayList<>();
    public AdapterThreeDAtter(List<BaseEntity> data,String id) {
        super(data);
        this.id=id;
        addItemType(1, R.layout.adapter_three_d_atter);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        ShopDetailBean.ProductsBean data = (ShopDetailBean.ProductsBean) item.getData();
        StringBuffer buffer=new StringBuffer();
        TextView content = helper.getView(R.id.tv_3d_atter_item);
        // For example, the values ["Red","L"] become "Red,L", and an empty list gives an empty
        // label.
        for (int i = 0; i < data.getSalePropValNames().size();i++){
            if (i==0){
                buffer.append(data.getSalePropValNames().get(i));
            }else{
                buffer.append(",");
                buffer.append(data.getSalePropValNames().get(i));
            }
        }
        content.setText(buffer.toString());
        // The entry is stored at the row's data position, so rebinding the same row replaces it.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        while (sku.size() <= pos) sku.add(null);
        sku.set(pos, buffer.toString());

        // Stock is compared as a string, so only exactly "0" counts as out of stock, and a null
        // stock throws.
        if (!data.getStock().equals("0")){
            // The id must be non-null because equals is called on it.
            if (id.equals(data.getId())){
                content.setBackground(mContext.getResources().getDrawable(R.drawable.round_red_white_4dp));
                content.setTextColor(mContext.getResources().getColor(R.color.red));
            }else {
                content.setBackground(mContext.getResources().getDrawable(R.drawable.round_white_gray_4dp));
                content.setTextColor(mContext.getResources().getColor(R.color.gray_66));
            }
            helper.addOnClickListener(R.id.tv_3d_atter_item);
        }else {
            content.setBackground(mContext.getResources().getDrawable(R.drawable.round_gray_4dp));
            content.setTextColor(mContext.getResources().getColor(R.color.gray_bb));
        }

    }

    public void setId(String id){
        this.id=id;
    }

    public String getId(){
        return id;
    }

    /**
     * Throws IndexOutOfBoundsException for a position past the highest bound row, and returns null
     * for a padded row that was never bound.
     */
    public String getSku(int i){
        return sku.get(i);
    }
}
