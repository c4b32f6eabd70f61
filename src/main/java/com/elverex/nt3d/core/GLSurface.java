/*
 * Builds an EGL display, config, GLES 2.0 context and pbuffer in that order, makes them current on
 * the calling thread, and hands control to a GLRenderer for setup, each frame and teardown.
 * mIsCreated tells whether the whole chain exists; every failure path after the display calls
 * release, which frees whatever was made so far and clears the handles. The renderer must be set
 * before create, and later calls belong on the same thread, since an EGL context is current only
 * on the thread that made it current.
 */
package com.elverex.nt3d.core;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;

import com.elverex.nt3d.util.LogUtils;

/**
 * An offscreen GL ES 2.0 surface (an EGL pbuffer) that renders on the calling thread, so its
 * pixels can be read back with glReadPixels between requestRender and destroy.
 */
public class GLSurface {

    private static final String TAG = GLSurface.class.getName();

    private GLRenderer mRenderer;

    private EGLDisplay mDisplay;
    private EGLContext mContext;
    private EGLSurface mSurface;

    /**
     * True only between a successful create and the next destroy; requestRender and destroy do
     * nothing while it is false.
     */
    private boolean mIsCreated = false;

    public void setRenderer(GLRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * Makes a width x height surface current on this thread and calls the renderer's
     * onSurfaceCreated and onSurfaceChanged. Returns false, with nothing left behind, where EGL
     * cannot give such a surface (EGL14 came with Android 4.2; before it there is none).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean create(int width, int height) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        // A second create first tears down the old surface, including the renderer's
        // onSurfaceDestroyed, so one instance never holds two contexts.
        if (mIsCreated) {
            destroy();
        }

        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version into index 0 and the minor into index 1; neither
        // is read afterwards.
        int[] version = new int[2];
        // Nothing has been created yet at this point, so clearing the display handle is all the
        // cleanup done.
        if (mDisplay == null || mDisplay == EGL14.EGL_NO_DISPLAY
                || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            LogUtils.Error(TAG, "no EGL display");
            mDisplay = null;
            return false;
        }

        // Asks for at least 8 bits per colour channel with alpha, at least 16 bits of depth, GLES2
        // rendering and pbuffer support.
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only the first matching config is taken; numConfigs of 0 means none matched even though
        // the call itself succeeded.
        if (!EGL14.eglChooseConfig(mDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)
                || numConfigs[0] <= 0) {
            LogUtils.Error(TAG, "no EGL config for an RGBA8888 pbuffer");
            release();
            return false;
        }

        // Client version 2 asks for a GLES 2.0 context, matching the GLES20 calls made on it.
        int[] contextAttribs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
        // EGL_NO_CONTEXT as the share argument means no GL objects are shared with another
        // context.
        mContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (mContext == null || mContext == EGL14.EGL_NO_CONTEXT) {
            LogUtils.Error(TAG, "could not create EGL context");
            // Cleared before release so eglDestroyContext is never called on a failed handle.
            mContext = null;
            release();
            return false;
        }

        int[] surfaceAttribs = { EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE };
        mSurface = EGL14.eglCreatePbufferSurface(mDisplay, configs[0], surfaceAttribs, 0);
        if (mSurface == null || mSurface == EGL14.EGL_NO_SURFACE) {
            LogUtils.Error(TAG, "could not create a " + width + "x" + height + " pbuffer");
            // Cleared for the same reason, so release skips eglDestroySurface.
            mSurface = null;
            release();
            return false;
        }

        // The pbuffer serves as both draw and read surface, so glReadPixels reads what onDrawFrame
        // drew.
        if (!EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            LogUtils.Error(TAG, "could not make the pbuffer current");
            release();
            return false;
        }

        // Set only after every EGL step succeeded, and the callbacks then run with the context
        // current.
        mIsCreated = true;
        mRenderer.onSurfaceCreated();
        mRenderer.onSurfaceChanged(width, height);
        return true;
    }

    /**
     * Draws one frame now, on this thread, and waits until GL has finished it.
     */
    public void requestRender() {
        if (mIsCreated) {
            mRenderer.onDrawFrame();
            // glFinish blocks until every queued GL command has run, so pixels read right after
            // this call are complete.
            GLES20.glFinish();
        }
    }

    /**
     * Calls the renderer's onSurfaceDestroyed while the context is still current, then frees the
     * surface and the context. Does nothing when no surface exists.
     */
    public void destroy() {
        if (mIsCreated) {
            // Runs before release so the renderer can still delete its GL objects while the
            // context is current.
            mRenderer.onSurfaceDestroyed();
            mIsCreated = false;
            release();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void release() {
        if (mDisplay != null) {
            // Unbinding first lets the surface and context be destroyed now rather than deferred
            // while they are still current.
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (mSurface != null) {
                EGL14.eglDestroySurface(mDisplay, mSurface);
            }
            if (mContext != null) {
                EGL14.eglDestroyContext(mDisplay, mContext);
            }
            // After terminate a later create must initialize the display again, which create
            // always does.
            EGL14.eglTerminate(mDisplay);
        }
        // Clearing all handles keeps a repeat release from touching freed objects.
        mSurface = null;
        mContext = null;
        mDisplay = null;
    }
}
