/*
 * Binds each promotion-plan record to a card with its cover image, name, a wrapping row of tag
 * chips, a panorama block, a favourite count and a favourite icon. The icon is tinted by whether
 * the current user has favourited the record. The panorama block shows only when the record has a
 * panorama URL. The 3D, share and card taps are not handled here. They are registered as child
 * clicks, so the adapter's item-child-click listener receives them. Each bind builds a new
 * AdapterItem3d for the tag row from processData.
 */
package com.example.zzproduct.Adapter.threeD;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.ExtensionPlanListBean;
import com.example.zzproduct.mvp.model.bean.TagsBean;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;
import com.example.zzproduct.views.TopRoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class AdapterExtensionPlan extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    public AdapterExtensionPlan(List<BaseEntity> data) {
        super(data);
        // Every item must carry type 1 and a RecordsBean as its data, because convert casts the
        // data without checking the type.
        addItemType(1, R.layout.adapter_extension_plan);//一层 第一层列表为推广项
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        ExtensionPlanListBean.DataBean.RecordsBean data = (ExtensionPlanListBean.DataBean.RecordsBean) item.getData();

        GlideApp.with(mContext).load(data.getCoverPic()).into(((TopRoundImageView) helper.getView(R.id.triv_extension_plan)));
        helper.setText(R.id.tv_extension_plan, data.getName());

        RecyclerView rv_tag = helper.getView(R.id.rv_extension_plan);
        // A new layout manager and adapter are created on each bind because the holder is reused
        // for other records. Auto-measure lets the nested list size itself to however many tag
        // lines it needs.
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
        rv_tag.setLayoutManager(autoLineFeedLayoutManager);
        rv_tag.setAdapter(new AdapterItem3d(processData(data.getTags())));

        LinearLayout mmmmm = helper.getView(R.id.threedlayout);

        // StringUtil.isBlank treats a null, empty or whitespace-only URL alike, so the block hides
        // in all three cases.
        if (StringUtil.isBlank(data.getDesignPanoUrl())) {
            mmmmm.setVisibility(View.GONE);
        } else {
            mmmmm.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.iv_3d_design);

        // For example, a count of 12 renders as "12人收藏".
        helper.setText(R.id.tv_design_collection_num, data.getFavouriteCount() + "人收藏");

        ImageView collection = helper.getView(R.id.iv_design_collection);
        // The tint is set in both branches because a recycled view keeps the colour filter from
        // the record it showed before.
        if (data.isMyFavourite()) {
            collection.setColorFilter(mContext.getResources().getColor(R.color.red_440));
        } else {
            collection.setColorFilter(mContext.getResources().getColor(R.color.white));
        }

        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.rl_plan_item_parent);
    }

    /**
     * The unchecked cast requires listObject to be a List of TagsBean, and a null list throws at
     * size(). Each tag becomes a type-1 entity whose data is just the tag name, which is the form
     * AdapterItem3d reads. An empty list yields an empty tag row.
     */
    public List<BaseEntity> processData(Object listObject) {
        List<TagsBean> list = (List<TagsBean>) listObject;
        List<BaseEntity> listData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listData.add(new BaseEntity(1, list.get(i).getName()));
        }
        return listData;
    }
}
