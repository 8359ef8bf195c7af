// Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): hook for a picker built from the app's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** Called with the inflated custom layout once the picker's wheels are in place. */
    void customLayout(View v);
}
