/*
 * Checks that English speech, once imported under an English scene, comes back from the speech
 * service as plain English words. The test makes three spoken sentences with espeak-ng, signs in
 * as a VIP, imports the file from the home screen, sets the scene picker's language wheel to 英语
 * and confirms. It then parses the stored sentence JSON.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.ui.activity.importfile.ImportAudioActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** Speech in an English scene: its sentences come back as the English words heard in them. */
public class SpeechJobsTest extends JobsTestBase {

    @Test
    public void englishSpeechImportedIsTranscribedIntoEnglishWords() throws Exception {
        MainActivity main = launch();
        logInAsVip(main, "13900139000");
        tap(main.findViewById(R.id.nav_1));
        // Three sentences spoken by espeak-ng, with quiet between them.
        File speech = new File(Environment.getExternalStorageDirectory(), "Download/speech.wav");
        speech.getParentFile().mkdirs();
        // espeak-ng must be installed on the test machine. -m reads the text as SSML so the 1500
        // ms breaks become silence, and -w writes a WAV. Exit code 0 means the file was made.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-v", "en-us", "-m", "-w", speech.getPath(),
                "<speak>The weather is nice today.<break time='1500ms'/>We walk to the park after lunch."
                        + "<break time='1500ms'/>Please open the window.</speak>").start().waitFor());
        allowStorage();
        tap(main, "导入音频");
        openImported(main, follow(main, ImportAudioActivity.class), "speech.wav");

        // The scene picker (a bar, then a row of wheels): its first wheel, the language, set to 英语.
        assertTrue(await(() -> screenTexts().contains("英语")));
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        // The picker's second child holds its wheels, and index 0 is the language wheel.
        tapRow((ListView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0), "英语");
        tap("确定");
        assertTrue(await(() -> DbManager.getInstance().allFileItems().get(0).getSentencesPath() != null));
        List<XjSentence> sentences = new Gson().fromJson(
                FileUtils.readFileOnLine(DbManager.getInstance().allFileItems().get(0).getSentencesPath()),
                new TypeToken<List<XjSentence>>() { }.getType());
        // The two breaks split the speech into exactly three sentences.
        assertEquals(3, sentences.size());
        for (XjSentence sentence : sentences) {
            // Each trimmed sentence must be lowercase words of letters and apostrophes with single
            // spaces between them: no punctuation, digits or other scripts.
            assertTrue(sentence.getSentence(), sentence.getSentence().trim().matches("[a-z']+( [a-z']+)*"));
        }
    }
}
