/*
 * Lists the VR records of a store component, each with a cover image, a name and a nested list of
 * its tags. convert builds a Vr_Tag_Adapter for each record, using processDatavr to wrap the
 * record's tags, and an AutoLineFeedLayoutManager lays them out.
 */
package com.example.zzproduct.Adapter.StoreRenovationAdapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.Vr_Modelm;
import com.example.zzproduct.utils.AutoLineFeedLayoutManager;
import com.example.zzproduct.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Vr_Adapter extends BaseMultiItemQuickAdapter<BaseEntity,BaseViewHolder> {

    private Context context;
    public Vr_Adapter(Context context, List<BaseEntity> data) {
        super(data);
        this.context=context;
        addItemType(1, R.layout.store_vr_item);
    }

    public List<BaseEntity> processDatavr(Object list) {
        // The argument must be a List of TagsBean. Each tag becomes an item of type 1 for
        // Vr_Tag_Adapter, not for this adapter.
        List<Vr_Modelm.RecordsBean.TagsBean> data = (List<Vr_Modelm.RecordsBean.TagsBean>) list;
        List<BaseEntity> contentBeanList = new ArrayList<>();
        for (Vr_Modelm.RecordsBean.TagsBean ContentBean : data) {
            contentBeanList.add(new BaseEntity(1, ContentBean));
        }
        return contentBeanList;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        if (item.getItemType()==1) {
            // This adapter's items come from StoreRenovationAdapter's processDatavr, so each holds
            // a RecordsBean.
            Vr_Modelm.RecordsBean renovationBean =  (Vr_Modelm.RecordsBean) item.getData();
            GlideApp.with(AppApplication.applictionContext).load(renovationBean.getCoverPic()).into((RoundImageView) helper.getView(R.id.image));
            helper.setText(R.id.title, renovationBean.getName());
            RecyclerView TAGRecyclerView = helper.getView(R.id.tagrecyclerView);
            // Auto measuring lets the tag list size itself to its wrapped rows inside the outer
            // row.
            AutoLineFeedLayoutManager manager= new AutoLineFeedLayoutManager();
            manager.setAutoMeasureEnabled(true);
            TAGRecyclerView.setLayoutManager(manager);
            // A new tag adapter and layout manager are made on every bind, so a recycled row shows
            // only the current record's tags.
            Vr_Tag_Adapter Vr_Tag_Adapter = new Vr_Tag_Adapter(context, processDatavr(renovationBean.getTags()));
            TAGRecyclerView.setAdapter(Vr_Tag_Adapter);

        }
    }
}
