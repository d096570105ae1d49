package com.xj.tool.record.tool.scan.util;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for null too, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Size of the collection, 0 for null. */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
