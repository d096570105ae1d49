/*
 * Hosts the tool screen: binds ToolFragmentModel to the layout and carries out the model's click
 * commands, either starting an activity, sending a usage report, or first checking external
 * storage access. Four actions (video to text, video to audio, audio format and audio cut) hand
 * this fragment to a permission operator, and the matching grant callback implemented here runs
 * the action only when every permission is granted. The two video actions open a picker whose
 * result returns through onActivityResult to the view model, which extracts audio and answers
 * through importSuccess or importFailed. A local broadcast, registered in init and removed in
 * onDestroy, refreshes the VIP banner.
 */
package com.xj.tool.record.ui.fragment.tool;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.FragmentToolBinding;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.xj.tool.record.ui.activity.voicetool.AudioToolActivity;
import com.xj.tool.record.ui.dialog.PermissionDescribeDialog;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ActivityUtil;
import com.xj.tool.record.ui.util.PermissionGrantCallToOther;
import com.xj.tool.record.ui.util.PermissionGrantCallVideoToAudio;
import com.xj.tool.record.ui.util.PermissionGrantCallVideoback;
import com.xj.tool.record.ui.util.PermissionGrantCut;
import com.xj.tool.record.ui.util.PermissionOperateCut;
import com.xj.tool.record.ui.util.PermissionOperateToOther;
import com.xj.tool.record.ui.util.PermissionOperateVideoToAudio;
import com.xj.tool.record.ui.util.PermissionOperateVideoToText;

