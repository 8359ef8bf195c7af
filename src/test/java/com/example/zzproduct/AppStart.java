/*
 * Drives app start-up end to end under Robolectric, with native graphics on a 360x640dp screen. It
 * resolves the launcher activity from the package manager and launches it, then moves from screen
 * to screen by taking each started Intent and launching that Intent's class. Every visited screen
 * is printed as visible text and saved as a numbered PNG, with any showing DialogFragment drawn
 * over a darkened copy. Between taps it idles the main looper so that network answers and images
 * can arrive. Login uses the phone number and password of the account in the test server's state.
 */
package com.example.zzproduct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.testutil.AppTestBase;
import com.example.zzproduct.testutil.Looping;
import com.example.zzproduct.testutil.Screenshots;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app from the launcher activity of the manifest on a fresh install, against the
 * stand-in server: the privacy dialog, agreeing, the screen that follows (the login screen, as
 * nobody is logged in), then logging in with the seeded store, the main screen and its "我的" tab. Prints each
 * screen's visible texts and writes target/screenshots/start-NN-NAME.png. Not a Surefire test
 * (its name does not match the default includes): AppStartMain runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    /**
     * Incremented by each show call, which numbers the screenshots 01, 02 and so on in the order
     * screens are shown.
     */
    private int step;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server on " + server.baseUrl());
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Without a launcher entry there is nothing to start, so the run fails at once.
        if (launcher == null) {
            throw new AssertionError("the manifest declares no launcher activity");
        }
        // The activity class is loaded by name from the intent's component, so the test launches
        // whatever activity the manifest names.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity guide = launch(type, launcher);
        // The dialog shows up after launch, so the run waits until dialogOf finds one showing.
        waitFor("the privacy dialog", () -> dialogOf(guide) != null);
        show(guide);

        Dialog dialog = dialogOf(guide);
        System.out.println("> tap 同意");
        // Tapping agree makes the guide start its next activity, which follow then launches.
        dialog.findViewById(R.id.tv_agree).performClick();
        Activity screen = follow(guide);
        show(screen);

        // A password field means the login screen came up. If there is none, the login and tab
        // steps are skipped.
        if (screen.findViewById(R.id.et_password) != null) {
            Store store = server.state().account();
            System.out.println("> log in as " + store.phone + " / " + store.password);
            ((EditText) screen.findViewById(R.id.et_phone)).setText(store.phone);
            ((EditText) screen.findViewById(R.id.et_password)).setText(store.password);
            screen.findViewById(R.id.tv_login).performClick();
            screen = follow(screen);
            show(screen);
            // If the main screen has no such indicator, the run ends after showing that screen.
            View me = screen.findViewById(R.id.id_indicator_four);
            if (me != null) {
                System.out.println("> tap 我的");
                me.performClick();
                // The tab switch happens inside the same activity, so that activity is shown again
                // after settling instead of being followed.
                settle();
                show(screen);
            }
        }
    }

    /** Waits for the screen to start the next one, and launches that. */
    private Activity follow(Activity from) {
        // Robolectric records started activities instead of starting them. peek only looks at the
        // record, and getNextStartedActivity then takes the intent off it.
        waitFor("the next screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = launch(type, next);
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets network answers and images arrive for a moment. */
    private static void settle() {
        // The condition only turns true after 1.5 seconds of wall-clock time, so the main looper
        // keeps running for that long. If the 5-second limit is hit instead, the AssertionError is
        // swallowed and the run continues.
        long until = System.currentTimeMillis() + 1500;
        try {
            Looping.idleMainUntil("settling", () -> System.currentTimeMillis() > until, Duration.ofSeconds(5));
        } catch (AssertionError ignored) {
            // settled
        }
    }

    /**
     * Returns the first showing dialog among the activity's DialogFragments, or null. An activity
     * that is not a FragmentActivity has no support fragments, so it never reports a dialog.
     */
    private static Dialog dialogOf(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    private void show(Activity screen) throws Exception {
        step++;
        // The name is start-, the two-digit step and the activity's simple class name. For
        // example, the third call gives start-03- followed by that name.
        String name = String.format("start-%02d-%s", step, screen.getClass().getSimpleName());
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        Bitmap bitmap = Screenshots.capture(screen);
        Dialog dialog = dialogOf(screen);
        // The dialog's own window is painted into the same bitmap by hand: first a dark wash, then
        // its decor view, measured and laid out to the full bitmap size.
        if (dialog != null) {
            System.out.println("  -- dialog");
            View decor = dialog.getWindow().getDecorView();
            print(decor, "    ");
            Canvas canvas = new Canvas(bitmap);
            // Alpha 77 of 255 is about 30% black, which darkens the screen beneath the dialog.
            canvas.drawColor(Color.argb(77, 0, 0, 0));
            decor.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
            decor.draw(canvas);
        }
        File png = Screenshots.write(bitmap, name);
        System.out.println("  (screenshot " + png.getPath() + ")");
    }

    /**
     * Collects every line first, then prints each one with the given indent.
     */
    private static void print(View root, String indent) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        for (String line : lines) {
            System.out.println(indent + line);
        }
    }

    /**
     * Walks the view tree depth-first and records one line per visible view: an EditText's text,
     * or its hint when empty, in brackets; any non-empty TextView text on one line; or a leaf
     * view's content description in parentheses.
     */
    private static void collect(View v, List<String> out) {
        // Invisible and gone views are skipped together with their subtrees. A view that has a
        // width but no on-screen rectangle, for example one scrolled fully away, is skipped too,
        // while zero-width views are still visited.
        if (v.getVisibility() != View.VISIBLE || (v.getWidth() > 0 && !v.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        // EditText is checked before TextView because it is a TextView subclass.
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.add(e.getText().length() > 0 ? "[" + e.getText() + "]" : "[" + e.getHint() + "]");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) {
                out.add(t.toString().replace('\n', ' '));
            }
        } else if (!(v instanceof ViewGroup) && v.getContentDescription() != null) {
            out.add("(" + v.getContentDescription() + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
