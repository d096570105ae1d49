// Stand-in for the Matisse picker's ImageEngine (not served): what draws the picker's thumbnails.
package com.zhihu.matisse.engine;

/**
 * Empty here, unlike Matisse's interface, which declares the thumbnail and image loading methods.
 */
public interface ImageEngine {
}
