/*
 * Converts a texture to grayscale: positions and texture coordinates pass straight through the
 * vertex shader, and the fragment shader replaces RGB with one weighted brightness value while
 * keeping alpha. No uniforms besides the sampler are needed, so setConstantParams is empty.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class GrayMaterial extends Material {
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
	 * The weights are the Rec. 601 luma coefficients and sum to 1.0, so white stays white, while
	 * pure green (0, 1, 0) gives 0.587.
	 */
	private final String mFragmentShader =			
			"precision mediump float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
		    "void main()\n" +
		    "{\n" +
	        "  vec4 color = texture2D(texture0, textureCoord);\n" +
            "  float gray = color.r * 0.299 + color.g * 0.587 + color.b * 0.114;\n" +
	        "  gl_FragColor = vec4(gray, gray, gray, color.a);\n" +
	        "}";
	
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
