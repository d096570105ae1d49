/*
 * A loading dialog that the user cannot cancel, with a text label, a progress number and a
 * progress area that can be hidden. Setters store their values in fields, and onCreate inflates
 * the layout and applies the stored label. After that, setContent and setProgress write straight
 * to the views, while show reapplies the stored visibility and the current progress each time the
 * dialog appears.
 */
package com.xj.tool.record.ui.view.progressbar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.xj.tool.record.R;

/**
 * 加载进度窗口
 */
public class ProgressDialogB extends ProgressDialog {
    private String tag = ProgressDialogB.class.getSimpleName();

    /**
     * String resource id for the label; init applies it after inflating, and setContent applies it
     * later.
     */
    private int mContent;
    private TextView mTvContent;
    private View mLayoutProgress;
    private TextView mTvProgressNum;
    /**
     * Kept so that show can reapply it, because setProgressVisible only touches the view while the
     * dialog is showing.
     */
    private boolean mProgressVisible = true;


    public ProgressDialogB(Context context) {
        super(context, R.style.ProgressDialogBStyle);
    }

    /**
     * Stores a string resource id. Once the dialog has been created the label is updated at once;
     * before that onCreate applies it. Returns this so calls can be chained.
     */
    public ProgressDialogB setContent(int content) {
        mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(mContent);
        }

        return ProgressDialogB.this;
    }


    /**
     * 设置进度区域是否可见
     *
     * @param progressVisible
     */
    public void setProgressVisible(boolean progressVisible) {
        mProgressVisible = progressVisible;
        // Before the first show the layout may not be inflated yet, so the value is only stored
        // and show applies it.
        if (isShowing()) {
            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the area's space, so the dialog's size does not
                // jump.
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
        // Blocks both the back key and outside touches; only dismiss closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress_b);
        // The window is set to WRAP_CONTENT in both directions so it sizes to the inflated layout.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        mTvProgressNum = findViewById(R.id.tv_progress_num);
        mTvContent = findViewById(R.id.tv_content);
        mTvContent.setText(mContent);

        mLayoutProgress = findViewById(R.id.layout_progress);
    }

    @Override
    public void setProgress(int value) {
        super.setProgress(value);
        // The view is null until onCreate runs; until then only the base class keeps the value,
        // and show writes it to the label.
        if (mTvProgressNum != null) {
            mTvProgressNum.setText(String.valueOf(value));
        }
    }

    @Override
    public void show() {
        // Any exception from showing or from touching the views is caught and dropped, so show
        // never throws to its caller.
        try {
            super.show();

            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
            // Syncs the number with progress that may have been set before the views existed.
            mTvProgressNum.setText(String.valueOf(getProgress()));
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
