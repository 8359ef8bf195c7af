package com.example.zzproduct.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Finds and taps what a screen shows, its dialog fragments included. */
public final class Screens {
    private Screens() {}

    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            addDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
        }
        return roots;
    }

    private static void addDialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
            if (f.isAdded()) {
                addDialogs(f.getChildFragmentManager().getFragments(), roots);
            }
        }
    }

    /** The shown view with that id, looked up in the dialogs first. */
    public static View view(Activity activity, int id) {
        List<View> roots = roots(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id);
    }

    public static void click(Activity activity, int id) {
        view(activity, id).performClick();
    }

    /** Taps the shown text (a TextView with exactly this text). */
    public static void clickText(Activity activity, String text) {
        shownText(activity, text).performClick();
    }

    private static TextView shownText(Activity activity, String text) {
        for (View root : roots(activity)) {
            TextView v = find(root, text);
            if (v != null) return v;
        }
        throw new AssertionError("no text " + text);
    }

    /** Taps the text shown under that root (a dialog's or popup's view). */
    public static void clickText(View root, String text) {
        TextView v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text);
        v.performClick();
    }

    /**
     * Touches the shown text as a finger does: down and up at its centre, dispatched from its
     * window's root, so the tap lands on whatever clickable view holds the text.
     */
    public static void tapText(Activity activity, String text) {
        tap(shownText(activity, text));
    }

    /** Scrolls the view into its window first, as a user would before touching it. */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under that root with exactly the text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row showing the text (or, with an id, that view of the row). */
    public static View row(Activity activity, String text, int id) {
        for (View root : roots(activity)) {
            View v = row(root, text, id);
            if (v != null) return v;
        }
        throw new AssertionError("no row " + text);
    }

    public static View row(View root, String text, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View r = rv.getChildAt(i);
                if (find(r, text) != null) return id == 0 ? r : r.findViewById(id);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = row(((ViewGroup) root).getChildAt(i), text, id);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static boolean showsRow(Activity activity, String text) {
        for (View root : roots(activity)) {
            if (row(root, text, 0) != null) return true;
        }
        return false;
    }

    /** The solid colour behind a view: its own background's, else the nearest ancestor's. */
    public static int fill(View v) {
        for (View at = v; ; at = (View) at.getParent()) {
            Drawable d = at.getBackground();
            if (d instanceof ColorDrawable) return ((ColorDrawable) d).getColor();
            if (d instanceof GradientDrawable) return ((GradientDrawable) d).getColor().getDefaultColor();
        }
    }

    /** Fails unless the text's colour and the fill behind it stand at least 3:1 apart (WCAG contrast). */
    public static void assertReadable(TextView t) {
        double a = luminance(t.getCurrentTextColor()) + 0.05, b = luminance(fill(t)) + 0.05;
        double ratio = Math.max(a, b) / Math.min(a, b);
        if (ratio < 3) throw new AssertionError("\"" + t.getText() + "\" reads at " + ratio + ":1");
    }

    private static double luminance(int color) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
