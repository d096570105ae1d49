/*
 * Shows a centred confirmation dialog tied to one recording file. show(FileItem) remembers the
 * file, and the OK button passes it to OnDeleteListener.onDelete before closing. The cancel button
 * only closes the dialog and notifies nobody. onCreate configures the window and layout, then
 * initView finds the title, cancel and OK views and wires both buttons to onClick.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.data.database.FileItem;

public class NoTxtShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView titleTxt;
    private TextView cancel;
    private TextView ok;
    private String title;
    private String positiveName;
    private String negativeName;
    private OnDeleteListener onDeleteListener;
    private NoTxtShareDialog.OnDeleteListener listener;
    /**
     * Set only by show(FileItem); the plain show leaves the previous value, or null if no file was
     * ever given, and that value is what onDelete receives.
     */
    FileItem fileItem;

    public NoTxtShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    public NoTxtShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public NoTxtShareDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected NoTxtShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Writes to titleTxt directly, and initView assigns it during onCreate, so this must follow
     * the first show; the same holds for setPositiveButton.
     */
    public NoTxtShareDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public NoTxtShareDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(name);
        return this;
    }

    public NoTxtShareDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The feature and flags come before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_txt_share);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }
    /**
     * The file is stored before super.show, so it is in place before any button can be tapped.
     */
    public void show(FileItem fileItem) {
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
    public void onClick(View v) {
        // Cancel dismisses without any callback; OK calls onDelete with the stored file first and
        // then dismisses.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener closeListener) {
        this.onDeleteListener = closeListener;
    }

    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }
}
