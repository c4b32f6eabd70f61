/*
 * Warps a texture radially about its centre: each fragment samples a point pushed away from the
 * centre by an amount that grows with the cube of its distance, and any point mapped outside the
 * texture is painted opaque black. The constructor keeps the strength and the image size in
 * pixels, which setConstantParams uploads as the distort and imageSize uniforms.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class FishEyeMaterial extends Material {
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
	 * Distances are measured in pixels, so the warp is the same along both axes whatever the
	 * aspect ratio. On a 640x480 image with distort 1, a fragment at (330, 240) is 10 px from the
	 * centre, r2 = 100, and it samples (330 + 10*0.001*100, 240) = (331, 240). A negative distort
	 * pulls samples inward instead.
	 */
	private final String mFragmentShader =
			"precision highp float;\n" +
			"varying vec2 textureCoord;\n" +
			"uniform sampler2D texture0;\n" +
			"uniform float distort;\n" +
			"uniform vec2 imageSize;\n" +
			"void main()\n" +
		    "{\n" +
			"  vec2 center = imageSize * 0.5;\n" +
			"  vec2 pos = textureCoord.st * imageSize;\n" +
			"  vec2 dpos = pos - center;\n" +
			"  float r2 = dpos.x * dpos.x + dpos.y * dpos.y;\n" +
	        "  float k = 0.001 * distort;\n" +
	        "  vec2 posDistort = pos + dpos * k * r2;\n" +
	        "  vec2 coord = posDistort / imageSize;\n" +
			"  if (coord.s < 0.0 || coord.s > 1.0 || coord.t < 0.0 || coord.t > 1.0)\n" +
	        "  {\n" +
	        "    gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n" + 
	        "  }\n" +
	        "  else\n" +
	        "  {\n" +
	        "    gl_FragColor = texture2D(texture0, coord);\n" + 
	        "  }\n" +
	        "}";
			
	private float mDistort = 1.0f;
	private float[] mImageSize = new float[2];
	
	public FishEyeMaterial(float distort, int width, int height) {
		mDistort = distort;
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
		int distortHandle = GLES20.glGetUniformLocation(mProgram, "distort");
		GLES20.glUniform1f(distortHandle, mDistort);
		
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
