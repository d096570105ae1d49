/*
 * Shows the app's saved audio files in a searchable list, with per-row playback, sharing and
 * export, and file operations such as transcribe, cut, rename and delete. The view model's
 * fileItems LiveData feeds setList, which fills the inner Adapter. Searches run through a 600 ms
 * delayed searchRunnable and end either in the full allFiles list or in a SearchTask on a worker
 * thread, whose matches return as a handler message. Share and export choices from FileShareDialog
 * start ShareReq or ShareWordReq, and their callbacks finish the share, in the export case after a
 * FileDownloadMgr download. A receiver for "MESSAGE_REFRESH_FILE_LIST" reloads the whole list; it
 * is registered in bindData and unregistered in onDestroy.
 */
package com.xj.tool.record.ui.fragment.file;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.core.player.FileItemPlayerMgr;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.FileItemBinding;
import com.xj.tool.record.databinding.FragmentFileBinding;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.download.FileDownloadMgr;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.share.ShareReq;
import com.xj.tool.record.network.req.share.ShareWordReq;
import com.xj.tool.record.permission.PermissionMgr;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.EditTextUtil;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.PatternUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.cut.AudioCutActivity;
import com.xj.tool.record.ui.activity.file.BatchFilesHandleActivity;
import com.xj.tool.record.ui.activity.importfile.ImportAudioActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.dialog.DeleteEditTextDialog;
import com.xj.tool.record.ui.dialog.DeleteSingleFileDialog;
import com.xj.tool.record.ui.dialog.EditFileNameDialog;
import com.xj.tool.record.ui.dialog.FileOperationsDialog;
import com.xj.tool.record.ui.dialog.FileShareDialog;
import com.xj.tool.record.ui.dialog.NoTxtShareDialog;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.share.RecognizeFileContentSharer;
import com.xj.tool.record.ui.share.ShareFunctionModel;
import com.xj.tool.record.ui.share.ShareUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.FileConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileFragment extends BaseFragment<FragmentFileBinding, FileFragmentModel>
    implements BaseBindingAdapter.OnItemClickListener<FileItem>, FileFragmentCommands, TextWatcher,
    FileItemPlayerMgr.FilePlayModelCallback,
    ShareReq.ShareReqCallback, FileShareDialog.ShareSelectDialogCallback,
    ShareWordReq.ShareWordCallback, FileDownloadMgr.FileDownloadCallback {

    /**
     * Attaches an empty argument Bundle, so the fragment carries no launch parameters.
     */
    public static FileFragment newInstance() {
        Bundle bundle = new Bundle();
        FileFragment fragment = new FileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created once in bindData; every list update goes through setList, which calls addAll or
     * clear on it.
     */
    private Adapter fileAdapter;

    /**
     * The what value that SearchTask posts and safeHandleMessage checks, so results from the
     * worker thread are applied on the handler's thread.
     */
    public static final int MESSAGE_SEARCH_COMPLETE = 1;
    private NoTxtShareDialog noTxtShareDialog;
    /**
     * Created lazily by playOrStop with the application context, so it stays null until the user
     * first taps a play icon.
     */
    private FileItemPlayerMgr itemPlayerMgr;
    private FileOperationsDialog operationsDialog;
    private FileShareDialog shareDialog;
    private DeleteEditTextDialog deleteEditTextDialog;
    private DeleteSingleFileDialog deleteFileDialog;
    private EditFileNameDialog editFileNameDialog;
    private ShareFunctionModel mShareFunctionModel;
    private ShareReq shareReq;
    private ShareWordReq shareWordReq;
    private FileDownloadMgr fileDownloadMgr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    /**
     * bindData runs first, so the handler, the command target and the LiveData observer are in
     * place before getAllList starts loading.
     */
    @Override
    public void init() {
        bindData();
        getViewModel().getAllList();
        mShareFunctionModel = new ShareFunctionModel();
    }

    private void bindData() {
        // The view model needs this handler and the command interface before any of its callbacks
        // can reach the fragment.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());

        binding().searchEdit.addTextChangedListener(this);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);

        // On every reload the search box is emptied before setList runs, so the new list is shown
        // unfiltered and without highlights.
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> fileItems) {
                binding().searchEdit.setText("");
                setList(fileItems);
            }
        });

        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is acted on only when the trimmed text is non-empty; an empty
                // query entered this way does nothing, and emptying goes through clearSearch
                // instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                    binding().searchEdit.clearFocus();
                    EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                    // Removing any pending searchRunnable before posting it again debounces the
                    // search, so several triggers within 600 ms run editCompleted only once.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getHandler().removeCallbacks(searchRunnable);
                            getHandler().postDelayed(searchRunnable, 600);
                        }
                    });
                }
                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });

        // Unregistered in onDestroy; any broadcast with this action reloads the list through
        // refreshList.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }

    /**
     * Reused for every search result, so it is cleared and refilled on each
     * MESSAGE_SEARCH_COMPLETE rather than replaced.
     */
    private List<FileItem> searchItems = new ArrayList<>();
    /**
     * Shared by setList and editCompleted and always re-read from the search box, so it holds the
     * last trimmed query that either of them saw.
     */
    String searchStr;

    /**
     * The current trimmed search text becomes the adapter's highlight word. A non-empty list shows
     * its size; three items give "( 3 )". A null or empty list clears the adapter, blanks the
     * count and shows the empty view.
     */
    private void setList(List<FileItem> fileItems) {
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (fileItems != null && fileItems.size() > 0) {
            fileAdapter.addAll(fileItems);
            binding().numbers.setText("( " + fileItems.size() + " )");
            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().numbers.setText("");
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };


    /**
     * An empty query shows the whole cached allFiles list at once; any other text is filtered off
     * the main thread.
     */
    private void editCompleted() {
        //如果用户输入框内容什么都没有
        searchStr = binding().searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            setList(getViewModel().allFiles);
            return;
        }
        asyncSearch(searchStr);
    }


    private void asyncSearch(String searchStr) {
        ThreadManager.getInstance().execute(new SearchTask(searchStr));
    }

    /**
     * The player reports the adapter index it was given in onStart, so only that row is rebound,
     * and its play icon changes through the isPlaying check in bind.
     */
    @Override
    public void onFilePlayStop(FileItem fileItem, int index) {
        fileItem.setPlaying(false);
        fileAdapter.notifyItemChanged(index);
    }

    @Override
    public void onFilePlayStart(FileItem fileItem, int index) {
        fileItem.setPlaying(true);
        fileAdapter.notifyItemChanged(index);
    }

    @Override
    public void onGetShareUrlComplete(String url, String destination, FileItem fileItem) {
        hideProgress();
        if (destination.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.QQ, url);
        } else if (destination.equals("wx")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.WECHAT, url);
        } else if (destination.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, url);
        }
    }

    @Override
    public void onGetShareUrlFail(String error) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "生成链接失败");
    }

    /**
     * type is the value passed to ShareWordReq.postRequest: "1" gives a .docx path in the Word
     * cache directory and "2" a .pdf path in the PDF cache directory. Both are named after the
     * current time, so a type "2" export becomes <pdf cache>/<formatted time>.pdf. Any other type
     * leaves the path empty.
     */
    @Override
    public void onGetWordUrlComplete(String type, String mUrl) {
        hideProgress();
        // Created on the first export and reused after that; the download result comes back
        // through onFileDownloadSuccess.
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }

        String time = TimeTool.getFomatFileName(System.currentTimeMillis());
        String filePath = "";
        if (type.equals("1")) {
            filePath = FileConfigManager.getWordCacheFilePath().concat(File.separator).concat(time).concat(".docx");
        } else if (type.equals("2")) {
            filePath = FileConfigManager.getPdfCacheFilePath().concat(File.separator).concat(time).concat(".pdf");
        }
        fileDownloadMgr.downLoad(mUrl, filePath);
    }

    @Override
    public void onGetWordRulFail(String errorCode) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "转换失败");
    }

    /**
     * The share event is reported before the login check, so it is sent even when the user is sent
     * to log in instead.
     */
    @Override
    public void onShareSelectDialogWeChat(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        new DataReportReq().postRequest("wxShare", "", "");
        if (!ProfileApp.getInstance().isLogin()) {
            ((MainActivity) getActivity()).gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareReq == null) {
            shareReq = new ShareReq();
        }
        File file = new File(fileItem.getMp3FilePath());
        shareReq.postRequest(file, fileItem, "wx", this);
    }

    @Override
    public void onShareSelectDialogQQ(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // Unlike the WeChat path, the QQ share event is reported only after the login check
        // passes.
        if (!ProfileApp.getInstance().isLogin()) {
            ((MainActivity) getActivity()).gotoLoginActivity();
            return;
        }
        new DataReportReq().postRequest("qqShare", "", "");
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareReq == null) {
            shareReq = new ShareReq();
        }
        File file = new File(fileItem.getMp3FilePath());
        shareReq.postRequest(file, fileItem, "qq", this);

    }

    @Override
    public void onShareSelectDialogMore(FileItem fileItem) {
        // This path uses isNetworkAvailable2 and treats a result of 1 as no network; other share
        // paths use the boolean isNetworkAvailable.
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileApp.getInstance().isLogin()) {
            ((MainActivity) getActivity()).gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareReq == null) {
            shareReq = new ShareReq();
        }
        File file = new File(fileItem.getMp3FilePath());
        shareReq.postRequest(file, fileItem, "more", this);
    }

    /**
     * Shares the local mp3 path straight away through ShareUtil; no login and no server request
     * are needed.
     */
    @Override
    public void onShareSelectDialogShareFile(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), fileItem.getMp3FilePath());
    }

    /**
     * Needs a logged-in VIP user, otherwise it opens TakeVipActivity. An empty transcript opens
     * the prompt to transcribe first; otherwise the result file is shared, and the progress dialog
     * is shown and hidden around that call.
     */
    @Override
    public void onShareSelectDialogRecognizeText(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String fileStr = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(fileStr)) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                new RecognizeFileContentSharer().onShare(getActivity(), new File(fileItem.getTranslateResultPath()), getString(R.string.share_recognize_content));
                hideProgress();
            }
        } else {
            //引导开通VIP
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Sends the transcript file with type "1"; the resulting link arrives in onGetWordUrlComplete,
     * which downloads it as a .docx and shares it.
     */
    @Override
    public void onShareSelectDialogRecognizeWord(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String fileStr = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(fileStr)) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }
                File file = new File(fileItem.getTranslateResultPath());
                shareWordReq.postRequest(file, "1", this);
            }
        } else {
            //引导开通VIP
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Same login, VIP and transcript checks as the Word export, but with type "2", so
     * onGetWordUrlComplete saves the download as a .pdf.
     */
    @Override
    public void onShareSelectDialogRecognizePdf(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String fileStr = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(fileStr)) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }
                File file = new File(fileItem.getTranslateResultPath());
                shareWordReq.postRequest(file, "2", this);
            }
        } else {
            //引导开通VIP
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Any previous prompt is cancelled and dropped before a new one is built, so at most one is
     * showing. Its positive button opens the detail screen with auto_file_transcriber set, so
     * transcription starts there.
     */
    private void showNoTxtShare(FileItem fileItem) {
        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }
        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                Intent intent = new Intent(getActivity(), FileItemDetailActivity.class);
                intent.putExtra("file_item", fileItem);
                intent.putExtra("auto_file_transcriber", true);
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        noTxtShareDialog.show(fileItem);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    /**
     * Used for both .docx and .pdf downloads; the file is shared from the cache path built in
     * onGetWordUrlComplete.
     */
    @Override
    public void onFileDownloadSuccess(String url, String filePath) {
        ShareUtil.sharePdf(getActivity(), new File(filePath), "分享识别内容");
    }

    @Override
    public void onFileDownloadFail(String errorCode) {

    }

    /**
     * The cast depends on SearchTask always putting a List<FileItem> in msg.obj for this message.
     */
    @Override
    public void safeHandleMessage(Message msg) {
        if (msg.what == MESSAGE_SEARCH_COMPLETE) {
            searchItems.clear();
            searchItems.addAll((List<FileItem>) msg.obj);
            setList(searchItems);
        }
    }

    /**
     * Playback is stopped before the detail screen opens. An item whose ExtJson5 is empty counts
     * as new, so the first open marks it "has_read" in memory and in the database, and sends a
     * refresh message; after that the adapter hides its new badge.
     */
    @Override
    public void onItemClick(int position, FileItem fileItem, View view) {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
        Intent intent = new Intent(getActivity(), FileItemDetailActivity.class);
        intent.putExtra("file_item", fileItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (TextUtils.isEmpty(fileItem.getExtJson5())) {
            fileItem.setExtJson5("has_read");
            DbManager.getInstance().updateStatus(fileItem.getId(), "has_read");
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }
    }

    /**
     * When permission is missing it is requested, and on either success callback the method calls
     * itself again, so the permission is checked a second time before the import screen opens.
     */
    @Override
    public void toImportAudio() {
        if (PermissionMgr.hasPermissionImportFile(getActivity())) {
            toImportAudioActivity();
        } else {
            PermissionMgr.requestPermissionImportFile(getActivity(), new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int permissionCode) {
                    toImportAudio();
                }

                @Override
                public void permissionGranted(int permissionCode) {
                    toImportAudio();
                }

                @Override
                public void permissionDeny(int permissionCode) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Empties the box and schedules searchRunnable; 600 ms later editCompleted finds no text and
     * restores the full allFiles list.
     */
    @Override
    public void clearSearch() {
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);
    }

    @Override
    public void toBatchFiles() {
        Intent intent = new Intent(getActivity(), BatchFilesHandleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void toImportAudioActivity() {
        Intent intent = new Intent(getActivity(), ImportAudioActivity.class);
        intent.putExtra("home_or_file_import", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the search box
     * does not change width as the user types.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }


    public class Adapter extends BaseBindingAdapter<FileItem, FileItemBinding> {
        private String searchWord;

        /**
         * Set by setList before the items are added; an empty word turns highlighting off in bind.
         */
        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }


        @Override
        public void bind(FileItemBinding viewDataBinding, final FileItem fileItem, final int position) {
            if (!TextUtils.isEmpty(searchWord)) {
                viewDataBinding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                viewDataBinding.fileName.setText(fileItem.getFileName());
            }

            viewDataBinding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
            if (fileItem.getDuration() > 0) {
                viewDataBinding.duration.setVisibility(View.VISIBLE);
                viewDataBinding.duration.setText(TimeTool.formatDurationMillionSecond(fileItem.getDuration()));
            } else {
                viewDataBinding.duration.setVisibility(View.INVISIBLE);
            }

            if (getItemCount() - 1 == position) {
                viewDataBinding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.bottomDivider.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind, so a recycled row always acts on the item it
            // is currently showing.
            viewDataBinding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareDialog(fileItem);
                }
            });

            viewDataBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOperationsDialog(fileItem);
                }
            });

            viewDataBinding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playOrStop(fileItem, position);
                }
            });
            if (TextUtils.isEmpty(fileItem.getExtJson5())) {
                viewDataBinding.isNew.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.isNew.setVisibility(View.INVISIBLE);
            }
            if (fileItem.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.file_item_play);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.file_item;
        }
    }

    /**
     * If the activity is gone and no manager exists yet, nothing happens. Tapping a row that is
     * playing stops it; tapping another row stops whatever is playing and then starts that row, so
     * at most one file plays at a time.
     */
    private void playOrStop(FileItem fileItem, int position) {
        Activity activity = getActivity();
        if (activity != null && itemPlayerMgr == null) {
            itemPlayerMgr = new FileItemPlayerMgr(activity.getApplicationContext(), this);
        }
        if (itemPlayerMgr == null) {
            return;
        }
        if (fileItem.isPlaying()) {
            itemPlayerMgr.onStop();
        } else {
            if (itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
            itemPlayerMgr.onStart(fileItem, position);
        }
    }

    /**
     * Any position other than 2 stops current playback; position 2 leaves it running.
     */
    public void notifyCurFragmentChange(int position) {
        if (position != 2) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }

    public void refreshList() {
        getViewModel().getAllList();
    }

    /**
     * Every broadcast triggers a full reload from the view model, and the LiveData observer then
     * empties the search box.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    /**
     * A fresh dialog is built on each tap after any showing one is cancelled; the fragment itself
     * receives the choices through ShareSelectDialogCallback.
     */
    private void showShareDialog(FileItem fileItem) {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(fileItem);
    }

    private void showOperationsDialog(FileItem fileItem) {
        if (operationsDialog != null) {
            if (operationsDialog.isShowing()) {
                operationsDialog.cancel();
            }
            operationsDialog = null;
        }
        operationsDialog = new FileOperationsDialog(getActivity(), fileItem);
        operationsDialog.setOperationsSelectedListener(new FileOperationsDialog.FileOperationsSelectedListener() {
            // An empty transcript file sends the user straight to the detail screen to transcribe;
            // otherwise the overwrite confirmation in showAgainDialog is shown first.
            @Override
            public void transcriberFile(FileItem fileItem) {
                String fileStr = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                if (TextUtils.isEmpty(fileStr)) {
                    Intent intent = new Intent(getActivity(), FileItemDetailActivity.class);
                    intent.putExtra("file_item", fileItem);
                    intent.putExtra("auto_file_transcriber", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    showAgainDialog(fileItem);
                }
            }

            @Override
            public void cutFile(FileItem fileItem) {
                Intent intent = new Intent(getActivity(), AudioCutActivity.class);
                // The cut screen gets the duration read from the mp3 file itself, not the duration
                // stored on the item.
                intent.putExtra("duration", FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                intent.putExtra("mp3_path", fileItem.getMp3FilePath());
                intent.putExtra("file_name", fileItem.getFileName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void renameFile(FileItem fileItem) {
                showEditFileNameDialog(fileItem, fileItem.getFileName());
            }

            @Override
            public void deleteFile(FileItem fileItem) {
                showDeleteDialog(fileItem);
            }
        });
        operationsDialog.show(fileItem);
    }

    /**
     * 再次转写
     *
     * @param fileItem
     */
    private void showAgainDialog(FileItem fileItem) {
        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) {
                deleteEditTextDialog.cancel();
            }
            deleteEditTextDialog = null;
        }
        deleteEditTextDialog = new DeleteEditTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                if (!ProfileApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                }
                if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                }
                if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "当前网络异常");
                    return;
                }
                Intent intent = new Intent(getActivity(), FileItemDetailActivity.class);
                intent.putExtra("file_item", fileItem);
                intent.putExtra("auto_file_transcriber", true);
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("重新转写会覆盖原文件，是否继续?");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }

    /**
     * 显示确认删除的dialog
     *
     * @param fileItem
     */
    private void showDeleteDialog(FileItem fileItem) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                FileUtils.deleteFile(fileItem.getMp3FilePath());
                FileUtils.deleteFile(fileItem.getSentencesPath());
                FileUtils.deleteFile(fileItem.getTranslateResultPath());
                DbManager.getInstance().deleteFile(fileItem);
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                if (itemPlayerMgr != null) {
                    itemPlayerMgr.forceStop(fileItem);
                }
            }
        });
        deleteFileDialog.show(fileItem);
        deleteFileDialog.setTitleStr("确定要删除该文件?");
        deleteFileDialog.setPositiveButton("删除");
    }

    /**
     * 重命名
     *
     * @param fileItem
     * @param fileName
     */
    private void showEditFileNameDialog(FileItem fileItem, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String newFileName) {
                fileItem.setFileName(newFileName);
                DbManager.getInstance().update(fileItem);
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(fileName, getHandler());
    }

    /**
     * Filters allFiles on a background thread, then signals MESSAGE_SEARCH_COMPLETE with the
     * matches so the list is replaced through the handler.
     */
    public class SearchTask implements Runnable {

        //用户输入的搜索关键字
        private String searchStr;
        /**
         * Field initialisers run inside the constructor, so this copy of allFiles is taken on the
         * thread that creates the task, before it is queued on ThreadManager.
         */
        private final List<FileItem> source = new ArrayList<>(getViewModel().allFiles);

        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {
            // Runs on a ThreadManager worker, not the main thread, over a copy of allFiles taken
            // when the task was created. The matches go to safeHandleMessage, which puts them in
            // searchItems and hands that to setList.
            List<FileItem> result = new ArrayList<>();
            for (FileItem fileItem : source) {
                // String.contains makes the match case-sensitive, and items with a null or empty
                // file name are skipped.
                if (!TextUtils.isEmpty(fileItem.getFileName()) && fileItem.getFileName().contains(searchStr)) {
                    result.add(fileItem);
                }
            }
            Message msg = getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE);
            msg.obj = result;
            msg.sendToTarget();
        }
    }

    /**
     * Called from outside the fragment; it stops any playing file so audio does not continue while
     * the activity is paused.
     */
    public void onActivityPause() {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }
}
