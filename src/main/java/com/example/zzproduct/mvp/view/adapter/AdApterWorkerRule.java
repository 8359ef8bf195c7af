/*
 * Binds worker-rule rows to a list, each row showing either a text block or an image loaded by
 * Glide. The item type given to each BaseEntity picks both the layout and the class its payload is
 * cast to. Types 1 and 2 carry WorkerRuleBean content, and types 3 and 4 carry WorkerBean
 * salesman-rule content.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.WorkerBean;
import com.example.zzproduct.mvp.model.bean.WorkerRuleBean;

import java.util.List;

public class AdApterWorkerRule extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Odd types use the text layout and even types use the image layout, so an entity's type
     * number must match both its payload class and how it should be shown.
     */
    public AdApterWorkerRule(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_worker_rule_text);
        addItemType(2, R.layout.adapter_worker_rule_img);
        addItemType(3, R.layout.adapter_worker_rule_text);
        addItemType(4, R.layout.adapter_worker_rule_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // An item type outside 1 to 4 falls through the switch, and that row is left unbound.
        switch (item.getItemType()) {
            case 1:
                WorkerRuleBean.DataBean.ContentBean imgBean = (WorkerRuleBean.DataBean.ContentBean) item.getData();
                helper.setText(R.id.tv_worker_rule, imgBean.getContent());
                break;
            case 2:
                WorkerRuleBean.DataBean.ContentBean textBean = (WorkerRuleBean.DataBean.ContentBean) item.getData();
                // The content string is passed to Glide as the image source, so for these rows it
                // must hold something Glide can load.
                GlideApp.with(mContext).load(textBean.getContent()).into((ImageView) helper.getView(R.id.iv_worker_rule));
                break;
            case 3:
                WorkerBean.DataBean.SysSalesmanRUlesVOBean.ContentBean imgBean1 = (WorkerBean.DataBean.SysSalesmanRUlesVOBean.ContentBean) item.getData();
                helper.setText(R.id.tv_worker_rule, imgBean1.getContent());
                break;
            case 4:
                WorkerBean.DataBean.SysSalesmanRUlesVOBean.ContentBean textBean1 = (WorkerBean.DataBean.SysSalesmanRUlesVOBean.ContentBean) item.getData();
                GlideApp.with(mContext).load(textBean1.getContent()).into((ImageView) helper.getView(R.id.iv_worker_rule));
                break;
        }
    }
}
