/*
 * Thin wrappers over android.util.Log. The one-argument forms use a fixed default tag, the verbose
 * to warn levels print only when Config.DEBUG is true, and the error levels print in any build but
 * skip a null message or throwable.
 */
package com.elverex.nt3d.util;

import android.util.Log;

import com.elverex.nt3d.Config;

public class LogUtils 
{
	public static void Verbose(String message){
		Verbose("com.elverex.nt3d", message);
	}
	
	public static void Verbose(String tag, String message){
		
		if(Config.DEBUG)
		{
			Log.v(tag, message);
		}
	}
	
	public static void Debug(String message){
		Debug("com.elverex.nt3d", message);
	}
	
	public static void Debug(String tag, String message){
		
		if(Config.DEBUG)
		{
			Log.d(tag, message);
		}
	}
	
	public static void Info(String message){
		Info("com.elverex.nt3d", message);
	}
	
	public static void Info(String tag, String message){
		
		if(Config.DEBUG)
		{
			Log.i(tag, message);
		}
	}
	
	public static void Warn(String message){
		Warn("com.elverex.nt3d", message);
	}
	
	public static void Warn(String tag, String message){
		
		if(Config.DEBUG)
		{
			Log.w(tag, message);
		}
	}
	
	public static void Error(String message){
		Error("com.elverex.nt3d", message);
	}
	
	public static void Error(String tag, String message){
		
		// Unlike the lower levels, this does not check Config.DEBUG, so errors reach the log in
		// every build.
		if(message != null)
		{
			Log.e(tag, message);
		}
	}
	
	public static void Error(String message, Throwable tr){
		Error("com.elverex.nt3d", message, tr);
	}
	
	public static void Error(String tag, String message, Throwable tr){
		
		// Both message and throwable must be non-null; if either is null, nothing is logged, not
		// even the message.
		if(message != null && tr != null)
		{
			Log.e(tag, message, tr);
		}
	}
}
