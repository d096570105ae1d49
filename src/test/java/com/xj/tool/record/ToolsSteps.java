package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.ui.activity.setting.SettingActivity;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.WelcomeActivity;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.xj.tool.record.ui.activity.voicetool.AudioToolActivity;
import com.xj.tool.record.ui.fragment.tool.ToolFragment;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.fragment.mine.MineFragment;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import ws.schild.jave.MultimediaObject;

/** A person's steps for the tool, account and VIP job tests: open screens, tap what they show. */
final class ToolsSteps {
    private static ActivityController<MainActivity> mainController;

    private ToolsSteps() {
    }

    /** The app started from the launcher (the policy agreed to), its main screen on the tab (nav_1..4). */
    static MainActivity mainOnTab(int navId) {
        freshProcess();
        // A phone has been up a while when the app starts (the throttles compare with uptime).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(dialog(), "同意");
        mainController = Robolectric.buildActivity(MainActivity.class, started(welcome)).setup();
        MainActivity main = mainController.get();
        main.findViewById(navId).performClick();
        AppTestBase.waitFor(() -> true);
        return main;
    }

    /** Mine tab → login → SMS login screen (one-key login has no SIM here): number and code typed. */
    static SmsLoginActivity typeSmsLogin(MainActivity main, String mobile, String code) {
        main.findViewById(R.id.nav_4).performClick();
        tap(fragmentView(main, MineFragment.class), "点击登录");
        SmsLoginActivity login = follow(main, SmsLoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText(mobile);
        tap(login, "获取验证码");
        ((EditText) login.findViewById(R.id.edit_sms_ver_code)).setText(code);
        login.findViewById(R.id.cb_protocol).performClick();
        return login;
    }

    /** Logs in by SMS with the code that the stand-in sent; returns the user id. */
    static String logIn(MainActivity main, BackendServer server, String mobile) {
        SmsLoginActivity login = typeSmsLogin(main, mobile, "");
        assertTrue(AppTestBase.waitFor(() -> server.lastSmsCode(mobile) != null));
        ((EditText) login.findViewById(R.id.edit_sms_ver_code)).setText(server.lastSmsCode(mobile));
        tap(login, "登录");
        assertTrue(AppTestBase.waitFor(login::isFinishing));
        return UserManage.ins().getUserId();
    }

    /** Logs out through settings (mine tab → 设置 → 退出登录 → 确定). */
    static void logOut(MainActivity main) {
        main.findViewById(R.id.nav_4).performClick();
        tap(fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = follow(main, SettingActivity.class);
        tap(settings, "退出登录");
        tap(dialog(), "确定");
        assertTrue(AppTestBase.waitFor(() -> !ProfileApp.getInstance().isLogin()));
        returnToMain(settings);
    }

    /** Logs in as a user whom the backend has made VIP (logging in again after that). */
    static void logInAsVip(MainActivity main, BackendServer server, String mobile) {
        String userId = logIn(main, server, mobile);
        server.setVip(userId, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        logOut(main);
        logIn(main, server, mobile);
        assertTrue(ProfileApp.getInstance().isVip());
    }

    /** A VIP turns text into voice: saved to the library, then shown in its detail screen. */
    static FileItemDetailActivity spokenFileDetail(BackendServer server, String text) {
        allowStorage();
        MainActivity main = mainOnTab(R.id.nav_4);
        logInAsVip(main, server, "13700137000");
        main.findViewById(R.id.nav_3).performClick();
        tap(fragmentView(main, ToolFragment.class), "文字转语音");
        TxtToVoiceActivity tts = follow(main, TxtToVoiceActivity.class);
        ((EditText) tts.findViewById(R.id.edit_text)).setText(text);
        tap(tts, "保存音频");
        assertTrue(AppTestBase.waitFor(tts::isFinishing));
        returnToMain(tts);
        return follow(main, FileItemDetailActivity.class);
    }

    /** A song on the phone's storage (Music/song.wav): tone bursts of 1.6 s each. */
    static void songOnPhone(int bursts) throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.wav");
        Wav.write(song, bursts);
        // The host has no media decoder: tell its media framework how long the file is.
        long duration = new MultimediaObject(song).getInfo().getDuration();
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo((int) duration, 0));
    }

    /** Tool tab → the audio tool (格式转换 or 音频裁剪), once it lists the song. */
    static AudioToolActivity audioTool(String tool) {
        allowStorage();
        MainActivity main = mainOnTab(R.id.nav_3);
        tap(fragmentView(main, ToolFragment.class), tool);
        AudioToolActivity audio = follow(main, AudioToolActivity.class);
        assertTrue(await(() -> AppTestBase.visibleTexts(audio).contains("song.wav")));
        return audio;
    }

    /** The person allows storage access when the app asks for it. */
    static void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each test is a fresh install, but the sandbox keeps statics across tests while the clock starts
     * again: the app's statics go back to their first values, as in a new process (the preference
     * holders would keep an earlier test's session; the tap and toast throttles its times).
     */
    static void freshProcess() {
        try {
            reset(Profile.class, "instance", null);
            reset(ClickUtils.class, "lastClickTime", 0L);
            reset(ToastUtils.class, "currentTime", 0L);
            reset(ToastUtils.class, "mToast", null);
            reset(ToastUtils.class, "mToastUtils", null);
            Field spCache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spCache.setAccessible(true);
            ((Map<?, ?>) spCache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The view of the activity's fragment of that class. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /**
     * Like AppTestBase.waitFor, but the app's clock goes on too (in steps of 100 ms), so that what
     * the app posts with a delay also runs.
     */
    static boolean await(BooleanSupplier condition) {
        return AppTestBase.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the shown text: the nearest clickable view that holds it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no visible '" + text + "' in:\n" + AppTestBase.visibleTexts(root), view);
        // A person's taps are a while apart (the app ignores taps within 0.5 or 1 s of the last).
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestBase.waitFor(() -> true);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, which must be showing. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** The text of the toast shown last (a plain one or the app's own view), or "". */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : AppTestBase.visibleTexts(toast.getView()).trim();
    }

    /** The screen that the app starts next (waiting for it), or null. */
    private static Intent started(Activity from) {
        AppTestBase.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, which must be of that class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestBase.waitFor(() -> true);
        return activity;
    }

    /** Hands the main screen that the activity started (a CLEAR_TOP return) to the running one. */
    static MainActivity returnToMain(Activity from) {
        Intent intent = started(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        mainController.newIntent(intent);
        AppTestBase.waitFor(() -> true);
        return mainController.get();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppTestBase.waitFor(() -> true);
    }
}
