/*
 * Runs the home screen: a list of recent recordings, a rotating banner, entry points to
 * transcription, import, text-to-speech, video tools and VIP purchase, and per-item play, share
 * and file operations. init sets up the adapter, registers two local broadcast receivers, sends
 * the banner and scenes requests and observes the view model's LiveData; onDestroy unregisters the
 * receivers. Deleting, renaming or first opening a file sends a MESSAGE_REFRESH_FILE_LIST
 * broadcast, and the receiver answers with getRecentList, so the list is reloaded rather than
 * edited in place. Share and word-export callbacks close the progress dialog that their request
 * opened. One FileItemPlayerMgr is created lazily and is stopped when an item opens, the fragment
 * is destroyed, or notifyCurFragmentChange or onActivityPause asks for it.
 */
package com.xj.tool.record.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.core.player.FileItemPlayerMgr;
import com.xj.tool.record.data.bean.XScene;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.databinding.FileItemBinding;
import com.xj.tool.record.databinding.FragmentHomeBinding;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.download.FileDownloadMgr;
import com.xj.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.xj.tool.record.network.req.data.Advertise;
import com.xj.tool.record.network.req.data.BannerDataResult;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.homepage.HomeBannerReq;
import com.xj.tool.record.network.req.share.ShareReq;
import com.xj.tool.record.network.req.share.ShareWordReq;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.core.AudioRealTimeTranscriberActivity;
import com.xj.tool.record.ui.activity.cut.AudioCutActivity;
import com.xj.tool.record.ui.activity.importfile.ImportAudioActivity;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.xj.tool.record.ui.dialog.DeleteEditTextDialog;
import com.xj.tool.record.ui.dialog.DeleteSingleFileDialog;
import com.xj.tool.record.ui.dialog.EditFileNameDialog;
import com.xj.tool.record.ui.dialog.FileOperationsDialog;
import com.xj.tool.record.ui.dialog.FileShareDialog;
import com.xj.tool.record.ui.dialog.NoTxtShareDialog;
import com.xj.tool.record.ui.dialog.PermissionDescribeDialog;
import com.xj.tool.record.ui.dialog.ShareSizeDialog;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.share.RecognizeFileContentSharer;
import com.xj.tool.record.ui.share.ShareFunctionModel;
import com.xj.tool.record.ui.share.ShareUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ActivityUtil;
import com.xj.tool.record.ui.util.FileConfigManager;
import com.xj.tool.record.ui.util.HomeBannerHolder;
import com.xj.tool.record.ui.util.PermissionGrantCallVideoToAudio;
import com.xj.tool.record.ui.util.PermissionGrantCallVideoback;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.ui.util.PermissionOperateManager;
import com.xj.tool.record.ui.util.PermissionOperateVideoToAudio;
import com.xj.tool.record.ui.util.PermissionOperateVideoToText;
import com.xj.tool.record.ui.util.UploadLimitConfig;
import com.xj.tool.record.ui.view.banner.util.LogUtils;
import com.xj.tool.record.webview.activity.H5Activity;

