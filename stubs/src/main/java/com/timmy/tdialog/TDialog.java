// Stand-in for the unserved library TDialog (com.timmy.tdialog:tdialog): a DialogFragment built from a layout resource.
package com.timmy.tdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * The Builder writes its settings straight into this fragment, and the fragment callbacks apply
 * them: the outside-touch rule and key listener when the dialog is made, the layout and click
 * bindings when the view is made, and size, gravity, transparent background and dim when it
 * starts. The settings live only in fields and are not saved with the fragment's state.
 */
public class TDialog extends DialogFragment {

    private static final String TAG = "TDialog";

    private FragmentManager fragmentManager;
    private int layoutRes;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.2f;
    private boolean cancelableOutside = true;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private int[] clickIds = new int[0];
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // When the system recreates this fragment the builder's fields are gone and layoutRes
        // reads 0, so it dismisses itself; the library keeps its settings in the saved state and
        // shows again.
        if (layoutRes == 0) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) {
            return null;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindViewHolder viewHolder = new BindViewHolder(view);
        for (int id : clickIds) {
            View clickView = viewHolder.getView(id);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(viewHolder, v, this);
                    }
                });
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(viewHolder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public TDialog show() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
        return this;
    }

    public static class Builder {

        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthAspect);
            return this;
        }

        public Builder setWidth(int width) {
            dialog.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            dialog.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.onKeyListener = listener;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
