/*
 * Serializable type with no fields of its own.
 */
package com.taldator.javascript.jsondata;

import java.io.Serializable;

public class DuJiaGenTuanSubBean implements Serializable{
}
