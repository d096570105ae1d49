/*
 * Shows a short toast built from a custom view with a success or failure icon and a fixed Chinese
 * label. showMoveToast fills the layout_move_toast layout and passes it to showImgToast.
 * showImgToast wraps any view in a short Toast and hands it to ToastUtils, which centers it on
 * screen before showing it.
 */
package com.xj.tool.record.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xj.tool.record.R;

public class ToastExtUtil {
    private ToastExtUtil() {
    }

    /**
     * 显示操作结果提示
     */
    public static void showMoveToast(final Context mContext, boolean isSuccess) {
        if (mContext == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_move_toast, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.text_view);
            ImageView imageView = view.findViewById(R.id.image_view);
            if (isSuccess) {
                imageView.setImageResource(R.mipmap.ic_toast_success);
                textView.setText("操作成功");
            } else {
                imageView.setImageResource(R.mipmap.ic_toast_fail);
                textView.setText("操作失败");
            }
            showImgToast(mContext, view);
        }
    }

    /**
     * A null context or view returns without showing anything. Any exception while building or
     * showing the toast is swallowed, so a failed toast is never reported to the caller.
     */
    public static void showImgToast(final Context mContext, final View view) {
        if (mContext == null) {
            return;
        }
        if (view == null) {
            return;
        }
        try {
            Toast imgToast = null;
            imgToast = new Toast(mContext);
            imgToast.setDuration(Toast.LENGTH_SHORT);
            imgToast.setView(view);
            ToastUtils.showToast(imgToast);

        } catch (Exception ignored) {
        }
    }
}
