/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.taldator.net.request.shoppingcar;

public class ShoppingCarRequestData {
}
