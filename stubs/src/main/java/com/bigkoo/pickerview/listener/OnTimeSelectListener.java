// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): delivers the chosen time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the confirm view that was tapped, or null when the app called returnData itself. */
    void onTimeSelect(Date date, View v);
}
