/*
 * Drives the tool tab's screens end to end through JobsTestBase helpers. Each test opens the main
 * screen on the tool tab or an audio tool, taps controls by their visible text and follows the
 * activities that get started. It then checks toasts, dialogs, the saved FileItem and the media
 * file it points to, read back with JAVE's MultimediaObject. The expected durations fit Wav's 1.6
 * s bursts: 3200 ms for two and a 00:00:06 clock for four. Two tests feed in files that are not
 * media and check that the progress dialog still closes.
 */
package com.xj.tool.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.cut.AudioCutActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.activity.txt2voice.SwitchVoiceSpeakerActivity;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.xj.tool.record.ui.activity.txt2voice.VoiceTextTemplateActivity;
import com.xj.tool.record.ui.activity.voicetool.AudioToolActivity;
import com.xj.tool.record.ui.fragment.tool.ToolFragment;
import com.xj.tool.record.ui.util.AudioPlayButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ws.schild.jave.MultimediaObject;
import ws.schild.jave.info.MultimediaInfo;

/** The tool tab's jobs: text to voice, audio format conversion and cutting. */
public class ToolJobsTest extends JobsTestBase {

    /** Speaker, template and music chosen; the trial plays; saving asks a non-VIP to buy VIP. */
    @Test
    public void textToVoiceTrialForNonVip() {
        allowStorage();
        // The tool buttons are looked up inside ToolFragment's view on the tab chosen by nav_3.
        MainActivity main = mainOnTab(R.id.nav_3);
        tap(fragmentView(main, ToolFragment.class), "文字转语音");
        TxtToVoiceActivity tts = follow(main, TxtToVoiceActivity.class);
        tap(tts, "切换主播");
        SwitchVoiceSpeakerActivity speakers = follow(tts, SwitchVoiceSpeakerActivity.class);
        // The speaker list may not be filled at once, so the test waits for the name before
        // tapping it.
        assertTrue(waitFor(() -> visibleTexts(speakers).contains("艾诚")));
        tap(speakers, "艾诚");
        // After the hand back, the text-to-voice screen must show the choice, which the check
        // below tests.
        handBack(speakers, tts);
        tap(tts, "文本素材");
        VoiceTextTemplateActivity templates = follow(tts, VoiceTextTemplateActivity.class);
        assertTrue(waitFor(() -> visibleTexts(templates).contains("开业促销")));
        tap(templates, "使用");
        handBack(templates, tts);
        tap(tts, "背景音乐");
        // Background music is picked in a dialog and takes effect only when confirmed.
        tap(dialog(), "舒缓");
        tap(dialog(), "确定");
        String shown = visibleTexts(tts);
        // The message prints all visible texts when any of the template text, speaker or music is
        // missing.
        assertTrue(shown, shown.contains("本店盛大开业") && shown.contains("艾诚") && shown.contains("舒缓"));

        // A preview that fails can be asked for again.
        backendReachable(false);
        // With the backend off, the trial must end in a failure toast rather than hang.
        tap(tts, "试听前100字");
        assertTrue(waitFor(() -> toast().equals("试听失败")));
        backendReachable(true);
        tap(tts, "试听前100字");
        // Once the backend answers, the button label switches to pause, so playback has begun.
        assertTrue(waitFor(() -> visibleTexts(tts).contains("暂停播放")));
        TextView playTime = tts.findViewById(R.id.play_time);
        // A clock moving past zero shows audio is really advancing, not just the label changing.
        assertTrue(await(() -> !playTime.getText().toString().equals("00:00:00")));

        tap(tts, "保存音频");
        // A non-VIP who saves lands on the VIP purchase page.
        follow(tts, TakeVipActivity.class);
    }

    @Test
    public void textToVoiceSavedForVip() throws Exception {
        // The saved item reaches the detail page in its intent under "file_item".
        FileItemDetailActivity detail = spokenFileDetail("今天天气很好。我们去公园散步吧！");
        FileItem item = (FileItem) detail.getIntent().getSerializableExtra("file_item");
        assertEquals(FileType.TEXT_TO_VOICE, item.getFileType());
        // The path from the intent must match the database row, so the record was stored, not only
        // passed along.
        assertEquals(item.getMp3FilePath(), DbManager.getInstance().getFileItem(item.getId()).getMp3FilePath());
        MultimediaInfo info = new MultimediaObject(new File(item.getMp3FilePath())).getInfo();
        assertEquals("mp3", info.getFormat());
        // Duration is in milliseconds: more than a second of speech for two sentences.
        assertTrue(info.getDuration() > 1000);
        // The full text and its sentence split are kept in files beside the mp3.
        assertEquals("今天天气很好。我们去公园散步吧！", FileUtils.readFileOnLine(item.getTranslateResultPath()));
        assertTrue(FileUtils.readFileOnLine(item.getSentencesPath()).contains("我们去公园散步吧！"));
        assertTrue(visibleTexts(detail).contains("今天天气很好。我们去公园散步吧！"));
    }

