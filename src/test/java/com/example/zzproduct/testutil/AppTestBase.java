package com.example.zzproduct.testutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.app.RxHttpManager;
import com.example.zzproduct.testserver.StandInServer;
import com.example.zzproduct.testserver.Store;
import com.example.zzproduct.utils.SPUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's tests: starts the stand-in server, points the app at it, and offers waits and
 * look-ups over what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Duration WAIT = Duration.ofSeconds(10);

    protected StandInServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        RxHttpManager.setBaseUrl(server.baseUrl());
    }

    /**
     * Ends the screens the test opened, so their RxBus and EventBus subscriptions (process-wide,
     * like every static) do not answer the next test's events.
     */
    @After
    public void stopServer() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            launched.get(i).pause().stop().destroy();
        }
        server.close();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the seeded store in, as the login screen leaves SPUtils. */
    protected Store loginSeededStore() {
        Store store = server.state().account();
        SPUtils.put(Constant.Zafix_Auth, server.state().login(store.phone));
        SPUtils.put(Constant.USER_ID, store.id);
        SPUtils.put(Constant.LOGIN_PHONE, store.phone);
        SPUtils.put(Constant.IS_LOGIN, true);
        return store;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    protected void waitFor(String what, BooleanSupplier done) {
        Looping.idleMainUntil(what, done, WAIT);
    }

    /**
     * Waits until the screens' one-second tap throttles (throttleFirst, timed on RxJava's computation
     * scheduler) reopen after the taps made so far: a one-second task queued after theirs on every
     * computation thread (workers are handed out in turn) has run.
     */
    protected static void waitOutTapThrottle() throws InterruptedException {
        int workers = 2 * Runtime.getRuntime().availableProcessors();
        CountDownLatch done = new CountDownLatch(workers);
        List<Scheduler.Worker> started = new ArrayList<>();
        for (int i = 0; i < workers; i++) {
            Scheduler.Worker worker = Schedulers.computation().createWorker();
            started.add(worker);
            worker.schedule(done::countDown, 1, TimeUnit.SECONDS);
        }
        boolean passed = done.await(WAIT.toMillis(), TimeUnit.MILLISECONDS);
        started.forEach(Scheduler.Worker::dispose);
        if (!passed) {
            throw new AssertionError("timed out waiting out the tap throttle");
        }
    }

    /** The activity the given one started last (waiting for it, as some start on a reply), launched for real. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + started);
        }
        return launch(expected, started);
    }

    /** MainActivity opened on its 我的 tab, once that tile is shown. */
    protected MainActivity openMe(String tile) {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.id_indicator_four).performClick();
        waitFor(tile + " on 我的", () -> Screens.showsRow(main, tile));
        return main;
    }

    /**
     * Picks one photo through the picture-source dialog the screen shows: the choice must open the
     * gallery picker (ISListActivity), which hands back a small PNG under that file name.
     */
    protected void pickFromGallery(Activity screen, String choice, String fileName) throws IOException {
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, galleryPick(fileName));
    }

    protected Intent galleryPick(String fileName) throws IOException {
        File photo = new File(app().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        return new Intent().putStringArrayListExtra("result", chosen);
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
