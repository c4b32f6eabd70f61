/*
 * Declares no members beyond the Serializable marker, so an instance holds no state.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class SubOrderPastDetailListData implements Serializable {
}
