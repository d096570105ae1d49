/*
 * Wraps a plain Dialog as a full-width bottom sheet with three copy choices and a cancel row. The
 * constructor builds everything through init, so show can be called right away. Tapping a choice
 * reports TYPE_COPY_1, 2 or 3 to the OnCopySelectedListener and then closes the sheet. Cancel
 * closes it without reporting anything.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.tool.record.R;

public class CopySelectDialog implements View.OnClickListener{
    LinearLayout type1;
    LinearLayout type2;
    LinearLayout type3;
    TextView cancel;

    private Dialog mDialog;
    private Context mContext;
    private View content;
    private OnCopySelectedListener onCopySelected;
    /**
     * These codes are passed to onCopySelected, one per row: type_1 gives 1, type_2 gives 2 and
     * type_3 gives 3.
     */
    public static final int TYPE_COPY_1 = 1;
    public static final int TYPE_COPY_2 = 2;
    public static final int TYPE_COPY_3 = 3;

    public CopySelectDialog(Context context) {
        this.mContext = context;
        init();
    }

    public void setOnCopySelected(OnCopySelectedListener onCopySelected) {
        this.onCopySelected = onCopySelected;
    }

    /**
     * The constructor calls this. Calling it again builds a fresh Dialog and views and replaces
     * the ones held in the fields.
     */
    public void init() {
        //获取view布局
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_copy_select, null);
        // Built with the bottom_dialog style. content is inflated with a null parent and attached
        // by setContentView below.
        mDialog = new Dialog(mContext,R.style.bottom_dialog);
        type1 = (LinearLayout) content.findViewById(R.id.type_1);
        type1.setOnClickListener(this);
        type2 = (LinearLayout) content.findViewById(R.id.type_2);
        type2.setOnClickListener(this);
        type3 = (LinearLayout) content.findViewById(R.id.type_3);
        type3.setOnClickListener(this);
        cancel = (TextView) content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        //设置属性
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The width is set to the screen width in pixels so the sheet spans the display, and
        // gravity BOTTOM pins it to the lower edge.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);//添加动画
    }


    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * 关闭dialog
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * 显示dialog
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                cancel();
                break;
            // With no listener set, tapping a choice does nothing and the sheet stays open. With a
            // listener, the callback runs first and the sheet closes after it.
            case R.id.type_1:
                if(onCopySelected!=null){
                    onCopySelected.onCopySelected(TYPE_COPY_1);
                    cancel();
                }
                break;
            case R.id.type_2:
                if (onCopySelected!=null){
                    onCopySelected.onCopySelected(TYPE_COPY_2);
                    cancel();
                }
                break;
            case R.id.type_3:
                if (onCopySelected!=null){
                    onCopySelected.onCopySelected(TYPE_COPY_3);
                    cancel();
                }
                break;
        }
    }

    public interface OnCopySelectedListener{
        void onCopySelected(int type);
    }
}
