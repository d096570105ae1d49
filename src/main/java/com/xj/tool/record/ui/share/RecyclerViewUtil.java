/*
 * Moves a RecyclerView so that adapter position n ends up at or near the top, using the
 * LinearLayoutManager's visible range to choose between a jump and a pixel scroll.
 */
package com.xj.tool.record.ui.share;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {
    //RecyclerView定位到指定item
    public static void scrollToPosition(RecyclerView recyclerView, LinearLayoutManager mLinearLayoutManager, int n) {
        if (mLinearLayoutManager == null) {
            return;
        }
        // Any exception, for example a null recyclerView or a null child from getChildAt, is
        // swallowed and the call does nothing.
        try {
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // Example: items 10..20 are visible and n=14, so child index 14-10=4 is on screen and
            // scrolling by its top offset lifts it to the top; n at or below 10, or above 20, goes
            // through scrollToPosition instead.
            if (n <= firstItem) {
                recyclerView.scrollToPosition(n);
            } else if (n <= lastItem) {
                int top = recyclerView.getChildAt(n - firstItem).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                recyclerView.scrollToPosition(n);
            }
        }catch (Exception ignored) {
        }
    }
}
