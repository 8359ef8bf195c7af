/*
 * Connects a StatusView host to a StatusBuilder: construct() asks the host for its content view,
 * inflates five status layouts, wires the retry clicks back to the host and builds the
 * StatusBuilder. Each show method then forwards to the builder, but only after construct() has run
 * with a non-null content view and while isShowStateView is true; otherwise it does nothing.
 * construct() must therefore be called once the host can return its view.
 */
package com.evrolix.appbase.view.widget.statusview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrolix.appbase.R;

public final class StatusViewImpl {

    //视图状态装饰者
    private StatusBuilder mStatusBuilder;

    //view接口,内容以当前实现view
    private final StatusView mStatusView;

    //布局加载器
    private final LayoutInflater mInflater;

    //是否控制状态的出现
    private boolean isShowStateView = true;

    public StatusViewImpl(Context context, StatusView statusView) {
        this.mInflater = LayoutInflater.from(context);
        this.mStatusView = statusView;
    }

    public final View getDataView() {
        return mStatusView.getFillStatsView();
    }


    public final void construct() {
        View dataView = getDataView();
        // A null content view leaves mStatusBuilder null, so every later show call is skipped.
        if (dataView != null) {
            // The listener calls must follow the matching set calls, since each looks up
            // state_v_click in a view already stored. The custom view gets no retry listener.
            mStatusBuilder = new StatusBuilder.Builder()
                    .setDataView(dataView)
                    .setEmptyView(inflate(R.layout.include_no_data))
                    .setErrorView(inflate(R.layout.include_load_error))
                    .setNoNetWork(inflate(R.layout.include_no_network))
                    .setLoadingView(inflate(R.layout.include_load_stats))
                    .setCustomsView(inflate(R.layout.include_no_goods))
                    .setErrorViewListener(R.id.state_v_click, view -> mStatusView.reLoadDataTry())
                    .setEmptyViewListener(R.id.state_v_click, view -> mStatusView.reLoadDataTry())
                    .setNoNetworkViewListener(R.id.state_v_click, view -> mStatusView.reLoadDataTry())
                    .build();
        }
    }

    /**
     * Inflated with no parent, so layout_ attributes on each layout's root are not resolved here.
     */
    private View inflate(int resId) {
        return mInflater.inflate(resId, null);
    }


    public final void setShowStateView(boolean showStateView) {
        isShowStateView = showStateView;
    }

    public final boolean isShowStateView() {
        return isShowStateView;
    }


    public final void showLoadView(String msg) {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showLoadingView(msg);
        }
    }

    public final void showEmptyView() {
        if (mStatusBuilder != null && isShowStateView) {
            // Passing null keeps whatever message text the empty layout already shows.
            mStatusBuilder.showEmptyView(null);
        }
    }

    public final void showEmptyView(String msg) {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showEmptyView(msg);
        }
    }

    public final void showCustomView() {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showCustomView(null);
        }
    }

    public final void showCustomView(String msg) {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showCustomView(msg);
        }
    }

    public final void showErrorView() {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showErrorView();
        }
    }

    public final void showNoNetWordView() {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showNoNetworkView();
        }
    }

    public final void showDataView() {
        if (mStatusBuilder != null && isShowStateView) {
            mStatusBuilder.showDataView();
        }
    }
}
