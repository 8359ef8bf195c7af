// Stand-in for the unserved library TDialog (com.timmy.tdialog:tdialog): called once the dialog's layout is inflated.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

public interface OnBindViewListener {

    void bindView(BindViewHolder viewHolder);
}
