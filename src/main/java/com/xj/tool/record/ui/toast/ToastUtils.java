/*
 * Shows text or image toasts using the layout view_toast, centered on screen. The instance methods
 * reuse one shared Toast, built once by the lazily created singleton from the application context,
 * and only change its text and duration. showSingleToast adds a 2-second window in which only that
 * text is updated. The static showToast and showLongToast variants build a fresh Toast on each
 * call. showImgToast keeps its toast so cancelImgToast can hide it. Most show paths end in the
 * package-level showToast(Toast), and failures are swallowed throughout.
 */
package com.xj.tool.record.ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xj.tool.record.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 公用Toast，避免多条消息同时提示
 */

public class ToastUtils {
    private static final String TAG = "ToastUtils";
    /**
     * Shared text toast driven by every instance method. It is static, so once it is set the
     * constructor skips its setup.
     */
    private static Toast mToast;
    /**
     * Last toast from showImgToast, kept so cancelImgToast can hide it. It is null when none was
     * stored or after it was cancelled.
     */
    private static Toast imgToast;
    /**
     * Text view inside the shared toast's layout; the update and show methods write their message
     * into it.
     */
    private TextView mTxtView;
    private View toastRoot;
    private static ToastUtils mToastUtils;
    private final byte[] lock = new byte[0];
    /**
     * elapsedRealtime of the last full show made by showSingleToast; it starts at 0.
     */
    private static long currentTime = 0;

    /**
     * Builds the shared toast only when none exists yet. Any exception is dropped; the instance
     * methods then either find mToast null and return, or fail inside their own try blocks.
     */
    private ToastUtils(Context context) {
        if (mToast == null) {
            try {
                synchronized (lock) {
                    mToast = new Toast(context);
                    toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
                    mTxtView = toastRoot.findViewById(R.id.toast_txt);
                    mToast.setView(toastRoot);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Lazily creates the single instance from the application context, so the shared toast holds
     * no activity. context must not be null, because getApplicationContext is called on it.
     */
    public static ToastUtils getInstance(Context context) {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(context.getApplicationContext());
        }
        return mToastUtils;
    }

    /**
     * Changes the shared toast's text without calling show, so the change is only seen while that
     * toast is on screen.
     */
    public void updateToast(String mString) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(mString);
        } catch (Exception ignored) {
        }
    }

    /**
     * In this overload mString is a string resource id, which TextView.setText(int) resolves.
     */
    public void updateToast(int mString) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(mString);
        } catch (Exception ignored) {
        }
    }

    /**
     * Duration is reset to short on every call, because a prior showLongToast leaves the shared
     * toast set to long.
     */
    public void showToast(String mString) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(mString);
            mToast.setDuration(Toast.LENGTH_SHORT);
            showToast(mToast);
        } catch (Exception ignored) {
        }
    }

    public void showToast(int mString) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(mString);
            mToast.setDuration(Toast.LENGTH_SHORT);
            showToast(mToast);
        } catch (Exception ignored) {
        }
    }

    public void showLongToast(String mString) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(mString);
            mToast.setDuration(Toast.LENGTH_LONG);
            showToast(mToast);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides only the shared text toast. Image toasts and the per-call toasts from the static
     * methods are not affected.
     */
    public static void cancelToast() {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Debounces by time. If more than 2000 ms have passed since the last full show, the shared
     * toast is shown and the time is recorded; otherwise only its text changes. Example: after a
     * show at 10000 ms, a call at 11200 ms (1200 ≤ 2000) just swaps the text, and a call at 12500
     * ms (2500 > 2000) shows the toast again.
     */
    public static void showSingleToast(final Context mContext, final String msg) {
        long l = SystemClock.elapsedRealtime();
        if (l - currentTime > 2000) {
            ToastUtils.getInstance(mContext).showToast(msg);
            currentTime = SystemClock.elapsedRealtime();
        } else {
            ToastUtils.getInstance(mContext).updateToast(msg);
        }
    }

    /**
     * Same as the String overload, with msg a string resource id.
     */
    public static void showSingleToast(final Context mContext, final int msg) {
        long l = SystemClock.elapsedRealtime();
        if (l - currentTime > 2000) {
            ToastUtils.getInstance(mContext).showToast(msg);
            currentTime = SystemClock.elapsedRealtime();
        } else {
            ToastUtils.getInstance(mContext).updateToast(msg);
        }
    }

    /**
     * Builds a fresh short toast on every call and leaves the shared one untouched. The layout is
     * inflated from the application context.
     */
    @SuppressLint("InflateParams")
    public static void showToast(final Context mContext, final String msg) {

        if (mContext == null) {
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_txt);
            Toast toast = new Toast(mContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            textView.setText(msg);
            showToast(toast);
        } catch (Exception ignored) {
        }

    }

    /**
     * Keeps a toast on screen for about time ms. The first timer calls show at once and again
     * every 3000 ms. The second timer fires after time ms, cancels the toast and stops the first
     * timer. Example: time 7000 gives shows at 0, 3000 and 6000 ms, then a cancel at 7000. Both
     * task bodies run on Timer threads, not on the caller's thread.
     */
    public static void showToast(final Context mContext, final String msg, int time) {

        if (mContext == null) {
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_txt);
            final Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            textView.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        toast.show();
                    } catch (Exception ignore) {
                    }
                }
            }, 0, 3000);
            Timer timer1 = new Timer();
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        toast.cancel();
                        timer.cancel();
                    } catch (Exception ignore) {
                    }
                }
            }, time);
        } catch (Exception ignored) {
        }

    }

    @SuppressLint("InflateParams")
    public static void showToast(final Context mContext, int msg) {

        if (mContext == null) {
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_txt);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            // msg is a string resource id, resolved here with getString before the text is set.
            textView.setText(context.getString(msg));
            showToast(toast);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("InflateParams")
    public static void showLongToast(final Context mContext, final String msg) {

        if (mContext == null) {
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_txt);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            textView.setText(msg);
            showToast(toast);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("InflateParams")
    public static void showLongToast(final Context mContext, int msg) {

        if (mContext == null) {
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_txt);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            textView.setText(context.getString(msg));
            showToast(toast);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the text, shows the layout's set_font_hint_layout block instead, and remembers the
     * toast in imgToast.
     */
    @SuppressLint("InflateParams")
    public static void showImgToast(final Context mContext) {
        if (mContext == null) {
            return;
        }
        Context context = mContext.getApplicationContext();
        try {
            // Cleared first, so a failure below leaves nothing for cancelImgToast to act on.
            imgToast = null;
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            TextView textView = view.findViewById(R.id.toast_txt);
            LinearLayout setImg = view.findViewById(R.id.set_font_hint_layout);
            textView.setVisibility(View.GONE);
            setImg.setVisibility(View.VISIBLE);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            showToast(toast);
            imgToast = toast;
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides and forgets the last image toast. A second call does nothing, because imgToast is then
     * null.
     */
    public static void cancelImgToast() {
        try {
            if (imgToast != null) {
                imgToast.cancel();
                imgToast = null;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Forces center gravity on any toast before showing it, which also applies to the views passed
     * in from ToastExtUtil.
     */
    static void showToast(Toast toast) {
        if (toast == null) {
            return;
        }
        try {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception ignored) {
        }
    }
}
