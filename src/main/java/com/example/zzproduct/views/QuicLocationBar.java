/*
 * Draws a vertical strip of 27 index symbols, # and then A to Z, in equal cells, and turns touches
 * into letter selections. A press or drag maps the touch's Y to a cell. Each time that cell
 * changes, the listener gets the letter and an optional TextView shows it. Lifting or cancelling
 * resets the selection and hides that TextView. chosen is the shared state that suppresses repeat
 * callbacks while the finger stays in one cell.
 */
package com.example.zzproduct.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的A-Z快速索引条
 */
public class QuicLocationBar extends View {

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is chosen. It is reset on every other action, so the next press reports
     * its letter again even if it is the same one.
     */
    private int chosen = -1;

    public QuicLocationBar(Context context) {
        this(context, null);
    }

    public QuicLocationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuicLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp turned into pixels with scaledDensity, so the letters follow the user's font-size
        // setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each symbol gets an equal slice of the height, with its baseline a quarter-cell above
        // the slice's bottom. For example, a 540-pixel view gives 20-pixel cells and draws A at y
        // = 35.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y as a fraction of the height, times 27, truncated. For example, y = 100 on a 540-pixel
        // view gives index 5, which is E. A Y slightly above the top truncates toward zero and
        // still gives 0. A zero height yields -1 so that nothing is divided by zero.
        int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Indexes outside the strip, and the cell already chosen, are ignored. The event
                // is still consumed, so the rest of the drag keeps arriving here.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.touchLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(VISIBLE);
                    }
                }
                return true;
            // Any other action, such as ACTION_UP or ACTION_CANCEL, ends the selection.
            default:
                chosen = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(GONE);
                }
                return true;
        }
    }
}
