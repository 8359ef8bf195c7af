/*
 * Binds each string of a bottom selection list to one text row, with an optional greyed title row
 * and a caller-chosen text colour.
 */
package com.evrolix.appbase.view.dialog.bottomselect;

import android.content.Context;
import android.widget.TextView;

import com.evrolix.appbase.R;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import java.util.List;

/**
 * 单选列表
 */
public class BottomSelectAdapter extends URecyclerAdapter<String> {
    /**
     * With a title the first item is the title and is drawn in the hint colour.
     */
    private boolean isShowTitle;
    /**
     * A colour value; 0 keeps the default text colour.
     */
    private int mTextColor;

    /**
     * The list is handed straight to the base adapter; any title is expected to be its first
     * element.
     */
    public BottomSelectAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * The flag is only read in onBind, so rows already bound keep their colour until they are
     * bound again.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    /**
     * Like the title flag, this takes effect on the next bind, not on rows already on screen.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bottom_select;
    }

    @Override
    public void onBind(UViewHolder holder, int position, String data) {
        // Every branch below sets a colour, so a row never keeps the colour it held before this
        // bind.
        TextView textView = holder.getTextView(R.id.item_bottom_select_tv);
        textView.setText(data);
        // The title check comes first, so with a title and a custom colour set, position 0 stays
        // grey and only positions 1 and up use mTextColor.
        if (isShowTitle && position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        } else if (mTextColor != 0) {
            textView.setTextColor(mTextColor);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.blackTxt));
        }
    }
}
