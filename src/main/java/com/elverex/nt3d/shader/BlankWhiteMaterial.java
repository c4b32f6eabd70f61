/*
 * Turns a texture into pure black and white: the vertex shader passes clip-space positions and
 * texture coordinates through untouched, and the fragment shader thresholds each texel's plain RGB
 * average at 0.5 and keeps its alpha. The handle getters look up the names declared in these
 * sources on the program built by Material.init.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class BlankWhiteMaterial extends Material {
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
	 * An average of 0.5 or less goes black: a texel (0.6, 0.5, 0.3) averages 0.467 and becomes (0,
	 * 0, 0, a).
	 */
	private final String mFragmentShader =			
			"precision mediump float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
		    "void main()\n" +
		    "{\n" +
	        "  vec4 color = texture2D(texture0, textureCoord);\n" +
            "  float avg = (color.r + color.g + color.b) / 3.0;\n" +
            "  float c = 0.0;\n" +
	        "  if (avg > 0.5)\n" +
	        "  {\n" +
	        "    c = 1.0;\n" + 
	        "  }\n" +
	        "  gl_FragColor = vec4(c, c, c, color.a);\n" +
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
