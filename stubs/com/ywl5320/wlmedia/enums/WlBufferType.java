// Stand-in for the WlMedia player's WlBufferType (not served): how the read-ahead buffer is sized.
package com.ywl5320.wlmedia.enums;

public enum WlBufferType {
    /** In seconds of the source. */
    BUFFER_TIME
}
