/*
 * Blank view whose width follows its parent's measure spec and whose height always equals the
 * status bar height returned by DisplayUtil.
 */
package com.xj.tool.record.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class SystemStatusBar extends View {
    public SystemStatusBar(Context context) {
        super(context);
    }

    public SystemStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SystemStatusBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored entirely, so layout_height has no effect on this view.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DisplayUtil.getStatusBarHeight(getContext()));
    }

}
