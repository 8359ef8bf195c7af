/*
 * Drives a category screen with a single adapter for three row kinds. Type 1 is a left-column
 * category title whose look follows the bean's selected flag. Types 2 and 3 are right-column
 * icon-and-name cells that share one layout but are backed by a child category bean and a
 * top-level category bean respectively. Taps are only registered as child clicks, on the title
 * container and on the cell container, so whoever sets the item-child click listener must change
 * the selection and refresh the list.
 */
package com.example.zzproduct.Adapter.sortAdapterr;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.SortBean;

import java.util.List;

public class AdapterRvLeftSort extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterRvLeftSort(List<BaseEntity> data) {
        super(data);
        // Types 2 and 3 inflate the same layout, so the two bind branches write to the same view
        // ids.
        addItemType(1, R.layout.adapter_left_sort);
        addItemType(2, R.layout.adapter_sort_right);
        addItemType(3, R.layout.adapter_sort_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()) {
            case 1:
                // 左侧分类标题
                SortBean.DataBean.DatasBean leftDatasBean = (SortBean.DataBean.DatasBean) item.getData();
                helper.setText(R.id.tv_left_sort_title, leftDatasBean.getName());
                TextView tv_left_sort_title = helper.getView(R.id.tv_left_sort_title);
                // Each branch sets the marker line, background, bold and text color together,
                // because a recycled view would otherwise keep the previous row's selected
                // styling.
                if (leftDatasBean.isSelected()) {
                    helper.setVisible(R.id.v_line, true);
                    helper.setBackgroundColor(R.id.rl_left_sort, Color.WHITE);
                    tv_left_sort_title.getPaint().setFakeBoldText(true);
                    tv_left_sort_title.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    helper.setVisible(R.id.v_line, false);
                    helper.setBackgroundColor(R.id.rl_left_sort, mContext.getResources().getColor(R.color.white_f7));
                    tv_left_sort_title.getPaint().setFakeBoldText(false);
                    tv_left_sort_title.setTextColor(mContext.getResources().getColor(R.color.gray_33));
                }
                // The tap is only reported through the adapter's item-child click callback; this
                // method does not change isSelected itself.
                helper.addOnClickListener(R.id.rl_left_sort);
                break;
            case 2:
                SortBean.DataBean.DatasBean.ChildrenBean rightBean= (SortBean.DataBean.DatasBean.ChildrenBean) item.getData();
                ImageView iv_right_sort=helper.getView(R.id.iv_right_sort);
                // The bg_empty_img placeholder stays in the cell until the icon loads.
                GlideApp.with(mContext).load(rightBean.getIcon()).placeholder(R.mipmap.bg_empty_img).into(iv_right_sort);
                // Category types 0 and 1 both show the name; any other type leaves the text from
                // the view's previous bind.
                if(rightBean.getCategoryType()==0){
                    helper.setText(R.id.tv_right_sort, rightBean.getName());
                }else if(rightBean.getCategoryType()==1){
                    helper.setText(R.id.tv_right_sort, rightBean.getName());
                }
                helper.addOnClickListener(R.id.rl_right_sort_item);
                break;
            case 3:
                // Type 3 shows a top-level category as a right-column cell, with the same fields
                // and click target as a child category.
                SortBean.DataBean.DatasBean rightdatasBean= (SortBean.DataBean.DatasBean) item.getData();
                ImageView iv_right_sorts=helper.getView(R.id.iv_right_sort);
                GlideApp.with(mContext).load(rightdatasBean.getIcon()).placeholder(R.mipmap.bg_empty_img).into(iv_right_sorts);
                if(rightdatasBean.getCategoryType()==0){
                    helper.setText(R.id.tv_right_sort, rightdatasBean.getName());
                }else if(rightdatasBean.getCategoryType()==1){
                    helper.setText(R.id.tv_right_sort, rightdatasBean.getName());
                }
                helper.addOnClickListener(R.id.rl_right_sort_item);
                break;
        }

    }



}
