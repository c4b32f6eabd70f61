/*
 * Applies a one-dimensional box blur along either the rows or the columns of a texture, so one
 * pass blurs along one axis only. The constructor turns the image size into a per-pixel
 * texture-coordinate step, and setConstantParams uploads the radius, that step and the direction
 * as uniforms on the program built by Material.init.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class BoxBlurMaterial extends Material {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	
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
	 * For radius size the loop takes 2*size+1 equally weighted samples: size 3 on a 640-pixel-wide
	 * image reads seven texels spaced 1/640 apart, from -3/640 to +3/640, and dividing by count 7
	 * gives their mean. Any orientation value other than 0 takes the vertical branch.
	 */
	private final String mFragmentShader =
			"precision highp float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
			"uniform float size;\n" +
			"uniform vec2 pixelSize;\n" +
			"uniform int orientation;\n" +
			"void main()\n" +
		    "{\n" +
		    "  vec4 csum = vec4(0.0, 0.0, 0.0, 0.0);\n" +
		    "  vec2 coord = vec2(0.0, 0.0);\n" +
		    "  if (orientation == 0)\n" +
		    "  {\n" +
		    "    for (float x=-size; x<=size; x+=1.0)\n" +
		    "    {\n" +
		    "      coord = textureCoord.st + vec2(x, 0.0) * pixelSize;\n" +
		    "      csum += texture2D(texture0, coord);\n" +
		    "    }\n" +
		    "  }\n" +
		    "  else\n" +
		    "  {\n" +
		    "    for (float y=-size; y<=size; y+=1.0)\n" +
		    "    {\n" +
		    "      coord = textureCoord.st + vec2(0.0, y) * pixelSize;\n" +
		    "      csum += texture2D(texture0, coord);\n" +
		    "    }\n" +
		    "  }\n" +
		    "  float count = 2.0 * size + 1.0;\n" +
	        "  gl_FragColor = csum / count;\n" +
	        "}";
			
	private float mSize = 3.0f;
	private float[] mPixelSize = new float[2];
	private int mOrientation = HORIZONTAL;
	
	/**
	 * width and height are in pixels, and their reciprocals are the texture-space size of one
	 * pixel.
	 */
	public BoxBlurMaterial(float size, int width, int height, int orientation) {
		mSize = size;
		mPixelSize[0] = 1.0f / width;
		mPixelSize[1] = 1.0f / height;
		mOrientation = orientation;
	}
	
	@Override
	protected String getVertexShader() {
		return mVertexShader;
	}

	@Override
	protected String getFragmentShader() {		
		return mFragmentShader;
	}

	/**
	 * glUniform calls write to the program currently in use, so this must run while this
	 * material's program is bound.
	 */
	@Override
	public void setConstantParams() {		
		int blurSizeHandle = GLES20.glGetUniformLocation(mProgram, "size");
		GLES20.glUniform1f(blurSizeHandle, mSize);
		
		int pixelSizeHandle = GLES20.glGetUniformLocation(mProgram, "pixelSize");
		GLES20.glUniform2fv(pixelSizeHandle, 1, mPixelSize, 0);
		
		int orientationHandle = GLES20.glGetUniformLocation(mProgram, "orientation");
		GLES20.glUniform1i(orientationHandle, mOrientation);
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
