/*
 * Provides static helpers for runtime permissions: ask for a set through ActivityCompat, test
 * whether all of a set are granted, and test whether none of a set still offers a rationale. They
 * also report both flags to a PermissionsGrantResultCallback and open the app's system settings
 * page. Overloads without a request code use 0.
 */
package com.xj.tool.record.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    private PermissionUtil() {
    }



    public static void requestPermission(final Activity activity, final String[] permissions) {
        requestPermission(activity, permissions, 0);
    }


    public static void requestPermission(final Activity activity, final String[] permissions, final int reqId) {
        ActivityCompat.requestPermissions(activity, permissions, reqId);
    }




    public static boolean isPermissionsAllGranted(Context context, String[] arrayPower) {
        boolean flagAllGranted = true;
        // The loop does not stop at the first denial but the result is the same; an empty array
        // yields true.
        for (String permission : arrayPower) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                flagAllGranted = false;
            }
        }
        return flagAllGranted;
    }


    public static boolean isAnyPermissionNeverShowAgain(Activity activity, String[] arrayPower) {
        for (String permission : arrayPower) {
            // shouldShowRequestPermissionRationale is also false for a permission never requested
            // yet or already granted, so true here does not by itself mean the user chose never to
            // ask again; an empty array yields true.
            boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (isShow) {
                return false;
            }
        }
        return true;
    }


    public static void getPermissionGrantResult(Activity activity, PermissionsGrantResultCallback callback, String permission) {
        getPermissionGrantResult(activity, callback, permission, 0);
    }


    public static void getPermissionGrantResult(Activity activity, PermissionsGrantResultCallback callback, String permission, int reaId) {
        boolean flagGrant = isPermissionsAllGranted(activity, new String[]{permission});
        boolean flagNotShow = isAnyPermissionNeverShowAgain(activity, new String[]{permission});
        if (callback != null) {
            callback.onPermissionGrant(reaId, flagGrant, flagNotShow);
        }
    }


    public static void getNecessaryPermissionsGrantResult(Activity activity, PermissionsGrantResultCallback callback, String[] arrayPower) {
        getNecessaryPermissionsGrantResult(activity, callback, arrayPower, 0);
    }

    public static void getNecessaryPermissionsGrantResult(Activity activity, PermissionsGrantResultCallback callback, String[] arrayPower, int reaId) {
        // Example: with A granted and B denied with no rationale offered, the callback gets
        // (reaId, false, true).
        boolean flagGrant = isPermissionsAllGranted(activity, arrayPower);
        boolean flagNotShow = isAnyPermissionNeverShowAgain(activity, arrayPower);
        if (callback != null) {
            callback.onPermissionGrant(reaId, flagGrant, flagNotShow);
        }
    }


    public static void startPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and the
        // resolveActivity check skips the launch when no app handles the intent instead of
        // throwing ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
