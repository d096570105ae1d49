/*
 * Offers an audio format choice for a ScanFile in a bottom-anchored Dialog that this class holds
 * rather than extends, using the same dialog_audio_format_select layout as FileFomatDialog. init
 * builds the dialog during construction; show(ScanFile) stores the file, and MP3, WAV or AAC
 * reports its AudioFormat with that file to the optional callback before closing, while cancel
 * just closes.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.xj.tool.record.R;
import com.xj.tool.record.tool.ffmpeg.AudioFormat;
import com.xj.tool.record.tool.scan.bean.ScanFile;

public class FileScanFileDialog implements View.OnClickListener {
    private Context mContext;

    private View content;
    RelativeLayout btn_aac;
    RelativeLayout btn_wav;
    RelativeLayout btn_mp3;
    RelativeLayout btn_cancel;
    /**
     * Holds a ScanFile despite its name; set by show and passed unchanged to the callback.
     */
    ScanFile fileItem;

    /**
     * When null, format buttons still close the dialog without reporting.
     */
    private AudioFormatSelectDialogCallback callback;

    private Dialog mDialog;

    public void setCallback(AudioFormatSelectDialogCallback keyErrorDialogCallback) {
        this.callback = keyErrorDialogCallback;
    }

    public interface AudioFormatSelectDialogCallback {

        //选择音频格式
        void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, ScanFile scanFile);
    }

    public FileScanFileDialog(Context context) {
        mContext = context;
        init();
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_format_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        btn_cancel = (RelativeLayout) content.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_mp3 = (RelativeLayout) content.findViewById(R.id.btn_mp3);
        // Format buttons use method references, so onClick only has to handle cancel.
        btn_mp3.setOnClickListener(this::onClickMp3Btn);
        btn_wav = (RelativeLayout) content.findViewById(R.id.btn_wav);
        btn_wav.setOnClickListener(this::onClickWavBtn);
        btn_aac = (RelativeLayout) content.findViewById(R.id.btn_aac);
        btn_aac.setOnClickListener(this::onClickAacBtn);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width in pixels.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void show(ScanFile fileItem) {
        // mDialog is always assigned by init during construction, so this guard passes for any
        // constructed instance.
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            cancel();
        }
    }

    private void onClickMp3Btn(View view) {
        if (callback != null) {
            callback.onAudioFormatSelectDialogSelect(AudioFormat.MP3, fileItem);
        }
        cancel();
    }

    private void onClickWavBtn(View view) {
        if (callback != null) {
            callback.onAudioFormatSelectDialogSelect(AudioFormat.WAV, fileItem);
        }
        cancel();
    }

    private void onClickAacBtn(View view) {
        // Reports AAC with the last shown ScanFile, then closes whether or not a callback is set.
        if (callback != null) {
            callback.onAudioFormatSelectDialogSelect(AudioFormat.AAC, fileItem);
        }
        cancel();
    }
}
