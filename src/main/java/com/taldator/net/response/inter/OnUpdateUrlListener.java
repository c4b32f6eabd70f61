/*
 * Single-method callback that returns a URL string each time it is invoked.
 */
package com.taldator.net.response.inter;

public interface OnUpdateUrlListener {
    String onUpdateUrl();
}
