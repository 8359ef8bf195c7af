/*
 * Binds a user's saved addresses with name, phone, the full address joined from its parts, and a
 * default marker. The id given at construction has no setter, so the checked row changes only when
 * a new adapter is built; taps on the check box are reported through the child-click listener.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.BizuseraddressListBean;

import java.util.List;

/**
 * Address rows (type 1, BizuseraddressListBean records). The row whose id is the one passed in is
 * shown checked; tapping a row's check box picks it.
 */
public class AdapterAddress extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private String id;

    public AdapterAddress(String id, List<BaseEntity> data) {
        super(data);
        this.id = id;
        addItemType(1, R.layout.adapter_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        BizuseraddressListBean.DataBean.RecordsBean data = (BizuseraddressListBean.DataBean.RecordsBean) item.getData();
        helper.setText(R.id.tv_address_name, data.getName());
        helper.setText(R.id.tv_address_phone, data.getPhone());
        // nonNull turns missing parts into "", and the parts are joined with no separator, so "A",
        // null, "B" gives "AB" rather than "AnullB".
        helper.setText(R.id.tv_address_detail, nonNull(data.getProvince()) + nonNull(data.getCity())
                + nonNull(data.getArea()) + nonNull(data.getStreet()) + nonNull(data.getAddress()));
        helper.getView(R.id.tv_address_default).setVisibility(data.isDefault() ? View.VISIBLE : View.GONE);
        // A null id leaves every row unchecked; otherwise only rows whose id string equals it are
        // checked.
        helper.setChecked(R.id.cb_address, id != null && id.equals(data.getId()));
        helper.addOnClickListener(R.id.cb_address);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
