/*
 * Renders product parameter rows of two kinds. Type-1 rows show a chosen value or a "请选择" prompt,
 * and an arrow icon that becomes a remove icon on optional rows that already hold a value. Type-2
 * rows are free-text fields that write each edit into the bean's selectValue. Rows with required
 * == 1 show the red marker. Removing an optional value is left to OnDeleteClickListener, which
 * gets the bean and the value and icon views so it can update them itself.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;

import java.util.List;

/**
 * 商品参数 Adapter
 */
public class SelfGoodsParameterAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * While this is null, tapping the remove icon does nothing.
     */
    private OnDeleteClickListener mOnDeleteListener;

    public SelfGoodsParameterAdapter(List<BaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_self_goods_parameter_txt);
        addItemType(2, R.layout.item_self_goods_parameter_edt);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        SelfPropertyParameterBean itemData = (SelfPropertyParameterBean) item.getData();
        switch (item.getItemType()) {
            case 1:
                helper.setVisible(R.id.general_tv_red, itemData.getRequired() == 1);
                helper.setText(R.id.general_tv_title, itemData.getName());
                TextView tvValue = helper.getView(R.id.general_tv_value);
                // TextUtils.isEmpty counts null as empty, so a missing value also shows the prompt
                // built from the parameter name.
                if (TextUtils.isEmpty(itemData.getSelectValue())) {
                    tvValue.setText("请选择" + itemData.getName());
                } else {
                    tvValue.setText(itemData.getSelectValue());
                }
                ImageView ivArrow = helper.getView(R.id.general_iv_arrow);
                // The remove icon appears only for an optional row with a value. For example,
                // required 0 with value "red" shows remove, while required 1 with "red", or
                // required 0 with "", shows the arrow.
                ivArrow.setImageResource(itemData.getRequired() == 1 || TextUtils.isEmpty(itemData.getSelectValue()) ?
                        R.drawable.ic_arrow_right : R.mipmap.icon_remove);
                // The same condition is checked again at tap time, so tapping the arrow on
                // required or empty rows does nothing here.
                ivArrow.setOnClickListener(v -> {
                    if (mOnDeleteListener != null && itemData.getRequired() != 1
                            && !TextUtils.isEmpty(itemData.getSelectValue())) {
                        mOnDeleteListener.onDelete(itemData, tvValue, ivArrow);
                    }
                });

                break;

            case 2:
                ((TextView) helper.getView(R.id.general_tv_red))
                        .setVisibility(itemData.getRequired() == 1 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.general_tv_title, itemData.getName());
                EditText editText = helper.getView(R.id.general_edt);
                // The previous watcher is removed from the tag so that a recycled field stops
                // writing into the bean it showed before.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every keystroke updates selectValue at once. Clearing the field stores
                        // "".
                        if (s.length() > 0) {
                            itemData.setSelectValue(s.toString());
                        } else {
                            itemData.setSelectValue("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(watcher);
                editText.setHint("请输入" + itemData.getName());
                // The watcher is already attached, so setText writes the value straight back. A
                // null selectValue displays as empty and is stored as "".
                editText.setText(itemData.getSelectValue());
                break;
        }
    }

    public void setOnDeleteListener(OnDeleteClickListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    public interface OnDeleteClickListener {
        void onDelete(SelfPropertyParameterBean bean, TextView tvValue, ImageView imageView);
    }

}
