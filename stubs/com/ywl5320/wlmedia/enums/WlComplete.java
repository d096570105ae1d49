// Stand-in for the WlMedia player's WlComplete (not served): why playing ended.
package com.ywl5320.wlmedia.enums;

public enum WlComplete {
    /** The end of the source was reached. */
    WL_COMPLETE_EOF
}
