/*
 * Filters a width-by-height pixel array into a caller-supplied result array.
 */
package com.elverex.freetrip.core.algorithm.filter;

public interface ImageFilter {
	public void filter(int[] pixels, int width, int height, int[] result);
}
