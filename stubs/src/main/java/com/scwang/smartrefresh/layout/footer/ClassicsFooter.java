// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): a footer with a progress circle and a text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A row with an indeterminate progress circle and a fixed Chinese status text; only the start and
 * end of loading change it, and it shows no arrow and does not react to the pull.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressView;
    private final TextView titleText;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(10);
        addView(progressView, progressParams);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(0xff666666);
        titleText.setText("上拉加载更多");
        addView(titleText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ClassicsFooter setDrawableSize(float dp) {
        ViewGroup.LayoutParams params = progressView.getLayoutParams();
        params.width = dp(dp);
        params.height = params.width;
        progressView.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressView.setVisibility(VISIBLE);
        titleText.setText("正在加载...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressView.setVisibility(GONE);
        titleText.setText(success ? "加载完成" : "加载失败");
        // Returns 0, where the library's footer returns its finish duration so the layout keeps
        // the result text up briefly.
        return 0;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
