// Stand-in for the unserved library FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): tab selection callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
