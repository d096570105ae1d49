/*
 * Emptiness check that treats a null list the same as an empty one.
 */
package com.xj.tool.record.network.tool;

import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
