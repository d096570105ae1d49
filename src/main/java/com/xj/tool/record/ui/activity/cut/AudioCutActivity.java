/*
 * Lets the user mark a start and end point on an audio file, preview that range and save it as a
 * new file. ClipsFrameLayout reports the marks as fractions, which become millisecond bounds that
 * limit playback and are passed to the cut request. The view model calls back through
 * CutAudioCommands and reports the result through its cutSuccess and cutFailed LiveData. While
 * audio plays, a Runnable on the activity's handler polls the player to move the progress marker
 * and to stop at the end of the range.
 */
package com.xj.tool.record.ui.activity.cut;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.core.player.XjExoPlayer;
import com.xj.tool.record.core.player.XjMediaPlayerCallback;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.ActivityAudioCutBinding;
import com.xj.tool.record.permission.PermissionMgr;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.XjAudioManager;
import com.xj.tool.record.ui.WindowUtil;
import com.xj.tool.record.ui.activity.core.dialog.CutPlaySpeedSettingDialog;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.view.cut.ClipsFrameLayout;

import java.io.File;

/**
 * 功能：音频裁剪类
 */
public class AudioCutActivity extends BaseActivity<ActivityAudioCutBinding, CutAudioViewModel>
        implements ClipsFrameLayout.AudioSelectListener, CutPlaySpeedSettingDialog.OnCutPlaySpeedChangedListener, CutAudioCommands, XjMediaPlayerCallback {

    private XjExoPlayer mMediaPlayer;
    /**
     * Length of the audio in milliseconds, taken from the "duration" extra; it is 0 when the extra
     * is absent.
     */
    private long mDuration;
    private String fileName;
    private String mp3Path;
    /**
     * Polling task posted on getHandler() during playback. It must be removed whenever playback
     * stops, or it keeps rescheduling itself.
     */
    private final Runnable mHandlerRunnable = new HandlerRunnable();
    /**
     * Range bounds in milliseconds, kept as floats and truncated to long when seeking or cutting.
     */
    private float mSelectStartTime = 0;
    private float mSelectEndTime = 0;
    /**
     * Range bounds as fractions of the duration from 0 to 1. setButtonState compares them with
     * exactly 0 and 1 to tell whether the range was narrowed.
     */
    private float mStartProgress = 0;
    private float mEndProgress = 1f;
    /**
     * False means speaker output; switchVoiceMode flips it.
     */
    private boolean isHeadSetMode = false;
    private XjAudioManager xjAudioManager;

    private CutPlaySpeedSettingDialog speedSettingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_cut;
    }

    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // The extras must be read before initPlayer, which copies mDuration into mSelectEndTime so
        // that the first range is the whole file.
        mDuration = getIntent().getLongExtra("duration", 0);
        mp3Path = getIntent().getStringExtra("mp3_path");
        fileName = getIntent().getStringExtra("file_name");
        binding().tvFileName.setText(fileName);
        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond(mDuration));
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().clipsFrame.setAudioSelectListener(this);
        initPlayer();
        // The first range is the full file, so there is nothing to cut yet; setButtonState enables
        // the button once a handle moves.
        binding().cutBtn.setEnabled(false);
        binding().startPauseBtn.setPlayingImg(R.mipmap.icon_pause_transcribe_other);
        binding().startPauseBtn.setPauseImg(R.mipmap.icon_detail_play);

        xjAudioManager = new XjAudioManager(getApplicationContext());
        // The progress dialog shown by doCut is hidden here on success and on failure, but only
        // success leaves the screen.
        getViewModel().cutSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem item) {
                hideProgress();
                toMain(item);
            }
        });
        getViewModel().cutFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String requestCode) {
                hideProgress();
            }
        });
    }

    private void initPlayer() {
        mSelectEndTime = mDuration;
        mMediaPlayer = new XjExoPlayer(this, this);
        mMediaPlayer.setAudioUrl(mp3Path);
    }

    private void toMain(FileItem item) {
        Intent intent = new Intent(AudioCutActivity.this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared. The
        // "action" extra tells it that a cut finished, and finish() closes this screen either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "cut_success");
        intent.putExtra("file_item", item);
        startActivity(intent);
        finish();
    }

    //播放/暂停
    private void playOrPause() {
        // The button's state, not the player's, decides the branch. Pausing also stops the polling
        // loop. Starting posts the loop after 100 ms, and it then reposts itself every 200 ms.
        if (binding().startPauseBtn.isPlaying()) {
            mMediaPlayer.pause();
            binding().startPauseBtn.setPlaying(false);
            invalidPlayerPosition();
            getHandler().removeCallbacks(mHandlerRunnable);
        } else {
            binding().startPauseBtn.setPlaying(true);
            if (!(mMediaPlayer.getCurrentPosition() < mSelectEndTime)) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.setAudioUrl(mp3Path);
                mMediaPlayer.start();
            }
            invalidPlayerPosition();
            getHandler().postDelayed(mHandlerRunnable, 100);
        }
    }

    //刷新播放时间
    private synchronized void invalidPlayerPosition() {
        long currentPosition = mMediaPlayer.getCurrentPosition();
        // Fraction of the whole file: 30000 ms of 120000 ms gives 0.25. This is float division, so
        // a zero duration throws no exception.
        binding().clipsFrame.setPlayingProgress((float) currentPosition / mDuration);
    }

    //修改开始时间
    @Override
    public void onSelectStartTime(float progress) {
        mStartProgress = progress;
        // Example: progress 0.25 on a 120000 ms file gives 30000 ms. The player and the marker
        // jump to the new start.
        mSelectStartTime = mDuration * progress;
        binding().startTimeTxt.setText(TimeTool.formatDurationMillionSecond((long) mSelectStartTime));
        binding().clipsFrame.setPlayingProgress(progress);
        mMediaPlayer.seek((int) mSelectStartTime);
        setButtonState();
    }

    //修改结束时间
    @Override
    public void onSelectEndTime(float progress) {
        mEndProgress = progress;
        // Only the end label changes and the player is not moved; the polling loop stops playback
        // once the position passes this value.
        mSelectEndTime = progress * mDuration;
        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond((long) mSelectEndTime));
        setButtonState();
    }

    //设置按钮的渲染效果
    private void setButtonState() {
        // Exact float comparison: the buttons stay disabled only while both handles sit at the
        // very ends.
        if (mStartProgress == 0 && mEndProgress == 1) {
            binding().cancelBtn.setEnabled(false);
            binding().cutBtn.setEnabled(false);
            binding().cutBtn.setBackgroundResource(R.drawable.bg_aea_text_button_default);
            binding().cancelBtn.setBackgroundResource(R.drawable.bg_aea_text_button_default);
            binding().cutBtn.setTextColor(Color.parseColor("#757575"));
            binding().cancelBtn.setTextColor(Color.parseColor("#757575"));
        } else {
            binding().cancelBtn.setEnabled(true);
            binding().cutBtn.setEnabled(true);
            binding().cutBtn.setBackgroundResource(R.drawable.bg_aea_text_button_press);
            binding().cancelBtn.setBackgroundResource(R.drawable.bg_aea_cancel_btn_press);
            binding().cutBtn.setTextColor(Color.parseColor("#ffffff"));
            binding().cancelBtn.setTextColor(Color.parseColor("#000000"));
        }
    }

    //取消按钮点击事件（进度条还原）
    @Override
    public void cancelCut() {
        // Does nothing while the range still covers the whole file, because setButtonState
        // disables the button then.
        if (!binding().cancelBtn.isEnabled()) {
            return;
        }
        binding().clipsFrame.cancelChanges();
    }

    //保存按钮点击事件
    @Override
    public void doCut() {
        if (!binding().cutBtn.isEnabled()) return;
        // If the source file is gone, nothing happens and no progress dialog appears.
        File file = new File(mp3Path);
        if (!file.exists()) {
            return;
        }
        showProgressDialog("裁剪中");
        String newFileName = TimeTool.getCutFileName(System.currentTimeMillis());
        String featFile;
        //与原来的音频文件在同一个目录
        if (file.getName().endsWith(".mp3")) {
            featFile = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3")) + TimeTool.getSaveFileName() + ".mp3";
        } else if (file.getName().endsWith(".wav")) {
            featFile = mp3Path.substring(0, mp3Path.lastIndexOf(".wav")) + TimeTool.getSaveFileName() + ".wav";
        } else {
            featFile = "";
        }
        // Both bounds are cut down to whole milliseconds.
        getViewModel().doCut(this, mp3Path, featFile, newFileName, (long) mSelectStartTime, (long) mSelectEndTime);
    }


    //退出
    @Override
    public void exit() {
        onBackPressed();
    }

    //主界面的播放/暂停点击
    @Override
    public void toggle() {
        playOrPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Playback is paused after the base class has handled the back press.
        mMediaPlayer.pause();
        binding().startPauseBtn.setPlaying(false);
        _exit();
    }

    //切换听筒/扬声器播放模式
    @Override
    public void changeAudioSetting() {
        // The already-granted and the newly granted callbacks both switch the mode; on denial the
        // mode stays as it is.
        if (PermissionMgr.hasPermissionModifyAudioSettings(AudioCutActivity.this)) {
            switchVoiceMode();
        } else {
            PermissionMgr.setRequestPermissionModifyAudioSettings(AudioCutActivity.this, new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int from) {
                    switchVoiceMode();
                }

                @Override
                public void permissionGranted(int from) {
                    switchVoiceMode();
                }

                @Override
                public void permissionDeny(int from) {
                }
            });
        }
    }

    //在听筒和扬声器之间切换
    private void switchVoiceMode() {
        // The mode starts on the speaker, so the first call switches to the earpiece.
        isHeadSetMode = !isHeadSetMode;
        switchVoiceWay(isHeadSetMode, true);
    }

    //主要调用方法
    private void switchVoiceWay(boolean toEarPhone, boolean showToast) {
        if (toEarPhone) {
            xjAudioManager.changeToHeadset();
            binding().handsetIcon.setImageResource(R.mipmap.detail_operation_1);
            if (showToast) {
                ToastUtils.showToast( this, "已切换听筒播放", 500);
            }
        } else {
            xjAudioManager.changeToSpeaker();
            binding().handsetIcon.setImageResource(R.mipmap.detail_operation_1_b);
            if (showToast) {
                ToastUtils.showToast( this, "已切换扬声器播放", 500);
            }
        }
    }

    @Override
    public void onSeekAudio(float progress) {

    }

    //音频快退
    @Override
    public void tenSecondsBack() {
        // Rewinds 10 s but never before the range start. At 15000 ms with a start of 8000 ms, 5000
        // <= 8000, so it seeks to 8000.
        if (mMediaPlayer.getCurrentPosition() - 10000 <= mSelectStartTime) {
            mMediaPlayer.seek((long) mSelectStartTime);
        } else {
            mMediaPlayer.seekPre(10000);
        }
        invalidPlayerPosition();
    }

    //音频快进
    @Override
    public void tenSecondsFast() {
        // Likewise clamps a 10 s jump forward to the range end.
        if (mMediaPlayer.getCurrentPosition() + 10000 >= mSelectEndTime) {
            mMediaPlayer.seek((long) mSelectEndTime);
        } else {
            mMediaPlayer.seekNext(10000);
        }
        invalidPlayerPosition();
    }

    //选择音频播放速度
    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    //显示设置播放速度的弹窗
    private void showSpeedDialog() {
        // Any earlier dialog is cancelled first so only one is open; the new one opens at the
        // current speed.
        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) speedSettingDialog.cancel();
            speedSettingDialog = null;
        }
        speedSettingDialog = new CutPlaySpeedSettingDialog(this);
        speedSettingDialog.setPlaySpeedChangedListener(this::onSpeedChanged);
        speedSettingDialog.show(speed);
    }

    /**
     * Last chosen speed multiplier; it starts at 1, normal speed.
     */
    float speed = 1;

    @Override
    public void onSpeedChanged(float mSpeed) {
        speed = mSpeed;
        // Each supported multiplier maps to an integer code for setSpeed: 1→0, 1.25→1, 1.5→2, 2→3,
        // 0.5→4, 0.75→5. Any other value is stored in speed but changes neither the player nor the
        // icon. Exact float comparison works here because these values are exact in binary.
        if (mSpeed == 0.5f) {
            mMediaPlayer.setSpeed(4);
        } else if (mSpeed == 0.75f) {
            mMediaPlayer.setSpeed(5);
        } else if (mSpeed == 1f) {
            mMediaPlayer.setSpeed(0);
        } else if (mSpeed == 1.25f) {
            mMediaPlayer.setSpeed(1);
        } else if (mSpeed == 1.5f) {
            mMediaPlayer.setSpeed(2);
        } else if (mSpeed == 2f) {
            mMediaPlayer.setSpeed(3);
        }
        setSpeedView(mSpeed);
    }

    private void setSpeedView(float mSpeed) {
        if (mSpeed == 0.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1);
        } else if (mSpeed == 0.75f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2);
        } else if (mSpeed == 1f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3);
        } else if (mSpeed == 1.25f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4);
        } else if (mSpeed == 1.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5);
        } else if (mSpeed == 2f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6);
        }
    }

    @Override
    public void onMediaPlayerStart() {
        binding().startPauseBtn.setPlaying(true);
        invalidPlayerPosition();
    }

    @Override
    public void onMediaPlayerPause() {

    }

    @Override
    public void onMediaPlayerLoadChanged(boolean isLoading) {

    }

    @Override
    public void onMediaPlayerError(String msg) {
        // Rewinds to the range start and stops polling, but does not call pause.
        mMediaPlayer.seek((int) mSelectStartTime);
        invalidPlayerPosition();
        binding().startPauseBtn.setPlaying(false);
        getHandler().removeCallbacks(mHandlerRunnable);
    }

    @Override
    public void onMediaPlayerCompletion() {
        // Rewinds to the range start and pauses, so the next play replays the range; polling
        // stops.
        mMediaPlayer.seek((int) mSelectStartTime);
        mMediaPlayer.pause();
        invalidPlayerPosition();
        binding().startPauseBtn.setPlaying(false);
        getHandler().removeCallbacks(mHandlerRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys adjust the music stream and show the system volume UI. The key still
        // goes to super, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandlerRunnable implements Runnable {

        @Override
        public void run() {
            invalidPlayerPosition();
            // The position is read once, before any seek, so the end check below uses the value
            // from before the seek.
            float currentPositionM = (float) (mMediaPlayer.getCurrentPosition());
            // Keeps playback inside the range by jumping forward to the start when the position is
            // earlier.
            if (currentPositionM < mSelectStartTime) {
                mMediaPlayer.seek((int) mSelectStartTime);
            }
            boolean actualIsReachEnd = currentPositionM > mSelectEndTime;    // 是否已播放到选区末尾
            boolean isPlaying = mMediaPlayer.isPlaying();
            // Past the end while playing: playback stops and completion handling runs, which
            // rewinds to the start and clears the button state, so the loop does not reschedule.
            if (actualIsReachEnd && isPlaying) { //播放完毕 重置状态
                binding().startPauseBtn.setPlaying(false);
                mMediaPlayer.pause();
                onMediaPlayerCompletion();
            }
            // Polling continues every 200 ms only while the button shows playing; otherwise the
            // player is paused.
            if (binding().startPauseBtn.isPlaying()) {
                getHandler().postDelayed(mHandlerRunnable, 200);
            } else {
                mMediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The audio manager and the player are both released.
        xjAudioManager.onRelease();
        mMediaPlayer.release();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
