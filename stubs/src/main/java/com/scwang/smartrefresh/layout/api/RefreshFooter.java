// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
