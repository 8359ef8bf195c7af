/*
 * Wraps a dialog's root view and finds child views by id on request, keeping each found view in a
 * sparse array so later lookups skip the view tree search.
 */
package com.evrolix.libdialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 弹框控件缓存
 */
public class DialogViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private DialogViewHolder(View view) {
        mConvertView = view;
    }

    public static DialogViewHolder create(View view) {
        return new DialogViewHolder(view);
    }

    /**
     * 获取控件，找到后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null stored for an id that was not found also reads as null here, so that id is
        // searched again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails at the caller's assignment
        // with a ClassCastException.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
