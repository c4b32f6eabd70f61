package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class NeonMaterial extends Material {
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
     * Each channel becomes 2*sqrt(dh^2 + dv^2). With red 0.5 here, 0.3 at the +s neighbour and 0.5
     * at the +t neighbour, red becomes 2*0.2 = 0.4. Flat areas come out black, and alpha is copied
     * from the centre texel.
     */
    private final String mFragmentShader =
            "precision highp float;\n" +
                    "varying vec2 textureCoord;\n" +
                    "uniform sampler2D texture0;\n" +
                    "uniform vec2 pixelSize;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  vec4 color = texture2D(texture0, textureCoord);\n" +
                    "  vec2 coord = textureCoord.st + vec2(1.0, 0.0) * pixelSize;\n" +
                    "  vec4 ch = texture2D(texture0, coord);\n" +
                    "  coord = textureCoord.st + vec2(0.0, 1.0) * pixelSize;\n" +
                    "  vec4 cv = texture2D(texture0, coord);\n" +
                    "  vec4 dch = color - ch;\n" +
                    "  vec4 dcv = color - cv;\n" +
                    "  float r = 2.0 * sqrt(dch.r * dch.r + dcv.r * dcv.r);\n" +
                    "  float g = 2.0 * sqrt(dch.g * dch.g + dcv.g * dcv.g);\n" +
                    "  float b = 2.0 * sqrt(dch.b * dch.b + dcv.b * dcv.b);\n" +
                    "  gl_FragColor = vec4(r, g, b, color.a);\n" +
                    "}";

    /**
     * One texel in texture units, 1/width and 1/height, used as the neighbour offset. Both sizes
     * must be nonzero.
     */
    private float[] mPixelSize = new float[2];

    public NeonMaterial(int width, int height) {
        super();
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
