/*
 * Shows a rename dialog whose builder-style setters store the title, hint, starting text and
 * button labels, which initView copies into the views when the dialog is first created. Every edit
 * runs afterTextChanged, which passes the trimmed text to isNameValid; that method both decides
 * validity and switches the warning text, field background and ok color. Pressing ok validates
 * again, hides the keyboard, hands the stored FileItem and new name to RenameFileSuccessListener
 * and dismisses. The setters only take effect when called before the first show, because onCreate
 * reads them once.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.tool.EditTextUtil;

import java.util.List;

/**
 * description ：点击弹窗
 */
public class EditFileNameDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private Context mContext;//上下文
    private TextView cancel;//取消按钮
    private TextView ok;//确定按钮
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private String title;
    /**
     * Passed back unchanged to renameFileSuccess; stays null unless setFileItem is called.
     */
    private FileItem fileItem;

    public interface OnCloseListener {
        void onClick(String string);
    }

    private TextView warning;
    private EditText editText;
    private RelativeLayout editBg;
    private String editTxtStr;
    private String hintStr;
    /**
     * When non-null, isNameValid rejects any trimmed name that exactly matches an entry; when null
     * the check is skipped.
     */
    private List<String> names;//不能重命名的名字
    /**
     * Optional; with no listener a valid ok press still hides the keyboard and dismisses.
     */
    private RenameFileSuccessListener renameFileSuccessListener;

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public EditFileNameDialog setRenameFileSuccessListener(RenameFileSuccessListener renameFileSuccessListener) {
        this.renameFileSuccessListener = renameFileSuccessListener;
        return this;
    }

    public interface RenameFileSuccessListener {
        void renameFileSuccess(FileItem fileItem, String newName);
    }

    public EditFileNameDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public EditFileNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public EditFileNameDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected EditFileNameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public EditFileNameDialog setTitleStr(String string) {
        this.title = string;
        return this;
    }

    public EditFileNameDialog setHintStr(String string) {
        this.hintStr = string;
        return this;
    }

    public EditFileNameDialog setEditTxtStr(String string) {
        this.editTxtStr = string;
        return this;
    }

    public EditFileNameDialog setPositiveButton(String string) {
        this.positiveName = string;
        return this;
    }

    public EditFileNameDialog setNegativeButton(String string) {
        this.negativeName = string;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this runs ahead of
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //去除状态栏
        getWindow().setWindowAnimations(R.style.center_dialog_ani);//设置动画
        super.onCreate(savedInstanceState);
        // The layout must hold the cancel, ok, warning, title, dialog_edit and edit_bg views that
        // initView looks up.
        setContentView(R.layout.dialog_rename_file);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//弹窗背景透明
        setCanceledOnTouchOutside(false);//点击其他位置不退出
        // Runs after setContentView because findViewById needs the inflated layout.
        initView();
        editText.requestFocus();
    }

    /**
     * 显示弹出框
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * 显示弹出框并设置文件名
     */
    public void show(String fileName, Handler handler) {
        // Calling show first makes onCreate run on the first showing, so editText exists before
        // setText below.
        show();
        // Keeps at most the first 30 characters, e.g. a 35-character name becomes its first 30;
        // setText then fires afterTextChanged, and a 30-character result already meets the length
        // >= 30 check in isNameValid, so the warning appears at once.
        if (fileName.length() > 30) {
            fileName = fileName.substring(0, 30);
        }
        editText.setText(fileName);
        // Puts the cursor after the last character.
        editText.setSelection(fileName.length());
        // The keyboard opens 300 ms later on the caller's Handler; mContext is cast to Activity,
        // so the dialog must be built with an Activity context or the cast throws.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext, editText);
            }
        }, 300);
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        warning = (TextView) findViewById(R.id.warning);

        titleTxt = (TextView) findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.dialog_edit);
        editBg = (RelativeLayout) findViewById(R.id.edit_bg);

        // Each optional string is applied only when non-empty; otherwise the layout's own value
        // stays.
        if (!TextUtils.isEmpty(hintStr)) {
            editText.setHint(hintStr);
        }

        if (!TextUtils.isEmpty(editTxtStr)) {
            editText.setText(editTxtStr);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

        if (!TextUtils.isEmpty(positiveName)) {
            // The positive label is written into the ok view and the negative label into the
            // cancel view.
            ok.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        // Registered last, so setting editTxtStr above does not trigger validation, while the
        // later setText in show(String, Handler) does.
        editText.addTextChangedListener(this);
    }

    /**
     * Checks in order: empty, present in names, then length >= 30; the first failure shows the
     * warning, sets the warning background, grays ok and returns false. A passing name restores
     * the normal background, sets ok to a fixed color and hides the warning. Example: 29
     * characters pass, 30 fail.
     */
    private boolean isNameValid(String fileName) {
        Log.e("check_size", "name_size:" + fileName.length());
        if ((TextUtils.isEmpty(fileName))) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }
        if (names != null) {
            if (names.contains(fileName)) {
                warning.setVisibility(View.VISIBLE);
                warning.setText("名字不能为空");
                editBg.setBackgroundResource(R.drawable.edit_folder_warn_bg);
                ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
                return false;
            }
        }
        if (fileName.length() >= 30) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多30个字符");
            editBg.setBackgroundResource(R.drawable.edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }
        ok.setTextColor(Color.parseColor("#1E75F8"));
        editBg.setBackgroundResource(R.drawable.edit_folder_name_bg);
        warning.setVisibility(View.GONE);

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                EditTextUtil.hideSoftKeyboard(editText);
                dismiss();
                break;
            case R.id.ok:
                // Trimming means a whitespace-only entry becomes empty and is rejected.
                String newName = editText.getText().toString().trim();
                // An invalid name leaves the dialog open with the warning shown.
                if (isNameValid(newName)) {
                    EditTextUtil.hideSoftKeyboard(editText);
                    if (renameFileSuccessListener != null) {
                        renameFileSuccessListener.renameFileSuccess(fileItem, newName);
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Validates the same trimmed form that ok will submit, so the warning state matches what
        // pressing ok would decide.
        String name = editable.toString().trim();
        isNameValid(name);
    }
}
