/*
 * Confirms deleting one FileItem in a centered dialog with ok and cancel. show(FileItem) remembers
 * the item, and pressing ok hands that same item to OnDeleteListener.onDelete before dismissing;
 * cancel only dismisses. initView applies no stored text, so the title and ok labels come from the
 * layout unless the setters write them straight into the views.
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
import com.xj.tool.record.data.database.FileItem;

public class DeleteSingleFileDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private OnDeleteListener listener;
    private TextView titleTxt;
    private TextView ok;
    private TextView cancel;
    private OnDeleteListener onDeleteListener;

    public DeleteSingleFileDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    public DeleteSingleFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * The listener is stored in onDeleteListener, where onClick reads it.
     */
    public DeleteSingleFileDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected DeleteSingleFileDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

    }


    /**
     * This writes to titleTxt immediately, but titleTxt is assigned only in initView. It therefore
     * needs the dialog to have been created by a first show, and the same holds for
     * setPositiveButton.
     */
    public DeleteSingleFileDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }


    public DeleteSingleFileDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(name);
        return this;
    }

    public DeleteSingleFileDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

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

    /**
     * Set by show(FileItem) and read by onClick. A plain show() keeps the previous value, which is
     * null if no item was ever given.
     */
    FileItem fileItem;

    /**
     * The item is stored before super.show, so it is in place before the user can press ok.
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
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // Passes the item from the last show(FileItem). The listener receives null if no item
            // was ever given.
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
        }
    }

    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }

    /**
     * onClick calls this listener; it replaces the one passed to the constructor.
     */
    public void setDeleteListener(OnDeleteListener closeListener) {
        this.onDeleteListener = closeListener;
    }


}