public class ToolFragment extends BaseFragment<FragmentToolBinding, ToolFragmentModel>
        implements ToolFragmentCommands,
        PermissionGrantCallVideoback,
        PermissionGrantCallVideoToAudio, PermissionGrantCallToOther, PermissionGrantCut {

    /**
     * Storage read and write permissions shared by all four permission-gated actions; the same
     * array goes both to the permission operator and to the grant check.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * A separate model instance, created with new by videoText or videoAudio only to open the
     * picker; onActivityResult uses its non-null state to decide whether to forward a picker
     * result.
     */
    private ToolFragmentModel toolFragmentModel;

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null for this fragment.
     */
    public static ToolFragment newInstance() {
        Bundle args = new Bundle();
        ToolFragment fragment = new ToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    public void init() {
        // The command host and handler must be set before any click or picker result reaches the
        // model, because the model skips commands and posts nothing while they are null.
        getViewModel().setToolFragmentCommands(this);
        getViewModel().setSafeHandler(getHandler());

        binding().setModel(getViewModel());

        // This action is the only trigger for updateUserMsg, which is private and called nowhere
        // else in this class.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                // Closes the dialog that startImport opened, then opens the detail screen for the
                // item read back from the database, passing true as the third argument.
                hideProgress();
                FileItemDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // A failed extraction hides the progress dialog and says so.
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), R.string.video_error_extract_fail);
            }
        });
    }

    @Override
    public void safeHandleMessage(Message message) {

    }

    private void updateUserMsg() {
        // VIP users get the renewal artwork and everyone else the open-VIP artwork; the banner and
        // its button are always switched together.
        if (ProfileApp.getInstance().isVip()) {
            binding().layoutOpenVip.setBackgroundResource(R.mipmap.is_vip_background2);
            binding().btnOpenVip.setBackgroundResource(R.mipmap.is_vip_again_recharge);
        } else {
            binding().layoutOpenVip.setBackgroundResource(R.mipmap.tool_top_img);
            binding().btnOpenVip.setBackgroundResource(R.mipmap.open_vip_recharge);
        }
    }

    @Override
    public void videoToText() {
        // The report is sent before the permission check, so it goes out even if access is then
        // refused.
        new DataReportReq().postRequest("videoToText", "", "");
        PermissionOperateVideoToText.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Reached only after full grant; the picker it opens returns under request code 10112, which
     * onActivityResult tags as videoToText.
     */
    private void videoText() {
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectVideoToText(this);
    }

    @Override
    public void textToVoice() {
        // No permission check and no report here; CLEAR_TOP removes any activities above an
        // existing instance of the target in the task.
        Intent intent = new Intent(getActivity(), TxtToVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void videoToAudio() {
        new DataReportReq().postRequest("videoToVoice", "", "");
        PermissionOperateVideoToAudio.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Request code 10111 from this picker makes onActivityResult tag the import as videoToAudio.
     */
    private void videoAudio() {
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectVideoToAudio(this);
    }

    @Override
    public void voiceToOther() {
        PermissionOperateToOther.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Unlike the video actions, this report is sent only after permission is granted; isCutAudio
     * is passed as true, the opposite of voicecutdata.
     */
    private void voiceToOtherData() {
        new DataReportReq().postRequest("audioFormat", "", "");
        Intent intent = new Intent(getActivity(), AudioToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio", true);
        startActivity(intent);
    }

    @Override
    public void voiceTotal() {
        // Only sends a usage report; no screen is opened.
        new DataReportReq().postRequest("audioMerge", "", "");
    }

    @Override
    public void voiceCut() {
        PermissionOperateCut.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Same launch as voiceToOtherData, but with isCutAudio false and a different report name.
     */
    private void voicecutdata() {
        new DataReportReq().postRequest("audioCut", "", "");
        Intent intent = new Intent(getActivity(), AudioToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio", false);
        startActivity(intent);
    }

    @Override
    public void voiceCutDelete() {
        new DataReportReq().postRequest("audioSegment", "", "");
    }

    @Override
    public void startImport() {
        // The model calls this at the start of every picker result, even one without data, which
        // stopShow then closes.
        showProgressDialog("视频导入中");
    }

    @Override
    public void stopShow() {
        hideProgress();
    }

    @Override
    public void openVip() {
        new DataReportReq().postRequest("utilActiveVip", "", "");
        Intent intent = new Intent(getActivity(), TakeVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes match the forResult values in ToolFragmentModel, 10111 for video to audio and
        // 10112 for video to text; other codes are ignored. The tag string later decides the saved
        // item's FileType.
        switch (requestCode) {
            case 10111:
                // The check is on this fragment's own toolFragmentModel, but the work goes to
                // getViewModel(), whose observers and handler were wired in init.
                if (toolFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToAudio");
                }
                break;
            case 10112:
                if (toolFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToText");
                }
                break;
        }
    }

    /**
     * Held in a field so that the same instance registered in init can be unregistered in
     * onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPermissionGrantVideo(boolean b) {
        FragmentActivity activity = getActivity();
        // Does nothing when ActivityUtil reports the host activity is not running, so no picker or
        // dialog is opened then.
        if (ActivityUtil.isActivityRunning(activity)) {
            // Full grant starts the picker; a denial with rationale shows the settings dialog; a
            // denial without rationale does nothing. The boolean b is not read.
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (reqId, isAllGranted, shouldShowRequestPermissionRationale) -> {
                if (isAllGranted) {
                    videoText();
                } else {
                    if (shouldShowRequestPermissionRationale) {
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Created on the first denial and reused for later ones.
     */
    private PermissionDescribeDialog mPermissionDescribeDialog;

    /**
     * 没有权限去设置页面
     */
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        // The same dialog is reconfigured on every show, resetting its button text and callback
        // each time.
        mPermissionDescribeDialog.setIsVisible("2");
        mPermissionDescribeDialog
                .setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        // Only the right button acts, sending the user to the app's permission
                        // settings; cancel runs no code here.
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {

                    }
                })
                .show();
    }

    @Override
    public void onPermissionGrantVideoToAudio(boolean b) {
        // Same flow as onPermissionGrantVideo, ending in videoAudio.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (reqId, isAllGranted, shouldShowRequestPermissionRationale) -> {
                if (isAllGranted) {
                    videoAudio();
                } else {
                    if (shouldShowRequestPermissionRationale) {
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    @Override
    public void onPermissionGrantToOther(boolean b) {
        // Same flow as onPermissionGrantVideo, ending in voiceToOtherData.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (reqId, isAllGranted, shouldShowRequestPermissionRationale) -> {
                if (isAllGranted) {
                    voiceToOtherData();
                } else {
                    if (shouldShowRequestPermissionRationale) {
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    @Override
    public void onPermissionGrantCut(boolean b) {
        // Same flow as onPermissionGrantVideo, ending in voicecutdata.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (reqId, isAllGranted, shouldShowRequestPermissionRationale) -> {
                if (isAllGranted) {
                    voicecutdata();
                } else {
                    if (shouldShowRequestPermissionRationale) {
                        showSetPermissionDialog();
                    }
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }
}
