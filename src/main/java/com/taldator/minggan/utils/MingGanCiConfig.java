/*
 * Loads a comma-separated word list from an asset and checks whether a string contains any of
 * those words.
 */
package com.taldator.minggan.utils;

import android.content.Context;

import com.taldator.baselib.utils.File_U;
import com.taldator.baselib.utils.Log_U;

public class MingGanCiConfig {
    public static String[] getMingGanCi(Context mContext){
        // The whole asset is read as one string and split on commas, so any spaces around a word
        // become part of that word.
        String mingGanStr=File_U.getFileFromAssets("minganci.txt", mContext);

        Log_U.SystemOut("===mingGanStr=");

        String[] mingGanArray=mingGanStr.split(",");

        return mingGanArray;
    }
    /**
     * This is a substring match that stops at the first hit, so "abc" checked against ["b"]
     * returns true. A null array returns false.
     */
    public static boolean isMingGan(String Str,String[] mingGanArray) {
    	boolean isMingGan = false;
    	
    	if (mingGanArray != null)
		{
			for (String temp : mingGanArray)
			{
				if (-1 != Str.indexOf(temp))
				{
					isMingGan = true;
					break;
				}
			}
		}
    	
        return isMingGan;
    }
}
