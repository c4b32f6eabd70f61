package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class ReliefMaterial extends Material {
    private final String mVertexShader =
            "attribute vec4 vPosition;\n" +
                    "attribute vec2 vTextureCoord;\n" +
                    "varying vec2 textureCoord;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  gl_Position = vPosition;\n" +
                    "  textureCoord = vTextureCoord;\n" +
                    "}";

    // 与左侧像素的颜色差加 0.5 后转为灰度；bump == 1 时反向
    private final String mFragmentShader =
            "precision highp float;\n" +
                    "varying vec2 textureCoord;\n" +
                    "uniform sampler2D texture0;\n" +
                    "uniform int bump;\n" +
                    "uniform vec2 pixelSize;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  float sign = 1.0;" +
                    "  if (bump == 1)\n" +
                    "  {\n" +
                    "    sign = -1.0;\n" +
                    "  }\n" +
                    "  vec4 color = texture2D(texture0, textureCoord);\n" +
                    "  vec2 preCoord = textureCoord.st + vec2(-1.0, 0.0) * pixelSize;\n" +
                    "  vec4 preColor = texture2D(texture0, preCoord);\n" +
                    "  float r = sign * (color.r - preColor.r) + 0.5;\n" +
                    "  r = clamp(r, 0.0, 1.0);\n" +
                    "  float g = sign * (color.g - preColor.g) + 0.5;\n" +
                    "  g = clamp(g, 0.0, 1.0);\n" +
                    "  float b = sign * (color.b - preColor.b) + 0.5;\n" +
                    "  b = clamp(b, 0.0, 1.0);\n" +
                    "  float gray =  r * 0.299 + g * 0.587 + b * 0.114;\n" +
                    "  gl_FragColor = vec4(gray, gray, gray, color.a);\n" +
                    "}";

    /**
     * One texel in texture units, from the constructor's width and height, which must be nonzero.
     */
    private float[] mPixelSize = new float[2];
    /**
     * Values for the bump argument. The shader only tests for 1, so any value other than
     * BUMP_INVERSE gives the BUMP result.
     */
    public final static int BUMP = 0;
    public final static int BUMP_INVERSE = 1;
    private int mBump = BUMP;

    /**
     * Worked case: red is 0.6 here and 0.4 on the left. BUMP gives 0.2 + 0.5 = 0.7 and
     * BUMP_INVERSE gives -0.2 + 0.5 = 0.3. Each channel is clamped to 0..1 before the
     * 0.299/0.587/0.114 weighting, so flat regions come out mid grey at 0.5.
     */
    public ReliefMaterial(int width, int height, int bump) {
        super();
        mPixelSize[0] = 1.0f / (float)width;
        mPixelSize[1] = 1.0f / (float)height;
        mBump = bump;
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

        int vhBump = GLES20.glGetUniformLocation(mProgram, "bump");
        // bump is declared int in the shader, so it must be set with glUniform1i; GL rejects a
        // float setter on an int uniform.
        GLES20.glUniform1i(vhBump, mBump);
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
