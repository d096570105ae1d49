/*
 * Shows a centred notice dialog with a title and a single OK button that reports the tap to an
 * OnDeleteListener and then closes. onCreate sets up the window and layout, and initView looks up
 * the title and OK views and wires the button. setTitleStr and setPositiveButton write straight to
 * those views, so they need onCreate to have run first, that is, the dialog must already have been
 * shown.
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

public class NoTxtDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView titleTxt;
    private TextView ok;
    private String title;
    private String positiveName;
    private String negativeName;
    /**
     * Only this field is called on the OK click; the three-argument constructor's listener is
     * also kept here.
     */
    private OnDeleteListener onDeleteListener;
    private NoTxtDialog.OnDeleteListener listener;

    public NoTxtDialog(Context context) {
        super(context);
        mContext = context;
    }
    public NoTxtDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
    public NoTxtDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }
    protected NoTxtDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }
    
    public NoTxtDialog setTitleStr(String title){
        this.title=title;
        titleTxt.setText(title);
        return this;
    }
    
    public NoTxtDialog setPositiveButton(String name){
        this.positiveName=name;
        ok.setText(name);
        return this;
    }
    
    public NoTxtDialog setNegativeButton(String name){
        this.negativeName=name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before the content view, as requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_txt);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With outside touches disabled, the dialog closes through the OK button or the back key,
        // and the back key skips onDelete.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);

        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK id is handled; onDelete runs before dismiss, and without a listener the tap
        // just closes the dialog.
        switch (v.getId()) {
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener closeListener){
        this.onDeleteListener = closeListener;
    }

    /**
     * The listener has a single method, so this dialog has no cancel callback.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
