package com.evrolix.appbase.view.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用holder
 */
public class UViewHolder extends RecyclerView.ViewHolder {
    /**
     * The root view of this holder; every lookup in getView searches beneath it.
     */
    public View mConvertView;

    public UViewHolder(View itemView) {
        super(itemView);
        // The cache is created before it is attached as the tag, so the tag always refers to the
        // same map that getView fills.
        mViews = new SparseArray<View>();
        mConvertView = itemView;
        mConvertView.setTag(mViews);
    }

    //SparseArray比hashMap更节省内存
    private SparseArray<View> mViews;

    /**
     * 获得itemView的控件
     *
     * @param viewId 控件的Id
     * @param <T>    当前获得控件的类型
     * @return 返回对应控件
     */
    public <T extends View> T getView(int viewId) {
        // 如果views数组中没有这个控件的记录，则通过findViewById()找到这个View，并放入数组中
        View view = mViews.get(viewId);
        // A miss is cached as well, including a null result, so an id absent from the layout
        // returns null on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException where the result
        // is used, not here.
        return (T) view;
    }


    /***************** 常用控件的简便处理方式begin************************/

    /**
     * 获取图片控件
     *
     * @param viewId 控件Id
     * @return 返回找到的图片控件
     */
    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }


    /**
     * 获取文本控件
     *
     * @param viewId 控件Id
     * @return 返回找到的文本控件
     */
    public TextView getTextView(int viewId) {
        return getView(viewId);
    }


    /**
     * 获取按钮控件
     *
     * @param viewId 控件Id
     * @return 返回找到的按钮
     */
    public Button getButton(int viewId) {
        return getView(viewId);
    }


    /**
     * 设置文本控件的文字
     *
     * @param viewId 控件ID
     * @param text   需要设文本的内容
     * @return 返回设置文本内容后的控件
     */
    public TextView setText(int viewId, CharSequence text) {
        // Null or empty text becomes "", so the view is always cleared instead of keeping text
        // from a recycled row.
        if (TextUtils.isEmpty(text))
            text = "";
        TextView view = getTextView(viewId);
        view.setText(text);
        return view;
    }

    /**
     * 设置文本控件文本内容
     *
     * @param viewId 控件Id
     * @param stringId 文本内容stringId
     * @return View
     */
    public TextView setText(int viewId, int stringId) {
        TextView view = getTextView(viewId);
        // If stringId is not a valid resource, the number itself is shown as text, so callers can
        // pass plain ints.
        try {
            view.setText(stringId);
        } catch (Exception e) {
            view.setText(String.valueOf(stringId));
        }
        return view;
    }


    /**
     * 设置CheckBox/RadioButton控件的check属性
     *
     * @param viewId 控件Id
     * @param checked 是否选中
     */
    public void setChecked(int viewId, boolean checked) {
        // Any view that is neither CheckBox nor RadioButton is silently ignored.
        if (getView(viewId) instanceof CheckBox) {
            ((CheckBox) getView(viewId)).setChecked(checked);
        } else if (getView(viewId) instanceof RadioButton) {
            ((RadioButton) getView(viewId)).setChecked(checked);
        }
    }


    /**
     * 设置隐藏或显示内容
     * @param viewId 控件Id
     * @param visiable 可见性
     */
    public void  setVisibility(int viewId, int visiable) {
        View view = getView(viewId);
        view.setVisibility(visiable);
    }


    /**
     * 为控件设置图片资源
     *
     * @param viewId 控件Id
     * @param resId  本地图片资源的ID
     */
    public ImageView setImageResource(int viewId, int resId) {
        ImageView view = getImageView(viewId);
        view.setImageResource(resId);
        return view;
    }



    /**
     * 为控件设置图片
     *
     * @param viewId 控件Id
     * @param bm     Bitmap
     */
    public ImageView setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getImageView(viewId);
        // Looks the view up again; the cache makes this return the same instance as view.
        getImageView(viewId).setImageBitmap(bm);
        return view;
    }


    /***************** 常用控件的简便处理方式end************************/



}
