/*
 * Thin wrapper over a private SharedPreferences file named by tag that stores one boolean, the
 * consent flag, which defaults to false. get builds a new wrapper on each call over the same file.
 */
package com.xj.tool.record.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private SharedPreferences sharedPreferences;
    private static final String TAG_AGREED = "agreed";
    private String tag = "PolicyView";

    private SpUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public static SpUtil get(Context context) {
        return new SpUtil(context);
    }

    public boolean isAgreed() {
        return this.sharedPreferences.getBoolean(TAG_AGREED, false);
    }

    public void setAgreed(boolean b) {
        this.sharedPreferences.edit()
                .putBoolean(TAG_AGREED,b)
                .apply();

    }

}
