// Stand-in for the unserved library shouzhong Scanner (com.github.shouzhong:Scanner): the camera preview is a device this host lacks, so the view stays empty and never reports a code.
package com.shouzhong.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    private Callback callback;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Would open the camera; there is none here. */
    public void onResume() {
    }

    public void onPause() {
    }
}
