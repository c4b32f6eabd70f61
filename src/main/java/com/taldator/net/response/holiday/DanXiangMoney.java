package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * Declares an empty serializable type with no fields or methods.
 */
public class DanXiangMoney implements Serializable {
}
