/*
 * Turns typed text into speech. The user edits the text, picks a speaker in another activity and
 * background music in a dialog, previews the first 100 characters, and saves the full text as a
 * .wav file. The activity registers itself as the view model's command target and binds the model
 * to the layout. Results come back through the tryResultUrl, fileSuccess and voiceBgmData
 * observers and the playback callbacks onTimePlayed and onPlayCompleted. The shared config carries
 * content, speaker and music into every request. isNewRequest decides whether a preview must be
 * synthesized again or only resumed. Saving first asks for storage permission, then checks login
 * and VIP state.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.callback.OnContentChangedLister;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.databinding.ActivityTxtToVoiceBinding;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.data.VoiceBgm;
import com.xj.tool.record.network.req.data.VoiceSpeaker;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.xj.tool.record.ui.WindowUtil;
import com.xj.tool.record.ui.activity.core.dialog.Txt2VoiceBgmsDialog;
import com.xj.tool.record.ui.activity.core.dialog.Txt2VoiceSettingDialog;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.dialog.DeleteEditTextDialog;
import com.xj.tool.record.ui.dialog.EditFileNameDialog;
import com.xj.tool.record.ui.dialog.PermissionDescribeDialog;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.ui.util.PermissionOperateManager;
import com.xj.tool.record.webview.activity.H5Activity;

import java.util.List;

public class TxtToVoiceActivity extends BaseActivity<ActivityTxtToVoiceBinding, TxtToVoiceModel>
        implements TxtToVoiceCommands, Txt2VoiceBgmsDialog.OnBgmSelectedListener, OnContentChangedLister,
        PermissionGrantCallback {

    /**
     * Request codes that onActivityResult uses to tell a returned text template from a returned
     * speaker choice.
     */
    public static final int REQUEST_TEXT_TEMPLATE = 0x01;
    public static final int REQUEST_VOICE_SPEAKER = 0x02;
    private FileItem fileItem;//选取的文件

    private Txt2VoiceSettingDialog voiceSettingDialog;

    private EditFileNameDialog editFileNameDialog;
    private DeleteEditTextDialog deleteFileDialog;

    private Txt2VoiceBgmsDialog bgmsDialog;

    /**
     * Initial text passed in by start; it fills the editor only when a file item was passed as
     * well.
     */
    private String result;//识别结果

    /**
     * Settings sent with every preview and save request: content, speaker and background music.
     * Its content-changed callback is onContentChanged, which sets isNewRequest.
     */
    private Txt2VoiceConfig config;

    private List<VoiceBgm> voiceBgms;
    VoiceBgm voiceBgm;
    VoiceSpeaker currentVoiceSpeaker;

    private PermissionDescribeDialog mPermissionDescribeDialog;

    /**
     * Storage read and write permissions, requested in save and checked again in onPermissionGrant
     * before txtToAudio runs.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Passes the file item and text as extras, which initData reads back under the same keys.
     */
    public static void start(Context ctx, FileItem fileItem, String trim) {
        Intent intent = new Intent(ctx, TxtToVoiceActivity.class);
        intent.putExtra("file_item", fileItem);
        intent.putExtra("result", trim);
        ctx.startActivity(intent);
    }

    @Override
    public void initData() {
        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        result = getIntent().getStringExtra("result");
        // Both extras must be present before either is shown. bindData, called just after, sets
        // fileNameText again to the generated default name.
        if (fileItem != null && result != null) {
            binding().fileNameText.setText(fileItem.getFileName());
            binding().editText.setText(result);
        }
        WindowUtil.setWindowKeepScreenOn(getWindow());
        bindData();
        setConfig();
        getViewModel().getBgmList();
        // Registered here and unregistered in onDestroy, so the VIP banner can be refreshed while
        // this screen is open.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_TXT_VOICE_DATA"));
        // The save-area VIP banner shows for non-VIP users only; refreshReceiver repeats this same
        // check whenever the broadcast arrives.
        if (!ProfileApp.getInstance().isVip()) {
            binding().saveLayoutVip.setVisibility(View.VISIBLE);
        } else {
            binding().saveLayoutVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getViewModel().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileApp.getInstance().isVip()) {
                binding().saveLayoutVip.setVisibility(View.VISIBLE);
            } else {
                binding().saveLayoutVip.setVisibility(View.GONE);
            }
        }
    };

    private void setConfig() {
        Profile profile = Profile.get(getActivity());
        config = new Txt2VoiceConfig();
        config.setVoiceSpeaker(profile.getVoiceSpeaker());
        // voiceBgm starts as the config's own default music, which showVoiceBgmsDialog then shows
        // as the current choice.
        voiceBgm = config.getBgm();
        // Lets config report content changes back to this activity, which resets isNewRequest.
        config.setContentChangedLister(this);
    }

    private boolean isPlaying = false;

    /**
     * Address of the last synthesized preview audio. tryToListen resumes only when it is non-empty
     * and the player is not paused.
     */
    String playUrl;

    /**
     * Default name from the current time; renaming replaces it, and requestDoSave uses it as the
     * saved file's name.
     */
    private String fileName;//默认文件名称

    private void bindData() {
        fileName = TimeTool.getTxt2VoiceFileName(System.currentTimeMillis());
        binding().fileNameText.setText(fileName);
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // Caches the music list so selectVoiceBgm can open the dialog without a new request.
        getViewModel().voiceBgmData.observe(this, new Observer<List<VoiceBgm>>() {
            @Override
            public void onChanged(List<VoiceBgm> voiceBgms) {
                TxtToVoiceActivity.this.voiceBgms = voiceBgms;
            }
        });
        getViewModel().tryResultUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideProgress();
                // A non-empty address starts playback right away and starts measuring its length.
                // An empty one sets isNewRequest again so the next tap re-synthesizes, then
                // reports a network problem or a plain failure.
                if (!TextUtils.isEmpty(s)) {
                    getViewModel().play(s);
                    isPlaying = true;
                    playUrl = s;
                    setPlayBtn();
                    setDuration(s);
                } else {
                    isNewRequest = true;
                    if (!NetStatusUtil.isNetworkAvailable()) {
                        ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                        return;
                    }
                    ToastUtils.showToast(getApplicationContext(), "试听失败");
                }
            }
        });
        // Runs when requestDoSave finishes and hands the new file to MainActivity.
        getViewModel().fileSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                toMain(fileItem);
            }
        });

        //进度条
        binding().seekBar.setMax(maxProcess);
        // Setting progress from code does not pass fromUser as true, so only drags by the user
        // reach the seek logic below.
        binding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Seeking is ignored until setDuration has set audioDuration, and the bar
                    // snaps back to 0 while nothing is playing.
                    if (audioDuration > 0) {
                        if (getViewModel().isPlaying()) {
                            isPlaying = false;
                            // Example with maxProcess 50 and audioDuration 30000: progress 25
                            // gives 25*30000/50 = 15000 for currentPlayTime, and seekTime
                            // 30000*25/(50*1000f) = 15.0. A target below 10 is dropped.
                            if (progress * audioDuration / maxProcess < 10) {
                                return;
                            }
                            double seekTime = audioDuration * progress / (maxProcess * 1000f);
                            //如果此时播放时间和进行时间相等，表示播放共结束，则isPlaying状态设置为true
                            if (binding().playTime.getText().equals(binding().duration.getText())) {
                                isPlaying = true;
                            }
                            getViewModel().playerSeek(seekTime, isPlaying);
                            currentPlayTime = progress * audioDuration / maxProcess;
                            onTimeSeek(progress);
                        } else {
                            binding().seekBar.setProgress(0);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //编辑框输入监听
        binding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses trimmed length, so "  abc " shows 3/10000, and blank text shows
                // 0.
                String text = s.toString().trim();
                int count = 0;
                if (!TextUtils.isEmpty(text)) {
                    count = text.length();
                }
                binding().numRatioText.setText(count + "/" + 10000);
            }
        });
    }

    //总时长
    private int audioDuration = 0;
    //最大进度
    private int maxProcess = 50;
    /**
     * Current playback position, used to resume in tryToListen and set by both seeking and
     * onTimePlayed.
     */
    int currentPlayTime;
    //上一次的进度
    int lastProgress = -1;

    private void setDuration(String result) {
        //计算音频时长
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                audioDuration = MediaPlayerFileUtils.getNetAudioLen(result);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding().duration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                    }
                });
            }
        });
    }

    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and removes activities above it.
        // finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "txt_to_voice_success");
        intent.putExtra("file_item", fileItem);
        startActivity(intent);
        finish();
    }

    private void showVoiceSettingDialog() {
        // Any earlier instance is cancelled and dropped first, so only one settings dialog is ever
        // shown; the same pattern is used by the music, delete and rename dialogs.
        if (voiceSettingDialog != null) {
            if (voiceSettingDialog.isShowing()) {
                voiceSettingDialog.cancel();
            }
            voiceSettingDialog = null;
        }
        voiceSettingDialog = new Txt2VoiceSettingDialog(getActivity());
        voiceSettingDialog.show(config);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_to_voice;
    }

    private void setPlayBtn() {
        //播放按钮
        Log.e("setPlayBtn", "is_playing:" + isPlaying);
        // The pause icon's visibility also serves as the play-state flag that selectVoiceSpeaker,
        // selectVoiceBgm and tryToListen read.
        if (isPlaying) {
            binding().imgPause.setVisibility(View.VISIBLE);
            binding().auditionText.setText("暂停播放");
        } else {
            binding().imgPause.setVisibility(View.GONE);
            binding().auditionText.setText("试听前100字");
        }
    }

    @Override
    public void safeHandleMessage(Message message) {
    }

    @Override
    public void showVoiceSetting() {
        showVoiceSettingDialog();
    }

    @Override
    public void selectTextTemplate() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(this, VoiceTextTemplateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_TEXT_TEMPLATE);
    }

    @Override
    public void selectVoiceSpeaker() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // Pauses any running preview before leaving for the speaker list, and keeps the button in
        // step with the pause.
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        }
        Intent intent = new Intent(this, SwitchVoiceSpeakerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sends the chosen speaker only after one has been picked; the reply is handled in
        // onActivityResult.
        if (currentVoiceSpeaker != null) {
            intent.putExtra("current_speaker", currentVoiceSpeaker);
        }
        startActivityForResult(intent, REQUEST_VOICE_SPEAKER);
    }

    private void showVoiceBgmsDialog(List<VoiceBgm> voiceBgmList) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }
            bgmsDialog = null;
        }
        bgmsDialog = new Txt2VoiceBgmsDialog(this);
        bgmsDialog.setOnBgmSelectedListener(this);
        bgmsDialog.show(voiceBgmList, voiceBgm);
    }

    @Override
    public void selectVoiceBgm() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        }
        // Does nothing until voiceBgmData has delivered a non-empty list.
        if (voiceBgms != null && voiceBgms.size() > 0) {
            showVoiceBgmsDialog(voiceBgms);
        }
    }

    boolean isNewRequest = true;

    @Override
    public void tryToListen() {
        // With the pause icon visible, a tap pauses. Otherwise it either requests a new synthesis
        // or resumes the audio already synthesized.
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        } else {

            String content = binding().editText.getText().toString().trim();
            // Only the first 100 characters are previewed; for example, a 250-character text sends
            // characters 0 to 99.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            config.setContent(content);
            if (isNewRequest) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请输入需要转写的文字");
                    return;
                }
                if (isNewRequest) {
                    // The token is set before every request. Clearing isNewRequest makes later
                    // taps resume instead of synthesizing again, until the content changes or a
                    // preview fails.
                    getViewModel().setToken(Profile.get(this).getAliToken());
                    showProgressDialog("合成中");
                    getViewModel().requestTextToVoiceForTry(config);
                    isNewRequest = false;
                }
            } else {
                // Resumes from currentPlayTime, which is 0 after playback completes, so a finished
                // preview replays from the start.
                if (!getViewModel().isPause()) {//如果已经转换成功的文件，剩余继续播放
                    if (!TextUtils.isEmpty(playUrl)) {
                        getViewModel().start(currentPlayTime);
                        isPlaying = true;
                        setPlayBtn();
                    }
                } else {
                    getViewModel().start(currentPlayTime);
                    isPlaying = true;
                    setPlayBtn();
                }
            }
        }
    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    public void save() {
        // The permission result arrives in onPermissionGrant, which leads to txtToAudio.
        PermissionOperateManager.getInstance().requestPermission(this, this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }
    /**
     * Any user who is not both logged in and VIP is sent to TakeVipActivity. A logged-in VIP user
     * who is offline gets a network toast and nothing more.
     */
    private void txtToAudio() {
        //未登录+网络异常
        if (!ProfileApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        //未登录+网络正常
        if (!ProfileApp.getInstance().isLogin() && NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        //已登录，未开通
        if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip()
                && NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip()
                && !NetStatusUtil.isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        //已登录+网络异常
        if (ProfileApp.getInstance().isLogin()
                && ProfileApp.getInstance().isVip()
                && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        // Non-VIP save attempts are reported as "saveAudio" before the membership redirect.
        if(!ProfileApp.getInstance().isVip()){
            new DataReportReq().postRequest("saveAudio","","");
        }
        // Unlike the preview, saving sends the whole trimmed text. The result returns through the
        // fileSuccess observer.
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String content = binding().editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入需要转写的文字");
                return;
            }
            config.setContent(content);
            showProgressDialog("合成中");
            // Each save gets a new timestamped .wav path, while fileName is passed separately as
            // the name to show.
            String path = FileUtils.getImportFilePath(this, "语音合成" + TimeTool.getSaveFileName() + ".wav");
            getViewModel().setToken(Profile.get(this).getAliToken());
            getViewModel().requestDoSave(fileName, config, path,getActivity());
        } else {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Stores the seek percent and shows the time that the seek listener has already put in
     * currentPlayTime.
     */
    public void onTimeSeek(int percent) {
        currentProcess = percent;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }

    @Override
    public void onTimePlayed(int i) {
        currentPlayTime = i;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
        if (audioDuration > 0) {
            // Example with maxProcess 50 and audioDuration 30000: time 15000 gives 15000*50/30000
            // = 25. Repeat values skip setProgress, so the bar is not redrawn on every tick.
            int curProcess = (int) (currentPlayTime * maxProcess / audioDuration);
            if (curProcess == lastProgress) {
                return;
            }
            binding().seekBar.setProgress(curProcess);
            lastProgress = curProcess;
        }
    }

    @Override
    public void onPlayCompleted() {
        binding().playTime.setText("00:00:00");
        binding().seekBar.setProgress(0);
        isPlaying = false;
        currentPlayTime = 0;
        setPlayBtn();
    }

    @Override
    public void clearText() {
        String content = binding().editText.getText().toString().trim();
        // The confirm dialog opens only when there is non-blank text to delete.
        if (!TextUtils.isEmpty(content)) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteEditTextDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                binding().editText.setText("");
            }
        });
        deleteFileDialog.show();
        deleteFileDialog.setTitleStr("确定要删除该内容?");
        deleteFileDialog.setPositiveButton("删除");
    }

    private int currentProcess = 0;

    private void showEditFileNameDialog(FileItem fileItem, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());

        // A successful rename updates fileName, so the next save uses the new name.
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String fileName) {
                TxtToVoiceActivity.this.fileName = fileName;
                binding().fileNameText.setText(TxtToVoiceActivity.this.fileName);
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(this.fileName, getHandler());
    }

    @Override
    public void renameFile() {
        // Renaming here has no stored file yet, so the dialog gets a null item and only the
        // pending name.
        showEditFileNameDialog(null, fileName);
    }

    @Override
    public void intentStudy() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "新手教程", NetworkConfig.TXT_AUDIO_STUDY());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEXT_TEMPLATE:
                    // A non-empty template text replaces the whole editor content.
                    if (!TextUtils.isEmpty(data.getStringExtra("text"))) {
                        binding().editText.setText(data.getStringExtra("text"));
                    }
                    break;
                case REQUEST_VOICE_SPEAKER:
                    // The chosen speaker goes into config for later requests and becomes the label
                    // text.
                    if (data.getSerializableExtra("voice_speaker") != null) {
                        currentVoiceSpeaker = (VoiceSpeaker) data.getSerializableExtra("voice_speaker");
                        config.setVoiceSpeaker(currentVoiceSpeaker);
                        binding().switchAnchorSongs.setText(currentVoiceSpeaker.getTitle());
                    }
                    break;
            }
        }
    }

    @Override
    public void onBgmSelected(VoiceBgm bgm) {
        // A null music choice or one of type -1 means no music: the label is cleared and config
        // gets null.
        if (bgm != null && bgm.getType() != -1) {
            voiceBgm = bgm;
            binding().bgmTextSongs.setText(voiceBgm.getTitle());
        } else {
            voiceBgm = null;
            binding().bgmTextSongs.setText("");
        }
        config.setBgm(voiceBgm);
    }

    @Override
    public void onContentChanged() {
        // Any change reported by config forces the next preview to be synthesized again instead of
        // resumed.
        isNewRequest = true;
    }

    @Override
    public void onPermissionGrant(boolean granted) {
        // The outcome is decided by checking the permissions again. All granted leads to
        // txtToAudio. A denial with "never ask again" opens the settings prompt, and any other
        // denial does nothing.
        PermissionUtil.getNecessaryPermissionsGrantResult(
                this,
                (requestCode, isAllGranted, hasNeverAskAgain) -> {
                    // 所有权限都允许了才跳转，如果有一个没有允许则走入 if 里面逻辑
                    if (isAllGranted) {// 有权限了，可以跳转了
                        txtToAudio();
                    } else {
                        // 显示权限弹框，告知用户没有对应的权限
                        // 是否出现了"不再询问的弹框，true表示出现了，false表示未出现"
                        if (hasNeverAskAgain) {
                            showSetPermissionDialog();
                        }
                    }
                },
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void showSetPermissionDialog() {
        // One dialog instance is reused across denials. Its right button opens the system
        // permission settings for this app.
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
                })
                .show();
    }
}
