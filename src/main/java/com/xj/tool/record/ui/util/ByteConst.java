/*
 * Binary size units in bytes: 1024, 1048576 and 1073741824, all of which fit in an int.
 */
package com.xj.tool.record.ui.util;

public class ByteConst {

    /**
     * KB
     */
    public static final int KB = 1024;

    /**
     * MB
     */
    public static final int MB = 1024 * KB;

    /**
     * GB
     */
    public static final int GB = 1024 * MB;

    private ByteConst() {
        // 不允许在类的内部实例化对象
    }

}
