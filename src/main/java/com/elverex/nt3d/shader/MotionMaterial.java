/*
 * Blurs a texture along one direction by averaging evenly spaced samples on a line through each
 * fragment, in a full-screen pass whose positions arrive already in clip space. The two GLSL
 * sources reach the Material base class through the getter overrides, and the handle getters look
 * up attribute and uniform locations in the inherited mProgram. setConstantParams uploads the
 * sample count, angle and texel step. Because glUniform writes to the program currently in use,
 * the upload only takes effect while mProgram is bound.
 */
package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class MotionMaterial extends Material {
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
     * The loop samples at offsets s = -size, -size+1, ..., size along (cos, sin) of orientation,
     * which is in radians, scaled to texture units by pixelSize. For size 3 that is 7 texels, and
     * the sum is divided by 2*3+1 = 7.
     */
    private final String mFragmentShader =
            "precision highp float;\n" +
                    "varying vec2 textureCoord;\n" +
                    "uniform sampler2D texture0;\n" +
                    "uniform float size;\n" +
                    "uniform float orientation;\n" +
                    "uniform vec2 pixelSize;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  vec4 csum = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "  vec2 coord = vec2(0.0, 0.0);\n" +
                    "  for (float s=-size; s<=size; s+=1.0)\n" +
                    "  {\n" +
                    "    float x = s * cos(orientation);\n" +
                    "    float y = s * sin(orientation);\n" +
                    "    coord = textureCoord.st + vec2(x, y) * pixelSize;\n" +
                    "    csum += texture2D(texture0, coord);\n" +
                    "  }\n" +
                    "  float count = 2.0 * size + 1.0;\n" +
                    "  gl_FragColor = csum / count;\n" +
                    "}";

    private float mSize = 3.0f;
    private float mOrientation = 0.0f;
    private float[] mPixelSize = new float[2];

    public MotionMaterial(float size, float orientation,
                          int width, int height) {
        super();

        mSize = size;
        mOrientation = orientation;
        // Texel step in texture coordinates: a 640 wide image gives 1/640 = 0.0015625. Width and
        // height must be nonzero.
        mPixelSize[0] = 1.0f / (float)width;
        mPixelSize[1] = 1.0f / (float)height;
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
        // A uniform the shader compiler drops has location -1, and glUniform silently ignores that
        // location.
        int vhSize = GLES20.glGetUniformLocation(mProgram, "size");
        GLES20.glUniform1f(vhSize, mSize);

        int vhOrientation = GLES20.glGetUniformLocation(mProgram, "orientation");
        GLES20.glUniform1f(vhOrientation, mOrientation);

        int vhPixelSize = GLES20.glGetUniformLocation(mProgram, "pixelSize");
        GLES20.glUniform2fv(vhPixelSize, 1, mPixelSize, 0);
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
