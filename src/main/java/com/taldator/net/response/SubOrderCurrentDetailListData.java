/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class SubOrderCurrentDetailListData implements Serializable {
}
