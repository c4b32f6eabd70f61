package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class SepiaMaterial extends Material {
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
     * Each output channel is a weighted sum of the input red, green and blue. The red and green
     * rows sum to 1.351 and 1.203, so white maps to (1.351, 1.203, 0.937), and the first two are
     * clamped to 1 when written to a normalized colour buffer.
     */
    private final String mFragmentShader =
            "precision mediump float;\n" +
                    "varying vec2 textureCoord;\n" +
                    "uniform sampler2D texture0;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  vec4 color = texture2D(texture0, textureCoord);\n" +
                    "  float r = (0.393 * color.r + 0.769 * color.g + 0.189 * color.b);\n" +
                    "  float g = (0.349 * color.r + 0.686 * color.g + 0.168 * color.b);\n" +
                    "  float b = (0.272 * color.r + 0.534 * color.g + 0.131 * color.b);\n" +
                    "  gl_FragColor = vec4(r, g, b, color.a);\n" +
                    "}";

    public SepiaMaterial() {
        super();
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
     * Empty because the matrix is built into the shader and the sampler is its only uniform.
     */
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
