/*
 * Non-instantiable holder of int request codes for video-to-audio and video-to-text requests.
 */
package com.xj.tool.record.configs.req;

public class RequestId {

    private RequestId() {
    }

    public static final int VIDEO_TO_AUDIO_REQUEST=10111;
    public static final int VIDEO_TO_TEXT_REQUEST=10112;
}
