package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.bean.XScene;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.WelcomeActivity;
import com.xj.tool.record.ui.activity.core.AudioRealTimeTranscriberActivity;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.setting.SettingActivity;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.xj.tool.record.ui.activity.voicetool.AudioToolActivity;
import com.xj.tool.record.ui.dialog.PolicyDialog;
import com.xj.tool.record.ui.fragment.mine.MineFragment;
import com.xj.tool.record.ui.fragment.tool.ToolFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import ws.schild.jave.MultimediaObject;

/** The app's jobs as a person walks them: start, log in, record, the tools; from the launcher on. */
public abstract class JobsTestBase extends AppTestBase {

    /** The launcher's screen, as the phone starts it. */
    protected static WelcomeActivity welcome() {
        // setup() takes the screen through create, start, resume and visible, as a real launch
        // does.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** The privacy dialog over the launcher's screen, or null (it shows on a first start only). */
    protected static PolicyDialog policyDialog(WelcomeActivity welcome) {
        // The dialog is a fragment of the welcome screen. When none is attached, the start is not
        // a first start.
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PolicyDialog) {
                return (PolicyDialog) fragment;
            }
        }
        return null;
    }

    /** Starts the app from its launcher, agreeing to the policy when it asks; returns the main screen. */
    protected static MainActivity launch() {
        WelcomeActivity welcome = welcome();
        if (policyDialog(welcome) != null) {
            tap(policyDialog(welcome).getDialog(), "同意");
        }
        // The welcome screen hands on to the main screen by itself once agreed or skipped.
        MainActivity main = follow(welcome, MainActivity.class);
        // The home page's label showing means the first tab has been drawn.
        waitFor(() -> visibleTexts(main).contains("实时录音转文字"));
        return main;
    }

    /** The app started, its main screen on the tab (nav_1..4). */
    protected static MainActivity mainOnTab(int navId) {
        MainActivity main = launch();
        tap(main.findViewById(navId));
        return main;
    }

    /** As on a first start whose scene list hasn't come yet: the start's fetch is forgotten. */
    protected static void noSceneListYet(MainActivity main) {
        // Waits for the start's own fetch to store a non-empty list before emptying it. Emptying
        // earlier would let that late answer fill it again.
        assertTrue(await(() -> !Profile.get(main).getDataList(main, "scenes", XScene.class).isEmpty()));
        Profile.get(main).setDataList(main, "scenes", new ArrayList<XScene>());
    }

    /** The person allows storage access when the app asks for it. */
    protected static void allowStorage() {
        // Both read and write are granted, since import, recording and the tools touch shared
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The phone's media framework reads a file's duration and plays it; Robolectric's reads no
     * files, so it is told the real duration (read with ffmpeg) of the audio file.
     */
    protected static long knowDuration(String path) throws Exception {
        // The duration is in milliseconds.
        long ms = new MultimediaObject(new File(path)).getInfo().getDuration();
        // Metadata values are strings, so the duration is stored as text.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        // The cast to int holds for durations below about 24 days. The zero is the preparation
        // delay, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return ms;
    }

    /** On the import screen: picks the scanned file, then opens the item that the import saved. */
    protected static Activity openImported(MainActivity main, Activity importing, String name) throws Exception {
        // The import screen scans storage in the background, so the name appears later.
        assertTrue(await(() -> visibleTexts(importing).contains(name)));
        tap(name);
        // After the pick, the import starts the detail screen with the saved item as "file_item".
        // Its mp3 duration must be known before that screen plays it.
        assertTrue(await(() -> shadowOf(importing).peekNextStartedActivity() != null));
        knowDuration(((FileItem) shadowOf(importing).peekNextStartedActivity().getSerializableExtra("file_item")).getMp3FilePath());
        returnTo(importing, main);
        return follow(main, FileItemDetailActivity.class);
    }

    /** Mine tab → login → SMS login screen (one-key login has no SIM here): number and code typed. */
    protected static SmsLoginActivity typeSmsLogin(MainActivity main, String mobile, String code) {
        tap(main.findViewById(R.id.nav_4));
        tap(fragmentView(main, MineFragment.class), "点击登录");
        SmsLoginActivity login = follow(main, SmsLoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText(mobile);
        // The code is requested before it is typed, as a person would do it.
        tap(login, "获取验证码");
        ((EditText) login.findViewById(R.id.edit_sms_ver_code)).setText(code);
        // performClick toggles the box, so calling this twice would untick it again.
        login.findViewById(R.id.cb_protocol).performClick();
        return login;
    }

    /** Logs in by SMS with the code that the stand-in sent; returns the user id. */
    protected String logIn(MainActivity main, String mobile) {
        // Typed with an empty code first, because the real code exists only after the request
        // above reaches the server.
        SmsLoginActivity login = typeSmsLogin(main, mobile, "");
        assertTrue(waitFor(() -> server.lastSmsCode(mobile) != null));
        ((EditText) login.findViewById(R.id.edit_sms_ver_code)).setText(server.lastSmsCode(mobile));
        tap(login, "登录");
        assertTrue(waitFor(login::isFinishing));
        return UserManage.ins().getUserId();
    }

    /** Logs out through settings (mine tab → 设置 → 退出登录 → 确定). */
    protected static void logOut(MainActivity main) {
        tap(main.findViewById(R.id.nav_4));
        tap(fragmentView(main, MineFragment.class), "设置");
        SettingActivity settings = follow(main, SettingActivity.class);
        tap(settings, "退出登录");
        tap(dialog(), "确定");
        assertTrue(waitFor(() -> !ProfileApp.getInstance().isLogin()));
        returnTo(settings, main);
    }

    /** Logs in as a user whom the backend has made VIP (a purchase made elsewhere; logging in again brings it). */
    protected void logInAsVip(MainActivity main, String mobile) {
        String userId = logIn(main, mobile);
        // VIP until 30 days from now: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. This is past int's
        // 2,147,483,647, hence the long 30L.
        server.setVip(userId, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // The app picks up VIP only at login, so it logs out and in again.
        logOut(main);
        logIn(main, mobile);
        assertTrue(ProfileApp.getInstance().isVip());
    }

    /** From the main screen: opens live transcription and starts recording the tone bursts. */
    protected static AudioRealTimeTranscriberActivity startRecording(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        allowStorage();
        // The tone-burst WAV is fed in as the microphone's input before recording starts.
        Wav.intoMicrophone();
        tap("实时录音转文字");
        AudioRealTimeTranscriberActivity recording = follow(main, AudioRealTimeTranscriberActivity.class);
        tap(recording.findViewById(R.id.iv_record_btn));
        return recording;
    }

    /** Records until the text shows this many sentences, then saves; returns the closed screen. */
    protected static Activity record(MainActivity main, int sentences) {
        Activity recording = startRecording(main);
        // Waits for the label of the Nth sentence, so at least that many sentences have been
        // transcribed.
        assertTrue(await(() -> visibleTexts(recording).contains("第" + sentences + "段语音")));
        tap("保存");
        assertTrue(await(recording::isFinishing));
        return recording;
    }

    /** The saved item that a closed recording screen handed back. */
    protected static FileItem savedItem(Activity recording) {
        assertEquals(Activity.RESULT_OK, shadowOf(recording).getResultCode());
        // The item comes back in the result intent under "file_item".
        return (FileItem) shadowOf(recording).getResultIntent().getSerializableExtra("file_item");
    }

    /** A song on the phone's storage (Music/song.wav): tone bursts of 1.6 s each. */
    protected static void songOnPhone(int bursts) throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.wav");
        Wav.write(song, bursts);
        // Registered with the media shadows, otherwise the tools read no duration from the file.
        knowDuration(song.getPath());
    }

    /** Tool tab → the audio tool (格式转换 or 音频裁剪), once it lists the song. */
    protected static AudioToolActivity audioTool(String tool) {
        allowStorage();
        MainActivity main = mainOnTab(R.id.nav_3);
        tap(fragmentView(main, ToolFragment.class), tool);
        AudioToolActivity audio = follow(main, AudioToolActivity.class);
        // The tool scans storage in the background, so the song is listed later.
        assertTrue(await(() -> visibleTexts(audio).contains("song.wav")));
        return audio;
    }

    /** A VIP turns text into voice: saved to the library, then shown in its detail screen. */
    protected FileItemDetailActivity spokenFileDetail(String text) {
        allowStorage();
        MainActivity main = mainOnTab(R.id.nav_4);
        // Saving spoken text needs VIP, so the user is made VIP before the tool tab is opened.
        logInAsVip(main, "13700137000");
        tap(main.findViewById(R.id.nav_3));
        tap(fragmentView(main, ToolFragment.class), "文字转语音");
        TxtToVoiceActivity tts = follow(main, TxtToVoiceActivity.class);
        ((EditText) tts.findViewById(R.id.edit_text)).setText(text);
        tap(tts, "保存音频");
        // Saving closes the text-to-voice screen. The detail screen is the next one started.
        assertTrue(waitFor(tts::isFinishing));
        returnTo(tts, main);
        return follow(main, FileItemDetailActivity.class);
    }
}
