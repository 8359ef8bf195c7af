/*
 * Binds gold member privilege entries, each showing its name and description; item type 1 is the
 * only layout.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.ChargeVipDetailBean;

import java.util.List;

/**
 * 金牌会员特权列表
 */
public class AdapterVipDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterVipDetail(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_vip_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Entity data that is not a PrivilegeListBean fails this cast with ClassCastException.
        ChargeVipDetailBean.DataBean.PrivilegeListBean data = (ChargeVipDetailBean.DataBean.PrivilegeListBean) item.getData();
        helper.setText(R.id.tv_privilege_name, data.getPrivilegeName());
        helper.setText(R.id.tv_privilege_describe, data.getPrivilegeDescribe());
    }
}
