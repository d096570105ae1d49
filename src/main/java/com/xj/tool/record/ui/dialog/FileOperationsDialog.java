/*
 * Shows a bottom-anchored menu of four file actions held in a wrapped Dialog, with operation_1 to
 * operation_4 mapped in order to transcribe, cut, rename and delete on
 * FileOperationsSelectedListener. The constructor needs the FileItem because init reads that
 * item's translate result to choose the transcribe label, and it checks login and VIP status for
 * the badge. show(FileItem) later swaps in a different item but leaves the labels as init set
 * them. Each action closes the dialog only when a listener is present.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.tool.FileUtils;

public class FileOperationsDialog implements View.OnClickListener {
    private Context mContext;

    private View content;
    RelativeLayout operation1, operation2, operation3, operation4;
    TextView cancel;
    /**
     * Sent to whichever listener method matches the pressed row; replaced by each show(FileItem).
     */
    FileItem fileItem;
    private ImageView iv_btn_to_text_label;
    private TextView toText;

    private FileOperationsSelectedListener operationsSelectedListener;

    public void setOperationsSelectedListener(FileOperationsSelectedListener operationsSelectedListener) {
        this.operationsSelectedListener = operationsSelectedListener;
    }

    private Dialog mDialog;

    public interface FileOperationsSelectedListener {
        //解析音频
        void transcriberFile(FileItem fileItem);

        //剪切文件
        void cutFile(FileItem fileItem);

        //重命名
        void renameFile(FileItem fileItem);

        //删除文件
        void deleteFile(FileItem fileItem);
    }

    public FileOperationsDialog(Context context, FileItem fileItem) {
        mContext = context;
        this.fileItem = fileItem;
        init();
    }

    public void init() {
        // The layout must provide cancel, operation_1 to operation_4, iv_btn_to_text_label and
        // toText, all looked up below.
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_operations, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        cancel = (TextView) content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);
        operation1 = (RelativeLayout) content.findViewById(R.id.operation_1);
        operation2 = (RelativeLayout) content.findViewById(R.id.operation_2);
        operation3 = (RelativeLayout) content.findViewById(R.id.operation_3);
        operation4 = (RelativeLayout) content.findViewById(R.id.operation_4);
        operation1.setOnClickListener(this);
        operation2.setOnClickListener(this);
        operation3.setOnClickListener(this);
        operation4.setOnClickListener(this);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        iv_btn_to_text_label = (ImageView) content.findViewById(R.id.iv_btn_to_text_label);
        toText = (TextView) content.findViewById(R.id.toText);
        // Full display width in pixels so the sheet spans the screen at the bottom.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
        //如果以前转译过了
        if (!TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
            toText.setText("重新转文字");
        } else {
            toText.setText("转文字");
        }

        // The badge next to the transcribe action is hidden only when the user is both logged in
        // and VIP; either missing shows it.
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            iv_btn_to_text_label.setVisibility(View.GONE);
        } else {
            iv_btn_to_text_label.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Only the item changes here; the transcribe label and badge still reflect the item and
     * profile state from construction.
     */
    public void show(FileItem fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            case R.id.operation_1:
                // With no listener the press does nothing and the dialog stays open, unlike cancel
                // which always closes.
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.transcriberFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_2:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.cutFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_3:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.renameFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_4:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.deleteFile(fileItem);
                    cancel();
                }
                break;
        }
    }
}
