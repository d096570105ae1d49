package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in and points the app at it (the settings that NetworkConfig.BASE_URL()
 * and the speech service address read); makes each test a fresh process on a phone that has been
 * up a while; a person's steps: waiting, tapping what the screens show, following started screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The phone's uptime where the last test left it (it had been up a while at the first). */
    private static long uptime = Duration.ofMinutes(10).toMillis();

    /**
     * Screens opened by follow, keyed by instance: returnTo delivers new intents through them,
     * closeScreens destroys them.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // Each test starts its own server, so its address is set again before the app reads it.
        System.setProperty("record.base_url", server.baseUrl());
        System.setProperty("record.tts_url", server.baseUrl());
    }

    /**
     * Each test is a fresh install in a new process, but the sandbox keeps statics across tests
     * while preferences, files and the clock start anew: the statics go back to their first values
     * (the preference holders would keep an earlier test's session and recording time, the tap and
     * toast throttles its times, FileProvider its folders), and the phone's uptime goes on from
     * where the last test left it.
     */
    @Before
    public void freshProcess() throws Exception {
        // Field names must match the private statics as declared; a rename fails here with
        // NoSuchFieldException. The two maps below are cleared in place, so the fields keep their
        // map objects.
        reset(Profile.class, "instance", null);
        reset(ClickUtils.class, "lastClickTime", 0L);
        reset(ToastUtils.class, "currentTime", 0L);
        reset(ToastUtils.class, "mToast", null);
        reset(ToastUtils.class, "mToastUtils", null);
        ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        CONTROLLERS.clear();
        // Moves the clock to the saved uptime: e.g. saved 600,000 ms, clock now at 100 ms, advance
        // 599,900 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(uptime - SystemClock.elapsedRealtime()));
    }

    /**
     * The person leaves: the screens opened are destroyed, as the phone does, and the app's last
     * replies land, so nothing of this test runs into the next.
     */
    @After
    public void closeScreens() {
        // Pause, stop, destroy follows the lifecycle from the resumed state that setup leaves;
        // screens already destroyed are skipped.
        for (ActivityController<? extends Activity> controller : CONTROLLERS.values()) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The condition never holds, so the looper runs for the full 500 ms and late replies land
        // in this test.
        waitFor(() -> false, 500);
    }

    /** Points the app at the backend stand-in, or at a port where nothing answers. */
    protected void backendReachable(boolean reachable) {
        // Port 1 on the loopback has nothing listening, so requests fail instead of reaching the
        // server.
        System.setProperty("record.base_url", reachable ? server.baseUrl() : "http://127.0.0.1:1");
    }

    @After
    public void stopServer() throws Exception {
        // Saved before stopping, so the next test's clock continues from here.
        uptime = SystemClock.elapsedRealtime();
        server.stop();
    }

    private static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // The fields are private statics, read and written with a null target.
        field.setAccessible(true);
        return field;
    }

    private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        field(type, name).set(null, value);
    }

    /** Runs the main looper until the condition holds, waiting for background threads, at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10_000);
    }

    private static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // Polls every 20 ms of real time; returns false once the limit passes without the
        // condition holding.
        while (System.currentTimeMillis() < end) {
            // idle runs only the posts already due; it does not move the looper's clock, so
            // delayed posts wait.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // On interrupt the flag is restored and the wait gives up with false.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Like waitFor (20 s at most), but the main looper's clock keeps pace with the real time that
     * passes, so delayed posts (timers, "after 100 ms" steps) run as they would on a phone.
     */
    protected static boolean await(BooleanSupplier condition) {
        // An array so the lambda can update the time of the last poll.
        long[] last = {System.currentTimeMillis()};
        return waitFor(() -> {
            long now = System.currentTimeMillis();
            // Advances the clock by the real time since the last poll: at about 20 ms per poll, a
            // post delayed 100 ms runs after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            return condition.getAsBoolean();
        }, 20_000);
    }

    /** The visible texts of a view tree, one per line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree; empty text views add no line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // One line per non-empty text, in depth-first order, so a parent's text comes before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of every window (screens and dialogs), topmost last. */
    protected static String screenTexts() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) {
            out.append(visibleTexts(root));
        }
        return out.toString();
    }

    /** A person's taps are a while apart (the app ignores taps within 0.5 or 1 s of the last): then taps. */
    protected static void tap(View view) {
        // 1.5 s clears both the 0.5 s and 1 s tap throttles, so back-to-back taps are never
        // swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(view.isShown());
        view.performClick();
        // A condition already true still runs the looper once, letting the click's posts run.
        waitFor(() -> true);
    }

    /** Taps the shown view with this text (or its nearest clickable parent) within the root. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no shown '" + text + "' in:\n" + visibleTexts(root), view);
        // Climbs to the nearest clickable ancestor; with none it ends at the root and taps that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the shown view with this text in the topmost window that has one (dialogs are windows). */
    protected static void tap(String text) {
        List<View> roots = roots();
        // Windows are in the order they were added, so the search runs from the last, topmost one
        // down.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (find(roots.get(i), text) != null) {
                tap(roots.get(i), text);
                return;
            }
        }
        fail("no shown view says " + text + " in:\n" + screenTexts());
    }

    /** Taps the list's first row that shows this text. */
    protected static void tapRow(ListView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Matches rows containing the text, not only rows equal to it as tap(text) requires.
        shadowOf(list).clickFirstItemContainingText(text);
        waitFor(() -> true);
    }

    /** The shown view with this id in the topmost window that has one. */
    protected static View shownView(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view " + id);
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            // Copied so windows opened or closed while the caller iterates do not change its list.
            return new ArrayList<>((List<View>) field(global, "mViews").get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text match; the first in depth-first order wins, and hidden subtrees are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the activity's fragment of that class. */
    protected static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of that class; its view is null if not yet created.
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** The dialog shown last, once it shows. */
    protected static Dialog dialog() {
        // Fails after 10 s if no dialog is showing.
        assertTrue("no dialog showing", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the toast shown last (a plain one or the app's own view), or "". */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        // The app's toasts carry their own view, so their text is read from that view's text
        // views.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : visibleTexts(toast.getView()).trim();
    }

    /** The screen that the activity starts next (waiting for the app's replies), or null. */
    protected static Intent started(Activity from) {
        // peek waits without taking; get then takes the intent, so each started screen is handed
        // out once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, which must be of that class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = started(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume; the controller is kept so the screen is destroyed
        // after the test.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        CONTROLLERS.put(controller.get(), controller);
        waitFor(() -> true);
        return controller.get();
    }

    /** Hands the screen that `from` started last to the running `to` (a CLEAR_TOP return). */
    protected static void returnTo(Activity from, Activity to) {
        Intent next = started(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(to.getComponentName(), next.getComponent());
        // `to` must have come from follow; otherwise there is no controller and this throws
        // NullPointerException.
        CONTROLLERS.get(to).newIntent(next);
        waitFor(() -> true);
    }

    /** Hands the closed screen's result back to the one that started it for a result. */
    protected static void handBack(Activity closed, Activity to) {
        // The closed screen's own intent tells Robolectric which request it answers.
        assertTrue(closed.isFinishing());
        shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
        waitFor(() -> true);
    }
}
