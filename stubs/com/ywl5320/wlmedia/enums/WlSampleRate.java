// Stand-in for the WlMedia player's WlSampleRate (not served): the output sample rate.
package com.ywl5320.wlmedia.enums;

public enum WlSampleRate {
    SAMPLE_RATE_48000
}
