package com.elverex.nt3d.util;

import android.opengl.GLES20;

public class GLESUtils {
	protected static String TAG = GLESUtils.class.getName();

	public static void CheckGLError() 
	{
		//Find out where the call came from.
		//Note GetStackTrace can be slow!
		for(int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError())
		{
			// Index 1 is the method that called CheckGLError. The loop drains every queued error,
			// since glGetError returns one per call.
			StackTraceElement ste = new Throwable().getStackTrace()[1];
			LogUtils.Error(TAG, String.format("glerror %d %s %s %d", error, ste.getFileName(), ste.getMethodName(), ste.getLineNumber()));
		}
	}
}
