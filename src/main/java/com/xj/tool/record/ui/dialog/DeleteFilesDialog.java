/*
 * Confirms deleting files in a centered dialog with a title, an ok button and a cancel button,
 * using the dialog_transcriber_exit layout. Title and ok text can be given before the first show,
 * where initView applies them, or afterwards, where the setters update the views directly. The ok
 * button runs onDelete on the current listener and then dismisses; cancel only dismisses.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xj.tool.record.R;

public class DeleteFilesDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private OnDeleteListener listener;
    private TextView titleTxt;
    private TextView ok;
    private TextView cancel;
    private OnDeleteListener onDeleteListener;

    public DeleteFilesDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public DeleteFilesDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * The listener is kept in two fields, but onClick reads only onDeleteListener, so a later
     * setDeleteListener call takes its place.
     */
    public DeleteFilesDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected DeleteFilesDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * titleTxt and ok exist only after onCreate; text set before the first show is kept and
     * applied in initView.
     */
    public DeleteFilesDialog setTitleStr(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }


    public DeleteFilesDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (ok != null) {
            ok.setText(name);
        }
        return this;
    }

    public DeleteFilesDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * The window feature, flags and animation are set before super.onCreate and setContentView,
     * the order requestWindowFeature needs. Touches outside are ignored, so the buttons are what
     * close the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉dialog默认的Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //FLAG_FULLSCREEN 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_transcriber_exit);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initView();

    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {

        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);
        // Stored text is applied here, before the click listeners are attached. A null value
        // leaves the layout's default text, while an empty string blanks it.
        if (title != null) {
            titleTxt.setText(title);
        }
        if (positiveName != null) {
            ok.setText(positiveName);
        }


        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // onDelete runs before dismiss, so the dialog is still showing while the listener
            // runs.
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
        }
    }

    /**
     * onDelete takes no arguments, so what to delete is left to the caller.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * onClick uses this field; the listener given to the constructor is also stored here.
     */
    public void setDeleteListener(OnDeleteListener closeListener) {
        this.onDeleteListener = closeListener;
    }
}
