package com.evrolix.appbase.view.widget.statusview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 状态视图切换: the chosen status view takes the place of the data view in its parent, with the
 * data view's layout params; SHOW_DATA_STATS puts the data view back.
 */
public class StatusChangeManager {
    private final View mDataView;
    private ViewGroup mParentView;
    private ViewGroup.LayoutParams mParams;
    private int mViewIndex;
    private View mCurrentView;

    public StatusChangeManager(View dataView) {
        this.mDataView = dataView;
    }

    /**
     * The parent is read on first use, since the data view may not be attached when the manager
     * is built.
     */
    private boolean init() {
        if (mParentView != null) {
            return true;
        }
        if (mDataView == null || !(mDataView.getParent() instanceof ViewGroup)) {
            return false;
        }
        mParentView = (ViewGroup) mDataView.getParent();
        mParams = mDataView.getLayoutParams();
        mViewIndex = mParentView.indexOfChild(mDataView);
        mCurrentView = mDataView;
        return true;
    }

    /**
     * A null status view, or a data view without a parent, leaves the screen as it is.
     */
    public void showStatusView(View statusView, String flag) {
        View target = StatusFlag.SHOW_DATA_STATS.equals(flag) ? mDataView : statusView;
        if (target == null || !init() || target == mCurrentView) {
            return;
        }
        mParentView.removeView(mCurrentView);
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        mParentView.addView(target, mViewIndex, mParams);
        mCurrentView = target;
    }
}