    @Test
    public void audioFormatConversion() throws Exception {
        // Two bursts: 2 × 25600 samples at 16000 per second is 3.2 s, the 3200 ms expected below
        // within 100 ms.
        songOnPhone(2);
        AudioToolActivity audio = audioTool("格式转换");
        tap(audio, "song.wav");
        // Choosing MP3 in the format dialog runs the conversion and opens the result's detail
        // page.
        tap(dialog(), "MP3");
        FileItemDetailActivity detail = follow(audio, FileItemDetailActivity.class);
        FileItem item = (FileItem) detail.getIntent().getSerializableExtra("file_item");
        assertEquals(FileType.AUDIO_CONVERSION, item.getFileType());
        MultimediaInfo info = new MultimediaObject(new File(item.getMp3FilePath())).getInfo();
        assertEquals("mp3", info.getFormat());
        assertEquals(3200, info.getDuration(), 100);
        // The new file is listed under the library tab of the tool.
        tap(audio, "文件库音频");
        // The library list may fill later, so the check waits for the new name.
        assertTrue(waitFor(() -> visibleTexts(audio).contains(item.getFileName())));
    }

    /** A text file named .mp3: converting it fails, its dialog goes and no thread dies of it. */
    @Test
    public void conversionOfAFileThatIsNotAudio() throws Exception {
        songOnPhone(1);
        // Bytes no decoder can read, under a name that lists the file as audio.
        Files.write(new File(Environment.getExternalStorageDirectory(), "Music/notes.mp3").toPath(), "not audio".getBytes());
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception escaping a worker thread is collected instead of ending the run; the list
        // is copy-on-write since other threads may add to it while the test reads.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            AudioToolActivity audio = audioTool("格式转换");
            assertTrue(await(() -> visibleTexts(audio).contains("notes.mp3")));
            tap(audio, "notes.mp3");
            tap(dialog(), "WAV");
            // Taken straight after the tap, while the conversion's progress dialog is the newest
            // one.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(visibleTexts(progress.getWindow().getDecorView()).contains("格式转换中"));
            assertTrue(await(() -> !progress.isShowing()));
        } finally {
            // Restored in finally so later tests keep the usual handler even when an assertion
            // above fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Checked after the dialog has closed, so an exception thrown by the conversion would
        // appear as an entry here.
        assertEquals(List.of(), uncaught);
    }

    /** A picked file that isn't a video: extracting its sound fails, its dialog goes and says so. */
    @Test
    public void videoExtractionOfAFileThatIsNotAVideo() throws Exception {
        allowStorage();
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        // mkdirs returns false when the folder already exists, so this also requires a fresh
        // Movies folder.
        assertTrue(clip.getParentFile().mkdirs());
        Files.write(clip.toPath(), "not a video".getBytes());
        MainActivity main = mainOnTab(R.id.nav_3);
        tap(fragmentView(main, ToolFragment.class), "视频转音频");
        Intent pick = started(main);
        // Answering the picker's intent with the clip's file URI acts as the person choosing that
        // file.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(progress.getWindow().getDecorView()).contains("视频导入中"));
        assertTrue(await(() -> !progress.isShowing()));
        // The failure is reported as a toast once the dialog is gone.
        assertEquals("视频提取音频失败", toast());
    }

    @Test
    public void audioCut() throws Exception {
        // Four bursts make 6.4 s, which the screen shows as 00:00:06.
        songOnPhone(4);
        AudioToolActivity audio = audioTool("音频裁剪");
        tap(audio, "song.wav");
        AudioCutActivity cut = follow(audio, AudioCutActivity.class);
        assertTrue(visibleTexts(cut).contains("song.wav") && visibleTexts(cut).contains("00:00:06"));
        // The person drags the start handle to the middle, plays the rest (it stops at its end) and
        // saves it.
        View clips = cut.findViewById(R.id.clips_frame);
        // Dragging from x=1 to half the width moves the start to 3.2 s, shown as 00:00:03.
        drag(clips, 1, clips.getWidth() / 2f);
        assertTrue(visibleTexts(cut).contains("00:00:03"));
        AudioPlayButton play = cut.findViewById(R.id.start_pause_btn);
        play.performClick();
        assertTrue(play.isPlaying());
        // Playback stops by itself at the end of the selection.
        assertTrue(await(() -> !play.isPlaying()));
        tap(cut, "保存");
        assertTrue(waitFor(cut::isFinishing));
        // Saving closes the cut screen and starts the next one with action "cut_success" and the
        // new item.
        Intent back = shadowOf(cut).getNextStartedActivity();
        assertEquals("cut_success", back.getStringExtra("action"));
        FileItem item = (FileItem) back.getSerializableExtra("file_item");
        assertEquals(FileType.AUDIO_CUT, item.getFileType());
        // 3.2 s from 3.2 s on; the cut command takes whole seconds.
        assertEquals(3000, new MultimediaObject(new File(item.getMp3FilePath())).getInfo().getDuration(), 150);
    }

    /**
     * Sends one down, one move and one up along the view's vertical middle; event times 0, 10 and
     * 20 ms keep them in order, all sharing down time 0.
     */
    private static void drag(View view, float fromX, float toX) {
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
