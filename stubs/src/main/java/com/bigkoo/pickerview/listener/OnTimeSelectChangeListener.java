// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): follows the time wheels as they move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
