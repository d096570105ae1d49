package com.xj.tool.record.ui.activity.importfile;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.databinding.ActivityFileManagerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browses the phone's folders from the storage root, showing folders and audio files. Tapping a
 * folder opens it; tapping an audio file returns its path as the "file_path" result. The path bar
 * above the list leads back to any folder on the way, and the back key goes up one folder.
 */
public class FileManagerActivity extends BaseActivity<ActivityFileManagerBinding, BaseViewModel> {

    /** Audio kinds listed, as the full audio scan finds them. */
    private static final List<String> AUDIO_SUFFIXES = Arrays.asList("mp3", "wav", "wma", "amr", "m4a", "ogg", "aac");

    /**
     * The fixed top of browsing: the back key and the path bar stop here.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private File current;
    private ArrayAdapter<File> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_manager;
    }

    @Override
    public void initData() {
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row's TextView from simple_list_item_1; its text is replaced because the
                // default would be File.toString(), the full path.
                TextView text = (TextView) super.getView(position, convertView, parent);
                File file = getItem(position);
                // Folders get a trailing "/" to set them apart from files, e.g. "Music/".
                text.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
                return text;
            }
        };
        binding().fileListView.setAdapter(adapter);
        binding().fileListView.setOnItemClickListener((parent, view, position, id) -> {
            File file = adapter.getItem(position);
            if (file.isDirectory()) {
                // A folder tap reloads this list in place; no new screen is opened.
                open(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
                finish();
            }
        });
        binding().back.setOnClickListener(v -> _exit());
        binding().tvRootDirectory.setOnClickListener(v -> open(root));
        // Opening the root here sets current before any back press can read it.
        open(root);
    }

    /**
     * Shows the folder's sub-folders, then its audio files, each by name; hidden entries are left
     * out.
     */
    private void open(File dir) {
        current = dir;
        List<File> folders = new ArrayList<>();
        List<File> audios = new ArrayList<>();
        // listFiles gives null when the folder cannot be read, which then shows an empty list.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Names starting with a dot are hidden entries on Android's file system.
                if (file.getName().startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    folders.add(file);
                } else if (AUDIO_SUFFIXES.contains(FileModeUtil.getFileNameSuffix(file.getName()))) {
                    audios.add(file);
                }
            }
        }
        // Sorting ignores case, e.g. "alarms" comes before "Music".
        Collections.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        Collections.sort(audios, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        adapter.clear();
        adapter.addAll(folders);
        adapter.addAll(audios);
        // Back to the top, since the old scroll position belonged to the previous folder.
        binding().fileListView.setSelection(0);
        showPath();
    }

    /**
     * One button per folder below the root, the open one checked; tapping one opens it.
     */
    private void showPath() {
        List<File> path = new ArrayList<>();
        // Walks up to the root, inserting at the front so the outermost folder comes first, e.g.
        // root/A/B gives A, B. The root itself gets no button.
        for (File dir = current; dir != null && !dir.equals(root); dir = dir.getParentFile()) {
            path.add(0, dir);
        }
        // The bar is rebuilt on every open.
        binding().radioGroup.removeAllViews();
        for (File dir : path) {
            RadioButton button = new RadioButton(this);
            button.setButtonDrawable(null);
            button.setText(" > " + dir.getName());
            button.setOnClickListener(v -> open(dir));
            binding().radioGroup.addView(button);
            button.setChecked(dir.equals(current));
        }
        // Posted so it runs after the new buttons are laid out; scrolling at once would use the
        // old width and miss the last folder.
        binding().horizontalScrollView.post(() -> binding().horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
    }

    @Override
    public void onBackPressed() {
        // At the root, back closes the screen without a result, i.e. RESULT_CANCELED.
        if (current.equals(root)) {
            super.onBackPressed();
        } else {
            // Every folder opened lies below root, so the parent is never null here.
            open(current.getParentFile());
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
