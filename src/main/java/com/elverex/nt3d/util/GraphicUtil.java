/*
 * Power-of-two helpers for sizes, with rounding up done through base-2 logarithms.
 */
package com.elverex.nt3d.util;

public class GraphicUtil {
	
	public static final boolean isPowerOfTwo(final int x) {
		// -x & x keeps only the lowest set bit, which equals x only when exactly one bit is set.
		return (x != 0) && (-x & x) == x;
	}

	public static final int nextPowerOfTwo(final int x) {
		return (int) Math.pow(2, Math.ceil(log2(x)));
	}

	public static final double log2(final double x) {
		return (Math.log(x) / Math.log(2));
	}

}
