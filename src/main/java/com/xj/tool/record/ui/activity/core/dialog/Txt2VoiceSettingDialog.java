/*
 * Builds a bottom-anchored, full-width dialog for text-to-speech settings. Speed, speaker volume
 * and background-music volume sit on seek bars, while background-music duration and speaker delay
 * are stepped in whole seconds. show(config) loads values from a Txt2VoiceConfig into the widgets
 * and keeps that object. The step buttons change only the local bgmTime and delayTime counters and
 * their labels. Only the ok button writes the bar positions and both counters back into the same
 * config object, then closes; cancel closes without writing. The step buttons and ok read config,
 * so show must be called before they are used.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.txt2voice.Txt2VoiceConfig;
import com.xj.tool.record.ui.toast.ToastUtils;

public class Txt2VoiceSettingDialog implements View.OnClickListener {

    private int currentSizeFont = -1;
    private Context mContext;
    private int width;
    private TextView bgmDescText;
    /**
     * Seconds of background music, kept within 0..10 by the step buttons; loaded from config in
     * set() and written back only on ok.
     */
    private int bgmTime = 0;
    /**
     * Seconds of speaker delay, with the same range and lifecycle as bgmTime.
     */
    private int delayTime = 0;
    /**
     * The object passed to show(); ok sets its fields in place, so the caller sees the new values
     * without anything being returned.
     */
    Txt2VoiceConfig config;
    public interface OnFontSizeChangedListener {
        void onFontSizeChanged(int font);
    }

    private OnFontSizeChangedListener fontSizeChangedListener;

    private TextView delayDescText;

    /**
     * All views are inflated and wired once at construction, so one instance can be shown
     * repeatedly with different configs.
     */
    public Txt2VoiceSettingDialog(Context context) {
        mContext = context;
        width = context.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    private View content;
    private  Dialog mDialog;
    /**
     * Every view is looked up from the inflated layout before any listener is attached, because
     * addListener needs the bars and labels to exist.
     */
    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_txt_to_voice_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);

        reduceBgTimeImage = content.findViewById(R.id.img_bgm_reduce_time);
        addBgTimeImage = content.findViewById(R.id.img_bgm_add_time);
        reduceVoiceDelayTime = content.findViewById(R.id.img_reduce_voice_delay_time);
        addVoiceDelayTime = content.findViewById(R.id.img_add_voice_delay_time);

        // The four step buttons and ok/cancel all route to onClick, which tells them apart by view
        // id.
        addBgTimeImage.setOnClickListener(this);
        addVoiceDelayTime.setOnClickListener(this);
        reduceBgTimeImage.setOnClickListener(this::onClick);
        reduceVoiceDelayTime.setOnClickListener(this::onClick);
        bgmValueText = content.findViewById(R.id.txt_bgm_value);
        delayValueText = content.findViewById(R.id.txt_delay_value);
        speedBar = content.findViewById(R.id.seek_bar_play_speed);
        speakerVolumeBar = content.findViewById(R.id.seek_bar_speaker_volume);
        bgmVolumeBar = content.findViewById(R.id.seek_bar_bgm_volume);
        speedText = content.findViewById(R.id.txt_speed_value);
        speakerVolumeText = content.findViewById(R.id.txt_speaker_volume);
        bgmVolumeText = content.findViewById(R.id.txt_bgm_volume);
        cancel = content.findViewById(R.id.cancel);
        bgmDescText = content.findViewById(R.id.txt_bgm_duration_desc);
        delayDescText = content.findViewById(R.id.txt_delay_desc);

        ok = content.findViewById(R.id.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The bar listeners are attached before the first show(), so when set() calls setProgress
        // and changes a bar's value, the matching number label updates too.
        addListener();
        // The window attributes are read, widened to the screen width and applied again with
        // setAttributes.
        WindowManager.LayoutParams ll = mDialog.getWindow().getAttributes();
        ll.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(ll);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    private void addListener() {
        // Each bar only mirrors its progress into its label; the values reach config only when ok
        // is pressed.
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speedText.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        speakerVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speakerVolumeText.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bgmVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                bgmVolumeText.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * The config is stored and set() runs on every show, so widget values left from an earlier
     * cancelled showing are overwritten.
     */
    public void show(Txt2VoiceConfig config) {
        if (mDialog != null) {
            mDialog.show();
            this.config = config;
            set();
        }
    }

    /**
     * Copies config into the widgets: bars take their progress directly, and the two counters are
     * loaded without clamping. For example, a stored duration of 12 makes the add button do
     * nothing, while reduce gives 11. With no background music, the music volume bar is disabled
     * so it cannot be dragged.
     */
    private void set() {
        speedBar.setProgress(config.getSpeechRate());
        speakerVolumeBar.setProgress(config.getVolume());
        bgmVolumeBar.setProgress(config.getBgmVolume());
        bgmTime = config.getBgmDuration();
        delayTime = config.getSpeakerDelay();
        bgmValueText.setText(bgmTime+"秒");
        bgmDescText.setText(String.format(mContext.getString(R.string.content_add_after_music_time), bgmTime));
        delayValueText.setText(delayTime+"秒");
        delayDescText.setText(String.format(mContext.getString(R.string.content_add_before_music_time), delayTime));
        if (config.getBgm() == null) {
            bgmVolumeBar.setClickable(false);
            bgmVolumeBar.setEnabled(false);
            bgmVolumeBar.setFocusable(false);
        } else {
            bgmVolumeBar.setClickable(true);
            bgmVolumeBar.setEnabled(true);
            bgmVolumeBar.setFocusable(true);
        }
    }

    private TextView bgmValueText;
    private TextView delayValueText;
    SeekBar speedBar;
    SeekBar speakerVolumeBar;
    SeekBar bgmVolumeBar;
    TextView speedText;
    TextView speakerVolumeText;
    TextView bgmVolumeText;
    TextView cancel;
    TextView ok;
    ImageView reduceBgTimeImage;
    ImageView addBgTimeImage;
    ImageView reduceVoiceDelayTime;
    ImageView addVoiceDelayTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            case R.id.ok:
                // All five values are saved together from the current bars and counters, then the
                // dialog closes.
                config.setSpeechRate(speedBar.getProgress());
                config.setVolume(speakerVolumeBar.getProgress());
                config.setBgmVolume(bgmVolumeBar.getProgress());
                config.setBgmDuration(bgmTime);
                config.setSpeakerDelay(delayTime);
                cancel();
                break;
            case R.id.img_bgm_add_time:
                // Both duration steppers and both delay steppers require background music; without
                // it, a toast asks the user to pick one and nothing changes.
                if (config.getBgm() == null) {
                    ToastUtils.showSingleToast(mContext, "请选择背景音乐");
                    return;
                }
                // Upper limit of 10 seconds: from 9, one press gives 10, and the next press is
                // ignored.
                if (this.bgmTime >= 10) {
                    return;
                }
                this.bgmTime++;
                bgmValueText.setText(bgmTime+"秒");
                bgmDescText.setText(String.format(mContext.getString(R.string.content_add_after_music_time), bgmTime));

                break;
            case R.id.img_bgm_reduce_time:
                if (config.getBgm() == null) {
                    ToastUtils.showSingleToast(mContext, "请选择背景音乐");
                    return;
                }
                // Lower limit of 0, so this button never makes the counter negative.
                if (this.bgmTime <= 0) {
                    return;
                }
                this.bgmTime--;
                bgmValueText.setText(bgmTime+"秒");
                bgmDescText.setText(String.format(mContext.getString(R.string.content_add_after_music_time), bgmTime));
                break;
            case R.id.img_reduce_voice_delay_time:
                if (config.getBgm() == null) {
                    ToastUtils.showSingleToast(mContext, "请选择背景音乐");
                    return;
                }
                // The delay uses the same 0..10 bounds as the music duration, checked before the
                // counter changes.
                if (this.delayTime <= 0) {
                    return;
                }
                this.delayTime--;
                delayValueText.setText(delayTime+"秒");
                delayDescText.setText(String.format(mContext.getString(R.string.content_add_before_music_time), delayTime));
                break;
            case R.id.img_add_voice_delay_time:
                if (config.getBgm() == null) {
                    ToastUtils.showSingleToast(mContext, "请选择背景音乐");
                    return;
                }
                if (this.delayTime >= 10) {
                    return;
                }
                this.delayTime++;
                delayValueText.setText(delayTime+"秒");

                delayDescText.setText(String.format(mContext.getString(R.string.content_add_before_music_time), delayTime));
                break;
            default:
                break;
        }

    }
}
