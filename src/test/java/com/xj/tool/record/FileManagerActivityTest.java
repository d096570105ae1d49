/*
 * Drives the local file picker over sandbox storage that holds a Music folder (with a subfolder,
 * an upper-case .MP3 and a text file), a hidden folder and a .wav at the root. Rows are read
 * straight from the list's adapter. Taps on rows go through tapRow, back goes up one folder, and
 * picking a file finishes the screen with its absolute path.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.tool.record.ui.activity.importfile.FileManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local file picker that the audio import opens: browse to a folder, pick an audio file. */
public class FileManagerActivityTest extends AppTestBase {

    @Test
    public void browsingToAFolderAndPickingAnAudioFileReturnsItsPath() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File music = new File(root, "Music");
        File song = new File(music, "Song.MP3");
        // The hidden folder and notes.txt are there so the listings below show that hidden entries
        // and non-audio files are left out.
        assertTrue(new File(music, "sub").mkdirs() && new File(root, ".hidden").mkdirs());
        Files.write(song.toPath(), new byte[]{1});
        Files.write(new File(music, "notes.txt").toPath(), new byte[]{1});
        Files.write(new File(root, "a.wav").toPath(), new byte[]{1});

        // Started as ImportAudioActivity.toFileSystem() starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileManagerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.file_list_view);
        // In both listings folders come first, marked with a trailing slash, and the upper-case
        // .MP3 still counts as audio.
        assertEquals(Arrays.asList("Music/", "a.wav"), rows(list));

        tapRow(list, "Music/");
        tapRow(list, "sub/");
        assertEquals(Arrays.asList(), rows(list));
        // The path bar shows each folder entered as a " > name" line.
        assertTrue(visibleTexts(activity).contains(" > Music\n > sub"));
        // Back climbs one folder instead of closing the picker.
        activity.onBackPressed();
        assertEquals(Arrays.asList("sub/", "Song.MP3"), rows(list));

        tapRow(list, "Song.MP3");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(song.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("file_path"));
    }

    /**
     * Waiting first lets the main looper finish the last tap's work so the adapter is current.
     * Each row is built fresh, with no recycled view, and read as a TextView.
     */
    private static List<String> rows(ListView list) {
        waitFor(() -> true);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }
}
