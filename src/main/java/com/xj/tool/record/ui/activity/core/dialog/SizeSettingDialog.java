/*
 * Shows a full-width dialog at the bottom of the screen for choosing one of three font sizes, and
 * reports each choice through OnFontSizeChangedListener. init builds the views once from the
 * constructor. show opens the dialog and then applies the caller's size through onSizeFontChanged,
 * which moves the marker and notifies the listener. A tap takes effect at once, and the dialog
 * stays open until the close button is tapped.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xj.tool.record.R;

public class SizeSettingDialog implements View.OnClickListener {
    /**
     * Size codes; 1, 2 and 3 show the left, center and right marker in turn.
     */
    public static final int SIZE_FONT_SMALL = 1;
    public static final int SIZE_FONT_NORMAL = 2;
    public static final int SIZE_FONT_BIG = 3;

    private Context mContext;
    private Dialog mDialog;

    /**
     * Last applied size code. It starts at -1, so the first show always applies its size and calls
     * the listener.
     */
    private int currentSizeFont = -1;
    private OnFontSizeChangedListener fontSizeChangedListener;
    private int width;



    private View content;

    /**
     * small, normal and big are tap targets; left, center and right are the markers they light.
     */
    private View small, normal, big;
    private ImageView left, right, center;
    private ImageView close;


    public SizeSettingDialog(Context context) {
        this.mContext = context;
        width = context.getResources().getDisplayMetrics().widthPixels;
        init();
    }



    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_size_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        small = content.findViewById(R.id.small);
        normal = content.findViewById(R.id.normal);
        close = content.findViewById(R.id.close);
        close.setOnClickListener(this::onClick);
        big = content.findViewById(R.id.big);

        left = content.findViewById(R.id.left);
        right = content.findViewById(R.id.right);
        center = content.findViewById(R.id.center);

        small.setOnClickListener(this);
        normal.setOnClickListener(this);
        big.setOnClickListener(this);



        WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
        wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(wl);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * Returns early if size equals the last applied code, so repeated taps neither redraw nor
     * notify. A code outside 1 to 3 is still stored and passed to the listener, but no marker
     * changes. Example: current 2, tapping big gives 3, shows right, and the listener receives 3.
     */
    private void onSizeFontChanged(int size){
        if(currentSizeFont == size){
            return;
        }
        currentSizeFont = size;
        if(size == SIZE_FONT_SMALL){
            left.setVisibility(View.VISIBLE);
            center.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else if(size == SIZE_FONT_NORMAL){
            left.setVisibility(View.INVISIBLE);
            center.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        }else if(size == SIZE_FONT_BIG){
            left.setVisibility(View.INVISIBLE);
            center.setVisibility(View.INVISIBLE);
            right.setVisibility(View.VISIBLE);
        }

        if(fontSizeChangedListener != null){
            fontSizeChangedListener.onFontSizeChanged(currentSizeFont);
        }
    }



    public void setFontSizeChangedListener(OnFontSizeChangedListener fontSizeChangedListener) {
        this.fontSizeChangedListener = fontSizeChangedListener;
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * The dialog is shown first and the size applied after. The listener therefore hears the
     * passed size on the first show, or whenever it differs from the last applied code; for
     * example, a first show(2) reports 2.
     */
    public void show(int currentSizeFont) {
        if (mDialog != null) {
            mDialog.show();
            init(currentSizeFont);
        }
    }

    private void init(int currentSizeFont) {
        onSizeFontChanged(currentSizeFont);
    }



    /**
     * Size taps pass the matching constant to onSizeFontChanged; close only cancels the dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.small) {
            onSizeFontChanged(SIZE_FONT_SMALL);
        }else if (id == R.id.normal) {
            onSizeFontChanged(SIZE_FONT_NORMAL);
        }else if (id == R.id.big) {
            onSizeFontChanged(SIZE_FONT_BIG);
        }else if (id == R.id.close) {
            cancel();
        }
    }

    /**
     * fontSize is the code passed to onSizeFontChanged, normally one of the SIZE_FONT constants.
     */
    public interface OnFontSizeChangedListener {
        void onFontSizeChanged(int fontSize);
    }
}
