package com.xj.tool.record;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.xj.tool.record";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "oppo";
    public static final int VERSION_CODE = 1006;
    public static final String VERSION_NAME = "1.2.3";
}
