package com.xj.tool.record.function;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker rule for GIFs: at least minWidth x minHeight pixels and at most maxSize bytes. It holds
 * the limits only: the Filter it extends declares no check to implement.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
