// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
