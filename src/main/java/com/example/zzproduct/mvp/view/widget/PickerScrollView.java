/*
 * Draws a vertical list of PickersBean labels centered on selectedIndex and lets the user drag it.
 * moveLen holds the drag offset of the whole list from its resting position. onTouchEvent changes
 * selectedIndex whenever that offset passes half an item, so moveLen stays within half an item
 * either way. On release, settle animates moveLen back to zero and reports the selected item.
 * onDraw sizes, colors and fades each label by its distance from the center.
 */
package com.example.zzproduct.mvp.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.zzproduct.mvp.model.bean.PickersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：选中项居中放大显示，上下滑动切换，松手后回到整项位置并回调选中项
 */
public class PickerScrollView extends View {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    /**
     * 选中项上下各显示的条数
     */
    private static final int VISIBLE_SIDE_COUNT = 2;

    /**
     * The view's own copy of the items; setData replaces its contents, so later changes to the
     * caller's list are not seen.
     */
    private final List<PickersBean> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private int selectedIndex;
    private float moveLen;
    private float lastDownY;
    private ValueAnimator resetAnimator;
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelect(PickersBean pickers, int position);
    }

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are converted from sp to pixels once here: 18 sp for the centered label and 14 sp
        // for the farthest.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setData(List<PickersBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // New data always restarts at the first item with no drag offset.
        selectedIndex = 0;
        moveLen = 0;
        invalidate();
    }

    /**
     * 选中第position项（不回调监听）
     */
    public void setSelected(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedIndex = position;
        moveLen = 0;
        invalidate();
    }

    private float itemHeight() {
        // One row is 2.4 times the largest text size, e.g. 43.2 px when maxTextSize is 18 px.
        return maxTextSize * 2.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, the selected one plus two on each side, plus vertical padding; the
        // width takes the default size.
        int desiredHeight = (int) (itemHeight() * (VISIBLE_SIDE_COUNT * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Goes one row beyond the visible count on each side, so a label sliding in from the edge
        // is drawn during a drag.
        for (int offset = -VISIBLE_SIDE_COUNT - 1; offset <= VISIBLE_SIDE_COUNT + 1; offset++) {
            int index = selectedIndex + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + offset * itemHeight() + moveLen;
            // distance is measured in rows and capped at 3, so scale runs from 1 at the center to
            // 0 at three rows away. One row away gives scale 2/3, a text size of 14 + 4 × 2/3 ≈
            // 16.7 sp and an alpha of (int)(255 × 0.767) = 195. Three rows away gives 14 sp and an
            // alpha of 76.
            float distance = Math.min(Math.abs(y - centerY) / itemHeight(), VISIBLE_SIDE_COUNT + 1f);
            float scale = 1f - distance / (VISIBLE_SIDE_COUNT + 1f);
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            // Only the label within half a row of the center uses the darker selected color.
            paint.setColor(distance < 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the glyphs vertically on y instead
            // of setting their baseline on it.
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            String text = data.get(index).getShowContent();
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a running settle animation lets the new drag start from the list's
                // current offset.
                if (resetAnimator != null) {
                    resetAnimator.cancel();
                }
                lastDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                float half = itemHeight() / 2;
                // Each half row of drag moves the selection by one item, and moveLen is rebased by
                // a full row; e.g. with 100 px rows, moveLen 70 becomes -30 with the previous item
                // selected. At the first or last item the loops stop, and the clamp below keeps
                // the list from moving more than half a row past the end.
                while (moveLen > half && selectedIndex > 0) {
                    selectedIndex--;
                    moveLen -= itemHeight();
                }
                while (moveLen < -half && selectedIndex < data.size() - 1) {
                    selectedIndex++;
                    moveLen += itemHeight();
                }
                moveLen = Math.max(-half, Math.min(half, moveLen));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        // Animates from the current offset back to 0 over 150 ms, redrawing on each frame.
        resetAnimator = ValueAnimator.ofFloat(moveLen, 0f);
        resetAnimator.setDuration(150);
        resetAnimator.addUpdateListener(animation -> {
            moveLen = (float) animation.getAnimatedValue();
            invalidate();
        });
        resetAnimator.start();
        // The listener is told at once, before the animation finishes; selectedIndex is already
        // final at this point.
        if (selectListener != null) {
            selectListener.onSelect(data.get(selectedIndex), selectedIndex);
        }
    }
}
