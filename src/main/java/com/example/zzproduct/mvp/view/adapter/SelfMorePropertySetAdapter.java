/*
 * Binds one row of the multi-spec list: a property name, a stock field and two price fields, with
 * the edited values copied back into the row's SelfPropertySetBean. onBind sets input rules on the
 * fields, swaps the price TextWatchers kept in each EditText's tag, registers a keyboard listener
 * and finally fills the fields from the bean. Values reach the bean only in keyBoardHide, where
 * prices are clamped and stock is copied as typed. Until the keyboard hides, the bean can
 * therefore differ from what is on screen.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.SelfPropertySetBean;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.IntegerInputFilter;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

/**
 * desc   : 自定义属性-多规格设置
 */
public class SelfMorePropertySetAdapter extends URecyclerAdapter<SelfPropertySetBean> {

    public SelfMorePropertySetAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBind(UViewHolder holder, final int position, final SelfPropertySetBean entry) {
        // The stock field's keyboard and filter change only when a charge unit name exists;
        // otherwise this recycled view keeps whatever an earlier binding or the layout set.
        TextView stockUnit = holder.getTextView(R.id.stockunit);
        final EditText property_edt_stock = holder.getView(R.id.property_edt_stock);
        if(entry.getChargeUnitName() != null){
            stockUnit.setText(entry.getChargeUnitName());
            // "标准计价" limits stock to whole numbers through IntegerInputFilter; any other charge
            // way gets a decimal keyboard and DecimalDigitsInputFilter(2).
            if (entry.getChargeWayName().equals("标准计价")){
                property_edt_stock.setInputType(InputType.TYPE_CLASS_NUMBER);
                property_edt_stock.setFilters(new InputFilter[]{new IntegerInputFilter()});
            }else {
                // A numeric keyboard with a decimal point.
                property_edt_stock.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                property_edt_stock.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            }
        }
        TextView name = holder.getTextView(R.id.item_more_set_tv_name);
        name.setText(entry.getPropertyName());
        final EditText nowPriceEdt = holder.getView(R.id.property_edt_now_price);
        // setFilters replaces the whole filter array, so any filter declared in the layout for
        // these price fields no longer applies.
        nowPriceEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        final EditText originalPriceEdt = holder.getView(R.id.property_edt_original_price);
        originalPriceEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});


        // Rows are recycled, so the watcher attached by an earlier bind is read back from the tag
        // and detached; without this each rebind would add one more watcher to the same field.
        if (nowPriceEdt.getTag() instanceof TextWatcher) {
            nowPriceEdt.removeTextChangedListener((TextWatcher) nowPriceEdt.getTag());
        }
        if (originalPriceEdt.getTag() instanceof TextWatcher) {
            originalPriceEdt.removeTextChangedListener((TextWatcher) originalPriceEdt.getTag());
        }
        // New watchers are built on every bind and stored in the field's tag below, so the next
        // bind of this view can find and remove them.
        TextWatcher nowPriceChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        TextWatcher originalPriceChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };



        // The callback captures this bind's entry and fields; when the keyboard hides it reads all
        // three fields and writes them into the bean.
        SoftKeyBoardListener.setListener(nowPriceEdt, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() { //监听编辑框
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                String nowPricestr = nowPriceEdt.getText().toString();
                String originalPricestr = originalPriceEdt.getText().toString();
                String property_edt_stockstr = property_edt_stock.getText().toString();
                // An empty field, or text that is not a number such as ".", clears the price to "".
                // Other text is clamped to 0.01..999999, for example "0" becomes "0.01" and
                // "1234567" becomes "999999".
                if (AppUtil.isNumber(nowPricestr)) {
                    if (Double.parseDouble(nowPricestr) < (double) (0.01)) {
                        nowPriceEdt.setText("0.01");
                        entry.setNowPrice("0.01");
                    }else if (Double.parseDouble(nowPricestr) > (double) (999999)) {
                        nowPriceEdt.setText("999999");
                        entry.setNowPrice("999999");
                    } else {
                        entry.setNowPrice(nowPricestr + "");
                    }
                    // Moves the cursor to the end of the text, which after a clamp is the replaced
                    // value such as "0.01".
                    nowPriceEdt.setSelection(nowPriceEdt.getText().toString().length());
                } else {
                    entry.setNowPrice("");
                }
                if (AppUtil.isNumber(originalPricestr)) {
                    if (Double.parseDouble(originalPricestr) < (double) (0.01)) {
                        originalPriceEdt.setText("0.01");
                        entry.setOriginalPrice("0.01");
                    }else if (Double.parseDouble(originalPricestr) > (double) (999999)) {
                        originalPriceEdt.setText("999999");
                        entry.setOriginalPrice("999999");
                    } else {
                        entry.setOriginalPrice(originalPricestr + "");
                    }
                    originalPriceEdt.setSelection(originalPriceEdt.getText().toString().length());
                } else {
                    entry.setOriginalPrice("");
                }
                // Stock is stored as typed, with no number check or clamp; an empty field stores
                // "".
                if (!TextUtils.isEmpty(property_edt_stockstr)) {
                    entry.setStock(property_edt_stockstr);
                } else {
                    entry.setStock("");
                }
            }
        });


        nowPriceEdt.addTextChangedListener(nowPriceChangeListener);
        nowPriceEdt.setTag(nowPriceChangeListener);

        originalPriceEdt.addTextChangedListener(originalPriceChangeListener);
        originalPriceEdt.setTag(originalPriceChangeListener);


        // A null or "0" price shows as an empty field, while a null or "0" stock shows "0".
        nowPriceEdt.setText(entry.getNowPrice() != null && !entry.getNowPrice().equals("0") ? entry.getNowPrice() : "");
        originalPriceEdt.setText(entry.getOriginalPrice() != null && !entry.getOriginalPrice().equals("0") ? entry.getOriginalPrice() : "");
        property_edt_stock.setText(entry.getStock() != null && !entry.getStock().equals("0") ? entry.getStock() : "0");


    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_more_property_set;
    }

}
