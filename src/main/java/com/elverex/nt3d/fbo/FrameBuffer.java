/*
 * Wraps a GL framebuffer object that renders into a caller-owned texture, with its own depth
 * renderbuffer of the texture's size. The constructor builds and checks the attachments and leaves
 * framebuffer 0 bound. Calls to setRenderTarget must alternate true then false, since false
 * restores the viewport saved by the preceding true. release frees only the GL objects this class
 * created.
 */
package com.elverex.nt3d.fbo;

import android.opengl.GLES20;

import com.elverex.nt3d.texture.ImageTexture;
import com.elverex.nt3d.util.GLESUtils;
import com.elverex.nt3d.util.LogUtils;

/**
 * An offscreen render target: draws go into the given texture (with a 16-bit depth buffer beside
 * it) while this frame buffer is the target. Needs a current GL context.
 */
public class FrameBuffer {
    private static final String TAG = FrameBuffer.class.getName();

    /**
     * -1 marks no buffer; generated names are always above 0, which is what release tests for.
     */
    private int mFrameBufferId = -1;
    private int mDepthBufferId = -1;
    private ImageTexture mTexture;

    /** The viewport in force before this became the target, given back when it stops being it. */
    private int[] mSavedViewport = new int[4];

    public FrameBuffer(ImageTexture texture) {
        mTexture = texture;

        // One array serves both generate calls, so each id is read out before the next call
        // overwrites it.
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        mFrameBufferId = ids[0];
        GLES20.glGenRenderbuffers(1, ids, 0);
        mDepthBufferId = ids[0];

        // The depth storage takes the texture's width and height, since all attachments of a GLES2
        // framebuffer must share one size for it to be complete.
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, mDepthBufferId);
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16,
                texture.getWidth(), texture.getHeight());
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
        // Level 0 of the texture becomes the colour attachment.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture.getTextureId(), 0);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                GLES20.GL_RENDERBUFFER, mDepthBufferId);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // An incomplete status is only logged; the object is still built and returned.
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            LogUtils.Error(TAG, "frame buffer incomplete: " + status);
        }
        // Leaves framebuffer 0 bound after setup, whatever was bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLESUtils.CheckGLError();
    }

    /**
     * enable true makes this frame buffer the target, with the viewport set to the texture's size;
     * false gives the target and the viewport back to the window surface. clear wipes the colour
     * and depth of the new target.
     */
    public void setRenderTarget(boolean enable, boolean clear) {
        if (enable) {
            // Saved before switching so the false branch can give it back; a second true without a
            // false in between overwrites it with this buffer's own viewport.
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mSavedViewport, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);
            GLES20.glViewport(0, 0, mTexture.getWidth(), mTexture.getHeight());
        } else {
            // Always binds framebuffer 0, not whatever was bound before true, so nesting two
            // FrameBuffers does not return to the outer one.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(mSavedViewport[0], mSavedViewport[1], mSavedViewport[2], mSavedViewport[3]);
        }
        // Runs after the bind, so it wipes whichever target was just chosen.
        if (clear) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        GLESUtils.CheckGLError();
    }

    /**
     * Frees the frame and depth buffers; the texture belongs to the caller, who releases it after.
     * A repeated release does nothing.
     */
    public void release() {
        // The > 0 test skips both the -1 marker and 0, so a repeated release deletes nothing.
        if (mFrameBufferId > 0) {
            GLES20.glDeleteFramebuffers(1, new int[] { mFrameBufferId }, 0);
            mFrameBufferId = -1;
        }
        if (mDepthBufferId > 0) {
            GLES20.glDeleteRenderbuffers(1, new int[] { mDepthBufferId }, 0);
            mDepthBufferId = -1;
        }
        // Only the reference is dropped; the texture's GL object stays alive.
        mTexture = null;
    }
}
