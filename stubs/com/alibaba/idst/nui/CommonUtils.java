// Stand-in for the Alibaba NUI speech SDK's CommonUtils (not served): the engine's workspace
// folder. The cloud engine it stands for needs no model files, so there is nothing to copy into it.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_workspace").getAbsolutePath();
    }

    /** Makes the workspace folder; false when it cannot be made. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
