/*
 * Adds a soft circular highlight to a texture: each fragment is blended towards white by a
 * Gaussian weight of its pixel distance from a chosen centre. The constructor stores brightness,
 * radius, centre and image size, all in pixels except brightness, and setConstantParams uploads
 * them as uniforms by name on the program built by Material.init.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class LightingMaterial extends Material {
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
	 * Sigma is radius/3, so the glow has almost faded at radius, where s is brightness*exp(-4.5),
	 * about 0.011*brightness. With radius 90, a fragment 30 px away has dist2 = 900 = sigma2 and s
	 * = brightness*exp(-0.5), about 0.61*brightness. At the centre with brightness 1, s = 1 and
	 * the colour is pure white.
	 */
	private final String mFragmentShader =
			"precision highp float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
			"uniform float radius;\n" +
			"uniform vec2 center;\n" +
			"uniform vec2 imageSize;\n" +
			"uniform float brightness;\n" +
			"void main()\n" +
		    "{\n" +
		    "  vec2 pos = textureCoord.st * imageSize;\n" +
		    "  vec2 dpos = pos - center;\n" +
		    "  float dist2 = dpos.x * dpos.x + dpos.y * dpos.y;\n" +
		    "  float sigma2 = radius * radius / 9.0;\n" +
		    "  float s = brightness * exp(-dist2 / (2.0 * sigma2));\n" +
		    "  vec4 color = texture2D(texture0, textureCoord);\n" +
		    "  float r = color.r * (1.0 - s) + 1.0 * s;\n" +
		    "  float g = color.g * (1.0 - s) + 1.0 * s;\n" +
		    "  float b = color.b * (1.0 - s) + 1.0 * s;\n" +
		    "  gl_FragColor = vec4(r, g, b, color.a);\n" +
	        "}";

	private float mBrightness = 1.0f;
	private float mRadius = 1.0f;
	private float[] mCenter = new float[2];
	private float[] mImageSize = new float[2];

	/**
	 * x and y are in pixels along the texture's s and t axes, since the shader compares them with
	 * textureCoord scaled by imageSize.
	 */
	public LightingMaterial(float brightness, float radius, float x, float y,
			int width, int height) {
		mBrightness = brightness;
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
		int brightnessHandle = GLES20.glGetUniformLocation(mProgram, "brightness");
		GLES20.glUniform1f(brightnessHandle, mBrightness);
		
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
