/*
 * Asks the user to confirm a delete in a centered dialog with a title, an ok button and a cancel
 * button. Title and ok text may be set before or after the first show: stored values are applied
 * by initView during onCreate, and later values go straight to the views. Pressing ok calls
 * OnDeleteListener.onDelete, if a listener is set, and then dismisses; cancel only dismisses. The
 * listener comes from the three-argument constructor or from setDeleteListener, whichever was set
 * last.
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

public class DeleteEditTextDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private OnDeleteListener listener;
    private TextView titleTxt;
    private TextView ok;
    private TextView cancel;
    private OnDeleteListener onDeleteListener;

    public DeleteEditTextDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    public DeleteEditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * The listener is stored in onDeleteListener, the field onClick reads.
     */
    public DeleteEditTextDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.onDeleteListener = listener;
    }

    protected DeleteEditTextDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

    }


    /**
     * titleTxt is only assigned in onCreate, so this and setPositiveButton store the value
     * and it is applied there if the dialog has not been shown yet.
     */
    public DeleteEditTextDialog setTitleStr(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }


    public DeleteEditTextDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (ok != null) {
            ok.setText(name);
        }
        return this;
    }

    public DeleteEditTextDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * The title removal, full-screen flag and animation are set before setContentView, which
     * requestWindowFeature requires. The transparent background lets the layout's own shape show,
     * and touches outside do not dismiss the dialog.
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

        // The dialog_transcriber_exit layout must contain the cancel, ok and title ids that
        // initView looks up.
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


        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        // These are null checks, not empty checks, so an empty string still replaces the layout's
        // text.
        if (title != null) {
            titleTxt.setText(title);
        }
        if (positiveName != null) {
            ok.setText(positiveName);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // Dismiss runs whether or not a listener is set, so ok always closes the dialog, after
            // the listener has run.
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
        }
    }

    /**
     * onDelete carries no data, so the caller keeps track of what is being deleted.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Replaces any listener passed to the constructor; this is the one onClick calls.
     */
    public void setDeleteListener(OnDeleteListener closeListener) {
        this.onDeleteListener = closeListener;
    }


}
