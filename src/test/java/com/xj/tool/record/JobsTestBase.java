package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.req.smslogin.GetSmsCodeReq;
import com.xj.tool.record.network.req.smslogin.SmsLoginReq;
import com.xj.tool.record.ui.activity.WelcomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ws.schild.jave.MultimediaObject;

/** Walks the app as a person does: from the launcher, tapping what the screens show. */
public abstract class JobsTestBase extends AppTestBase {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** The phone's uptime where the last test left it; each test's sandbox clock starts anew. */
    private static long uptime;

    @After
    public void keepUptime() {
        uptime = SystemClock.elapsedRealtime();
    }

    /** Starts the app from its launcher, agrees to the policy and returns the main screen. */
    protected Activity launch() {
        // The uptime goes on from the last test (the screens' double-tap guards keep the last tap's).
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, uptime - SystemClock.elapsedRealtime())));
        CONTROLLERS.clear();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap("同意");
        Activity main = follow(welcome);
        waitFor(() -> visibleTexts(main).contains("实时录音转文字"));
        return main;
    }

    /**
     * Signs in by SMS through the app's own requests (as its login screen does), has the backend
     * make the user VIP (a purchase made elsewhere) and signs in again, which brings the VIP state.
     */
    protected void signInAsVip(Activity activity) {
        String mobile = "13800138000";
        for (int round = 0; round < 2; round++) {
            new GetSmsCodeReq().postRequest(mobile, null);
            assertTrue(waitFor(() -> server.lastSmsCode(mobile) != null));
            new SmsLoginReq().postRequest(activity, mobile, server.lastSmsCode(mobile), null);
            assertTrue(waitFor(() -> ProfileApp.getInstance().isLogin()));
            server.setVip(UserManage.ins().getUserId(), System.currentTimeMillis() + 86_400_000L);
        }
        assertTrue(waitFor(() -> ProfileApp.getInstance().isVip()));
    }

    /** From the main screen: opens live transcription and starts recording the tone bursts. */
    protected static Activity startRecording(Activity main) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Wav.intoMicrophone();
        tap("实时录音转文字");
        Activity recording = follow(main);
        tap(recording.findViewById(R.id.iv_record_btn));
        return recording;
    }

    /** Records until the text shows this many sentences, then saves; returns the closed screen. */
    protected static Activity record(Activity main, int sentences) {
        Activity recording = startRecording(main);
        assertTrue(await(() -> visibleTexts(recording).contains("第" + sentences + "段语音")));
        tap("保存");
        assertTrue(await(recording::isFinishing));
        return recording;
    }

    /** Hands the closed screen's result back to the one that started it. */
    protected static void handBack(Activity closed, Activity to) {
        shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
        waitFor(() -> true);
    }

    /**
     * The phone's media framework reads a file's duration and plays it; Robolectric's reads no
     * files, so it is told the real duration (read with ffmpeg) of the item's audio.
     */
    protected static long knowDuration(FileItem item) throws Exception {
        String path = item.getMp3FilePath();
        long ms = new MultimediaObject(new File(path)).getInfo().getDuration();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return ms;
    }

    /** The saved item that a closed recording screen handed back. */
    protected static FileItem savedItem(Activity recording) {
        assertEquals(Activity.RESULT_OK, shadowOf(recording).getResultCode());
        return (FileItem) shadowOf(recording).getResultIntent().getSerializableExtra("file_item");
    }

    /** Opens the screen that the activity started last. */
    protected static Activity follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        CONTROLLERS.put(controller.get(), controller);
        waitFor(() -> true);
        return controller.get();
    }

    /** Hands the screen that `from` started last to the running `to` (a CLEAR_TOP return). */
    protected static void returnTo(Activity from, Activity to) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getComponentName(), next.getComponent());
        CONTROLLERS.get(to).newIntent(next);
        waitFor(() -> true);
    }

    /**
     * Like waitFor, but the main looper's clock keeps pace with the real time that passes, so
     * delayed posts (timers, "after 100 ms" steps) run as they would on a phone.
     */
    protected static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (waitFor(() -> true) && condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets a second pass (the screens' double-tap guards read the uptime clock), then taps. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isShown());
        view.performClick();
        waitFor(() -> true);
    }

    /** Taps the topmost shown view with this text (or its clickable parent), in any window. */
    protected static void tap(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                tap(view);
                return;
            }
        }
        fail("no shown view says " + text);
    }

    /** The shown view with this id in the topmost window that has one (dialogs are windows). */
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

    /** The texts of every window (screens and dialogs), topmost last. */
    protected static String screenTexts() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) {
            out.append(visibleTexts(root));
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
