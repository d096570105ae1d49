package com.xj.tool.record.function;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine.
 */
public class GlideImageEngine implements ImageEngine {
}
