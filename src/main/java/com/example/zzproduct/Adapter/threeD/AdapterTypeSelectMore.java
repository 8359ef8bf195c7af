/*
 * Renders a list of tags grouped into sections. Header rows show a section title, and item rows
 * show a tag name. An item is drawn red on a red rounded background when its id is in the list
 * passed to setList_tags, and gray otherwise. Each item's tag container registers a click listener
 * so the host can handle selection, then pass the updated ids back through setList_tags to redraw
 * the list.
 */
package com.example.zzproduct.Adapter.threeD;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.mvp.model.bean.TagsSectionBean;

import java.util.List;

public class AdapterTypeSelectMore extends BaseSectionQuickAdapter<TagsSectionBean, BaseViewHolder> {

    /**
     * Ids of the selected tags, compared against TagsBean.getId(). When this is null or empty, no
     * item is highlighted.
     */
    private List<String> list_tags;

    public AdapterTypeSelectMore(int layoutResId, int sectionHeadResId, List<TagsSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TagsSectionBean item) {
        // Header and item views are marked non-recyclable, so a view holder is not reused for
        // another position.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_type_select_more, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsSectionBean item) {
        helper.setIsRecyclable(false);
        TagsBean bean = item.t;
        TextView textView = helper.getView(R.id.tv_extension_plan_tag);
        textView.setText(bean.getName());

        LinearLayout linearLayout = helper.getView(R.id.ll_extension_plan_tag);
        // The gray style is applied first on every bind, so a row whose id has left the selected
        // list loses its red style when it is redrawn.
        textView.setTextColor(mContext.getResources().getColor(R.color.gray_66));
        linearLayout.setBackgroundResource(R.drawable.round_gray_f2_12_5dp);
        if (list_tags != null) {
            if (list_tags.size() != 0) {
                for (int i = 0; i < list_tags.size(); i++) {
                    // Matching uses exact string equality. A duplicate id in the list only applies
                    // the same red style again.
                    if (bean.getId().equals(list_tags.get(i))) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.red));
                        linearLayout.setBackgroundResource(R.drawable.round_red_90persent);
                    }
                }
            }
        }
        helper.addOnClickListener(R.id.ll_extension_plan_tag);
    }


    public void setList_tags(List<String> list_tags) {
        this.list_tags = list_tags;
        // Every row is rebound because any item's highlight may change.
        notifyDataSetChanged();
    }
}
