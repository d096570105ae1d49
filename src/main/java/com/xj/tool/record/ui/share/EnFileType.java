/*
 * String constants naming kinds of file entries and audio tools; each value equals its constant
 * name. The annotation has SOURCE retention, so it exists only at compile time and is absent at
 * runtime.
 */
package com.xj.tool.record.ui.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EnFileType {
    String FOLDER = "FOLDER";
    String ADD_FILE = "ADD_FILE";
    String RECORDER = "RECORDER";
    String AUDIO_MERGE = "AUDIO_MERGE";
    String AUDIO_CUT = "AUDIO_CUT";
    String VOICE_TRANSLATE = "VOICE_TRANSLATE";
    String TEXT_TO_VOICE = "TEXT_TO_VOICE";
    String RECORD_AND_TRANSLATING = "RECORD_AND_TRANSLATING";
    String AUDIO_SPLIT = "AUDIO_SPLIT";
    String VIDEO_TO_AUDIO = "VIDEO_TO_AUDIO";
    String AUDIO_CONVERSION = "AUDIO_CONVERSION";
    String VIDEO_TO_TEXT = "VIDEO_TO_TEXT";
}
