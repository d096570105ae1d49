/*
 * Integer ids that generated data-binding code uses for bindable layout variables.
 */
package com.xj.tool.record;

public class BR {
    public static final int _all = 0;
    public static final int model = 1;
}
