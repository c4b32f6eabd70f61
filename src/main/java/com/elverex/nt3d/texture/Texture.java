/*
 * Holds the id and size of one GL texture and frees it on release. The boolean constructor creates
 * the texture, sets filtering and wrap while it is bound, then unbinds GL_TEXTURE_2D again.
 * Subclasses fill mWidth and mHeight. mTextureId stays -1 until a texture exists and goes back to
 * -1 after release.
 */
package com.elverex.nt3d.texture;

import android.opengl.GLES20;

import com.elverex.nt3d.util.GLESUtils;
import com.elverex.nt3d.util.LogUtils;

/**
 * Base for one GL texture object. The no-argument constructor leaves the texture to the subclass
 * (ExternalTexture generates and binds its own); the other one generates a GL_TEXTURE_2D with
 * linear filtering. Both need a current GL context on the calling thread.
 */
public abstract class Texture {
	private static final String TAG = Texture.class.getName();

	/**
	 * -1 marks "no texture"; glGenTextures gives non-zero names, which the check in release relies
	 * on.
	 */
	protected int mTextureId = -1;
	protected int mTextureWrap = GLES20.GL_CLAMP_TO_EDGE;
	protected int mWidth;
	protected int mHeight;

	protected Texture() {
	}

	protected Texture(boolean bTextureRepeat) {
		// Must run before the parameters below, since they read mTextureWrap.
		setTextureWrap(bTextureRepeat);

		int sTexture[] = new int[1];
		GLES20.glGenTextures(1, sTexture, 0);
		GLESUtils.CheckGLError();

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sTexture[0]);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// The same mode is used on both axes: GL_REPEAT tiles coordinates outside 0..1, and
		// GL_CLAMP_TO_EDGE repeats the border texel.
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, mTextureWrap);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, mTextureWrap);
		GLESUtils.CheckGLError();
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

		// The id is stored last; width and height stay 0 here until the subclass sets them.
		mTextureId = sTexture[0];
	}

	/**
	 * Only records the wrap mode; it takes effect at the next glTexParameter call on this texture.
	 */
	protected void setTextureWrap(boolean bTextureRepeat) {
		mTextureWrap = bTextureRepeat ? GLES20.GL_REPEAT : GLES20.GL_CLAMP_TO_EDGE;
	}

	public int getTextureId() {
		return mTextureId;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void release() {
		// Only positive ids are deleted. Resetting to -1 makes a repeated release a no-op.
		if (mTextureId > 0) {
			LogUtils.Info(TAG, "release texture " + mTextureId);
			GLES20.glDeleteTextures(1, new int[] { mTextureId }, 0);
			mTextureId = -1;
		}
	}
}
