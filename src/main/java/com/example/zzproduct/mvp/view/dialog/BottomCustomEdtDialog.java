/*
 * Bottom dialog for editing a list of text values seeded from the strings passed to getInstance.
 * initView wraps each string in a BottomCustomBean, shows the beans in BottomCustomEdtAdapter and
 * adds a footer that appends blank entries. On confirm the current values are gathered in list
 * order and passed to OnSelectClickListener.select; an empty list shows a toast instead and leaves
 * the dialog open.
 */
package com.example.zzproduct.mvp.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.BottomCustomBean;
import com.example.zzproduct.mvp.view.adapter.BottomCustomEdtAdapter;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;
import com.evrolix.libutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 底部EditText选择弹层
 */
public class BottomCustomEdtDialog extends BaseDialog {

    //传递选项参数
    private static final String SELECT_OPTION = "select_option";
    //点击监听
    private OnSelectClickListener mOnSelectClickListener;
    //标题
    private String mTitleStr;
    private BottomCustomEdtAdapter mEdtAdapter;

    /**
     * The options travel in the arguments bundle and are read back when initView runs.
     */
    public static BottomCustomEdtDialog getInstance(ArrayList<String> options) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECT_OPTION, options);
        BottomCustomEdtDialog dialog = new BottomCustomEdtDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The title is read only in initView, so it must be set before the view is built; returns this
     * for chaining.
     */
    public BottomCustomEdtDialog setDialogTitle(String titleStr) {
        mTitleStr = titleStr;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_bottom_check;
    }

    @Override
    public void initView(DialogViewHolder viewHolder, final BaseDialog dialog) {
        final RecyclerView list = viewHolder.getView(R.id.dialog_rv_list);  //获取RecyclerView
        TextView title = viewHolder.getView(R.id.dialog_tv_title);
        title.setText(mTitleStr);
        TextView sure = viewHolder.getView(R.id.dialog_tv_sure);
        sure.setTextColor(getResources().getColor(R.color.blackTxt));
        sure.setOnClickListener(v -> {
            // The check runs against the adapter's list at tap time, so removing every row and
            // confirming is refused with a toast.
            if (mEdtAdapter.getArray().isEmpty()) {
                ToastUtil.showShort("请至少定义一个属性值");
                return;
            }
            if (mOnSelectClickListener != null) {
                List<String> strList = new ArrayList<>();
                // Values are read at tap time in list order, so a row added from the footer and
                // left untouched is passed on as "".
                for (BottomCustomBean bean : mEdtAdapter.getArray()) {
                    strList.add(bean.getValue());
                }
                mOnSelectClickListener.select(dialog, strList);
            }
            // The dialog closes after a non-empty confirm even when no listener is set.
            dismiss();
        });
        TextView cancel = viewHolder.getView(R.id.dialog_tv_cancel);
        cancel.setOnClickListener(v -> this.dismiss());
        // The adapter is created only inside this branch, together with its footer, layout manager
        // and data.
        if (getArguments() != null) {
            List<String> optionArr = getArguments().getStringArrayList(SELECT_OPTION);
            mEdtAdapter = new BottomCustomEdtAdapter(getContext());
            mEdtAdapter.closeItemAnim();
            mEdtAdapter.addFooterView(getFooterView());
            list.setLayoutManager(new LinearLayoutManager(getContext()));//设置线性布局
            list.setAdapter(mEdtAdapter);    //给RecyclerView设置适配器
            List<BottomCustomBean> customBeans = new ArrayList<>();
            for (String bean : optionArr) {
                BottomCustomBean customBean = new BottomCustomBean();
                customBean.setValue(bean);
                customBeans.add(customBean);
            }
            mEdtAdapter.update(customBeans);     //给RecyclerView填充数据
        }
    }

    /**
     * 列表底部的添加属性值按钮
     */
    private View getFooterView() {
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_custom_footer, null);
        footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView footAdd = footView.findViewById(R.id.property_tv_add_child);
        footAdd.setText("+  添加属性值");
        footAdd.setOnClickListener(v -> {
            BottomCustomBean addBean = new BottomCustomBean();
            // Each tap appends one bean with an empty value for the user to fill in.
            addBean.setValue("");
            mEdtAdapter.add(addBean);
        });
        return footView;
    }


    public BottomCustomEdtDialog setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        mOnSelectClickListener = onSelectClickListener;
        return this;
    }

    /**
     * The dialog is passed along with the values so the caller can act on it.
     */
    public interface OnSelectClickListener {
        void select(BaseDialog dialog, List<String> value);
    }
}
