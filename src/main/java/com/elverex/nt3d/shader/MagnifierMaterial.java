/*
 * Magnifies a disc of a texture: fragments within radius pixels of the centre sample a point
 * closer to the centre, and all others sample their own texel. The constructor keeps
 * magnification, radius, centre and image size, replacing the field defaults, and
 * setConstantParams uploads them as the uniforms the fragment shader reads.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class MagnifierMaterial extends Material {
	private final String mVertexShader =
			"attribute vec4 vPosition;\n" +
			"attribute vec2 vTextureCoord;\n" +			
			"varying vec2 textureCoord;\n" +
			"void main()\n" +
		    "{\n" +
	        "  gl_Position = vPosition;\n" +
            "  textureCoord = vTextureCoord;\n" +
		    "}";
	
	/**
	 * Inside the disc the offset from the centre is divided by magnification. With magnification
	 * 2, a fragment 40 px right of the centre samples the texel 20 px right of it, so the inner
	 * half of the disc fills the whole disc, while magnification 1 leaves the image unchanged. A
	 * fragment exactly at radius counts as inside.
	 */
	private final String mFragmentShader =
			"precision highp float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
			"uniform float radius;\n" +
			"uniform vec2 center;\n" +
			"uniform vec2 imageSize;\n" +
			"uniform float magnification;\n" +
			"void main()\n" +
			"{\n" +
		    "  vec2 pos = textureCoord.st * imageSize;\n" +
		    "  vec2 dpos = pos - center;\n" +
		    "  float dist = sqrt(dpos.x * dpos.x + dpos.y * dpos.y);\n" +			
		    "  if (dist <= radius)\n" +
		    "  {\n" +
		    "    vec2 newPos = center + dpos / magnification;\n" +
		    "    vec2 coord = newPos / imageSize;\n" +
		    "    gl_FragColor = texture2D(texture0, coord);\n" +
		    "  }\n" +
		    "  else\n" +
		    "  {\n" +
		    "    gl_FragColor = texture2D(texture0, textureCoord);\n" +
		    "  }\n" +
	        "}";

	private float mMagnification = 16.0f;
	private float mRadius = 1.0f;
	private float[] mCenter = new float[2];
	private float[] mImageSize = new float[2];

	/**
	 * x and y are pixel positions, matching pos = textureCoord * imageSize in the shader.
	 */
	public MagnifierMaterial(float magnification, float radius, float x, float y, int width, int height) {
		mMagnification = magnification;
		mRadius = radius;
		mCenter[0] = x;
		mCenter[1] = y;
		mImageSize[0] = width * 1.0f;
		mImageSize[1] = height * 1.0f;
	}
	
	@Override
	protected String getVertexShader() {
		return mVertexShader;
	}

	@Override
	protected String getFragmentShader() {
		return mFragmentShader;
	}

	@Override
	public void setConstantParams() {
		int waveLengthHandle = GLES20.glGetUniformLocation(mProgram, "magnification");
		GLES20.glUniform1f(waveLengthHandle, mMagnification);
		
		int radiusHandle = GLES20.glGetUniformLocation(mProgram, "radius");
		GLES20.glUniform1f(radiusHandle, mRadius);
		
		int centerHandle = GLES20.glGetUniformLocation(mProgram, "center");
		GLES20.glUniform2fv(centerHandle, 1, mCenter, 0);		
		
		int pixelSizeHandle = GLES20.glGetUniformLocation(mProgram, "imageSize");
		GLES20.glUniform2fv(pixelSizeHandle, 1, mImageSize, 0);
	}

	@Override
	public int getTextureHandle() {		
		return GLES20.glGetUniformLocation(mProgram, "texture0");
	}

	@Override
	public int getPositionHandle() {
		return GLES20.glGetAttribLocation(mProgram, "vPosition");
	}

	@Override
	public int getTextureCoordHandle() {
		return GLES20.glGetAttribLocation(mProgram, "vTextureCoord");
	}    
}
