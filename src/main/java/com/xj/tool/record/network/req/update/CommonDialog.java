/*
 * Update dialog inflated from the dialog_update layout. Its views are looked up in onCreate, which
 * runs on the first show(), so every setter must be called after show(). Callers then fill in
 * message, version and button text. They either attach their own OK listener or let setCancel fall
 * back to the dialog's own onClick, which dismisses it. A progress bar and a progress text can be
 * revealed and updated while a download runs.
 */
package com.xj.tool.record.network.req.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xj.tool.record.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView dialog_cancel;
    private TextView dialog_ok;
    private TextView dialog_text;

    private TextView tv_message;
    TextView tv_update_version;
    private TextView mTvProgressBar;
    private ProgressBar mProgressBar;
    Context context;

    private View.OnClickListener btnOnClick;
    private View.OnClickListener btnCancelOnClick;
    private Boolean bool;
    TextView contentlayout;

    /**
     * Stores the listener so a later setCancel keeps it on the OK button. Calling this before
     * show() fails, because dialog_ok is only found in init.
     */
    public void setBtnOnClick(View.OnClickListener btnOnClick) {
        this.btnOnClick = btnOnClick;
        dialog_ok.setOnClickListener(btnOnClick);
    }

    public void setBtnOkClick(String text, View.OnClickListener btnOnClick) {
        this.btnOnClick = btnOnClick;
        dialog_ok.setText(text);
        dialog_ok.setOnClickListener(btnOnClick);
    }

    public CommonDialog(Context context) {
        super(context, R.style.SundayDialogs);
        this.context = context;
        this.bool = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        init();
    }


    /**
     * tv_message and mTvProgressBar are both bound to tv_update_content. Update text and progress
     * text therefore share one view, and each setter overwrites the other.
     */
    void init() {
        dialog_ok = (TextView) findViewById(R.id.tv_update_upgrade);
        dialog_cancel = (TextView) findViewById(R.id.tv_no_update);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_down);
        tv_message = (TextView) findViewById(R.id.tv_update_content);
        tv_update_version = (TextView) findViewById(R.id.tv_version);
        contentlayout = (TextView) findViewById(R.id.contentlayout);
        mTvProgressBar = (TextView) findViewById(R.id.tv_update_content);

    }

    public void setDialog_cancel_text(String cancel) {
        this.dialog_cancel.setText(cancel);
    }

    public void setDialog_ok_text(String ok) {
        this.dialog_ok.setText(ok);
    }

    /**
     * isHidden true shows the cancel button and makes it dismiss the dialog; false removes it from
     * the layout. It must not be null, since the comparison unboxes it. The OK button gets a
     * stored listener if one was set, otherwise this dialog's dismiss handler.
     */
    public void setCancel(Boolean isHidden, String cancel) {
        if (isHidden == true) {
            dialog_cancel.setVisibility(View.VISIBLE);
            dialog_cancel.setOnClickListener(this);
        } else {
            dialog_cancel.setVisibility(View.GONE);
        }

        if (btnOnClick != null) {
            dialog_ok.setOnClickListener(btnOnClick);
        } else {
            dialog_ok.setOnClickListener(this);
        }

    }

    public void setUpdateMessage(String message) {
        tv_message.setVisibility(View.VISIBLE);
        tv_message.setText(message);
    }

    public void goneTv_message() {
        tv_message.setVisibility(View.GONE);
    }

    public void setlayouttext(String cancel) {
        contentlayout.setText(cancel);
    }

    /**
     * Prefixes the version with a fixed label and a V, so "1.2.0" is shown after the label as
     * V1.2.0.
     */
    public void setUpdateVersion(String message) {
        tv_update_version.setVisibility(View.VISIBLE);
        tv_update_version.setText("最新版本: V" + message);
    }

    public void goneUpdateVersion() {
        tv_update_version.setVisibility(View.GONE);
    }

    public void goneokbtn() {
        dialog_ok.setVisibility(View.GONE);
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void showProgressText() {
        mTvProgressBar.setVisibility(View.VISIBLE);
    }

    public void setProgressText(String progressText) {
        mTvProgressBar.setText(progressText);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * Default handler for the buttons. The isShowing check turns a repeated click into a no-op
     * once the dialog is gone.
     */
    @Override
    public void onClick(View v) {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
