/*
 * Binds bank cards in one of two modes set by setRemovable: selection mode shows a check box
 * following the entity's isCheck flag, remove mode shows a remove button instead. setRemovable
 * affects only later binds, so it must be called before the rows are bound or followed by a
 * refresh. Taps on the row and on the remove button reach the child-click listener.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.BankcardList;

import java.util.List;

/**
 * 银行卡列表：提现时选择一张（选中态），银行卡管理页可删除
 */
public class AdapterBancardList extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    private boolean removable = false;

    public AdapterBancardList(List<BaseEntity> data) {
        super(data);
        addItemType(2, R.layout.adapter_bancard_list);
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        BankcardList.DataBean.RecordsBean data = (BankcardList.DataBean.RecordsBean) item.getData();
        String number = data.getCardNumber() == null ? "" : data.getCardNumber();
        helper.setText(R.id.tv_bancard_item_name, data.getBankName());
        // Only the last four digits are shown, so "123456789" gives "尾号6789"; a number of four
        // digits or fewer is shown whole, and a null number as empty.
        helper.setText(R.id.tv_bancard_item_num, "尾号" + (number.length() > 4 ? number.substring(number.length() - 4) : number));
        helper.setVisible(R.id.cb_bancard_item, !removable);
        helper.setChecked(R.id.cb_bancard_item, item.isCheck());
        helper.setVisible(R.id.tv_bancard_item_remove, removable);
        helper.addOnClickListener(R.id.rl_bancard_item, R.id.tv_bancard_item_remove);
    }
}
