/*
 * Sorts a list in place with a comparator, doing nothing on null arguments and ignoring any
 * exception the sort throws.
 */
package com.xj.tool.record.tool.scan.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SafeCollections<T> {

    public void sort(List<T> list, Comparator<? super T> c) {
        if (list == null || c == null) {
            return;
        }

        try {
            Collections.sort(list, c);
        } catch (Exception e) {

        }
    }
}
