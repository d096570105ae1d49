/*
 * Same kind of update dialog, but inflated from no_dialog_update, with its own cancel listener and
 * a way to hide both buttons at once. Views are found in onCreate, so show() must run before any
 * setter. NoUpdateManager uses one instance to ask the user. It uses a second instance, with
 * buttons hidden and cancelling disabled, to show download progress through the bar and the
 * progress text.
 */
package com.xj.tool.record.network.req.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xj.tool.record.R;

public class NoCommonDialog extends Dialog implements View.OnClickListener {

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

    public void setBtnOnClick(View.OnClickListener btnOnClick) {
        this.btnOnClick = btnOnClick;
        dialog_ok.setOnClickListener(btnOnClick);
    }

    /**
     * Replaces the cancel button's listener. A later setCancel(true, ...) puts the dismiss handler
     * back in its place.
     */
    public void setBtnCancelOnClick(View.OnClickListener btnOnClick) {
        this.btnCancelOnClick = btnOnClick;
        dialog_cancel.setOnClickListener(btnOnClick);
    }

    public void setBtnOkClick(String text, View.OnClickListener btnOnClick) {
        this.btnOnClick = btnOnClick;
        dialog_ok.setText(text);
        dialog_ok.setOnClickListener(btnOnClick);
    }

    public NoCommonDialog(Context context) {
        super(context, R.style.SundayDialogs);
        this.context = context;
        this.bool = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_dialog_update);
        init();
    }


    /**
     * mTvProgressBar and tv_message share the tv_update_content view. As a result, setProgressText
     * replaces the update message, and showProgressText undoes goneTv_message.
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
     * Visibility follows isHidden literally: true shows the cancel button with the dismiss
     * handler, false hides it, and a null value throws on unboxing. The OK button keeps a stored
     * listener or falls back to dismissing.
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

    public void setUpdateVersion(String message) {
        tv_update_version.setVisibility(View.VISIBLE);
        tv_update_version.setText("最新版本: V" + message);
    }

    public void goneUpdateVersion() {
        tv_update_version.setVisibility(View.GONE);
    }

    /**
     * Hides both buttons, so the user cannot close the dialog by tapping a button. The download
     * dialog combines this with setCancelable(false).
     */
    public void goneokbtn() {
        dialog_ok.setVisibility(View.GONE);
        dialog_cancel.setVisibility(View.GONE);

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

    /**
     * Passes the value straight to the ProgressBar, which clamps it to its own range.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * Dismisses only while showing, so a second tap after dismissal does nothing.
     */
    @Override
    public void onClick(View v) {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
