/*
 * Lists audio files found by two scanners, lets the user filter them by file name, preview one
 * file at a time, and send a tapped file either to a format-conversion dialog or to the cut
 * screen, chosen by isCutAudio. init binds the views and posts startScan, and the scanner result
 * callback appends results to mList on the handler thread before redisplaying. Search runs through
 * searchRunnable with a 600 ms delay; SearchTask filters a snapshot of mList on a ThreadManager
 * worker and sends the matches back as MESSAGE_SEARCH_COMPLETE to safeHandleMessage. Playback goes
 * through one lazily created ScanItemPlayerMgr, whose start and stop callbacks flip the item's
 * playing flag and redraw its row.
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
import com.xj.tool.record.core.player.ScanItemPlayerMgr;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.FileWjItemBinding;
import com.xj.tool.record.databinding.FragmentWjFileListBinding;
import com.xj.tool.record.tool.EditTextUtil;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.PatternUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.ffmpeg.AudioFormat;
import com.xj.tool.record.tool.scan.bean.EnScanStatus;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.callback.AudioScannerCallback;
import com.xj.tool.record.tool.scan.filescan.DbAudioScanner;
import com.xj.tool.record.tool.scan.filescan.FullAudioScanner;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.cut.AudioCutActivity;
import com.xj.tool.record.ui.activity.importfile.FileModeUtil;
import com.xj.tool.record.ui.dialog.FileScanFileDialog;
import com.xj.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的音频文件列表，支持搜索、播放、裁剪和格式转换
 */
public class OutFileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel> implements BaseBindingAdapter.OnItemClickListener<ScanFile>, FileListCommands, TextWatcher, ScanItemPlayerMgr.FilePlayModelCallback, FileScanFileDialog.AudioFormatSelectDialogCallback, AudioScannerCallback {

    private Adapter fileAdapter;
    /**
     * Last search result. It is cleared and refilled in safeHandleMessage, so the same list object
     * is always passed to setList.
     */
    private List<ScanFile> searchItems = new ArrayList<>();
    /**
     * Full, unfiltered scan result. It is restored when the search box is emptied, and SearchTask
     * copies it as its search source.
     */
    private List<ScanFile> mList = new ArrayList<>();
    /**
     * Trimmed search text as read by the last setList or editCompleted call.
     */
    String searchStr;
    /**
     * One shared instance, so removeCallbacks can cancel a pending search before it is posted
     * again.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };
    /**
     * Stays null until the first play tap with an attached activity.
     */
    private ScanItemPlayerMgr itemPlayerMgr;
    private FileScanFileDialog fileScanFileDialog;
    /**
     * When true, a tap opens the format dialog and rows read 转换格式. When false, a tap opens
     * AudioCutActivity and rows read 裁剪.
     */
    private boolean isCutAudio;

    public void setCutAudio(boolean cutAudio) {
        isCutAudio = cutAudio;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wj_file_list;
    }

    /**
     * bindData must run first because it creates the adapter that setList fills once scan results
     * arrive.
     */
    @Override
    public void init() {
        bindData();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
    }


    FullAudioScanner mFullAudioScanner;
    DbAudioScanner mDbScanner;

    /**
     * Both scanners get this fragment as their AudioScannerCallback and run asynchronously, so
     * their results can arrive in either order.
     */
    private void startScan() {
        mDbScanner = new DbAudioScanner(getContext(),this);
        mDbScanner.scanAsync();
        mFullAudioScanner = new FullAudioScanner(this);
        mFullAudioScanner.scanAsync();
    }

    /**
     * Reloads through the ViewModel. It is registered in bindData and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    /**
     * The ViewModel gets the handler and this fragment as its commands before the binding is given
     * the model.
     */
    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                FileItemDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // Both import outcomes dismiss the progress indicator, but only success opens
        // FileItemDetailActivity.
        getViewModel().importFailed.observe(this, failed -> hideProgress());

