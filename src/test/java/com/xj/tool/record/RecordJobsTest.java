/*
 * Drives live transcription from the home screen, with Wav feeding tone bursts as the microphone,
 * and checks what a recording leaves behind. Wav.heard() counts the sound taken from that
 * microphone: divided by 16, it is compared in each test with the saved mp3's length in ms, so
 * pausing, resuming and changing the scene must lose or add no sound. Sentence times from the
 * stored JSON, UI texts and the database give the other checks. chooseScene works the scene picker
 * by the position of its wheels, and sentences parses the stored sentence file.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.ui.activity.core.AudioRealTimeTranscriberActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

/**
 * Live transcription from the home screen: saving, pausing, the scene, the low-voice hint, leaving
 * and the free time limit.
 */
public class RecordJobsTest extends JobsTestBase {

    @Test
    public void recordingIsSavedWithItsSentencesAndListed() throws Exception {
        MainActivity main = launch();
        Activity recording = record(main, 2);
        FileItem item = savedItem(recording);

        assertEquals(FileType.RECORD_AND_TRANSLATING, item.getFileType());
        // The newly saved item is the first one the database lists.
        assertEquals(item.getId(), DbManager.getInstance().allFileItems().get(0).getId());
        // One sentence a burst: 0.8 s of sound each, 1.6 s apart.
        List<XjSentence> sentences = sentences(item);
        XjSentence first = sentences.get(0);
        XjSentence second = sentences.get(1);
        // The first sentence lasts 800 ms and the second starts 1600 ms later, each within 100 ms,
        // matching one sentence for each 0.8 s burst played every 1.6 s.
        assertEquals(800, first.getEndTime() - first.getStartTime(), 100);
        assertEquals(1600, second.getStartTime() - first.getStartTime(), 100);
        assertTrue(FileUtils.readFileOnLine(item.getTranslateResultPath())
                .startsWith(first.getSentence() + second.getSentence()));
        // The mp3 holds all the sound heard up to the save.
        assertEquals(Wav.heard() / 16, knowDuration(item.getMp3FilePath()), 150);

        // The home screen's recent list and the file library show it.
        handBack(recording, main);
        // "( 1 )" is the count shown by the home screen's recent list.
        assertTrue(await(() -> visibleTexts(main).contains("( 1 )")
                && visibleTexts(main).contains(item.getFileName())));
    }

    @Test
    public void pausingStopsTheMicrophoneAndResumingAddsToTheSameRecording() throws Exception {
        MainActivity main = launch();
        Activity recording = startRecording(main);
        assertTrue(await(() -> visibleTexts(recording).contains("第1段语音")));
        CheckBox box = recording.findViewById(R.id.cb_record_btn);
        tap(box);
        assertFalse(box.isChecked());
        // The end time kept in UserManage when pausing is the boundary the resumed sentence is
        // checked against below.
        long recordedAtPause = UserManage.ins().getEndTime();
        long heard = Wav.heard();
        long pausedAt = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - pausedAt > 1000);
        // During a full second of pause, the microphone may deliver no more than 640 of heard()'s
        // units, so recording has really stopped.
        assertEquals(heard, Wav.heard(), 640);

