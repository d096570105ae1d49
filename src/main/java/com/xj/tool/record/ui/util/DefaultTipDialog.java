/*
 * Single-button tip dialog. Callers chain the setters for title, content, button text and
 * callback, then call show. The views are looked up in onCreate, which runs during the first
 * super.show(), so show writes the texts only after calling super. Every dismissal passes
 * mEnDefaultTipDialog back to the callback, whether it comes from the button or from a cancel.
 */
package com.xj.tool.record.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xj.tool.record.R;

/**
 * 提示默认对话框
 */
public class DefaultTipDialog extends Dialog implements View.OnClickListener {

    /**
     * Defaults to empty, so the title stays hidden unless setTitle supplies one.
     */
    private String mTitle = "";
    private String mContent;
    private String mStrBtnOk;
    TextView mTvContent;
    TextView mBtnOk;
    TextView mTvTitle;
    private DefaultTipDialogCallback mCallback;

    //0为默认
    private int mEnDefaultTipDialog = 0;

    public DefaultTipDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    public DefaultTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DefaultTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The id is handed back unchanged to onDefaultTipDialogOk, so one callback can tell several
     * dialogs apart.
     */
    public DefaultTipDialog setCallback(int enDefaultTipDialog, DefaultTipDialogCallback callback) {
        this.mEnDefaultTipDialog = enDefaultTipDialog;
        this.mCallback = callback;
        return this;
    }

    public DefaultTipDialog setContent(String mContent) {
        this.mContent = mContent;
        return this;
    }

    public DefaultTipDialog setStrBtnOk(String strBtnOk) {
        this.mStrBtnOk = strBtnOk;
        return this;
    }

    public DefaultTipDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_tip);
        initData();
        initView();

        mTvContent = findViewById(R.id.tv_content);
        mBtnOk = findViewById(R.id.btn_right);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnOk.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
    }


    @Override
    public void show() {
        super.show();

        // An empty or null title hides the title view. Empty content or button text keeps whatever
        // the layout declares.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }

        if (!TextUtils.isEmpty(mStrBtnOk)) {
            mBtnOk.setText(mStrBtnOk);
        }
    }

    @Override
    public void dismiss() {
        // Runs on every close, including a tap outside (enabled in onCreate), because cancel ends
        // by calling dismiss.
        super.dismiss();
        if (mCallback != null) {
            mCallback.onDefaultTipDialogOk(mEnDefaultTipDialog);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private void initData() {

    }

    private void initView() {

    }

    public interface DefaultTipDialogCallback {
        void onDefaultTipDialogOk(int enDefaultTipDialog);
    }
}
