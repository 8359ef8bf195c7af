// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): the refresh container as seen by listeners and creators.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
