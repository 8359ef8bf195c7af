/*
 * Fragment that shows a single centered text view on an opaque white background. Its text comes
 * from the TITLE argument, or is "Default" when no arguments are set.
 */
package com.example.zzproduct.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TabFragment extends Fragment {

    public static final String TITLE = "title";
    private String mTitle = "Default";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // When arguments exist but hold no TITLE, getString returns null and mTitle becomes
            // null.
            mTitle = getArguments().getString(TITLE);
        }

        // The view is built in code, so no layout is inflated and the container is not used.
        TextView tv = new TextView(getActivity());
        tv.setTextSize(20);
        tv.setBackgroundColor(Color.parseColor("#ffffffff"));
        tv.setText(mTitle);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
