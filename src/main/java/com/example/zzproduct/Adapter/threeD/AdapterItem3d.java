/*
 * Shows a flat list of tag-name strings, each in a type-1 row whose separator line is hidden on
 * the final row.
 */
package com.example.zzproduct.Adapter.threeD;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;

import java.util.List;

public class AdapterItem3d extends BaseMultiItemQuickAdapter<BaseEntity,BaseViewHolder> {
    public AdapterItem3d(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_three_d_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The data must be a String, as produced by the processData methods of the other adapters.
        String tag =(String)item.getData();
        helper.setText(R.id.tv_content,tag);

        View iv_line=helper.getView(R.id.iv_line);
        // Only the last row hides its separator. For example, with three tags, positions 0 and 1
        // keep the line and position 2 hides it. Both branches set visibility because holders are
        // reused.
        if (helper.getAdapterPosition()==getItemCount()-1){
            iv_line.setVisibility(View.GONE);
        }else{
            iv_line.setVisibility(View.VISIBLE);
        }
    }
}
