/*
 * Shows a confirmation dialog for one FileItem: show(FileItem) records the item, ok hands it to
 * onDeleteListener and dismisses, and cancel only dismisses. The item is passed through as given;
 * nothing here touches the file itself.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.data.database.FileItem;

/**
 * description ：点击弹窗
 */
public class EditorSingleFileDialog extends Dialog implements View.OnClickListener {
    private Context mContext;//上下文
    private TextView cancel;//取消按钮
    private TextView ok;//确定按钮

    /**
     * Only this field is used by onClick; it is set through setDeleteListener or by the constructor
     * that takes a listener, which also keeps it in the separate field below.
     */
    private OnDeleteListener onDeleteListener;
    private OnDeleteListener listener;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private String title;
    /**
     * Set by show(FileItem); the plain show() leaves the earlier value, or null if none was set.
     */
    FileItem fileItem;

    public interface OnDeleteListener {
        void onDelete(FileItem string);
    }

    public EditorSingleFileDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        // Both fields get the same listener here; setDeleteListener later replaces only
        // onDeleteListener.
        this.onDeleteListener = listener;
    }

    protected EditorSingleFileDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public EditorSingleFileDialog setTitleStr(String string) {
        this.title = string;
        // titleTxt is found in initView, so this setter only works after onCreate has run, that is
        // after the first show; before that the view field is null.
        titleTxt.setText(string);
        return this;
    }

    public EditorSingleFileDialog setPositiveButton(String string) {
        this.positiveName = string;
        // Same precondition as setTitleStr: ok is only assigned once onCreate has called initView.
        ok.setText(string);
        return this;
    }

    public EditorSingleFileDialog setNegativeButton(String string) {
        this.negativeName = string;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //去除状态栏
        getWindow().setWindowAnimations(R.style.center_dialog_ani);//设置动画
        super.onCreate(savedInstanceState);
        // The layout must provide the cancel, ok and title views that initView looks up.
        setContentView(R.layout.dialog_transcriber_editor);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//弹窗背景透明
        setCanceledOnTouchOutside(false);//点击其他位置不退出
        initView();
    }

    /**
     * 显示弹出框
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * 显示弹出框并设置文件
     */
    public void show(FileItem fileItem) {
        // Stored before showing, so an ok click always reports the item from the most recent
        // show(FileItem).
        this.fileItem = fileItem;
        super.show();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The dialog closes whether or not a listener is set.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener closeListener) {
        onDeleteListener = closeListener;
    }
}
