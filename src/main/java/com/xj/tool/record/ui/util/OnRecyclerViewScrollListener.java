package com.xj.tool.record.ui.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports onBottom when a scroll leaves the list unable to scroll further down.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onBottom();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 skips upward scrolls and layout passes that report zero. onBottom can fire on
        // several scroll steps in a row.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onBottom();
        }
    }
}
