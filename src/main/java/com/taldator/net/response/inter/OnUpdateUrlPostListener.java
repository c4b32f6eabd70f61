/*
 * Single-method callback that returns a HashMap of string keys to string values for a POST
 * request.
 */
package com.taldator.net.response.inter;

import java.util.HashMap;

public interface OnUpdateUrlPostListener {
    HashMap<String,String> onUpdateUrlPost();
}
