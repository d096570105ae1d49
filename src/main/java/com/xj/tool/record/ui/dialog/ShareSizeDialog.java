/*
 * Full-screen, untitled dialog built from dialog_share_size, with a title and a single ok button.
 * Title and button text may be set before or after creation: each setter stores the value and also
 * updates the view once initView has bound it. Tapping ok calls the current OnDeleteListener, if
 * any, and then dismisses. Touches outside the dialog do not close it.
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

public class ShareSizeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnDeleteListener listener;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private TextView ok;

    public ShareSizeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ShareSizeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The listener passed here is called on click unless replaced through setDeleteListener.
     */
    public ShareSizeDialog(@NonNull Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected ShareSizeDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * titleTxt exists only after onCreate; a title set before the dialog is shown is applied in
     * initView.
     */
    public ShareSizeDialog setTitleStr(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    /**
     * Same as setTitleStr: ok is bound only in initView, which applies the stored name.
     */
    public ShareSizeDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (ok != null) {
            ok.setText(positiveName);
        }
        return this;
    }

    public ShareSizeDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature requests must come before setContentView, or the platform throws, so this
        // runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_size);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setCanceledOnTouchOutside(false);

        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        ok = findViewById(R.id.ok);
        // The ok button is the only view given a click listener; the title only displays text.
        ok.setOnClickListener(this);
        if (title != null) {
            titleTxt.setText(title);
        }
        if (positiveName != null) {
            ok.setText(positiveName);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.ok){
            // The listener runs before dismiss, while the dialog is still showing; with a null
            // listener the tap just closes the dialog.
            if (onDeleteListener != null){
                onDeleteListener.onDelete();
            }
            dismiss();
        }
    }


    /**
     * Called with no arguments when ok is tapped.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Read on ok taps; it is set by the three-argument constructor or by setDeleteListener,
     * whichever ran last.
     */
    private OnDeleteListener onDeleteListener;

    public void setDeleteListener(OnDeleteListener closeListener) {
        this.onDeleteListener = closeListener;
    }
}
