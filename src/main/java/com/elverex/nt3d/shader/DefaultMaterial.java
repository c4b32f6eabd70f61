/*
 * Draws a texture unchanged: the vertex shader forwards clip-space positions and texture
 * coordinates, and the fragment shader outputs the sampled texel as it is. With no uniforms
 * besides the sampler, setConstantParams does nothing, and only the sampler and the two attributes
 * are looked up by name in the program built by Material.init.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class DefaultMaterial extends Material {
	private final String mVertexShader =
			"attribute vec4 vPosition;\n" +
			"attribute vec2 vTextureCoord;\n" +			
			"varying vec2 textureCoord;\n" +
			"void main()\n" +
		    "{\n" +
	        "  gl_Position = vPosition;\n" +
            "  textureCoord = vTextureCoord;\n" +
		    "}";
	
	private final String mFragmentShader =
			"precision mediump float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
		    "void main()\n" +
		    "{\n" +
	        "  gl_FragColor = texture2D(texture0, textureCoord);\n" +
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
