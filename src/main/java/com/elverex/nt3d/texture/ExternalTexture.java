/*
 * Creates one GL texture name, binds it on the external OES target, and sets linear filtering and
 * the wrap mode chosen by the constructor flag before storing the name in mTextureId; it needs a
 * current GLES context on the calling thread.
 */
package com.elverex.nt3d.texture;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;

import com.elverex.nt3d.util.GLESUtils;

public class ExternalTexture extends Texture {	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public ExternalTexture(boolean bTextureRepeat) {				
		// setTextureWrap must run first because the two wrap parameters set below read
		// mTextureWrap.
		setTextureWrap(bTextureRepeat);

		int sTexture[] = new int[1];
		GLES20.glGenTextures(1, sTexture, 0);
		GLESUtils.CheckGLError();

		// Bind the generated texture
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, sTexture[0]);
		GLESUtils.CheckGLError();

		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);		
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, mTextureWrap);
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, mTextureWrap);		
		GLESUtils.CheckGLError();		

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);		
		
		mTextureId = sTexture[0];
	}
}
