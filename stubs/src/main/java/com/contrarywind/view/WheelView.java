// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): one scrolling wheel of a picker.
package com.contrarywind.view;

import android.content.Context;
import android.widget.NumberPicker;

/** A platform NumberPicker used as a picker wheel. */
public class WheelView extends NumberPicker {

    /** How wide the lines around the selected item are meant to be drawn. */
    public enum DividerType {
        WRAP
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }
}
