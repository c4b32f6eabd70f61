/*
 * Callback interface that reports whether the soft keyboard is showing, as a boolean.
 */
package com.taldator.net.response.inter;

public interface OnResizeListener {


	void setKeyboardStatus(boolean isShowing);
}
