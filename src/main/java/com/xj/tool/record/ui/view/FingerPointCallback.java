package com.xj.tool.record.ui.view;

/**
 * Told the character offset of the text that a finger tapped in a TranscriberEditText.
 */
public interface FingerPointCallback {
    /**
     * pos is the value of getOffsetForPosition at the tapped point.
     */
    void onFingerPointSelection(int pos);
}
