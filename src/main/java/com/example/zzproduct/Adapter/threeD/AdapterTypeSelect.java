/*
 * Lists tags as chips and highlights those whose id appears in the selection passed to
 * setList_tags. Every bind first resets a chip to the grey style, then turns it red on a match, so
 * recycled holders do not keep an old highlight. Taps on the chip layout reach the caller as item
 * child clicks, and the adapter never changes the selection itself.
 */
package com.example.zzproduct.Adapter.threeD;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.TagsBean;

import java.util.List;

public class AdapterTypeSelect extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private List<String> list_tags;
    public AdapterTypeSelect(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_type_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        // Only type-1 items are bound, and their data must be a TagsBean.
        if(item.getItemType()==1){
            TagsBean data = (TagsBean) item.getData();
            TextView textView =helper.getView(R.id.tv_extension_plan_tag);
            textView.setText(data.getName());
            LinearLayout linearLayout=helper.getView(R.id.ll_extension_plan_tag);
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_66));
            linearLayout.setBackgroundResource(R.drawable.round_gray_f2_12_5dp);
            // A null or empty selection leaves every chip grey. The loop continues after a match,
            // so duplicate ids only reapply the red style.
            if(list_tags!=null&&list_tags.size()!=0){
                for (int i =0;i<list_tags.size();i++){
                    // The tag id must be non-null because equals is called on it.
                    if(data.getId().equals(list_tags.get(i))){
                        textView.setTextColor(mContext.getResources().getColor(R.color.red));
                        linearLayout.setBackgroundResource(R.drawable.round_red_90persent);
                    }
                }
            }
            helper.addOnClickListener(R.id.ll_extension_plan_tag);
        }
    }

    /**
     * The list is stored by reference, and notifyDataSetChanged rebinds every visible row so the
     * new highlights appear at once.
     */
    public void setList_tags(List<String> list) {
        this.list_tags = list;
        notifyDataSetChanged();
    }
}
