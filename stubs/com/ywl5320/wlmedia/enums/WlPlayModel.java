// Stand-in for the WlMedia player's WlPlayModel (not served): what of the source is played.
package com.ywl5320.wlmedia.enums;

public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
