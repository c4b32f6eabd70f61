package com.elverex.nt3d.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.elverex.nt3d.core.GLRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Forwards GL callbacks to a GLRenderer and starts it only once both the holder surface and the GL
 * context exist.
 */
public class NTGLSurfaceView extends GLSurfaceView {

    private static final String TAG = NTGLSurfaceView.class.getName();

    protected GLRenderer mRenderer;
    protected int mWidth;
    protected int mHeight;

    private boolean mIsSurfaceCreated = false;
    private boolean mIsGLCreated = false;

    public NTGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Setup OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        // Setup the surface
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        // The client version and config chooser must come before setRenderer, and setRenderMode
        // after it. GLSurfaceView rejects or cannot apply them otherwise.
        NTGLSurfaceViewRenderer renderer = new NTGLSurfaceViewRenderer();
        setRenderer(renderer);
        
        // Render only when requestRender is called
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        // Ensure we can render a transparent surface
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public NTGLSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * This overload takes a GLRenderer. It must be set before the surface appears, because the
     * callbacks use mRenderer without a null check.
     */
    public void setRenderer(GLRenderer renderer) {
        mRenderer = renderer;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);

        mIsSurfaceCreated = true;

        tryCreateModel();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Queued before the surface goes, so the GL thread releases while its context is current,
        // between frames; super waits for the GL thread, which runs queued events first.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mRenderer.onSurfaceDestroyed();
            }
        });

        super.surfaceDestroyed(holder);

        // Resetting both flags makes the next creation wait for both events again.
        mIsSurfaceCreated = false;
        mIsGLCreated = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        super.surfaceChanged(holder, format, width, height);

        mWidth = width;
        mHeight = height;
    }

    private class NTGLSurfaceViewRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            mIsGLCreated = true;
            tryCreateModel();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // A new surface on a kept context gets no onSurfaceCreated, only this call, so the
            // scene released in surfaceDestroyed is built again here, with the context current.
            if (!mIsGLCreated) {
                mIsGLCreated = true;
                tryCreateModel();
            }
            mRenderer.onSurfaceChanged(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            mRenderer.onDrawFrame();
        }
    }

    /**
     * Whichever of surfaceCreated and onSurfaceCreated (or onSurfaceChanged, on a kept context)
     * arrives second triggers this.
     */
    private void tryCreateModel() {
        if (mIsSurfaceCreated && mIsGLCreated) {
            mRenderer.onSurfaceCreated();
        }
    }
}
