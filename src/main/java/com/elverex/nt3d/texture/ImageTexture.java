/*
 * Uploads pixels into a 2D GL texture named by the inherited mTextureId, either from a raw RGBA or
 * RGB byte buffer or from a Bitmap. The first upload allocates storage and builds mipmaps. Later
 * setTexture calls only rewrite that storage with a sub-image update, and mIsInitialized chooses
 * between the two paths. Every call needs a current GLES context on the calling thread.
 */
package com.elverex.nt3d.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.elverex.nt3d.util.BitmapUtil.eColorFormat;
import com.elverex.nt3d.util.GLESUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageTexture extends Texture {	
	
	/**
	 * Set only after a full upload has run; until then setTexture allocates instead of updating.
	 */
	private boolean mIsInitialized = false;
	
	public ImageTexture(boolean bTextureRepeat) {		
		super(bTextureRepeat);				
	}
	
	public ImageTexture(int nTexWidth, int nTexHeight, eColorFormat eFormat, Buffer data, boolean bTextureRepeat) {
		super(bTextureRepeat);				
		init(nTexWidth, nTexHeight, eFormat, data);
	}
	
	public ImageTexture(Bitmap bmp, boolean bTextureRepeat) {

		super(bTextureRepeat);		
		init(bmp);		
	}
	
	/**
	 * On an update, the new width and height must fit inside the storage allocated at the first
	 * upload, since glTexSubImage2D does not resize it and mWidth and mHeight stay unchanged.
	 */
	public void setTexture(int nTexWidth, int nTexHeight, eColorFormat eFormat, Buffer data, boolean bTextureRepeat) 
	{
		setTextureWrap(bTextureRepeat);
		
		if(!mIsInitialized)
		{
			init(nTexWidth, nTexHeight, eFormat, data);
		}
		else
		{		
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
			GLESUtils.CheckGLError();
	
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, mTextureWrap);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, mTextureWrap);
			GLESUtils.CheckGLError();
	
			// Mipmaps are not regenerated on this path, so the lower levels keep the previous
			// image.
			switch (eFormat) {
			case eRGBA:
				GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, nTexWidth, nTexHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
				break;
			case eRGB:
				GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, nTexWidth, nTexHeight, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, data);
				break;
			}
			GLESUtils.CheckGLError();
	
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
					
		}
		
	}
	
	public void setTexture(Bitmap bmp, boolean bTextureRepeat)
	{
		setTextureWrap(bTextureRepeat);
		
		if(!mIsInitialized)
		{
			init(bmp);
		}
		else
		{
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
			GLESUtils.CheckGLError();
		
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, mTextureWrap);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, mTextureWrap);
			GLESUtils.CheckGLError();
		
			GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bmp);
			GLESUtils.CheckGLError();
		
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);			
		}
	}
	
	private void init(int nTexWidth, int nTexHeight, eColorFormat eFormat, Buffer data)
	{
		mWidth = nTexWidth;
		mHeight = nTexHeight;
		
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

		switch (eFormat) {
		case eRGBA:
			// A null buffer is replaced by a zero-filled one sized to the format, so the texture
			// still gets storage that later sub-image updates can fill; for example, 4 by 2 RGBA
			// gives 32 bytes.
			if(data == null){
				byte []array = new byte[nTexWidth * nTexHeight * 4];
				data = ByteBuffer.wrap(array);
			}
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, nTexWidth, nTexHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
			break;
		case eRGB:
			if(data == null){
				byte []array = new byte[nTexWidth * nTexHeight * 3];
				data = ByteBuffer.wrap(array);
			}
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, nTexWidth, nTexHeight, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, data);
			break;
		}

		// Builds the mip chain from level 0 right after the full upload.
		GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
		
		GLESUtils.CheckGLError();		
		
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		
		mIsInitialized = true;
	}
		
	private void init(Bitmap bmp)
	{
		// A null bitmap does nothing and leaves mIsInitialized false, so the next setTexture tries
		// a full upload again.
		if (bmp != null) {
			mWidth = bmp.getWidth();
			mHeight = bmp.getHeight();

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);

			// Define a default MipMapChain based on the texture
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
			GLESUtils.CheckGLError();

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
			
			mIsInitialized = true;
		}
	}	
}
