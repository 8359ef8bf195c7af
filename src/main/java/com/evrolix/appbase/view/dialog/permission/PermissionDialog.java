/*
 * Shows a dialog that lists the permissions still missing, with a cancel button and a request
 * button. The list it shows is whatever setData last supplied. Before the view exists the list is
 * only stored, and initView builds the adapter from it; after that, setData pushes each new list
 * into the existing adapter. Cancel dismisses the dialog and, when the finish flag is set, also
 * finishes the host activity. Request dismisses the dialog and then hands control to the
 * registered callback.
 */
package com.evrolix.appbase.view.dialog.permission;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolix.appbase.R;
import com.evrolix.libdialog.BaseDialog;
import com.evrolix.libdialog.DialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends BaseDialog {
    private List<String> mData = new ArrayList<>();
    private PermissionDialogCallback mCallBack;
    private boolean isFinish;
    private RecyclerView mPermissionRv;

    public interface PermissionDialogCallback {
        void toRequestOrSetting();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView(DialogViewHolder holder, BaseDialog dialog) {
        PermissionAdapter adapter = new PermissionAdapter(getContext(), mData);
        mPermissionRv = holder.getView(R.id.permission_rv_list);
        mPermissionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPermissionRv.setAdapter(adapter);

        holder.getView(R.id.permission_tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (isFinish && getActivity() != null) {
                getActivity().finish();
            }
        });
        holder.getView(R.id.permission_tv_request).setOnClickListener(v -> {
            dismiss();
            if (mCallBack != null) {
                mCallBack.toRequestOrSetting();
            }

        });
    }

    public void setData(List<String> data) {
        mData = data;
        // Before initView runs, mPermissionRv is null, so the list is only kept here for initView
        // to pick up.
        if (mPermissionRv != null && mPermissionRv.getAdapter() instanceof PermissionAdapter) {
            ((PermissionAdapter) mPermissionRv.getAdapter()).update(mData);
        }
    }

    public void setIsFinishActivity(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public void setPermissionDialogCallback(PermissionDialogCallback callBack) {
        mCallBack = callBack;
    }
}
