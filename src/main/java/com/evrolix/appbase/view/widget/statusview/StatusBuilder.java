/*
 * Keeps a content view plus optional empty, error, loading, no-network and custom status views,
 * and hands each show request to a StatusChangeManager built around the content view, tagged with
 * the matching StatusFlag string. The nested Builder gathers the views and retry click listeners.
 * Its build() then creates the StatusBuilder from the data view and passes over each non-null
 * status view, marking it clickable. The empty, custom and loading show methods can first write a
 * message into a TextView found by id inside that view, then delegate.
 */
package com.evrolix.appbase.view.widget.statusview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrolix.appbase.R;

public class StatusBuilder {

    /**
     * 数据布局帮助类
     */
    private StatusChangeManager mViewHelper;
    /**
     * 错误view
     */
    private View mErrorView;
    /**
     * Loading view
     */
    private View mLoadingView;
    /**
     * 数据为空
     */
    private View mEmptyView;


    /**
     * 自定义view
     */
    private View mCustomView;

    /**
     * 无网络view
     */
    private View mNoNetwork;


    /**
     * Reached only through Builder.build(), which passes its data view, possibly null if
     * setDataView was never called.
     */
    StatusBuilder(View dataView) {
        this(new StatusChangeManager(dataView));
    }

    private StatusBuilder(StatusChangeManager viewHelper) {
        this.mViewHelper = viewHelper;
    }

    void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        // A clickable view consumes the touches it receives. Passing a null view throws
        // NullPointerException, which is why build() checks each view before calling these
        // setters.
        emptyView.setClickable(true);
    }

    void setErrorView(View errorView) {
        this.mErrorView = errorView;
        errorView.setClickable(true);
    }

    void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
        loadingView.setClickable(true);
    }

    void setCustomsView(View customView) {
        this.mCustomView = customView;
        customView.setClickable(true);
    }

    private void setNoNetworkView(View noNetworkView) {
        this.mNoNetwork = noNetworkView;
        noNetworkView.setClickable(true);
    }


    public void showNoNetworkView() {
        // Passes whatever is stored, so a null view is handed on if the Builder had no no-network
        // view.
        mViewHelper.showStatusView(mNoNetwork, StatusFlag.SHOW_NET_WORK_STATS);
    }

    public void showEmptyView(String msg) {
        // A null or empty msg keeps the text already in the layout; a missing empty view skips the
        // text step but still makes the show call. The layout must contain a TextView with id
        // state_tv_msg, or setText throws on the null lookup.
        if (!TextUtils.isEmpty(msg) && mEmptyView != null) {
            TextView mTips = mEmptyView.findViewById(R.id.state_tv_msg);
            mTips.setText(msg);
        }
        mViewHelper.showStatusView(mEmptyView, StatusFlag.SHOW_EMPTY_STATS);
    }

    public void showCustomView(String msg) {
        if (!TextUtils.isEmpty(msg) && mCustomView != null) {
            TextView mTips = mCustomView.findViewById(R.id.state_tv_msg);
            mTips.setText(msg);
        }
        mViewHelper.showStatusView(mCustomView, StatusFlag.SHOW_CUSTOM_STATS);
    }

    public void showErrorView() {
        mViewHelper.showStatusView(mErrorView, StatusFlag.SHOW_ERROR_STATS);
    }

    /**
     * The loading layout uses its own TextView id, dialog_loading_tv_stats, not the state_tv_msg
     * id the empty and custom views use.
     */
    public void showLoadingView(String msg) {
        if (!TextUtils.isEmpty(msg) && mLoadingView != null) {
            TextView text = mLoadingView.findViewById(R.id.dialog_loading_tv_stats);
            text.setText(msg);
        }
        mViewHelper.showStatusView(mLoadingView, StatusFlag.SHOW_LOAD_STATS);
    }

    public void showDataView() {
        // The loading view is passed with the data flag, so the manager picks the action from the
        // flag.
        mViewHelper.showStatusView(mLoadingView, StatusFlag.SHOW_DATA_STATS);
    }

    /**
     * Only the error, loading and empty references are cleared; the no-network and custom views
     * stay. Later show calls for the cleared states pass null views.
     */
    public void releaseVaryView() {
        mErrorView = null;
        mLoadingView = null;
        mEmptyView = null;
    }


    /**
     * Setters only store references; nothing is checked until build() or a listener method runs.
     */
    public static class Builder {
        private View mErrorView;
        private View mLoadingView;
        private View mNoNetWork;
        private View mEmptyView;
        private View mDataView;
        private View mCustomsView;

        public Builder() {
        }

        public Builder setErrorView(View errorView) {
            this.mErrorView = errorView;
            return this;
        }

        public Builder setNoNetWork(View noNetwork) {
            this.mNoNetWork = noNetwork;
            return this;
        }

        public Builder setLoadingView(View loadingView) {
            this.mLoadingView = loadingView;
            return this;
        }

        public Builder setEmptyView(View emptyView) {
            this.mEmptyView = emptyView;
            return this;
        }

        public Builder setDataView(View dataView) {
            this.mDataView = dataView;
            return this;
        }

        public Builder setCustomsView(View customsView) {
            this.mCustomsView = customsView;
            return this;
        }

        /**
         * The empty view must be set first: on a null view, or if no child has id rid, this throws
         * NullPointerException. The same order rule holds for the two listener methods below.
         */
        public Builder setEmptyViewListener(int rid, View.OnClickListener listener) {
            mEmptyView.findViewById(rid).setOnClickListener(listener);
            return this;
        }

        public Builder setNoNetworkViewListener(int rid, View.OnClickListener listener) {
            mNoNetWork.findViewById(rid).setOnClickListener(listener);
            return this;
        }

        public Builder setErrorViewListener(int rid, View.OnClickListener listener) {
            mErrorView.findViewById(rid).setOnClickListener(listener);
            return this;
        }

        /**
         * Status views left unset stay null in the result instead of failing here.
         */
        public StatusBuilder build() {
            StatusBuilder mStatusBuilder = new StatusBuilder(this.mDataView);
            if (mEmptyView != null) {
                mStatusBuilder.setEmptyView(mEmptyView);
            }
            if (mErrorView != null) {
                mStatusBuilder.setErrorView(mErrorView);
            }
            if (mLoadingView != null) {
                mStatusBuilder.setLoadingView(mLoadingView);
            }
            if (mNoNetWork != null) {
                mStatusBuilder.setNoNetworkView(mNoNetWork);
            }
            if (mCustomsView != null) {
                mStatusBuilder.setCustomsView(mCustomsView);
            }
            return mStatusBuilder;
        }
    }
}
