// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): delivers the chosen options.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Indexes chosen on the first, second and third wheel (0 for a wheel that is not shown). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
