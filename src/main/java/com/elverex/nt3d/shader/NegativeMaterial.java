package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class NegativeMaterial extends Material {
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
     * Each channel becomes 1 minus itself, so (0.2, 0.5, 1.0, a) becomes (0.8, 0.5, 0.0, a).
     */
    private final String mFragmentShader =
            "precision mediump float;\n" +
            "varying vec2 textureCoord;\n" +
            "uniform sampler2D texture0;\n" +
            "void main()\n" +
            "{\n" +
            "  vec4 color = texture2D(texture0, textureCoord);\n" +
            "  gl_FragColor = vec4(1.0 - color.r, 1.0 - color.g, 1.0 - color.b, color.a);\n" +
            "}";

    public NegativeMaterial() {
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
     * Nothing to upload, because the shader has no uniform besides the texture sampler.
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
