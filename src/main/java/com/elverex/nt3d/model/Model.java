/*
 * Keeps vertex data in direct float buffers built once in the constructor and draws them with a
 * Material's program and a Texture on unit 0. render binds what it needs, draws, then disables the
 * attribute arrays and unbinds the texture and program, so no state from this model leaks into the
 * next draw. Subclasses supply the arrays and draw mode; material and texture can be swapped
 * between frames.
 */
package com.elverex.nt3d.model;

import android.opengl.GLES20;

import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.texture.Texture;
import com.elverex.nt3d.util.GLESUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Geometry drawn with one material and one texture. Positions are x, y, z per vertex in clip
 * space; texture coordinates are s, t per vertex. render() draws nothing until a material is set.
 */
public class Model {

    protected Material mMaterial;
    protected Texture mTexture;

    private final FloatBuffer mPositions;
    private final FloatBuffer mTextureCoords;
    private final int mVertexCount;
    private final int mDrawMode;

    protected Model(float[] positions, float[] textureCoords, int drawMode) {
        mPositions = toBuffer(positions);
        mTextureCoords = toBuffer(textureCoords);
        // The count comes from positions alone, three floats each, so the texture array must hold
        // two floats for every one of those vertices.
        mVertexCount = positions.length / 3;
        mDrawMode = drawMode;
    }

    public void setMaterial(Material material) {
        mMaterial = material;
    }

    public void setTexture(Texture texture) {
        mTexture = texture;
    }

    /**
     * Draws with the material's program in use and the texture on unit 0. Needs a current GL
     * context.
     */
    public void render() {
        if (mMaterial == null) {
            return;
        }

        GLES20.glUseProgram(mMaterial.getProgram());
        // The uniforms go to the program in use, so it is made current first.
        mMaterial.setConstantParams();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Without a texture, unit 0 is bound to 0, the default texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture != null ? mTexture.getTextureId() : 0);
        // The sampler uniform names unit 0, matching the glActiveTexture call above.
        GLES20.glUniform1i(mMaterial.getTextureHandle(), 0);

        int positionHandle = mMaterial.getPositionHandle();
        int textureCoordHandle = mMaterial.getTextureCoordHandle();

        // Rewinds the buffer because glVertexAttribPointer reads from its current position.
        mPositions.position(0);
        // Stride 0 means the floats are tightly packed, three per vertex here and two for the
        // coordinates.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, mPositions);
        GLES20.glEnableVertexAttribArray(positionHandle);

        mTextureCoords.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mTextureCoords);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        GLES20.glDrawArrays(mDrawMode, 0, mVertexCount);
        GLESUtils.CheckGLError();

        // Disabled afterwards so a later draw using other attribute locations does not read these
        // buffers.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Native order, as GL reads client arrays in the platform's byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put advances the position to the end, so it is set back to 0 for the first read.
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
