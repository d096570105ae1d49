/*
 * Non-cancelable loading dialog that replaces ProgressDialog's own layout with dialog_progress,
 * runs the frame animation on the loadlayout image and shows a line of text. Content text and the
 * spinner's visibility can be set before or after showing. Each value is stored in a field and
 * applied once the views exist, in init or in show.
 */
package com.xj.tool.record.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.tool.record.R;

public class XjProgressDialog extends ProgressDialog {
    private String tag = "ProgressDialogB";

    /**
     * Applied on every show; defaults to visible.
     */
    private boolean mProgressVisible = true;
    private View mLayoutProgress;

    /**
     * 显示内容
     */
    private TextView mTvContent;
    private String mContent;

    public XjProgressDialog(Context context) {
        super(context, R.style.ProgressDialogBStyle);
    }

    /**
     * 直接设置显示内容
     *
     * @param content 显示内容
     */
    public XjProgressDialog setContent(String content) {
        mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(mContent);
        }
        return this;
    }

    /**
     * 进度圈是否可见
     */
    public void setProgressVisible(boolean progressVisible) {
        mProgressVisible = progressVisible;
        // Before the first show, mLayoutProgress is not yet bound, so the value is only stored and
        // show applies it.
        if (isShowing()) {
            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the spinner's space, so the dialog size does not change when it
                // is hidden.
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress);
        WindowManager.LayoutParams lpWmp = getWindow().getAttributes();
        lpWmp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lpWmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lpWmp);


        loadlayout = (ImageView) findViewById(R.id.loadlayout);
        mTvContent = findViewById(R.id.tv_content);
        // Applies text set through setContent before the views existed.
        mTvContent.setText(mContent);
        mLayoutProgress = findViewById(R.id.layout_progress);
        // The background must be an AnimationDrawable to animate; any other drawable throws
        // ClassCastException, which is caught and leaves the image static.
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadlayout.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setProgress(int value) {
        super.setProgress(value);

    }

    @Override
    public void show() {
        try {
            super.show();
            // Runs after super.show, which calls onCreate on first display and so binds
            // mLayoutProgress; exceptions from either step are swallowed, so callers do not crash.
            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private ImageView loadlayout;
}
