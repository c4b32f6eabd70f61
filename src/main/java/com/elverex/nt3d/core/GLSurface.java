package com.elverex.nt3d.core;

import android.opengl.GLES20;

import com.elverex.nt3d.util.LogUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An offscreen GL ES 2.0 surface (an EGL pbuffer) that renders on the calling thread, so its
 * pixels can be read back with glReadPixels between requestRender and destroy.
 */
public class GLSurface {

    private static final String TAG = GLSurface.class.getName();

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private GLRenderer mRenderer;

    private EGL10 mEgl;
    private EGLDisplay mDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mSurface = EGL10.EGL_NO_SURFACE;

    private boolean mIsCreated = false;

    public void setRenderer(GLRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * Makes a width x height surface current on this thread and calls the renderer's
     * onSurfaceCreated and onSurfaceChanged. Returns false, with nothing left behind, where EGL
     * cannot give such a surface.
     */
    public boolean create(int width, int height) {
        if (mIsCreated) {
            destroy();
        }

        mEgl = (EGL10) EGLContext.getEGL();
        mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mDisplay == EGL10.EGL_NO_DISPLAY || !mEgl.eglInitialize(mDisplay, new int[2])) {
            LogUtils.Error(TAG, "no EGL display");
            mDisplay = EGL10.EGL_NO_DISPLAY;
            return false;
        }

        int[] configAttribs = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!mEgl.eglChooseConfig(mDisplay, configAttribs, configs, 1, numConfigs) || numConfigs[0] <= 0) {
            LogUtils.Error(TAG, "no EGL config for an RGBA8888 pbuffer");
            release();
            return false;
        }

        int[] contextAttribs = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
        mContext = mEgl.eglCreateContext(mDisplay, configs[0], EGL10.EGL_NO_CONTEXT, contextAttribs);
        if (mContext == null || mContext == EGL10.EGL_NO_CONTEXT) {
            LogUtils.Error(TAG, "could not create EGL context");
            mContext = EGL10.EGL_NO_CONTEXT;
            release();
            return false;
        }

        int[] surfaceAttribs = { EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE };
        mSurface = mEgl.eglCreatePbufferSurface(mDisplay, configs[0], surfaceAttribs);
        if (mSurface == null || mSurface == EGL10.EGL_NO_SURFACE) {
            LogUtils.Error(TAG, "could not create a " + width + "x" + height + " pbuffer");
            mSurface = EGL10.EGL_NO_SURFACE;
            release();
            return false;
        }

        if (!mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            LogUtils.Error(TAG, "could not make the pbuffer current");
            release();
            return false;
        }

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
            GLES20.glFinish();
        }
    }

    /**
     * Calls the renderer's onSurfaceDestroyed while the context is still current, then frees the
     * surface and the context. Does nothing when no surface exists.
     */
    public void destroy() {
        if (mIsCreated) {
            mRenderer.onSurfaceDestroyed();
            mIsCreated = false;
            release();
        }
    }

    private void release() {
        if (mDisplay != EGL10.EGL_NO_DISPLAY) {
            mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (mSurface != EGL10.EGL_NO_SURFACE) {
                mEgl.eglDestroySurface(mDisplay, mSurface);
            }
            if (mContext != EGL10.EGL_NO_CONTEXT) {
                mEgl.eglDestroyContext(mDisplay, mContext);
            }
            mEgl.eglTerminate(mDisplay);
        }
        mSurface = EGL10.EGL_NO_SURFACE;
        mContext = EGL10.EGL_NO_CONTEXT;
        mDisplay = EGL10.EGL_NO_DISPLAY;
    }
}
