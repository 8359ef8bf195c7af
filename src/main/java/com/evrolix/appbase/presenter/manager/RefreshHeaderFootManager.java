/*
 * Registers app-wide default header and footer creators on SmartRefreshLayout, which the library
 * calls for each refresh layout built afterwards. getInstance returns a new object with no fields
 * each time. All three setHeaderAndFooter overloads end in one call, which registers a header
 * creator holding the given header and indicator color, and a footer creator holding the given
 * footer. When no custom view is given, or it already has a parent, each layout gets a new
 * MaterialHeader in that color and a new ClassicsFooter.
 */
package com.evrolix.appbase.presenter.manager;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 全局统一刷新样式设置
 * 若需修改特定页面布局，可在该页面model层单独初始化
 */

public final class RefreshHeaderFootManager {

    public static RefreshHeaderFootManager getInstance() {
        return new RefreshHeaderFootManager();
    }

    private RefreshHeaderFootManager() {

    }

    public void setHeaderAndFooter() {
        // With no arguments, the library's default header and footer types are used with a fixed
        // dark grey indicator color.
        setHeaderAndFooter(null, null, Color.parseColor("#333333"));
    }

    public void setHeaderAndFooter(int color) {
        // Only the indicator color is chosen; the header and footer are always the defaults.
        setHeaderAndFooter(null, null, color);
    }

    public void setHeaderAndFooter(@Nullable RefreshHeader refreshHeader, @Nullable RefreshFooter refreshFooter, int color) {
        setRefreshHeader(refreshHeader, color);
        setRefreshFooter(refreshFooter);
    }

    private void setRefreshHeader(@Nullable RefreshHeader refreshHeader, int color) {
        // The creator runs for every SmartRefreshLayout made afterwards; a non-null header goes to
        // the first layout, and later layouts get the default header since a view has one parent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            if (refreshHeader != null && refreshHeader.getView().getParent() == null) {
                return refreshHeader;
            }
            return getDefaultHeader(context, color);
        });
    }

    private void setRefreshFooter(@Nullable RefreshFooter refreshFooter) {
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // The footer follows the same rule as the header: a passed footer serves only the
            // first layout built, and later layouts get a new default footer.
            if (refreshFooter != null && refreshFooter.getView().getParent() == null) {
                return refreshFooter;
            }
            return getDefaultFooter(context);
        });
    }

    /**
     * 全局设置默认头部刷新样式
     *
     * @param color 指示器的颜色
     */
    private RefreshHeader getDefaultHeader(Context context, int color) {
        // A new header is made for every layout; passing one color to setColorSchemeColors makes
        // the spinner that single color.
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(color);
        return header;
    }

    /**
     * 全局设置默认底部刷新样式
     */
    private RefreshFooter getDefaultFooter(Context context) {
        //指定为经典Footer，默认是 BallPulseFooter
        return new ClassicsFooter(context).setDrawableSize(20);
    }
}
