/*
 * Shows each permission name that has not been granted as one text row of a list.
 */
package com.evrolix.appbase.view.dialog.permission;

import android.content.Context;

import com.evrolix.appbase.R;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;

import java.util.List;

/**
 * 未授权的权限列表
 */
public class PermissionAdapter extends URecyclerAdapter<String> {

    public PermissionAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_permission;
    }

    @Override
    public void onBind(UViewHolder holder, int position, String data) {
        // The string is shown as it is; the adapter does not turn permission identifiers into
        // readable names.
        holder.setText(R.id.item_permission_tv_name, data);
    }
}
