/*
 * Two int flags that mark whether an account is used or not.
 */
package com.up.freetrip.domain.delivery;

public class H5Consts {
    public static final int NOT_USE_ACCOUNT = 0;
    public static final int USE_ACCOUNT = 1;
}