import java.io.File;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeFragmentModel> implements HomeFragmentCommands,
        BaseBindingAdapter.OnItemClickListener<FileItem>, EditFileNameDialog.RenameFileSuccessListener,
        FileItemPlayerMgr.FilePlayModelCallback, HomeBannerReq.HomeBannerCallback, ShareReq.ShareReqCallback,
        FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, FileDownloadMgr.FileDownloadCallback,
        GetIdentifyScenesRequest.GetInentifyScenesback, PermissionGrantCallback, PermissionGrantCallVideoback, PermissionGrantCallVideoToAudio {

    /**
     * Request code for the real-time transcriber launch; onActivityResult matches it to reload the
     * list and open the returned file_item.
     */
    public static final int REQUEST_REALTIME_TRANSCRIBER = 0x01;

    /**
     * Storage permissions needed by import and by both video flows; the same array goes to the
     * permission managers and again to getNecessaryPermissionsGrantResult when the grant is
     * checked.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Row adapter for the recent list, built in init before bindData so the fileItems observer
     * always has an adapter to fill or clear.
     */
    private Adapter fileAdapter;
    /**
     * Null until the first play tap, because playOrStop creates it lazily; each stop path checks
     * it for null first.
     */
    private FileItemPlayerMgr itemPlayerMgr;
    /**
     * Each dialog field holds the last dialog shown; its show method cancels a visible one and
     * builds a fresh instance each time instead of reusing it.
     */
    private FileOperationsDialog operationsDialog;
    private DeleteEditTextDialog deleteEditTextDialog;
    private DeleteSingleFileDialog deleteFileDialog;
    private FileShareDialog shareDialog;
    private ShareSizeDialog shareSizeDialog;
    private EditFileNameDialog editFileNameDialog;
    private NoTxtShareDialog noTxtShareDialog;
    /**
     * Request objects are created on first use and then reused, with this fragment passed in as
     * their callback.
     */
    private HomeBannerReq homeBannerReq;
    private ShareReq shareReq;
    private ShareWordReq shareWordReq;
    private FileDownloadMgr fileDownloadMgr;
    private GetIdentifyScenesRequest getIdentifyScenesRequest;
    /**
     * Turns a share URL into a QQ, WeChat or system share in onGetShareUrlComplete.
     */
    private ShareFunctionModel mShareFunctionModel;
    /**
     * A HomeFragmentModel separate from getViewModel(), created only by videoText or videoAudio;
     * onActivityResult forwards the two video results only once it is non-null.
     */
    private HomeFragmentModel homeFragmentModel;

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {
        // The adapter must be attached before bindData, because the fileItems observer added there
        // calls fileAdapter.addAll and clear.
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this::onItemClick);
        binding().list.setAdapter(fileAdapter);
        bindData();

        // First load of recent files; the result arrives through the fileItems LiveData observed
        // in bindData.
        getViewModel().getRecentList();

        mShareFunctionModel = new ShareFunctionModel();


        // Banner results come back to onHomeBannerComplete, or to onHomeBannerReqFail, which falls
        // back to the cached list.
        if (homeBannerReq == null) {
            homeBannerReq = new HomeBannerReq();
        }
        homeBannerReq.postRequest(this);
        if (getIdentifyScenesRequest == null) {
            getIdentifyScenesRequest = new GetIdentifyScenesRequest();
        }
        // On success the recognition scenes are stored in Profile under "scenes" by
        // GetIdentifyScenesComplete; failure is ignored.
        getIdentifyScenesRequest.postRequest(this);

        // Results of the video import flows: success closes the progress dialog opened by
        // startImport and opens the new item in the detail view with the true flag; failure closes
        // it and shows the extract-failure toast.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();

                FileItemDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), R.string.video_error_extract_fail);
            }
        });
    }

    /**
     * Restarts the frame animation on coreBg1 each time the fragment resumes; any exception, such
     * as a background that is not an AnimationDrawable, is swallowed so the screen still works.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnimationDrawable frameAnim1 = (AnimationDrawable) binding().coreBg1.getBackground();
            if (frameAnim1 != null) {
                frameAnim1.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts the same coreBg1 animation when the fragment becomes visible and stops it when
     * hidden; failures are swallowed as in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser) {
                AnimationDrawable frameAnim1 = (AnimationDrawable) binding().coreBg1.getBackground();
                if (frameAnim1 != null) {
                    frameAnim1.start();
                }
            } else {
                AnimationDrawable frameAnim1 = (AnimationDrawable) binding().coreBg1.getBackground();
                if (frameAnim1 != null) {
                    frameAnim1.stop();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver calls in bindData; the same receiver instances must be
        // passed or they stay registered.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver2);
        // Stops playback only while something is playing, so a player that was never created or is
        // idle is left alone.
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }

    /**
     * Makes this fragment the command target and handler of the view model, binds it to the
     * layout, registers the refresh and banner receivers, and observes the file list.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // "MESSAGE_REFRESH_FILE_LIST" leads to refreshList and "UPDATE_BANNER_DATA" to
        // updateBanner.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_BANNER_DATA"));
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> fileItems) {
                // With 4 or more items the collapsing header gets SCROLL_FLAG_SCROLL so it scrolls
                // away; with 0 to 3 items the flags are 0 and it stays fixed. For example, 3 items
                // give 0 and 5 items give scroll. A null list counts as empty.
                AppBarLayout.LayoutParams mparam = (AppBarLayout.LayoutParams) binding().collapsingLayout.getLayoutParams();
                if (fileItems != null && fileItems.size() > 0) {
                    binding().list.setVisibility(View.VISIBLE);
                    binding().emptyView.setVisibility(View.GONE);
                    fileAdapter.addAll(fileItems);
                    if (fileItems.size() >= 4) {
                        mparam.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    } else {
                        mparam.setScrollFlags(0);
                    }
                } else {
                    fileAdapter.clear();
                    mparam.setScrollFlags(0);
                    binding().list.setVisibility(View.GONE);
                    binding().emptyView.setVisibility(View.VISIBLE);
                }
                // Writing the params back is what makes the changed scroll flags take effect.
                binding().collapsingLayout.setLayoutParams(mparam);
            }
        });
    }

    /**
     * Reports a "transcriber" event, then starts the transcriber for a result so onActivityResult
     * can open the saved recording.
     */
    @Override
    public void toRealTimeTranscriber() {
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("transcriber", "", "");
        Intent intent = new Intent(getActivity(), AudioRealTimeTranscriberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_REALTIME_TRANSCRIBER);
    }

    /**
     * Import does not open directly: the permission manager calls back onPermissionGrant, which
     * opens ImportAudioActivity only once every storage permission is granted.
     */
    @Override
    public void toImportAudio() {
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("importAudio", "", "");
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Creates the app's root directory before the import screen opens; home_or_file_import=true is
     * passed to it.
     */
    private void toImportAudioActivity() {
        FileUtils.createRootDir(getActivity());
        Intent intent = new Intent(getActivity(), ImportAudioActivity.class);
        intent.putExtra("home_or_file_import", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void toTxtToAudio() {
        Intent intent = new Intent(getActivity(), TxtToVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The cast assumes the host is MainActivity; the null check covers a fragment no longer
     * attached.
     */
    @Override
    public void toToolFragment() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.changeTool();
        }
    }

    @Override
    public void toFileFragment() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.changeFile();
        }
    }

    /**
     * Only reports the "vipButton" event; no screen is opened here.
     */
    @Override
    public void toHomeOpenVip() {
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("vipButton", "", "");
    }

    /**
     * Reports "videoToText", then asks for storage permission; onPermissionGrantVideo runs
     * videoText once all of it is granted.
     */
    @Override
    public void toHomeVideoToText() {
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("videoToText", "", "");
        PermissionOperateVideoToText.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Creating homeFragmentModel here is what later lets onActivityResult pass request code 10112
     * to the view model.
     */
    private void videoText() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel();
        }
        homeFragmentModel.selectVideoToText(this);
    }

    /**
     * Reports "videoToVoice", then asks for permission; onPermissionGrantVideoToAudio runs
     * videoAudio once all of it is granted.
     */
    @Override
    public void toHomeVideoToAudio() {
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("videoToVoice", "", "");
        PermissionOperateVideoToAudio.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Called by the view model through HomeFragmentCommands to show the import progress dialog;
     * stopShow and the import observers close it.
     */
    @Override
    public void startImport() {
        showProgressDialog("导入中");
    }

    @Override
    public void stopShow() {
        hideProgress();
    }

    @Override
    public void takeVip() {
        Intent intent = new Intent(getActivity(), TakeVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Like videoText, but for audio extraction; it also makes homeFragmentModel non-null for the
     * 10111 result.
     */
    private void videoAudio() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel();
        }
        homeFragmentModel.selectVideoToAudio(this);
    }

    /**
     * Only one share dialog is open at a time; the new one reports the chosen target to the
     * onShareSelectDialog methods below.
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

    /**
     * Builds a fresh operations dialog for the item whose listener handles transcribe, cut, rename
     * and delete.
     */
    private void showOperationsDialog(FileItem fileItem) {
        if (operationsDialog != null) {
            if (operationsDialog.isShowing()) {
                operationsDialog.cancel();
            }
            operationsDialog = null;
        }
        operationsDialog = new FileOperationsDialog(getActivity(), fileItem);
        operationsDialog.setOperationsSelectedListener(new FileOperationsDialog.FileOperationsSelectedListener() {

            // Only logged-in VIP users can transcribe; everyone else is sent to TakeVipActivity.
            @Override
            public void transcriberFile(FileItem itemTmp) {
                //判断是否登录且是会员
                if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {


                    // An empty transcription result file means no transcription yet, so the detail
                    // view opens with auto_file_transcriber; otherwise showAgainDialog asks before
                    // the existing text is overwritten.
                    if (TextUtils.isEmpty(FileUtils.readFileOnLine(itemTmp.getTranslateResultPath()))) {
                        Intent intentTmp = new Intent(getActivity(), FileItemDetailActivity.class);
                        intentTmp.putExtra("file_item", itemTmp);
                        intentTmp.putExtra("auto_file_transcriber", true);
                        intentTmp.putExtra("home_or_file_import", true);
                        intentTmp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentTmp);
                    } else {

                        showAgainDialog(itemTmp);

                    }
                } else {
                    Intent intent = new Intent(getActivity(), TakeVipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            // The cut screen gets the duration measured from the mp3 file, its path and the
            // display name.
            @Override
            public void cutFile(FileItem item) {
                Intent intentCut = new Intent(getActivity(), AudioCutActivity.class);
                intentCut.putExtra("duration", FileUtils.getAudioDuration(item.getMp3FilePath()));
                intentCut.putExtra("mp3_path", item.getMp3FilePath());

                intentCut.putExtra("file_name", item.getFileName());
                intentCut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCut);
            }

            @Override
            public void renameFile(FileItem item) {
                showEditFileNameDialog(item, item.getFileName());
            }

            @Override
            public void deleteFile(FileItem item) {
                showDeleteDialog(item);
            }
        });
        operationsDialog.show(fileItem);
    }

    /**
     * Confirms a repeat transcription. The confirm handler checks the network first: offline,
     * every login and VIP combination ends in a toast (VIP-required for guests and non-VIPs,
     * network error for VIPs); online, the detail view opens with auto transcription whatever the
     * login state.
     */
    private void showAgainDialog(FileItem item) {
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
                } else if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                } else if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "当前网络异常");
                } else {
                    Intent itemIntent = new Intent(getActivity(), FileItemDetailActivity.class);
                    itemIntent.putExtra("file_item", item);
                    itemIntent.putExtra("auto_file_transcriber", true);
                    itemIntent.putExtra("home_or_file_import", true);
                    itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(itemIntent);
                }
            }
        });
        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("重新转写会覆盖原文件，是否继续?");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }

    /**
     * Asks before deleting a single file; the confirm callback removes its files and database row.
     */
    private void showDeleteDialog(FileItem item) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            // Deletes the audio, sentences and transcription files, then the database row, then
            // broadcasts a refresh so the list reloads; finally playback of that file is
            // force-stopped if a player exists.
            @Override
            public void onDelete(FileItem file) {
                FileUtils.deleteFile(file.getMp3FilePath());
                FileUtils.deleteFile(file.getSentencesPath());
                FileUtils.deleteFile(file.getTranslateResultPath());
                DbManager.getInstance().deleteFile(file);
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                if (itemPlayerMgr != null) {
                    itemPlayerMgr.forceStop(file);
                }
            }
        });
        deleteFileDialog.show(item);
        deleteFileDialog.setTitleStr("确定要删除该文件?");
        deleteFileDialog.setPositiveButton("删除");
    }

    /**
     * Opens the rename dialog filled with the current name; a successful rename calls
     * renameFileSuccess on this fragment.
     */
    private void showEditFileNameDialog(FileItem item, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(this);
        editFileNameDialog.setFileItem(item);
        editFileNameDialog.show(fileName, getHandler());
    }

    /**
     * Stops any playback before opening the detail view with item_onclick=true.
     */
    @Override
    public void onItemClick(int position, FileItem item, View v) {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
        Intent intent = new Intent(getActivity(), FileItemDetailActivity.class);
        intent.putExtra("file_item", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item_onclick", true);
        startActivity(intent);

        // On first open (extJson5 empty) the item is marked "has_read" in memory and in the
        // database and a refresh is broadcast, which clears its new badge in Adapter.bind.
        if (TextUtils.isEmpty(item.getExtJson5())) {
            item.setExtJson5("has_read");
            DbManager.getInstance().updateStatus(item.getId(), "has_read");
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");

        }


    }

    /**
     * Registered in bindData for "MESSAGE_REFRESH_FILE_LIST" and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };
    /**
     * Registered for "UPDATE_BANNER_DATA"; it asks for the banner again.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBanner();
        }
    };

    /**
     * Reloads the list through the view model; the null check lets the method run safely when
     * getViewModel() returns null.
     */
    public void refreshList() {
        if (getViewModel() != null) {
            getViewModel().getRecentList();
        }
    }

    /**
     * Stores the new name on the item, saves it with DbManager.update, then broadcasts a refresh
     * so the list shows the new name.
     */
    @Override
    public void renameFileSuccess(FileItem fileItem, String newName) {
        fileItem.setFileName(newName);
        DbManager.getInstance().update(fileItem);
        ToastUtils.showSingleToast(getActivity(), "操作成功");
        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
    }

    /**
     * Player callback: clearing the flag and refreshing that row makes Adapter.bind switch the
     * icon back to play.
     */
    @Override
    public void onFilePlayStop(FileItem item, int position) {
        item.setPlaying(false);
        fileAdapter.notifyItemChanged(position);
    }

    /**
     * Player callback: setting the flag makes the row show the pause icon.
     */
    @Override
    public void onFilePlayStart(FileItem item, int position) {
        item.setPlaying(true);
        fileAdapter.notifyItemChanged(position);
    }

    /**
     * Shows the server's error text, or a generic failure message when it is empty.
     */
    @Override
    public void onGetShareUrlFail(String error) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), TextUtils.isEmpty(error) ? "操作失败" : error);
    }

    /**
     * The type given to ShareReq picks the share channel: "qq" gives QQ, "wx" gives WECHAT, "more"
     * gives SYSTEM; any other type only closes the progress dialog.
     */
    @Override
    public void onGetShareUrlComplete(String value, String type, FileItem fileItem) {
        hideProgress();
        if (type.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.QQ, value);
        } else if (type.equals("wx")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.WECHAT, value);
        } else if (type.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, value);
        }
    }

    /**
     * Shows the fresh banner and caches its list under "home_banner" so a later failed request can
     * still show it.
     */
    @Override
    public void onHomeBannerComplete(BannerDataResult bean) {
        binding().convenientBanner.setVisibility(View.VISIBLE);
        showBanner(bean.getData().getBanner());

        Profile.get(getActivity()).setDataList(getActivity(), "home_banner", bean.getData().getBanner());
    }

    /**
     * When the request fails, the cached "home_banner" list is shown; with no cached entries the
     * banner is hidden.
     */
    @Override
    public void onHomeBannerReqFail() {
        List<Advertise> advertises = Profile.get(getActivity()).getDataList(getActivity(), "home_banner", Advertise.class);
        if (advertises.size() > 0) {
            showBanner(advertises);
        } else {
            binding().convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * WeChat share, in order: network check, "wxShare" report, login check, upload size check,
     * then a progress dialog and ShareReq upload of the mp3 with type "wx"; the URL comes back to
     * onGetShareUrlComplete or onGetShareUrlFail.
     */
    @Override
    public void onShareSelectDialogWeChat(FileItem item) {

        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {


            DataReportReq dataReportReq = new DataReportReq();
            dataReportReq.postRequest("wxShare", "", "");

            // Users who are not logged in are sent to MainActivity's login screen and nothing is
            // uploaded.
            if (!ProfileApp.getInstance().isLogin()) {
                ((MainActivity) getActivity()).gotoLoginActivity();
            } else {

                LogUtils.e("getMp3FilePath value" + item.getMp3FilePath());
                // When UploadLimitConfig rejects the file, only the size warning dialog is shown.
                if (!UploadLimitConfig.isUploadLimitCheckPass(item.getMp3FilePath())) {
                    showShareSizeDialog();
                } else {

                    showProgressDialog("正在生成链接，请不要\n关闭APP");
                    if (shareReq == null) {
                        shareReq = new ShareReq();
                    }
                    shareReq.postRequest(new File(item.getMp3FilePath()), item, "wx", this);
                }
            }

        }
    }

    /**
     * Same flow as the WeChat share but reports "qqShare" and uploads with type "qq".
     */
    @Override
    public void onShareSelectDialogQQ(FileItem item) {


        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {


            DataReportReq dataReportReq = new DataReportReq();
            dataReportReq.postRequest("qqShare", "", "");

            if (!ProfileApp.getInstance().isLogin()) {
                ((MainActivity) getActivity()).gotoLoginActivity();
            } else {
                if (!UploadLimitConfig.isUploadLimitCheckPass(item.getMp3FilePath())) {
                    showShareSizeDialog();
                } else {

                    showProgressDialog("正在生成链接，请不要\n关闭APP");
                    if (shareReq == null) {
                        shareReq = new ShareReq();
                    }
                    shareReq.postRequest(new File(item.getMp3FilePath()), item, "qq", this);
                }
            }

        }
    }

    /**
     * System share flow with type "more"; here the offline case is when isNetworkAvailable2
     * returns 1, and no event is reported.
     */
    @Override
    public void onShareSelectDialogMore(FileItem item) {
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {

            if (!ProfileApp.getInstance().isLogin()) {
                ((MainActivity) getActivity()).gotoLoginActivity();
            } else {
                if (!UploadLimitConfig.isUploadLimitCheckPass(item.getMp3FilePath())) {
                    showShareSizeDialog();
                } else {

                    showProgressDialog("正在生成链接，请不要\n关闭APP");
                    if (shareReq == null) {
                        shareReq = new ShareReq();
                    }
                    shareReq.postRequest(new File(item.getMp3FilePath()), item, "more", this);
                }
            }
        }
    }

    /**
     * Exports the local mp3 through the system share sheet; no upload or login is involved, only
     * the network check.
     */
    @Override
    public void onShareSelectDialogShareFile(FileItem item) {

        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else {

            ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), item.getMp3FilePath());
        }
    }

    /**
     * VIP-only text share: with no transcription the user is sent to transcribe first, otherwise
     * the result file itself is shared.
     */
    @Override
    public void onShareSelectDialogRecognizeText(FileItem item) {
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            if (TextUtils.isEmpty(FileUtils.readFileOnLine(item.getTranslateResultPath()))) {
                showNoTxtShare(item);
            } else {
                RecognizeFileContentSharer share = new RecognizeFileContentSharer();
                share.onShare(getActivity(), new File(item.getTranslateResultPath()), getString(R.string.share_recognize_content));
            }
        } else {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * VIP-only Word export: the transcription is sent with type "1", and onGetWordUrlComplete
     * saves the returned file as .docx.
     */
    @Override
    public void onShareSelectDialogRecognizeWord(FileItem item) {

        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {

            if (TextUtils.isEmpty(FileUtils.readFileOnLine(item.getTranslateResultPath()))) {
                showNoTxtShare(item);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }

                shareWordReq.postRequest(new File(item.getTranslateResultPath()), "1", this);
            }
        } else {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Same as the Word export but with type "2", which onGetWordUrlComplete saves as .pdf.
     */
    @Override
    public void onShareSelectDialogRecognizePdf(FileItem item) {

        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {

            if (TextUtils.isEmpty(FileUtils.readFileOnLine(item.getTranslateResultPath()))) {
                showNoTxtShare(item);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }

                shareWordReq.postRequest(new File(item.getTranslateResultPath()), "2", this);
            }
        } else {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    public void onGetWordRulFail(String error) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), TextUtils.isEmpty(error) ? "操作失败" : error);
    }

    /**
     * Closes the progress dialog and downloads the converted file into the cache folder for its
     * type, named from the current time.
     */
    @Override
    public void onGetWordUrlComplete(String type, String fileUrl) {
        hideProgress();

        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }

        String filePath = "";
        String fomatFileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        // Type "1" gives <word cache>/<formatted time>.docx and type "2" gives <pdf
        // cache>/<formatted time>.pdf.
        if (type.equals("1")) {
            filePath = FileConfigManager.getWordCacheFilePath().concat(File.separator).concat(fomatFileName).concat(".docx");
        } else if (type.equals("2")) {
            filePath = FileConfigManager.getPdfCacheFilePath().concat(File.separator).concat(fomatFileName).concat(".pdf");
        }

        fileDownloadMgr.downLoad(fileUrl, filePath);

    }

    @Override
    public void onFileDownloadFail(String error) {

    }

    /**
     * Shares the downloaded file through sharePdf, whether it was saved as .docx or .pdf.
     */
    @Override
    public void onFileDownloadSuccess(String fileUrl, String targetPath) {
        ShareUtil.sharePdf(getActivity(), new File(targetPath), "分享识别内容");
    }

    /**
     * Informational dialog only: its confirm listener is empty, so pressing it just closes the
     * dialog.
     */
    private void showShareSizeDialog() {
        if (shareSizeDialog != null) {
            if (shareSizeDialog.isShowing()) {
                shareSizeDialog.cancel();
            }
            shareSizeDialog = null;
        }
        shareSizeDialog = new ShareSizeDialog(getActivity());
        shareSizeDialog.setDeleteListener(new ShareSizeDialog.OnDeleteListener() {
            @Override
            public void onDelete() {

            }
        });
        shareSizeDialog.show();
        shareSizeDialog.setTitleStr("分享音频链接时源文件不能超过200MB");
        shareSizeDialog.setPositiveButton("确定");
    }

    /**
     * Shown when an export needs text that does not exist yet; confirming opens the detail view
     * with auto transcription for that item.
     */
    private void showNoTxtShare(FileItem item) {
        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }
        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem item) {
                Intent itemIntent = new Intent(getActivity(), FileItemDetailActivity.class);
                itemIntent.putExtra("file_item", item);
                itemIntent.putExtra("auto_file_transcriber", true);
                itemIntent.putExtra("home_or_file_import", true);
                itemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itemIntent);
            }
        });
        noTxtShareDialog.show(item);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    /**
     * Saves the scenes list in Profile under "scenes".
     */
    @Override
    public void GetIdentifyScenesComplete(List<XScene> data) {
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", data);
    }

    @Override
    public void GetIdentifyScenesFail(String errorInfo) {

    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * The allGrant flag is not used; the real grant state is checked again. If all permissions are
     * granted the import screen opens, if any is permanently denied the settings dialog appears,
     * and otherwise nothing happens. No check is made when the activity is not running.
     */
    @Override
    public void onPermissionGrant(boolean allGrant) {
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (permissionsRequestCode, allPermissionsGranted, hasPermanentDenied) -> {
                if (allPermissionsGranted) {
                    //权限申请通过
                    toImportAudioActivity();

                } else {
                    if (hasPermanentDenied) {
                        //权限申请失败
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Unlike the other dialogs, this one is created once and reused.
     */
    private PermissionDescribeDialog mPermissionDescribeDialog;

    /**
     * Offers a jump to the app's permission settings; cancelling does nothing.
     */
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        mPermissionDescribeDialog.setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {

                    }
                }).show();
    }

    /**
     * Handles only RESULT_OK. The transcriber result reloads the list and opens the returned item
     * with translator_save=true. Codes 10111 and 10112 pass the picker data to the view model as
     * "videoToAudio" and "videoToText", but only if homeFragmentModel exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REALTIME_TRANSCRIBER) {
                getViewModel().getRecentList();
                FileItem item = (FileItem) data.getSerializableExtra("file_item");
                if (item != null) {
                    Intent intent = new Intent(getActivity(), FileItemDetailActivity.class);
                    intent.putExtra("file_item", item);
                    intent.putExtra("translator_save", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (requestCode == 10111) {
                if (homeFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToAudio");
                }
            } else if (requestCode == 10112) {
                if (homeFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToText");
                }
            }

        }

    }

    /**
     * Same permission check as onPermissionGrant, but on success it starts the video-to-text
     * picker.
     */
    @Override
    public void onPermissionGrantVideo(boolean allGrant) {
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (permissionsRequestCode, allPermissionsGranted, hasPermanentDenied) -> {
                if (allPermissionsGranted) {
                    //权限申请通过
                    videoText();

                } else {
                    if (hasPermanentDenied) {
                        //权限申请失败
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Same permission check, but on success it starts the video-to-audio picker.
     */
    @Override
    public void onPermissionGrantVideoToAudio(boolean allGrant) {
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (permissionsRequestCode, allPermissionsGranted, hasPermanentDenied) -> {
                if (allPermissionsGranted) {
                    //权限申请通过
                    videoAudio();

                } else {
                    if (hasPermanentDenied) {
                        //权限申请失败
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }


    /**
     * Binds each recording row and sends its share, more and play taps to this fragment's dialogs
     * and player.
     */
    public class Adapter extends BaseBindingAdapter<FileItem, FileItemBinding> {
        @Override
        public void bind(FileItemBinding viewDataBinding, FileItem item, int position) {
            viewDataBinding.fileName.setText(item.getFileName());
            viewDataBinding.createTime.setText(TimeTool.formatCreateTime3(item.getCreateTime()));
            // Duration is shown only when positive; INVISIBLE keeps the row layout the same when
            // it is hidden.
            if (item.getDuration() > 0) {
                viewDataBinding.duration.setVisibility(View.VISIBLE);
                viewDataBinding.duration.setText(TimeTool.formatDurationMillionSecond(item.getDuration()));
            } else {
                viewDataBinding.duration.setVisibility(View.INVISIBLE);
            }
            // Only the last row shows the bottom divider; with 5 items that is position 4.
            if (position == getItemCount() - 1) {
                viewDataBinding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.bottomDivider.setVisibility(View.GONE);
            }

            viewDataBinding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(item);
                }
            });

            viewDataBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOperationsDialog(item);
                }
            });

            // The position recorded at bind time goes to the player, which returns it in
            // onFilePlayStart and onFilePlayStop for notifyItemChanged.
            viewDataBinding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(item, position);
                }
            });


            if (item.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.file_item_play);
            }

            // The new badge stays until onItemClick writes "has_read" into extJson5.
            if (TextUtils.isEmpty(item.getExtJson5())) {
                viewDataBinding.isNew.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.isNew.setVisibility(View.INVISIBLE);

            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.file_item;
        }
    }

    /**
     * Creates the player with the application context on first use, if an activity exists. Tapping
     * the item that is playing stops it; tapping another item stops any current playback first, so
     * only one item plays at a time.
     */
    private void playOrStop(FileItem item, int position) {
        Activity activity = getActivity();
        if (activity != null && itemPlayerMgr == null) {
            itemPlayerMgr = new FileItemPlayerMgr(activity.getApplicationContext(), this);
        }
        if (itemPlayerMgr != null) {
            if (item.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(item, position);
            }
        }
    }

    /**
     * Any tab position other than 1 stops playback.
     */
    public void notifyCurFragmentChange(int position) {
        if (position != 1) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }


    /**
     * Sends the banner request again; results go to the same banner callbacks as in init.
     */
    public void updateBanner() {
        if (homeBannerReq == null) {
            homeBannerReq = new HomeBannerReq();
        }
        homeBannerReq.postRequest(this);
    }

    /**
     * Fills the banner with HomeBannerHolder pages and a centred indicator; startTurning(5000)
     * runs only when the banner is not already turning, so repeated refreshes do not restart it.
     */
    public void showBanner(List<Advertise> list) {
        binding().convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public HomeBannerHolder createHolder() {
                return new HomeBannerHolder();
            }
        }, list)
                .setPageIndicator(new int[]{R.mipmap.home_banner_check, R.mipmap.home_banner_uncheck})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        if (!binding().convenientBanner.isTurning()) {
            binding().convenientBanner.startTurning(5000);
        }
        binding().convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on the first three positions report "banner1" to "banner3". An empty refVal
                // does nothing more. Type "1" treats refVal as an activity class name and opens
                // it, printing the stack trace if the class is missing. Type "2" opens refVal as a
                // web page, but only when the network is up.
                Advertise advertise = list.get(position);

                if (position == 0) {
                    DataReportReq dataReportReq = new DataReportReq();
                    dataReportReq.postRequest("banner1", "", "");
                } else if (position == 1) {
                    DataReportReq dataReportReq = new DataReportReq();
                    dataReportReq.postRequest("banner2", "", "");
                } else if (position == 2) {
                    DataReportReq dataReportReq = new DataReportReq();
                    dataReportReq.postRequest("banner3", "", "");
                }

                if (StringUtils.isEmpty(advertise.getRefVal())) {
                    return;
                }

                if (advertise.getType().equals("1")) {
                    Class homeCls = null;
                    try {
                        homeCls = Class.forName(advertise.getRefVal());
                        Intent intent = new Intent(getContext(), homeCls);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (advertise.getType().equals("2")) {

                    if (!NetStatusUtil.isNetworkAvailable()) {
                        ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                    } else {
                        String url = advertise.getRefVal();
                        H5Activity.start(getActivity(), "", url);
                    }
                }

            }
        });
    }

    /**
     * Stops playback while something is playing; same check as in onDestroy.
     */
    public void onActivityPause() {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }

}
