/*
 * Shows a dialog that cannot be cancelled, explains the requested permissions and reports the
 * user's answer to a PermissionDescribeDialogCallback. The builder-style setters store their
 * choices and apply them at once when the views exist. initView runs from onCreate. It looks up
 * the views, hides permission sections according to the stored isVisible code, and then replays
 * setSingleBtn and setRightBtnText so that settings made before creation take effect. Both buttons
 * call back and then dismiss.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.tool.record.R;

public class PermissionDescribeDialog extends Dialog implements View.OnClickListener {

    private PermissionDescribeDialogCallback mCallback;
    private TextView mTvLeftBtn;
    private TextView mTvRightBtn;
    private View mDivier;
    private boolean mSingleBtn = false;
    private String mRightBtnText = null;
    private String isVisible;

    public PermissionDescribeDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    /**
     * Null or empty text leaves the layout's label unchanged, which is also the result when
     * initView replays a null mRightBtnText.
     */
    public PermissionDescribeDialog setRightBtnText(String s) {
        mRightBtnText = s;
        if (mTvRightBtn != null && !TextUtils.isEmpty(s)) {
            mTvRightBtn.setText(s);
        }
        return this;
    }

    /**
     * The left button's click listener is attached only in the two-button branch, so initView's
     * replay of this setter is what makes the left button respond.
     */
    public PermissionDescribeDialog setSingleBtn(boolean singleBtn) {
        this.mSingleBtn = singleBtn;
        if (mSingleBtn) {
            if(mTvLeftBtn != null) mTvLeftBtn.setVisibility(View.GONE);
            if(mDivier != null) mDivier.setVisibility(View.GONE);
        } else {
            if(mTvLeftBtn != null) {
                mTvLeftBtn.setVisibility(View.VISIBLE);
                mTvLeftBtn.setOnClickListener(this);
            }
            if(mDivier != null) mDivier.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PermissionDescribeDialog setCallback(PermissionDescribeDialogCallback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key can close it, so the dialog ends only through
        // one of its buttons.
        setCancelable(false);
        setContentView(R.layout.dialog_permission_descript);
        initData();
        initView();
    }

    private void initView() {
        mTvLeftBtn = findViewById(R.id.btn_left);
        mTvRightBtn = findViewById(R.id.btn_right);
        mTvRightBtn.setOnClickListener(this);
        mDivier = findViewById(R.id.v_divider);
        LinearLayout save_per_layout = findViewById(R.id.save_per_layout);
        LinearLayout record_per_layout = findViewById(R.id.record_per_layout);
        LinearLayout phone_per_layout= findViewById(R.id.phone_per_layout);
        // isVisible has no default, so setIsVisible must be called before the first show. The code
        // "1" hides the phone section, "2" keeps only the save section, "3" keeps only the phone
        // section, and any other value shows all three.
        if(isVisible.equals("1")) {
            phone_per_layout.setVisibility(View.GONE);
        }else if(isVisible.equals("2")) {
            record_per_layout.setVisibility(View.GONE);
            phone_per_layout.setVisibility(View.GONE);
        }else if(isVisible.equals("3")) {
            save_per_layout.setVisibility(View.GONE);
            record_per_layout.setVisibility(View.GONE);
        }
        setSingleBtn(this.mSingleBtn);
        setRightBtnText(this.mRightBtnText);
        setCanceledOnTouchOutside(false);
    }
    public void setIsVisible(String isVisible){
        this.isVisible = isVisible;
    }

    @Override
    public void onClick(View view) {
        // btn_left reaches this method only in two-button mode, because only setSingleBtn(false)
        // registers it.
        switch (view.getId()) {
            case R.id.btn_left:
                if (mCallback != null) {
                    mCallback.onPermissionDescribeDialogCancel();
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (mCallback != null) {
                    mCallback.onPermissionDescribeDialogOk();
                }
                dismiss();
                break;
        }
    }

    private void initData() {

    }

    public interface PermissionDescribeDialogCallback {
        void onPermissionDescribeDialogCancel();

        void onPermissionDescribeDialogOk();
    }
}
