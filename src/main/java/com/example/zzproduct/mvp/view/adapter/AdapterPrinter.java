/*
 * Lists the user's printers, one row per printer with its name and terminal code.
 */
package com.example.zzproduct.mvp.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.MyPrinterBean;

import java.util.List;

public class AdapterPrinter  extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterPrinter(List<BaseEntity> data){
        super(data);
        addItemType(1, R.layout.adapter_printer);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        switch (item.getItemType()){
            case 1:
                MyPrinterBean.DataBean printer = (MyPrinterBean.DataBean) item.getData();
                helper.setText(R.id.tv_printer_item_name,printer.getName());
                // Puts a terminal-number label in front of the machine code.
                helper.setText(R.id.tv_printer_item_code,"终端号："+printer.getMachineCode());
                // Registers the test, delete and whole-row areas as child click targets, so the
                // screen's item-child click listener tells them apart by view id; this adapter
                // does not act on the clicks itself.
                helper.addOnClickListener(R.id.rl_printer_test);
                helper.addOnClickListener(R.id.rl_printer_delete);
                helper.addOnClickListener(R.id.rl_printer_item);
                break;
        }
    }
}
