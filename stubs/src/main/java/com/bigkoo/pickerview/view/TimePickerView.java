// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): a date and time picker with one wheel per chosen field.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for the fields switched on by setType (year, month, day, hours, minutes, seconds), each
 * limited so the time stays inside the range date (default 1900-01-01 to 2100-12-31 23:59:59).
 * With setLayoutRes the app's layout is inflated; the wheels go into its view with the id
 * "timepicker" when it has one, else at the end of its root when that is a vertical
 * LinearLayout, else below it. Without a layout a bar with cancel, title and confirm is shown.
 */
public class TimePickerView extends BasePickerView {

    private static final int FIELD_COUNT = 6;

    private final WheelView[] wheels = new WheelView[FIELD_COUNT];
    private final int[] values = new int[FIELD_COUNT];
    private final int[] start = new int[FIELD_COUNT];
    private final int[] end = new int[FIELD_COUNT];
    private final int[] lows = new int[FIELD_COUNT];
    private View clickView;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = options.date == null ? Calendar.getInstance() : options.date;
        read(startDate, start);
        read(endDate, end);
        read(date, values);

        LinearLayout row = createWheelRow();
        for (int i = 0; i < FIELD_COUNT; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int field = i;
                wheels[i] = createWheel(row);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            }
        }
        refreshFrom(0);

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            wheelArea(custom).addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(createDefaultHeader(v -> {
                clickView = v;
                returnData();
                dismiss();
            }));
            contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Hands the time on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(currentTime(), clickView);
        }
    }

    private ViewGroup wheelArea(View custom) {
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View area = id == 0 ? null : custom.findViewById(id);
        if (area instanceof ViewGroup) {
            return (ViewGroup) area;
        }
        if (custom instanceof LinearLayout && ((LinearLayout) custom).getOrientation() == LinearLayout.VERTICAL) {
            return (ViewGroup) custom;
        }
        return contentContainer;
    }

    private void onWheelChanged(int field, int index) {
        values[field] = lows[field] + index;
        refreshFrom(field + 1);
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(currentTime());
        }
    }

    /** Works out the allowed range of each field from the given one on and keeps its value inside. */
    private void refreshFrom(int first) {
        for (int i = first; i < FIELD_COUNT; i++) {
            int low = naturalLow(i);
            int high = naturalHigh(i);
            if (samePrefix(i, start)) {
                low = Math.max(low, start[i]);
            }
            if (samePrefix(i, end)) {
                high = Math.min(high, end[i]);
            }
            if (high < low) {
                high = low;
            }
            values[i] = Math.max(low, Math.min(values[i], high));
            lows[i] = low;
            if (wheels[i] != null) {
                String[] items = new String[high - low + 1];
                String label = label(i);
                for (int k = 0; k < items.length; k++) {
                    int shown = i == 1 ? low + k + 1 : low + k;
                    items[k] = shown + label;
                }
                setItems(wheels[i], items, values[i] - low);
            }
        }
    }

    private boolean samePrefix(int field, int[] bound) {
        for (int j = 0; j < field; j++) {
            if (values[j] != bound[j]) {
                return false;
            }
        }
        return true;
    }

    private int naturalLow(int field) {
        switch (field) {
            case 0:
                return start[0];
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int naturalHigh(int field) {
        switch (field) {
            case 0:
                return end[0];
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private String label(int field) {
        String[] labels = mPickerOptions.labels;
        return labels != null && field < labels.length && labels[field] != null ? labels[field] : "";
    }

    private Date currentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    private static void read(Calendar calendar, int[] into) {
        into[0] = calendar.get(Calendar.YEAR);
        into[1] = calendar.get(Calendar.MONTH);
        into[2] = calendar.get(Calendar.DAY_OF_MONTH);
        into[3] = calendar.get(Calendar.HOUR_OF_DAY);
        into[4] = calendar.get(Calendar.MINUTE);
        into[5] = calendar.get(Calendar.SECOND);
    }
}
