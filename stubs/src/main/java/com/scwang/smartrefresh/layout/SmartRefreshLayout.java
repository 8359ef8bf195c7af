// Stand-in for the unserved library SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout): a container that refreshes its content on a pull down and loads more on a pull up or at the end of its list.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Keeps the first child that is not the header or footer as content, adds a header and a footer
 * from the static creators as overlay children, and starts refresh or load-more from a vertical
 * drag or from a RecyclerView scrolled to its end. Unlike the library, where the content slides
 * along with the header or footer and closing is animated, the content here never moves: the
 * indicators are translated over it and hidden at once when finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private RecyclerView mScrollTarget;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mTouchX;
    private float mTouchY;
    private int mDragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The fixed 64 dp trigger and the halving of the finger's travel in onTouchEvent stand in
        // for the library's trigger, which it derives from the header and footer heights and
        // settable rates.
        mTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics());
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupViews();
    }

    private void setupViews() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isIndicator(child)) {
                    mContent = child;
                    break;
                }
            }
            if (mContent != null) {
                mScrollTarget = findRecyclerView(mContent);
                if (mScrollTarget != null) {
                    mScrollTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                                mHandler.post(SmartRefreshLayout.this::startLoadMore);
                            }
                        }
                    });
                }
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new MaterialHeader(getContext());
            addIndicator(mRefreshHeader.getView(), Gravity.TOP);
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addIndicator(mRefreshFooter.getView(), Gravity.BOTTOM);
        }
        mRefreshHeader.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
        mRefreshFooter.getView().setVisibility(mLoading ? VISIBLE : GONE);
    }

    private boolean isIndicator(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    private void addIndicator(View view, int gravity) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        showHeader();
        mHandler.post(() -> {
            if (mRefreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                // The delay that onFinish returns is ignored here, whereas the library waits that
                // many milliseconds before closing the header.
                mRefreshHeader.onFinish(this, true);
                mRefreshHeader.getView().setVisibility(GONE);
            }
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, true);
                mRefreshFooter.getView().setVisibility(GONE);
            }
        }
        return this;
    }

    private void startRefresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        showHeader();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mLoadMoreListener == null || mRefreshing || mLoading) {
            return;
        }
        mLoading = true;
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.setTranslationY(0);
            footer.setVisibility(VISIBLE);
            mRefreshFooter.onStartAnimator(this, footer.getHeight(), footer.getHeight());
        }
        mLoadMoreListener.onLoadMore(this);
    }

    private void showHeader() {
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.setTranslationY(0);
            header.setVisibility(VISIBLE);
            mRefreshHeader.onStartAnimator(this, header.getHeight(), header.getHeight());
        }
    }

    private boolean canContentScroll(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoading) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchX = ev.getX();
            mTouchY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDrag(ev)) {
                    return true;
                }
                showDrag((ev.getY() - mTouchY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pull = (ev.getY() - mTouchY) / 2;
                int direction = mDragDirection;
                mDragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction == 1 && pull >= mTriggerDistance) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction == -1 && -pull >= mTriggerDistance) {
                    startLoadMore();
                } else {
                    hideDrag();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        float dx = ev.getX() - mTouchX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mRefreshListener != null && !canContentScroll(-1)) {
            mDragDirection = 1;
        } else if (dy < 0 && mEnableLoadMore && mLoadMoreListener != null && !canContentScroll(1)) {
            mDragDirection = -1;
        }
        return mDragDirection != 0;
    }

    private void showDrag(float pull) {
        if (mDragDirection == 1 && mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.setVisibility(VISIBLE);
            int height = header.getHeight();
            header.setTranslationY(Math.min(Math.max(pull, 0), height) - height);
        } else if (mDragDirection == -1 && mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.setVisibility(VISIBLE);
            int height = footer.getHeight();
            footer.setTranslationY(height - Math.min(Math.max(-pull, 0), height));
        }
    }

    private void hideDrag() {
        if (!mRefreshing && mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(GONE);
        }
        if (!mLoading && mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(GONE);
        }
    }
}