        tap(box);
        // A second 第1段语音, after the first, shows that the resumed session was transcribed again
        // from its first sentence.
        assertTrue(await(() -> visibleTexts(recording).lastIndexOf("第1段语音") > visibleTexts(recording).indexOf("第1段语音")));
        tap("保存");
        assertTrue(await(recording::isFinishing));
        FileItem item = savedItem(recording);
        List<XjSentence> sentences = sentences(item);
        assertEquals(2, sentences.size());
        // The speech service counts from 0 again after the resume: the sentence it recognises then
        // starts after the time recorded at the pause, past the end of the sentence before it.
        assertTrue(sentences.get(0).getEndTime() < recordedAtPause);
        assertTrue(sentences.get(1).getStartTime() >= recordedAtPause);
        // The mp3 holds the sound from both sessions: everything heard up to the save.
        assertEquals(Wav.heard() / 16, knowDuration(item.getMp3FilePath()), 150);
    }

    @Test
    public void freeRecordingStopsAfterOneMinute() {
        MainActivity main = launch();
        Activity recording = startRecording(main);
        assertTrue(await(() -> visibleTexts(recording).contains("第1段语音")));
        // A minute goes by on the recording clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertTrue(screenTexts().contains("非会员转写时长已用完"));
        CheckBox box = recording.findViewById(R.id.cb_record_btn);
        assertFalse(box.isChecked());
        long heard = Wav.heard();
        tap("取消");
        // Trying to go on only shows the notice again.
        tap(box);
        assertFalse(box.isChecked());
        assertTrue(screenTexts().contains("非会员转写时长已用完"));
        // The phone joins a Wi-Fi network: the stopped recording stays stopped.
        shadowOf(recording.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        recording.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        long triedAt = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - triedAt > 1000);
        // No more than 640 units of sound are taken after the network change, so the stopped
        // recording does not restart.
        assertEquals(heard, Wav.heard(), 640);
    }

    @Test
    public void aSceneChosenBeforeStartingIsUsedOnce() throws Exception {
        MainActivity main = launch();
        noSceneListYet(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        allowStorage();
        // From here the tone bursts act as the microphone, which is why this test grants the
        // permissions itself instead of calling startRecording.
        Wav.intoMicrophone();
        tap("实时录音转文字");
        AudioRealTimeTranscriberActivity recording = follow(main, AudioRealTimeTranscriberActivity.class);
        chooseScene(recording, "会议");
        tap(recording.findViewById(R.id.iv_record_btn));
        assertTrue(await(() -> visibleTexts(recording).contains("第2段语音")));
        tap("保存");
        assertTrue(await(recording::isFinishing));

        FileItem item = savedItem(recording);
        String text = FileUtils.readFileOnLine(item.getTranslateResultPath());
        // The first sentence appears only once, so a scene chosen before starting does not restart
        // recognition.
        assertEquals(text.indexOf("第1段语音"), text.lastIndexOf("第1段语音"));
        assertEquals(Wav.heard() / 16, knowDuration(item.getMp3FilePath()), 150);
    }

    @Test
    public void changingTheSceneWhileRecordingKeepsAllTheSound() throws Exception {
        MainActivity main = launch();
        Activity recording = startRecording(main);
        assertTrue(await(() -> visibleTexts(recording).contains("第1段语音")));
        chooseScene(recording, "会议");
        CheckBox box = recording.findViewById(R.id.cb_record_btn);
        // Choosing a scene while recording leaves the record box unchecked, so a tap is needed to
        // go on.
        assertFalse(box.isChecked());
        tap(box);
        // Going on after the scene change starts recognition again from 第1段语音, and the mp3 must
        // still hold all the sound.
        assertTrue(await(() -> visibleTexts(recording).lastIndexOf("第1段语音") > visibleTexts(recording).indexOf("第1段语音")));
        tap("保存");
        assertTrue(await(recording::isFinishing));

        assertEquals(Wav.heard() / 16, knowDuration(savedItem(recording).getMp3FilePath()), 150);
    }

    @Test
    public void theLowVoiceHintShowsAfterQuietAndGoesWhenSoundReturns() {
        MainActivity main = launch();
        Activity recording = startRecording(main);
        // Wav.quiet is switched by the test while recording runs, to simulate silence and then
        // sound again.
        Wav.quiet = true;
        assertTrue(await(() -> visibleTexts(recording).contains("声音太小，请靠近手机说话")));
        Wav.quiet = false;
        assertTrue(await(() -> !visibleTexts(recording).contains("声音太小，请靠近手机说话")));
        recording.onBackPressed();
        // Leaves through the exit dialog so nothing of this recording stays open.
        tap("退出");
    }

    @Test
    public void leavingARecordingAsksAndKeepsNothing() {
        MainActivity main = launch();
        Activity recording = startRecording(main);
        assertTrue(await(() -> visibleTexts(recording).contains("第1段语音")));

        recording.onBackPressed();
        // Going back asks first, and 退出 finishes the screen without storing an item.
        assertTrue(screenTexts().contains("当前录音将不会保存"));
        tap("退出");
        assertTrue(recording.isFinishing());
        assertTrue(DbManager.getInstance().allFileItems().isEmpty());
    }

    /** The scene picker (识别场景：): the first language's first group, the scene named. */
    private static void chooseScene(Activity recording, String scene) {
        tap(recording, "识别场景：");
        // Without a scene list the tap fetches one first; the picker shows when it comes.
        assertTrue(waitFor(() -> visibleTexts(dialog().getWindow().getDecorView()).contains(scene)));
        // The picker's content is found by position: the first child of the content frame, then
        // its second child, whose third child is the scene list.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        tapRow((ListView) ((ViewGroup) root.getChildAt(1)).getChildAt(2), scene);
        tap(dialog(), "确定");
    }

    private static List<XjSentence> sentences(FileItem item) {
        // A TypeToken is needed for Gson to build a List of XjSentence rather than a list of
        // untyped maps.
        return new Gson().fromJson(FileUtils.readFileOnLine(item.getSentencesPath()),
                new TypeToken<List<XjSentence>>() { }.getType());
    }
}
