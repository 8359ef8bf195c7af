/*
 * Edits a list of custom text entries, with one EditText per row. Every change is written back
 * into the row's BottomCustomBean, and a remove button deletes the row. Spaces are stripped as the
 * user types.
 */
package com.example.zzproduct.mvp.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.BottomCustomBean;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

public class BottomCustomEdtAdapter extends URecyclerAdapter<BottomCustomBean> {

    public BottomCustomEdtAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bottom_custom_edt;
    }

    @Override
    public void onBind(final UViewHolder holder, final int position, final BottomCustomBean entry) {
        final EditText customEdt = (EditText) holder.getView(R.id.item_bottom_edt_custom);
        // The watcher from this view's previous bind is kept in its tag and removed first;
        // otherwise a recycled EditText would write each edit into every entry it was bound to
        // before.
        if(customEdt.getTag() instanceof TextWatcher){
            customEdt.removeTextChangedListener((TextWatcher) customEdt.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    String txt = s.toString();
                    // Setting the stripped text fires this watcher again; the second pass finds no
                    // spaces, stores the value and stops. For example, "a b" becomes "ab" with the
                    // cursor at the end.
                    if(s.toString().contains(" ")){
                        txt = txt.replaceAll(" ","");
                        customEdt.setText(txt);
                        customEdt.setSelection(txt.length());
                    }
                    entry.setValue(txt);
                }else{
                    entry.setValue("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        customEdt.addTextChangedListener(textWatcher);
        customEdt.setTag(textWatcher);
        // Sets the text after the watcher is attached, so the watcher runs on the stored value and
        // writes it back into the same entry.
        customEdt.setText(entry.getValue());
        holder.getView(R.id.item_bottom_iv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at the position captured when this row was bound.
                remove(position);
            }
        });
    }
}
