package com.taldator.main;

public final class Manifest {
	/**
	 * Permission name strings, each carrying the package name com.taldator.main.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "com.taldator.main.permission.C2D_MESSAGE";
		public static final String main = "getui.permission.GetuiService.com.taldator.main";
	}
}
