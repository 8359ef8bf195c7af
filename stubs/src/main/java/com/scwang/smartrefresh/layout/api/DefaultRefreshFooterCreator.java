// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): makes the footer of every new SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
