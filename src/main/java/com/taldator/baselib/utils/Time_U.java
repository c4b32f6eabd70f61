/*
 * A class that cannot be instantiated: its constructor is private and it declares no members.
 */
package com.taldator.baselib.utils;

public class Time_U
{
    private Time_U()
    {}

}
