/*
 * A RecyclerView that pauses Glide requests for its context while the list is dragged or settling
 * and resumes them when the list comes to rest. The scroll listener is attached only by the
 * constructors that take attributes, which is how inflation from a layout builds the view.
 */
package com.example.zzproduct.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.app.GlideApp;

public class XRecyclerView extends RecyclerView {
    public XRecyclerView(@NonNull Context context) {
        super(context);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the two- and three-argument constructors. The one-argument constructor adds
     * no scroll listener.
     */
    private void init() {

        addOnScrollListener(new ImageLoadListener());
    }

    /**
     * As an inner class, getContext here returns the enclosing list's context.
     */
    public class ImageLoadListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A list detached after its screen is destroyed stops scrolling; Glide refuses a
            // destroyed screen.
            if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
                return;
            }
            // GlideApp.with(getContext()) returns the request manager for that context, so pausing
            // also holds back other loads bound to it until the list is idle again.
            switch (newState) {
                case SCROLL_STATE_IDLE:
                    //开启图片加载
                    if (getContext() != null)
                        GlideApp.with(getContext()).resumeRequests();
                    break;
                case SCROLL_STATE_DRAGGING:
                    if (getContext() != null)
                        GlideApp.with(getContext()).pauseRequests();
                    break;
                // A fling goes through dragging, then settling, then idle, so paused requests
                // resume only after the list has stopped.
                case SCROLL_STATE_SETTLING:
                    if (getContext() != null)
                        GlideApp.with(getContext()).pauseRequests();
                    break;
            }
        }
    }
}
