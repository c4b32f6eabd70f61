/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.taldator.net.response;

public class HomeOperateH5 {
}
