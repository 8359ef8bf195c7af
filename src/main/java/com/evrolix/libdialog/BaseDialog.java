package com.evrolix.libdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base DialogFragment whose subclasses supply a layout id and set up its views, with chained
 * setters for margin, size, dim, top or bottom placement, cancelability and animation.
 * onSaveInstanceState stores those fields in the Bundle and onCreate reads them back, so a
 * recreated dialog keeps them. onCreateView inflates the layout, wraps it in a DialogViewHolder
 * and calls initView, initData and initListener in that order. Each onStart writes the settings
 * into the dialog window's attributes.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Bundle keys pairing onSaveInstanceState with the restore in onCreate; a key changed in one
     * place must change in the other.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";
    private static final String TOP = "show_top";
    private static final String CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";

    protected int layoutId;
    private int margin;
    /**
     * Width 0 means screen width minus the margin on both sides, -1 means wrap content, any other
     * value is in dp; for height, 0 means wrap content and -1 means full screen height.
     */
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean showTop;
    private boolean outCancel = true;
    protected int theme = R.style.NiceDialogStyle;
    /**
     * Zero means no animation chosen; initParams fills in a default only for top or bottom
     * placement.
     */
    private int animStyle;

    public int initTheme() {
        return theme;
    }

    /**
     * 做初始化操作
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog的主题
        setStyle(STYLE_NO_TITLE, initTheme());
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            showTop = savedInstanceState.getBoolean(TOP);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            theme = savedInstanceState.getInt(THEME);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-read from the subclass each time, replacing any layoutId restored from the Bundle.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        DialogViewHolder viewHolder = DialogViewHolder.create(view);
        initView(viewHolder, this);
        initData();
        initListener(viewHolder);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart rather than onCreate because the dialog and its window exist by then.
        // Setter changes made before the next start take effect here.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(TOP, showTop);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(THEME, theme);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    /**
     * 设置dialog的相关对话框宽度  高度   margin等
     */
    private void initParams() {
        // Assumes getDialog() is non-null, which holds once the dialog has been created.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //设置昏暗度
            params.dimAmount = dimAmount;
            //设置显示在底部
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
                if (animStyle == 0) {
                    animStyle = R.style.NiceDialogAnimation;
                }
            }
            //设置一显示在顶部
            if (showTop) {
                // Checked after showBottom, so when both flags are true the dialog sits at the
                // top.
                params.gravity = Gravity.TOP;
                if (animStyle == 0) {
                    // The default is stored in the field, so it stays set for later starts and is
                    // saved with the state.
                    animStyle = R.style.NiceDialogAnimation;
                }
            }
            //设置dialog的宽度
            if (width == 0) {
                // For example, margin 16 gives the screen width minus twice Utils.dp2px(16) from
                // Utils.getScreenWidth; with margin 0 the dialog spans the full screen width.
                params.width = Utils.getScreenWidth(getContext()) - Utils.dp2px(getContext(), margin) * 2;
            } else if (width == -1) {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = Utils.dp2px(getContext(), width);
            }
            //设置dialog的高度
            if (height == 0) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (height == -1) {
                params.height = Utils.getScreenHeight(getContext());
            } else {
                params.height = Utils.dp2px(getContext(), height);
            }
            if (animStyle != 0) {
                params.windowAnimations = animStyle;
            }
            window.setAttributes(params);
        }
        // With outCancel false, back presses and outside touches no longer close the dialog.
        setCancelable(outCancel);
    }


    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }
    public BaseDialog setShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * If the dialog is already added, it is removed first, then added under its existing tag, or
     * under a tag made from the current time if it has none. commitAllowingStateLoss lets the
     * commits go through even after state was saved.
     */
    public BaseDialog show(FragmentManager fragmentManager) {
        // Begun before the removal but committed after it, so the remove lands first and the add
        // second.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (this.isAdded()) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        transaction.add(this, getTag() != null ? getTag() : String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }

    //初始化view
    public abstract void initView(DialogViewHolder holder, BaseDialog dialog);

/**
 * 初始化数据,在onCreateView中调用,子类按需重写
 */
public void initData(){}



    /**
     * Gets the same holder initView received, after initData has run.
     */
    public void initListener(DialogViewHolder holder){}


    //初始化布局
    public abstract int intLayoutId();
}
