/*
 * Full-screen, untitled notice dialog built from dialog_transcriber_notice, with cancel and ok
 * buttons. Cancel simply dismisses. Ok first calls the OnCloseListener when one is present and
 * then dismisses. Outside touches are ignored, and the setters return the dialog so that they can
 * be chained.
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

import androidx.annotation.NonNull;

import com.xj.tool.record.R;

public class TranscriberNoticeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private TextView cancel;
    private TextView ok;

    public TranscriberNoticeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TranscriberNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The listener argument is stored and also used as closeListener for clicks.
     */
    public TranscriberNoticeDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.closeListener = listener;
    }

    protected TranscriberNoticeDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Returns this, so calls chain, e.g. new
     * TranscriberNoticeDialog(ctx).setTitleStr(t).setNegativeButton(n).
     */
    public TranscriberNoticeDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public TranscriberNoticeDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TranscriberNoticeDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView; requesting a window feature after content is set makes the
        // platform throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transcriber_notice);
        // A colour of 0 is transparent, so the window shows only the layout's own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Touches outside the dialog do nothing, but back still cancels, because cancelable keeps
        // the Dialog default of true.
        setCanceledOnTouchOutside(false);

        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        // One listener serves both buttons; onClick separates them by view id.
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.cancel){
            dismiss();
        }else if(id == R.id.ok){
            // The callback fires while the dialog is still showing, then the dialog closes;
            // without a callback, ok only dismisses.
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        }
    }


    /**
     * Invoked with no arguments when ok is tapped, before dismiss.
     */
    public interface OnCloseListener {
        void onClick();
    }

    /**
     * Holds whichever listener came last, from the three-argument constructor or from
     * setCloseListener.
     */
    private OnCloseListener closeListener;

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
