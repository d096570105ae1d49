/*
 * Shows a centered dialog where the user types a tag name of at most 10 characters and confirms
 * it. The chained setters store the title, hint, starting text and button labels. These take
 * effect once, when the first show runs onCreate and initView copies them into the views. Every
 * edit runs isNameValid, which checks the trimmed length and also switches the warning, the field
 * background and the ok color. Pressing ok checks the text again and, if it passes, hands the
 * stored TagBgm and the new name to the RenameFileSuccessListener before dismissing.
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
import com.xj.tool.record.network.req.data.TagBgm;
import com.xj.tool.record.tool.EditTextUtil;

import java.util.List;

public class AddTagNameDialog extends Dialog implements View.OnClickListener,TextWatcher {

    private Context mContext;
    private String title;
    private String hintStr;
    private String editTxtStr;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;
    private EditText editText;
    private RelativeLayout editBg;
    private TextView warning;
    private TextView titleTxt;
    private TextView ok;
    private TextView cancel;
    private List<String> names;
    /**
     * This is carried through unchanged and given back to the rename listener on ok. It stays null
     * unless setFileItem was called.
     */
    private TagBgm fileItem;

    private RenameFileSuccessListener renameFileSuccessListener;

    public TagBgm getFileItem() {
        return fileItem;
    }

    public void setFileItem(TagBgm fileItem) {
        this.fileItem = fileItem;
    }

    /**
     * Returns this so it can be chained with the other setters. onClick calls this listener only
     * when the name passes validation.
     */
    public AddTagNameDialog setRenameFileSuccessListener(RenameFileSuccessListener renameFileSuccessListener) {
        this.renameFileSuccessListener = renameFileSuccessListener;
        return this;
    }

    public AddTagNameDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AddTagNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public AddTagNameDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected AddTagNameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public AddTagNameDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public AddTagNameDialog setHintStr(String hintStr) {
        this.hintStr = hintStr;
        return this;
    }

    public AddTagNameDialog setEditTxtStr(String editTxtStr) {
        this.editTxtStr = editTxtStr;
        return this;
    }

    public AddTagNameDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public AddTagNameDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * The window feature must be requested before setContentView adds content, so the title
     * removal, full-screen flag and animation come first. The transparent ColorDrawable lets the
     * layout's own background show instead of the default window frame. Touches outside are
     * ignored, so only the two buttons close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉dialog默认的Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //FLAG_FULLSCREEN 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag_rename_file);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initView();
        editText.requestFocus();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * show() runs first because onCreate is what creates editText. The name is cut to its first 10
     * characters so it starts out valid; a 14-character name, for example, keeps only its first
     * 10. The cursor is then set to the cut length, which is within range. fileName must not be
     * null. The text set here replaces any editTxtStr, and setText also fires afterTextChanged,
     * which resets the warning state.
     */
    public void show(String fileName,Handler handler){
        show();
        if(fileName.length()>10)
            fileName = fileName.substring(0,10);
        editText.setText(fileName);
        editText.setSelection(fileName.length());
        // The keyboard opens 300 ms later on the caller's handler rather than at once. mContext
        // must be an Activity for the cast to succeed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext,editText);
            }
        },300);
    }

    /**
     * Button labels: positiveName goes to the ok view and negativeName to the cancel view.
     */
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
        // Each string is applied only if it is non-empty, so a null or empty value keeps the text
        // from the layout.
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
            ok.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }

        // The listener is added last, so setting editTxtStr above does not trigger validation;
        // every later change does.
        editText.addTextChangedListener(this);

    }

    /**
     * Callers pass trimmed text, so leading and trailing spaces are not counted. Over 10
     * characters, it shows the warning, swaps in the warning background, grays ok and returns
     * false. Otherwise it restores the normal look and returns true. An empty name also passes.
     * Each call writes the length to the log.
     */
    private boolean isNameValid(String fileName) {
        Log.e("check_size","name_size:"+fileName.length());
        if(fileName.length()>10){
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多10个字符");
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes the dialog without calling the listener.
            case R.id.cancel:
                EditTextUtil.hideSoftKeyboard(editText);
                dismiss();
                break;
            case R.id.ok:

                // The text is trimmed the same way afterTextChanged trims it, so this check
                // matches what the user last saw. An invalid name leaves the dialog open with the
                // warning showing.
                String fileName = editText.getText().toString().trim();
                if(isNameValid(fileName)){
                    EditTextUtil.hideSoftKeyboard(editText);
                    if(renameFileSuccessListener!=null)
                        renameFileSuccessListener.renameFileSuccess(fileItem,fileName);
                    dismiss();
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(String name);
    }






    /**
     * Receives the TagBgm given to setFileItem and the trimmed name that passed validation.
     */
    public interface RenameFileSuccessListener{
        void renameFileSuccess(TagBgm item,String newName);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Validation runs live, so the warning appears while typing. ok stays clickable even when
        // grayed, which is why onClick checks the name again.
        isNameValid(editable.toString().trim());
    }


}
