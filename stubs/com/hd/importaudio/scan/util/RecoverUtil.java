// Stand-in for the hd import-audio kit's RecoverUtil (not served): path rules for the audio scan.
package com.hd.importaudio.scan.util;

import java.util.Locale;

public final class RecoverUtil {

    public static final RecoverUtil INSTANCE = new RecoverUtil();

    private RecoverUtil() {
    }

    /**
     * Whether path is one of WeChat's own chat voice notes: the files in a "voice2" folder under
     * WeChat's storage (Tencent/MicroMsg or Android/data/com.tencent.mm), which are in WeChat's own
     * format and no audio a user would import.
     */
    public boolean isWxVoices(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return (p.contains("/tencent/micromsg/") || p.contains("/android/data/com.tencent.mm/"))
                && p.contains("/voice2/");
    }
}
