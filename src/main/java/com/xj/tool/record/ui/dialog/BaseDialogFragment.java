package com.xj.tool.record.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialog fragments; each one sets its own style, window and views.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
