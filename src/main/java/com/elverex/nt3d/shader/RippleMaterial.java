package com.elverex.nt3d.shader;

import android.opengl.GLES20;

public class RippleMaterial extends Material{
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
     * beta = 4/radius makes the damping exp(-4) ≈ 0.018 of the amplitude at dist = radius, so
     * radius must be nonzero; phase is fixed at 0. The pixel displacement is dpos*s, and dividing
     * by imageSize turns it back into texture units, so the centre, where dpos is zero, never
     * moves. Example: with radius 100, amplitude 10 and waveLength 16, a fragment 16 pixels out
     * gets s = 10*exp(-0.64)*cos(2π) ≈ 5.27.
     */
    private final String mFragmentShader =
            "precision highp float;\n" +
                    "varying vec2 textureCoord;\n" +
                    "uniform sampler2D texture0;\n" +
                    "uniform float radius;\n" +
                    "uniform vec2 center;\n" +
                    "uniform vec2 imageSize;\n" +
                    "uniform float waveLength;\n" +
                    "uniform float amplitude;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  vec2 pos = textureCoord.st * imageSize;\n" +
                    "  vec2 dpos = pos - center;\n" +
                    "  float dist = sqrt(dpos.x * dpos.x + dpos.y * dpos.y);\n" +
                    "  float pi = 3.1415926;\n" +
                    "  float phase = 0.0;\n" +
                    "  float beta = 4.0 / radius;\n" +
                    "  float s = amplitude * exp(-beta * dist) * cos(2.0 * pi * dist / waveLength + phase);\n" +
                    "  vec2 coord = textureCoord + dpos * s / imageSize;\n" +
                    "  gl_FragColor = texture2D(texture0, coord);\n" +
                    "}";

    private float mWaveLength = 16.0f;  // 波长
    private float mAmplitude = 10.0f;   // 振幅
    private float mRadius = 1.0f;       // 影响半径
    private float[] mCenter = new float[2];     // 波纹中心点
    private float[] mImageSize = new float[2];  // 图像大小

    /**
     * x and y use the same pixel units as textureCoord times imageSize, not texture coordinates.
     */
    public RippleMaterial(float waveLength, float amplitude, float radius,
                          float x, float y, int width, int height) {
        super();
        mWaveLength = waveLength;
        mAmplitude = amplitude;
        mRadius = radius;
        mCenter[0] = x;
        mCenter[1] = y;
        // Stored as floats because the shader multiplies the texture coordinate by them to get
        // pixel positions.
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
        int vhWaveLength = GLES20.glGetUniformLocation(mProgram, "waveLength");
        GLES20.glUniform1f(vhWaveLength, mWaveLength);

        int vhAmplitude = GLES20.glGetUniformLocation(mProgram, "amplitude");
        GLES20.glUniform1f(vhAmplitude, mAmplitude);

        int vhRadius = GLES20.glGetUniformLocation(mProgram, "radius");
        GLES20.glUniform1f(vhRadius, mRadius);

        int vhCenter = GLES20.glGetUniformLocation(mProgram, "center");
        GLES20.glUniform2fv(vhCenter, 1, mCenter, 0);

        int vhPixelSize = GLES20.glGetUniformLocation(mProgram, "imageSize");
        GLES20.glUniform2fv(vhPixelSize, 1, mImageSize, 0);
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