        // A search action with blank text is ignored. Returning false leaves the default
        // editor-action handling in place.
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                    binding().searchEdit.clearFocus();
                    //收起键盘
                    EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                    // Each search action cancels any pending searchRunnable and reschedules it, so
                    // several quick presses collapse into one editCompleted 600 ms after the last
                    // press.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getHandler().removeCallbacks(searchRunnable);
                            getHandler().postDelayed(searchRunnable, 600);
                        }
                    });
                }
                return false;
            }
        });
    }

    /**
     * The search word is set before the rows are filled, so bind highlights matches against the
     * current box text. For example, a null or empty list clears the adapter and shows emptyView.
     */
    private void setList(List<ScanFile> items) {
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (items != null && items.size() > 0) {
            fileAdapter.addAll(items);
            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text shows mList again directly with no worker task. Otherwise the filtering runs off
     * the handler thread.
     */
    private void editCompleted() {
        searchStr = binding().searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            setList(mList);
            return;
        }
        asyncSearch(searchStr);
    }

    private void asyncSearch(String searchStr) {
        ThreadManager.getInstance().execute(new SearchTask(searchStr));
    }


    @Override
    public void onAudioScannerStatusChange(String type, EnScanStatus enScanStatus) {

    }

    /**
     * Posting moves the mList appends and the list update onto the handler thread. The four lists
     * are appended in the order wechat, QQ, recorder, other.
     */
    @Override
    public void onAudioScannerQueryAllResult(String type, String keyWord, final List<ScanFile> listWeChat, final List<ScanFile> listQQ, final List<ScanFile> listRecorder, final List<ScanFile> listOther) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mList.addAll(listWeChat);
                mList.addAll(listQQ);
                mList.addAll(listRecorder);
                mList.addAll(listOther);
                setList(mList);
            }
        });
    }

    @Override
    public void onAudioScannerQueryFail(String type, String keyWord, String msg) {

    }

    /**
     * The file's suffix string is compared exactly with audioFormat.getFormat(). When they are
     * equal, only a toast naming the suffix is shown. Otherwise a progress dialog opens and the
     * ViewModel starts the conversion.
     */
    @Override
    public void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, ScanFile fileItem) {
        String fileNameSuffix = FileModeUtil.getFileNameSuffix(fileItem.getFilePath());
        if (fileNameSuffix.equals(audioFormat.getFormat())) {
            ToastUtils.showSingleToast(getActivity(), String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), fileNameSuffix));
        } else {
            showProgressDialog("格式转换中");
            getViewModel().onAudioConversion(getContext(), fileItem.getFilePath(), audioFormat);
        }
    }


    /**
     * The source snapshot is taken in the field initializer when the task is built. Later appends
     * to mList therefore do not reach a search already queued.
     */
    public class SearchTask implements Runnable {
        private String searchStr;
        private final List<ScanFile> source = new ArrayList<>(mList);

        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {
            // This runs on a ThreadManager worker over a copy of mList taken when the task was
            // created. The result is copied into searchItems later on the handler thread in
            // safeHandleMessage.
            List<ScanFile> result = new ArrayList<>();
            for (ScanFile item : source) {
                if (TextUtils.isEmpty(item.getFileName())) {
                    continue;
                }
                // String.contains is a case-sensitive substring test. For example, "rec" matches
                // "record.mp3" but not "Rec.mp3".
                if (!item.getFileName().contains(searchStr)) {
                    continue;
                }
                result.add(item);
            }
            // The matching items travel in msg.obj. Whatever the last task to finish sent is what
            // gets shown.
            getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, result).sendToTarget();
        }
    }

    /**
     * Clearing the flag and redrawing row index makes bind switch the icon back to file_item_play.
     */
    @Override
    public void onFilePlayStop(ScanFile fileItem, int index) {
        fileItem.setPlaying(false);
        fileAdapter.notifyItemChanged(index);
    }

    @Override
    public void onFilePlayStart(ScanFile fileItem, int index) {
        // Setting the flag makes bind show icon_pause_transcriber for this row.
        fileItem.setPlaying(true);
        fileAdapter.notifyItemChanged(index);
    }


    /**
     * Used as msg.what by SearchTask and checked in safeHandleMessage.
     */
    public static final int MESSAGE_SEARCH_COMPLETE = 1;

    @Override
    public void safeHandleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH_COMPLETE:
                searchItems.clear();
                // msg.obj is the list built by SearchTask.run, so the unchecked cast holds for
                // this message code.
                searchItems.addAll((List<ScanFile>) msg.obj);
                setList(searchItems);
                break;
        }
    }

    /**
     * Any running preview is stopped before the tapped file is handed on.
     */
    @Override
    public void onItemClick(int position, ScanFile fileItem, View view) {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
        if (isCutAudio) {
            showFormatDialog(fileItem);
        } else {
            // The suffix check is case-sensitive. For example, "a.M4A" is not rejected here.
            if(fileItem.getFileName().endsWith(".m4a")||fileItem.getFileName().endsWith(".aac")||fileItem.getFileName().endsWith(".amr")){
                ToastUtils.showToast(getActivity(),"不支持该格式，请转为mp3格式",500);
                return;
            }
            Intent intent = new Intent(getActivity(), AudioCutActivity.class);
            // The duration is read from the file path before the activity starts, and it travels
            // with the name and path as extras.
            intent.putExtra("duration", FileUtils.getAudioDuration(fileItem.getFilePath()));
            intent.putExtra("file_name", fileItem.getFileName());
            intent.putExtra("mp3_path", fileItem.getFilePath());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void clearSearch() {
        // Emptying the box makes afterTextChanged hide the clear icon. The delayed editCompleted
        // then sees empty text and shows mList again.
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only toggles the clear icon. Typing alone never starts a search; that happens only through
     * the search action or clearSearch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the playing row stops it. Tapping another row stops any current playback and then
     * starts the tapped file.
     */
    private void playOrStop(ScanFile fileItem, int index) {
        Activity activity = getActivity();
        // The player is built with the application context. If no activity is attached and no
        // player exists yet, the tap does nothing.
        if (activity != null && itemPlayerMgr == null) {
            itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), this);
        }
        if (itemPlayerMgr != null) {
            if (fileItem.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(fileItem, index);
            }
        }
    }



    /**
     * Rows show the file name, highlighted when a search word is set, the formatted modification
     * time, and a play/pause button.
     */
    public class Adapter extends BaseBindingAdapter<ScanFile, FileWjItemBinding> {

        private String searchWord;

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        @Override
        public int getLayoutId() {
            return R.layout.file_wj_item;
        }

        @Override
        public void bind(final FileWjItemBinding viewDataBinding, final ScanFile fileItem, final int position) {
            if (isCutAudio) {
                viewDataBinding.itemTitle.setText("转换格式");
            } else {
                viewDataBinding.itemTitle.setText("裁剪");
            }
            if (!TextUtils.isEmpty(searchWord)) {
                viewDataBinding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                viewDataBinding.fileName.setText(fileItem.getFileName());
            }
            viewDataBinding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getLastModification()));
            // Only the last row shows bottomDivider. For example, with 5 items only position 4
            // shows it.
            if (position == getItemCount() - 1) {
                viewDataBinding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.bottomDivider.setVisibility(View.GONE);
            }
            // The row position captured at bind time is what playOrStop receives.
            viewDataBinding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(fileItem, position);
                }
            });
            if (fileItem.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.file_item_play);
            }
        }
    }

    /**
     * Asks the ViewModel to reload. It does not clear or rebuild mList itself.
     */
    public void refreshList() {
        getViewModel().getAllList();
    }

    private void showFormatDialog(ScanFile fileItem) {
        // Any previous dialog is cancelled if showing, and a fresh one is built for each tap with
        // this fragment as its callback.
        if (fileScanFileDialog != null) {
            if (fileScanFileDialog.isShowing()) {
                fileScanFileDialog.cancel();
            }
            fileScanFileDialog = null;
        }
        fileScanFileDialog = new FileScanFileDialog(getActivity());
        fileScanFileDialog.setCallback(this);
        fileScanFileDialog.show(fileItem);
    }


    /**
     * Stops preview playback when the host activity pauses.
     */
    public void onActivityPause() {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }

    public void notifyCurFragmentChange(int curPage) {
        // 切换到其他页面时停止播放
        if (curPage != 1) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }

}
