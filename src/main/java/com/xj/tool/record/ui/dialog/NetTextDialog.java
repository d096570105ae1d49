/*
 * Shows a centred two-button confirmation dialog and reports the chosen button to an
 * OnDeleteListener. Its title and OK label can be set before or after the dialog is created. The
 * setters store their text and push it to the views when those exist. onCreate configures the
 * window, and initView applies the stored text and wires both buttons to onClick. Each button
 * calls the listener and then dismisses the dialog.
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

public class NetTextDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView titleTxt;
    private TextView cancel;
    private TextView ok;
    private String title;
    private String positiveName;
    private String negativeName;
    /**
     * onDeleteListener is called on clicks; the constructor's listener is stored in listener and
     * also used as onDeleteListener until setDeleteListener replaces it.
     */
    private OnDeleteListener onDeleteListener;
    private OnDeleteListener listener;

    public NetTextDialog(Context context) {
        super(context);
        mContext = context;
    }
    public NetTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
    public NetTextDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }
    protected NetTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }
    
    /**
     * titleTxt is assigned in initView(); before the dialog is shown the title is only stored and
     * is applied there.
     */
    public NetTextDialog setTitleStr(String title){
        this.title=title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }
    
    /**
     * Same rule as setTitleStr: ok is null until onCreate has run, so the name is applied there.
     */
    public NetTextDialog setPositiveButton(String name){
        this.positiveName=name;
        if (ok != null) {
            ok.setText(name);
        }
        return this;
    }
    
    public NetTextDialog setNegativeButton(String name){
        this.negativeName=name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is added, which is why the window setup
        // comes ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_net);
        // A transparent window background leaves only the layout's own shape visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touching outside does not close it, but the back key can still cancel it, and that calls
        // neither listener method.
        this.setCanceledOnTouchOutside(false);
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
        // A null value means the setter was never called, so the layout's default title stays; the
        // OK label below follows the same rule.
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
                if (onDeleteListener != null) {
                    onDeleteListener.onCancel();
                }
                dismiss();
                break;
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

    /**
     * Replaces only the listener that onClick uses; the listener field set by the constructor is
     * left as it was.
     */
    public void setDeleteListener(OnDeleteListener closeListener){
        this.onDeleteListener = closeListener;
    }

    public interface OnDeleteListener {
        void onDelete();
        void onCancel();
    }
}
