// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): makes the header of every new SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
