/*
 * Exercises the file library end to end, driving the real screens through the helpers of
 * JobsTestBase: audio is imported from the home screen or through the local files browser, or
 * recorded, and then checked in the database, in the files each FileItem points to and on the
 * screens that show it. Every test starts from launch() and follows each started activity in turn,
 * so the order of taps matters. The private helpers at the end build those paths: openImport
 * writes the tone-burst WAV into Download and opens ImportAudioActivity, and recordIntoLibrary
 * records two bursts and leaves the main screen on its file list with one row.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.importfile.FileManagerActivity;
import com.xj.tool.record.ui.activity.importfile.ImportAudioActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.fragment.file.FileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Import, and the file library: opening and playing an item, editing its text, tags, rename, delete. */
public class LibraryJobsTest extends JobsTestBase {

    @Test
    public void importedAudioIsTranscribedIntoAnItem() throws Exception {
        MainActivity main = launch();
        logInAsVip(main, "13800138000");
        // Leaves the app without a scene list, so confirming the scene below has to fetch one
        // before the file is transcribed.
        noSceneListYet(main);
        tap(main.findViewById(R.id.nav_1));
        Activity detail = importMeeting(main);
        // A VIP user picks the scene, and the file is transcribed.
        assertTrue(await(() -> screenTexts().contains("确定")));
        tap("确定");
        // The third burst's sentence on the detail screen shows that the whole file was
        // transcribed.
        assertTrue(await(() -> visibleTexts(detail).contains("第3段语音")));
        // The item gets its text and sentences stored.
        assertTrue(await(() -> DbManager.getInstance().allFileItems().get(0).getSentencesPath() != null));
        FileItem item = DbManager.getInstance().allFileItems().get(0);
        assertEquals(FileType.AUDIO_IMPORT, item.getFileType());
        assertEquals("meeting.mp3", item.getFileName());
        String text = FileUtils.readFileOnLine(item.getTranslateResultPath());
        // Each burst gives one sentence with its span: 0.8 s of sound starting every 1.6 s, so the
        // second sentence runs from 00:01.6 to 00:02.4.
        assertTrue(text.startsWith("第1段语音 00:00.0-00:00.8第2段语音 00:01.6-00:02.4"));
        // 3200 ms is the third burst's start, 2 × 1600 ms, so the stored sentences reach the end
        // of the file.
        assertTrue(FileUtils.readFileOnLine(item.getSentencesPath()).contains("\"startTime\":3200"));
    }

