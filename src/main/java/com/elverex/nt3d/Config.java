/*
 * Holds one static, mutable debug flag, true until setDebug changes it.
 */
package com.elverex.nt3d;

public class Config {
    public static boolean DEBUG = true;

    public static void setDebug(boolean isDebug){
        DEBUG = isDebug;
    }

    public static boolean getDebug(){
        return  DEBUG;
    }
}
