/*
 * Bottom dialog with two buttons: one copies a fixed number to the clipboard and closes, the other
 * just closes. joinQQ separately tries to open a chat in another installed app, using
 * checkApkExist to test for its package and showing a toast when it is absent.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xj.tool.record.R;
import com.xj.tool.record.tool.CopyUtil;
import com.xj.tool.record.ui.toast.ToastUtils;

public class CustomDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private int width;
    private View content;
    private TextView btn_qq_txt, outCancelButton_txt;

    public CustomDialog(Context context) {
        this.mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.width = dm.widthPixels;
        init();
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_online_service, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        btn_qq_txt = content.findViewById(R.id.btn_qq);
        outCancelButton_txt = content.findViewById(R.id.outCancelButton);
        btn_qq_txt.setOnClickListener(this);
        outCancelButton_txt.setOnClickListener(this);

        WindowManager.LayoutParams layoutparams = mDialog.getWindow().getAttributes();
        // The sheet spans the full screen width; its height is left to the layout.
        layoutparams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutparams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return  mDialog.isShowing();
        }
       return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }

    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_qq:
                // The copied value is a literal, the same one used in the chat URI of joinQQ, so
                // changing it means editing both places.
                CopyUtil.onCopyToClip(mContext, "123456789");
                cancel();
                break;
            case R.id.outCancelButton:
                cancel();
                break;
        }
    }

    public void joinQQ() {
        // The chat intent is started only when the package lookup succeeds; otherwise a toast is
        // shown instead.
        if (checkApkExist(mContext, "com.tencent.mobileqq")) {
            ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
        } else {
            ToastUtils.showSingleToast(mContext, "未安装手Q或安装的版本不支持");
        }
    }

    /**
     * Returns true when the package manager has an entry for the name; a null or empty name
     * returns false without a lookup, and NameNotFoundException becomes false. The
     * GET_UNINSTALLED_PACKAGES flag also counts packages that are uninstalled but still have data
     * kept on the device.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
