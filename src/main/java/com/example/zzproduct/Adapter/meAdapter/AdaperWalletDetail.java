/*
 * Binds wallet and bean ledger records, each with a type title, creation time, signed amount and
 * the balance left after it.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.WalletDetailBean;
import com.example.zzproduct.utils.AppUtil;

import java.util.List;

/**
 * 钱包、咋豆明细：walletInout为1是收入，其余为支出，金额单位为分
 */
public class AdaperWalletDetail extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdaperWalletDetail(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_wallet_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        WalletDetailBean.DataBean.RecordsBean data = (WalletDetailBean.DataBean.RecordsBean) item.getData();
        helper.setText(R.id.tv_wallet_detail_title, data.getCashTypeValue());
        helper.setText(R.id.tv_wallet_detail_time, data.getCreateTime());
        // walletInout 1 gets "+"; every other value, including 0, gets "-".
        String sign = data.getWalletInout() == 1 ? "+" : "-";
        // Dividing by 100d forces floating division, so 1250 becomes 12.5 before
        // AppUtil.doubleToString; integer division would give 12.
        helper.setText(R.id.tv_wallet_detail_amount, sign + AppUtil.doubleToString(data.getAmount() / 100d));
        helper.setText(R.id.tv_wallet_detail_left, "余额：" + AppUtil.doubleToString(data.getAmountLeft() / 100d));
    }
}
