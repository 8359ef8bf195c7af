/*
 * Binds each option string to a tile whose text color and background show whether the string is in
 * the selected list. That list is held by reference, so a caller that edits it and then calls
 * notifyDataSetChanged sees the change; setHistories swaps in another list and refreshes.
 */
package com.evrolix.appbase.view.dialog.bottomselect;

import android.content.Context;
import android.widget.TextView;

import com.evrolix.appbase.R;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import java.util.List;

/**
 * 复选列表
 */
public class BottomCheckAdapter extends URecyclerAdapter<String>{
    private List<String> mHistories;

    public BottomCheckAdapter(Context context, List<String> list, List<String> histories) {
        super(context, list);
        mHistories = histories;
    }

    public void setHistories(List<String> histories) {
        mHistories = histories;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int pos) {
        return R.layout.item_bottom_check;
    }

    @Override
    public void onBind(UViewHolder holder, int pos, String s) {
        TextView textView = holder.getTextView(R.id.item_tv_dialog_check);
        textView.setText(s);
        // Selected items get white text on the red background, others dark text on the gray one.
        if (isSelect(s)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.rbg_red_press_m));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.blackTxt));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.rbg_gray_press_m));
        }
    }

    /**
     * Linear equality scan; a null or empty list means nothing is selected. Example: with
     * histories [A, C], isSelect("C") is true and isSelect("B") is false.
     */
    public boolean isSelect(String select) {
        if (mHistories == null || mHistories.isEmpty()) return false;
        for (String history : mHistories) {
            if (select.equals(history)) return true;
        }
        return false;
    }
}
