package com.xj.tool.record.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clickable holder of a title-bar icon: a tap spreads a grey ripple over it from the touch point.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is made clickable so the ripple has a pressed state to follow, even without a
        // click listener.
        setClickable(true);
        // No content and no mask: the ripple alone is drawn, over the view's bounds.
        setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#33000000")), getBackground(), null));
    }
}
