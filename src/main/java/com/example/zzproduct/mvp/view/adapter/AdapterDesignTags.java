/*
 * Shows design tag groups, one row per group. Each row has the group's category name as its title
 * and all tag names in the group, joined by single spaces, as its content.
 */
package com.example.zzproduct.mvp.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.ExtensionDetailBean;
import com.example.zzproduct.mvp.model.bean.TagsBean;

import java.util.List;

public class AdapterDesignTags  extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterDesignTags(List<BaseEntity> data){
        super(data);
        addItemType(1, R.layout.adapter_design_tags);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        ExtensionDetailBean.DataBean.Tags tags = (ExtensionDetailBean.DataBean.Tags) item.getData();
        helper.setText(R.id.tv_design_tags_title,tags.getTagCategoryName());
        helper.setText(R.id.tv_design_tags_content,getTags(tags.getTags()));
    }

    /**
     * Puts one space between names and none at either end: for example, names A, B and C give "A B
     * C". An empty list gives an empty string.
     */
    private String getTags(List<TagsBean> tagsBeans){
        StringBuffer sBuffer = new StringBuffer();
        for(int i = 0; i < tagsBeans.size(); i++){
            if(i == 0){
                sBuffer.append(tagsBeans.get(i).getName());
            }else{
                sBuffer.append(" ")
                .append(tagsBeans.get(i).getName());
            }
        }
        return sBuffer.toString();
    }
}
