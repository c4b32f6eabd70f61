/*
 * Single callback with no arguments, so the call itself is the only signal.
 */
package com.taldator.main.util.listener;

public interface RequestSummarySuccessListener {
	public void requestSummarySuccess();
}