    @Test
    public void importWithoutVipIsKeptButNotTranscribed() throws Exception {
        MainActivity main = launch();
        Activity detail = importMeeting(main);
        assertTrue(visibleTexts(detail).contains("开通会员即可转文字"));
        // The result of this await is ignored on purpose: it only lets more than 2 s pass, giving
        // any transcription time to show before the checks below.
        long shownAt = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - shownAt > 2000);
        assertFalse(screenTexts().contains("第1段语音"));
        // The item is still stored, but it has no sentences file.
        assertNull(DbManager.getInstance().allFileItems().get(0).getSentencesPath());
    }

    @Test
    public void importFromTheLocalFilesBrowser() throws Exception {
        MainActivity main = launch();
        importFromBrowser(main);
        FileItem item = DbManager.getInstance().allFileItems().get(0);
        assertEquals("meeting.mp3", item.getFileName());
        // Converted to an mp3 of the whole file: three bursts of 1.6 s.
        assertEquals(4800, knowDuration(item.getMp3FilePath()), 100);
        assertTrue(item.getMp3FilePath().endsWith(".mp3"));
    }

    @Test
    public void importOfAFileThatIsNotAudio() throws Exception {
        MainActivity main = launch();
        // The file has an audio name but holds plain text, so the import cannot decode it.
        File notes = new File(Environment.getExternalStorageDirectory(), "Download/notes.mp3");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "not audio".getBytes());
        Activity importing = openImport(main);
        assertTrue(await(() -> visibleTexts(importing).contains("notes.mp3")));
        tap("notes.mp3");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(progress.getWindow().getDecorView()).contains("正在导入"));
        // The progress dialog closing without an item being stored is how a failed import shows
        // here.
        assertTrue(await(() -> !progress.isShowing()));
        assertTrue(DbManager.getInstance().allFileItems().isEmpty());
    }

    @Test
    public void twoImportsOfOneFileKeepTheirOwnAudio() throws Exception {
        MainActivity main = launch();
        for (int i = 0; i < 2; i++) {
            // Each pass imports the same meeting.wav, so the library ends up with two items from
            // one source file.
            returnTo(importFromBrowser(main), main);
            // The detail screen that the app opens after importing is left at once.
            shadowOf(main).getNextStartedActivity();
        }
        tap("文件");
        assertTrue(await(() -> library(main).getChildCount() == 2));
        tap(libraryRow(main).findViewById(R.id.more));
        // The first 删除 is in the row's menu and the second confirms in the dialog, as in
        // renameAndDeleteFromTheFileList.
        tap("删除");
        tap("删除");
        assertTrue(await(() -> library(main).getChildCount() == 1));
        // Deleting one item must not remove the other item's mp3, so each import needs its own
        // copy of the audio.
        assertTrue(new File(DbManager.getInstance().allFileItems().get(0).getMp3FilePath()).exists());
    }

    @Test
    public void openedItemShowsItsTextAndPlays() throws Exception {
        MainActivity main = launch();
        FileItem item = recordIntoLibrary(main);
        tap(libraryRow(main));
        Activity detail = follow(main, FileItemDetailActivity.class);
        // The detail text must equal the whole stored transcription file read as one line.
        assertTrue(await(() -> visibleTexts(detail).contains(FileUtils.readFileOnLine(item.getTranslateResultPath()))));

        TextView played = detail.findViewById(R.id.duration2);
        tap(detail.findViewById(R.id.start_pause_btn));
        // Waits until playback has reached 00:02 of the two-burst recording before pausing.
        assertTrue(await(() -> played.getText().toString().equals("00:02")));
        tap(detail.findViewById(R.id.start_pause_btn));
        String pausedAt = played.getText().toString();
        long tappedAt = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - tappedAt > 1500);
        // The position is read straight after the pause tap and again after 1.5 s. If they match,
        // playback really stopped.
        assertEquals(pausedAt, played.getText().toString());
    }

    @Test
    public void tappingASentenceWhilePlayingPlaysOnFromIt() throws Exception {
        MainActivity main = launch();
        recordIntoLibrary(main);
        tap(libraryRow(main));
        Activity detail = follow(main, FileItemDetailActivity.class);
        assertTrue(await(() -> visibleTexts(detail).contains("第2段语音")));
        TextView played = detail.findViewById(R.id.duration2);
        tap(detail.findViewById(R.id.start_pause_btn));
        assertTrue(await(() -> played.getText().toString().equals("00:01")));
        // The person taps the first sentence: playing goes back to its start and on from there.
        View text = detail.findViewById(R.id.transcriber_edit);
        // (5, 5) lies in the first line of the text, inside the first sentence.
        touch(text, 5, 5);
        // The first sentence starts at 00:00, so the clock must jump back there and then move on
        // to 00:01.
        assertTrue(await(() -> played.getText().toString().equals("00:00")));
        assertTrue(await(() -> played.getText().toString().equals("00:01")));
        // The last sentence (from 00:01.6) too, tapped at the end of the text while playing inside
        // it: playing goes back to its start, not on to the end and round again (looping is on).
        assertTrue(await(() -> played.getText().toString().equals("00:02")));
        // Collects every value the clock shows from here on. A brief jump to 00:00 would be missed
        // by polling but is caught by this list.
        StringBuilder shown = new StringBuilder();
        played.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.append(s).append(' '); }
        });
        // The bottom-right corner of the text view falls in the last sentence, which starts at
        // 00:01.6 and so shows as 00:01.
        touch(text, text.getWidth() - 1, text.getHeight() - 1);
        assertTrue(await(() -> shown.toString().contains("00:01")));
        // The recorded values must not include 00:00. That would mean playing ran on to the end
        // and looped round instead of seeking to the sentence's start.
        assertFalse(shown.toString(), shown.toString().contains("00:00"));
        assertTrue(await(() -> played.getText().toString().equals("00:02")));
    }

    private static void touch(View view, float x, float y) {
        // A DOWN at time 0 and an UP at 10 ms at the same point make a tap at (x, y) in the view's
        // own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void playingFromTheListStopsAtTheEnd() throws Exception {
        MainActivity main = launch();
        // knowDuration gives the mp3 length in ms, and the play-to-end time is compared with it
        // below.
        long duration = knowDuration(recordIntoLibrary(main).getMp3FilePath());
        tap(libraryRow(main).findViewById(R.id.operation_icon));
        // The row's icon changes to the pause image once playback starts, and back to the play
        // image when it stops.
        assertTrue(await(() -> icon(libraryRow(main)) == R.mipmap.icon_pause_transcriber));
        long startedAt = System.currentTimeMillis();
        assertTrue(await(() -> icon(libraryRow(main)) == R.mipmap.file_item_play));
        // The time from the pause icon to the play icon must be within 600 ms of the audio's
        // length, so playback from the list ends at the end and does not loop.
        assertEquals(duration, System.currentTimeMillis() - startedAt, 600);
    }

    @Test
    public void editedTextIsSavedAndShownNextTime() throws Exception {
        MainActivity main = launch();
        FileItem item = recordIntoLibrary(main);
        tap(libraryRow(main));
        Activity detail = follow(main, FileItemDetailActivity.class);
        assertTrue(await(() -> visibleTexts(detail).contains("第2段语音")));

        // Played a moment first, so the text follows the sentences as it is edited.
        TextView played = detail.findViewById(R.id.duration2);
        tap(detail.findViewById(R.id.start_pause_btn));
        assertTrue(await(() -> played.getText().toString().equals("00:01")));
        tap("编辑文字");
        EditText text = detail.findViewById(R.id.transcriber_edit);
        // Three characters selected and deleted at once all go.
        String shown = text.getText().toString();
        // Deleting characters 0 to 3 in one edit removes three characters at once. The saved file
        // must lose all three.
        text.getText().delete(0, 3);
        tap("完成");
        // 完成 writes the edited text to the transcription file, which must then hold the shown text
        // without its first three characters.
        assertEquals(shown.substring(3), FileUtils.readFileOnLine(item.getTranslateResultPath()));

        tap("编辑文字");
        // Replacing the whole text while editing is saved as typed.
        text.setText("会议纪要：第一段，第二段");
        tap("完成");
        assertEquals("会议纪要：第一段，第二段", FileUtils.readFileOnLine(item.getTranslateResultPath()));

        // Closing the detail screen and opening the row again proves the edit comes from the
        // stored file and not from the old screen.
        detail.finish();
        tap(libraryRow(main));
        Activity again = follow(main, FileItemDetailActivity.class);
        assertTrue(await(() -> visibleTexts(again).contains("会议纪要：第一段，第二段")));
    }

    @Test
    public void tagsMarkedWhileRecordingAndPlayingAreListedAndDeleted() throws Exception {
        MainActivity main = launch();
        Activity recording = startRecording(main);
        assertTrue(await(() -> visibleTexts(recording).contains("第2段语音")));
        // Adds a tag while recording. With the tag added during playback below, this makes the two
        // tags the list expects.
        tap("添加标记");
        tap("保存");
        assertTrue(await(recording::isFinishing));
        FileItem item = savedItem(recording);
        // The returned duration is ignored here. This call is the same step recordIntoLibrary
        // takes after saving.
        knowDuration(item.getMp3FilePath());
        handBack(recording, main);
        Activity detail = follow(main, FileItemDetailActivity.class);
        assertTrue(await(() -> visibleTexts(detail).contains("第2段语音")));
        assertTrue(detail.findViewById(R.id.is_new).isShown());

        TextView played = detail.findViewById(R.id.duration2);
        tap(detail.findViewById(R.id.start_pause_btn));
        assertTrue(await(() -> played.getText().toString().equals("00:01")));
        // The tap during playback marks the second tag, as the test's name states.
        tap(detail.findViewById(R.id.handset_icon));
        tap(detail.findViewById(R.id.manage));
        RecyclerView tags = (RecyclerView) shownView(R.id.list);
        // Two rows: the tag from recording and the tag marked during playback.
        assertEquals(2, tags.getAdapter().getItemCount());

        tap(tags.getChildAt(0).findViewById(R.id.close_item));
        assertTrue(screenTexts().contains("确定要删除该标记?"));
        tap("删除");
        // The count drops at once after the confirm, with no wait.
        assertEquals(1, tags.getAdapter().getItemCount());
        String saved = FileUtils.readFileOnLine(DbManager.getInstance().getFileItem(item.getId()).getExtJson2());
        // Splitting on tag_time yields one more piece than there are occurrences, e.g. "a tag_time
        // b" gives 2 pieces and so 1 tag left in the stored JSON.
        assertEquals(1, saved.split("tag_time").length - 1);
    }

    @Test
    public void renameAndDeleteFromTheFileList() throws Exception {
        MainActivity main = launch();
        FileItem item = recordIntoLibrary(main);

        tap(libraryRow(main).findViewById(R.id.more));
        tap("重命名");
        EditText name = (EditText) shownView(R.id.dialog_edit);
        // A blank name is refused and the dialog stays.
        name.setText("  ");
        tap("确定");
        assertTrue(screenTexts().contains("名字不能为空"));
        name.setText("周会");
        tap("确定");
        assertTrue(await(() -> ((TextView) libraryRow(main).findViewById(R.id.file_name)).getText().toString().equals("周会")));
        // The new name is stored in the database as well as shown in the row.
        assertEquals("周会", DbManager.getInstance().getFileItem(item.getId()).getFileName());

        tap(libraryRow(main).findViewById(R.id.more));
        tap("删除");
        assertTrue(screenTexts().contains("确定要删除该文件?"));
        tap("删除");
        assertTrue(await(() -> library(main).getChildCount() == 0));
        assertTrue(DbManager.getInstance().allFileItems().isEmpty());
        // Deleting the item also removes its mp3 and sentences files from storage.
        assertFalse(new File(item.getMp3FilePath()).exists());
        assertFalse(new File(item.getSentencesPath()).exists());
    }

    /** Home → import audio → the tone-burst WAV in Download; returns the detail screen it opens. */
    private Activity importMeeting(MainActivity main) throws Exception {
        // The imported file is meeting.wav, but the item is expected to be named meeting.mp3 (see
        // the first test).
        return openImported(main, openImport(main), "meeting.wav");
    }

    /** Home → import audio → 本地文件 → Download/meeting.wav; returns the import screen once it hands on. */
    private static Activity importFromBrowser(MainActivity main) throws Exception {
        Activity importing = openImport(main);
        tap("本地文件");
        Activity browser = follow(importing, FileManagerActivity.class);
        ListView files = browser.findViewById(R.id.file_list_view);
        // Rows are tapped by their text: the Download/ folder first, then the file in it.
        tapRow(files, "Download/");
        tapRow(files, "meeting.wav");
        // Picking a file finishes the browser at once, and handBack passes its result to the
        // import screen.
        assertTrue(browser.isFinishing());
        handBack(browser, importing);
        // Returns only after the import screen has started its next screen, which means the import
        // has been handed on.
        assertTrue(await(() -> shadowOf(importing).peekNextStartedActivity() != null));
        return importing;
    }

    /** Puts the tone-burst WAV (three bursts) in Download and opens import from the home screen. */
    private static Activity openImport(MainActivity main) throws Exception {
        allowStorage();
        // The same file is rewritten on every call, so repeated imports read the same three
        // bursts.
        Wav.write(new File(Environment.getExternalStorageDirectory(), "Download/meeting.wav"), 3);
        tap(main, "导入音频");
        return follow(main, ImportAudioActivity.class);
    }

    /** Records an item and comes back to the main screen's file library. */
    private static FileItem recordIntoLibrary(MainActivity main) throws Exception {
        // Two bursts, so the item's text has two sentences (第1段语音 and 第2段语音).
        Activity recording = record(main, 2);
        FileItem item = savedItem(recording);
        knowDuration(item.getMp3FilePath());
        handBack(recording, main);
        // The detail screen that the app opens after saving is left at once.
        shadowOf(main).getNextStartedActivity();
        tap("文件");
        // Waits for the file list to show exactly the one saved row before the item is returned.
        assertTrue(await(() -> library(main).getChildCount() == 1));
        return item;
    }

    private static RecyclerView library(MainActivity main) {
        return fragmentView(main, FileFragment.class).findViewById(R.id.list);
    }

    private static int icon(View row) {
        // Robolectric's drawable shadow gives the resource id the icon was created from, which the
        // tests compare with R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.operation_icon)).getDrawable()).getCreatedFromResId();
    }

    private static View libraryRow(MainActivity main) {
        return library(main).getChildAt(0);
    }
}
