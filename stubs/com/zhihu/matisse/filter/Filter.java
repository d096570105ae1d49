// Stand-in for the Matisse picker's Filter (not served): a rule that picked media must meet, and
// the size unit the rules are written in.
package com.zhihu.matisse.filter;

/**
 * No rule methods here, unlike Matisse's class, which declares abstract filtering methods.
 */
public abstract class Filter {

    /** Bytes in a kilobyte: 5 * K * K is 5 MB. */
    public static final int K = 1024;
}
