/*
 * Single callback, onUpdateRes, whose only data is an int type argument.
 */
package com.taldator.main.util.listener;

public interface OnUpdateResListener {
	public void onUpdateRes(int type);
}
