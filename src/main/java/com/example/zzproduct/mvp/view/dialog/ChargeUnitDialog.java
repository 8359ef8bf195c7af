/*
 * Bottom dialog with a scrolling picker for choosing one string, such as a charge unit, from the
 * list passed to getInstance with an optional starting index. The picker's select listener copies
 * each selection into mSelectBean and mSelectPosition. The confirm button hands those two fields
 * to OnSelectClickListener.select and then closes the dialog.
 */
package com.example.zzproduct.mvp.view.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.PickersBean;
import com.example.zzproduct.mvp.view.widget.PickerScrollView;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 选择计价单位
 */
public class ChargeUnitDialog extends BaseDialog {
    //传递选项参数
    private static final String SELECT_OPTION = "select_option";
    //传递默认选中下标
    private static final String HISTORY_SELECT = "history_select";
    //标题
    private String mTitleStr;
    //点击监听
    private OnSelectClickListener mOnSelectClickListener;
    //选中对象
    private PickersBean mSelectBean = new PickersBean();
    //默认选中下标
    private int mSelectPosition;


    /**
     * Starts the picker at index 0.
     */
    public static ChargeUnitDialog getInstance(ArrayList<String> optionStrList) {
        return getInstance(optionStrList, 0);
    }

    public static ChargeUnitDialog getInstance(ArrayList<String> optionStrList, int selectPosition) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECT_OPTION, optionStrList);
        bundle.putInt(HISTORY_SELECT, selectPosition);
        ChargeUnitDialog dialog = new ChargeUnitDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public ChargeUnitDialog setDialogTitle(String titleStr) {
        mTitleStr = titleStr;
        return this;
    }
    @Override
    public int intLayoutId() {
        return R.layout.dialog_bottom_charge_unit;
    }

    @Override
    public void initView(DialogViewHolder viewHolder, final BaseDialog dialog) {
        PickerScrollView listView = viewHolder.getView(R.id.dialog_psv_list);
        if (getArguments() != null) {
            List<String> optionArr = getArguments().getStringArrayList(SELECT_OPTION);

            // The starting index is read before the empty-list check and is not range-checked
            // here; a missing key gives 0.
            mSelectPosition = getArguments().getInt(HISTORY_SELECT, 0);
            if (optionArr == null || optionArr.isEmpty()) {
                ToastUtil.showShort("请先配置可选选项");
                dismiss();
                return;
            }

            List<PickersBean> optionList = new ArrayList<>();   //String集合转PickersBeanList
            for (String str : optionArr) {
                PickersBean pickers = new PickersBean();
                pickers.setShowContent(str);
                optionList.add(pickers);
            }
            // The lambda parameters share the fields' names, so this. is needed to store them; the
            // listener is set before setData and setSelected so any callback those calls make is
            // recorded.
            listView.setOnSelectListener((mSelectBean, mSelectPosition) -> {
                this.mSelectPosition = mSelectPosition;
                this.mSelectBean = mSelectBean;
            });

            listView.setData(optionList);   //选项数据
            listView.setSelected(mSelectPosition);    //默认选中
        }

        TextView titleTv = viewHolder.getView(R.id.dialog_tv_title);
        titleTv.setText(mTitleStr);
        TextView sure = viewHolder.getView(R.id.dialog_tv_sure);
        // If the picker never reports a selection, confirm sends the content of the PickersBean
        // created with the field and the index taken from the arguments.
        sure.setOnClickListener(v -> {
            if (mOnSelectClickListener != null) {
                mOnSelectClickListener.select(mSelectBean.getShowContent(), mSelectPosition);
            }
            dismiss();
        });
        TextView cancel = viewHolder.getView(R.id.dialog_tv_cancel);
        cancel.setOnClickListener(v -> this.dismiss());
    }


    public ChargeUnitDialog setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        mOnSelectClickListener = onSelectClickListener;
        return this;
    }

    /**
     * itemName is the chosen option's text and selectItem its index in the list passed to
     * getInstance.
     */
    public interface OnSelectClickListener {
        void select(String itemName, int selectItem);
    }
}
