/*
 * Shows the stored audio files in a searchable list, lets the user play one at a time, and sends a
 * tapped file either to a format-conversion dialog or to the cutting screen, depending on
 * isCutAudio. FileListModel loads the rows on a background task and hands them back through
 * fileItems, which feeds setList. A search runs after a 600 ms delay: SearchTask filters a copy of
 * allFiles off the UI thread and returns the matches as a MESSAGE_SEARCH_COMPLETE message. A local
 * broadcast reloads the list, and conversion results come back through importSuccess and
 * importFailed, which close the progress dialog.
 */
package com.xj.tool.record.ui.activity.voicetool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.core.player.FileItemPlayerMgr;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.FileWjItemBinding;
import com.xj.tool.record.databinding.FragmentWjFileListBinding;
import com.xj.tool.record.tool.EditTextUtil;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.PatternUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.ffmpeg.AudioFormat;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.cut.AudioCutActivity;
import com.xj.tool.record.ui.activity.importfile.FileModeUtil;
import com.xj.tool.record.ui.dialog.FileFomatDialog;
import com.xj.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表
 */
public class FileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel>implements BaseBindingAdapter.OnItemClickListener<FileItem>,
        FileListCommands, TextWatcher, FileItemPlayerMgr.FilePlayModelCallback, FileFomatDialog.AudioFormatSelectDialogCallback  {

    private Adapter fileAdapter;
    public static final int MESSAGE_SEARCH_COMPLETE = 1;
    /**
     * Only one format dialog is kept; showFormatDialog cancels and replaces any earlier one.
     */
    private FileFomatDialog fileFomatDialog;
    /**
     * Filled on the handler thread from the result a SearchTask sends with
     * MESSAGE_SEARCH_COMPLETE.
     */
    private List<FileItem> searchItems = new ArrayList<>();
    /**
     * Created lazily by playOrStop on the first play tap, so it stays null until something has
     * been played.
     */
    private FileItemPlayerMgr itemPlayerMgr;
    String searchStr;
    /**
     * Shared runnable, so removeCallbacks can cancel a pending search before a new one is
     * scheduled.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };

    /**
     * Switches both the item title text in bind and the branch taken in onItemClick.
     */
    private boolean isCutAudio;
    public void setCutAudio(boolean cutAudio)
    {
        isCutAudio = cutAudio;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wj_file_list;
    }

    @Override
    public void init() {
        // Listeners and observers must be attached before the load starts, or the first fileItems
        // value could be missed.
        bindData();
        getViewModel().getAllList();
    }

    private void bindData() {

        // The model posts its LiveData updates through this handler; without it getAllList fills
        // allFiles but never publishes fileItems.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);

        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                FileItemDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // The failure value is not used; the observer only closes the progress dialog.
        getViewModel().importFailed.observe(this, failed -> hideProgress());

        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> _fileItems) {
                // Clearing the box first makes setList read an empty search word, so a reloaded
                // list shows without highlighting, and afterTextChanged hides the clear icon.
                binding().searchEdit.setText("");
                setList(_fileItems);
            }
        });

        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; plain typing just toggles the
                // clear icon in afterTextChanged.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                        binding().searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Removing before reposting means repeated search actions within
                                // 600 ms start only one search.
                                getHandler().removeCallbacks(searchRunnable);
                                getHandler().postDelayed(searchRunnable, 600);
                            }
                        });
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        // Registered here and unregistered in onDestroy; the action string matches the one the
        // model sends after a successful conversion.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }

    private void setList(List<FileItem> items) {
        // The word is read from the box at display time, so highlighting matches whatever the box
        // holds now, not necessarily the word that was searched.
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (items != null && items.size() > 0) {
            fileAdapter.addAll(items);
            binding().emptyView.setVisibility(View.GONE);
        } else {
            // A null or empty list clears the adapter and shows the empty view instead of the
            // list.
            fileAdapter.clear();
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void editCompleted() {
        searchStr = binding().searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            // An empty box restores the full list from the model without starting a search task.
            setList(getViewModel().allFiles);
        } else {
            asyncSearch(searchStr);
        }
    }

    private void asyncSearch(String searchStr) {
        ThreadManager.getInstance().execute(new SearchTask(searchStr));
    }

    @Override
    public void safeHandleMessage(Message msg) {
        if (msg.what == MESSAGE_SEARCH_COMPLETE) {
            // The list is reused, so the adapter is given the same instance on every search.
            searchItems.clear();
            searchItems.addAll((List<FileItem>) msg.obj);
            setList(searchItems);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearSearch() {
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        // The delayed runnable then finds the box empty and restores allFiles, so clearing also
        // undoes a search.
        getHandler().postDelayed(searchRunnable, 600);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    public void refreshList() {
        getViewModel().getAllList();
    }

    public class Adapter extends BaseBindingAdapter<FileItem, FileWjItemBinding> {

        /**
         * When non-empty, matching parts of each file name are coloured #1E75F8 by PatternUtils.
         */
        private String searchWord;

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        @Override
        public int getLayoutId() {
            return R.layout.file_wj_item;
        }

        @Override
        public void bind(FileWjItemBinding viewDataBinding, FileItem fileItem, int pos) {

            if(isCutAudio)
            {
                viewDataBinding.itemTitle.setText("转换格式");
            }
            else
            {
                viewDataBinding.itemTitle.setText("裁剪");
            }
            if (!TextUtils.isEmpty(searchWord)) {
                viewDataBinding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                viewDataBinding.fileName.setText(fileItem.getFileName());
            }

            viewDataBinding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));

            // Only the last row shows the bottom divider; rows are reused, so the other branch
            // must hide it again.
            if (pos == getItemCount() - 1) {
                viewDataBinding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.bottomDivider.setVisibility(View.GONE);
            }

            viewDataBinding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the adapter position at bind time; it is later passed back to
                    // notifyItemChanged through the player callbacks.
                    playOrStop(fileItem, pos);
                }
            });

            // The icon follows the item's playing flag, which onFilePlayStart and onFilePlayStop
            // set before rebinding the row.
            if (fileItem.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.file_item_play);
            }
        }
    }

    private void playOrStop(FileItem fileItem, int pos) {
        Activity activity = getActivity();
        if (null != activity) {
            if (itemPlayerMgr == null) {
                // Uses the application context so the player does not hold on to the activity;
                // with no activity attached and no player yet, the tap does nothing.
                itemPlayerMgr = new FileItemPlayerMgr(activity.getApplicationContext(), this);
            }
        }

        if (null != itemPlayerMgr) {
            // Tapping the playing row stops it; tapping another row stops the current playback
            // first, so at most one file plays at a time.
            if (fileItem.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(fileItem, pos);
            }
        }
    }

    /**
     * Case-sensitive substring match over a copy of allFiles taken when the task is created, run
     * on a worker thread. The matches travel in msg.obj.
     */
    public class SearchTask implements Runnable {

        private String searchStr;
        private final List<FileItem> source = new ArrayList<>(getViewModel().allFiles);

        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {
            List<FileItem> result = new ArrayList<>();
            for (FileItem item : source) {
                // Items without a file name are skipped, so contains never runs on an empty name.
                if (!TextUtils.isEmpty(item.getFileName())) {
                    if (item.getFileName().contains(searchStr)) {
                        result.add(item);
                    }
                }
            }
            // The message goes to the fragment's handler and is handled in safeHandleMessage.
            getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, result).sendToTarget();
        }
    }

    @Override
    public void onItemClick(final int pos, final FileItem fileItem, View view) {

        // Any playback is stopped before leaving the list, whichever branch follows.
        if (itemPlayerMgr != null) {
            if (itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }

        if(isCutAudio)
        {
            showFormatDialog(fileItem);
        }
        else
        {
            // Files whose path ends in .m4a, .aac or .amr get a toast and are not opened for
            // cutting.
            if(fileItem.getMp3FilePath().endsWith(".m4a")||fileItem.getMp3FilePath().endsWith(".aac") || fileItem.getMp3FilePath().endsWith(".amr")) {
                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
            } else {


                Intent audioCutIntent = new Intent(getActivity(), AudioCutActivity.class);
                audioCutIntent.putExtra("duration", FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                audioCutIntent.putExtra("file_name", fileItem.getFileName());
                audioCutIntent.putExtra("mp3_path", fileItem.getMp3FilePath());
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing cutting screen in the task instead of
                // stacking a second one.
                audioCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(audioCutIntent);
            }
        }
    }


    private void showFormatDialog(FileItem fileItem) {
        if (null != fileFomatDialog) {
            if (fileFomatDialog.isShowing()) {
                fileFomatDialog.cancel();
            }
            fileFomatDialog = null;
        }
        fileFomatDialog = new FileFomatDialog(getActivity());
        fileFomatDialog.setCallback(this);
        fileFomatDialog.show(fileItem);
    }

    @Override
    public void onAudioFormatSelectDialogSelect(AudioFormat selectedFormat, FileItem item) {
        String fileNameSuffix = FileModeUtil.getFileNameSuffix(item.getMp3FilePath());
        // If the source suffix already equals the chosen format, the user gets a toast and no
        // conversion or progress dialog is started.
        if (fileNameSuffix.equals(selectedFormat.getFormat())) {
            ToastUtils.showSingleToast(getActivity(), String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), fileNameSuffix));
            return;
        }

        // This dialog is closed by the importSuccess or importFailed observer set up in bindData.
        showProgressDialog("格式转换中");

        //开始执行转换
        getViewModel().onAudioConversion(getContext(), item.getMp3FilePath(), selectedFormat );
    }

    @Override
    public void onFilePlayStart(FileItem fileItem, int position) {
        fileItem.setPlaying(true);
        // Rebinding only this row refreshes its play/pause icon.
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStop(FileItem fileItem, int position) {
        fileItem.setPlaying(false);
        fileAdapter.notifyItemChanged(position);
    }

    public void onActivityPause() {
        //音频播放模块
        if (itemPlayerMgr != null) {
            if (itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }

    }

    /**
     * 切换至其他页面时关闭音频的播放
     * @param index tab index
     */
    public void notifyCurFragmentChange(int index) {
        //切换页面 关闭播放
        if (index != 2) {
            if (itemPlayerMgr != null) {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
            }
        }
    }
}
