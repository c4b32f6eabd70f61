/*
 * Shows one bitmap on a full-size NTGLSurfaceView inside a LinearLayout. The inner renderer
 * receives the surface lifecycle from NTGLSurfaceView. It owns a Board with its texture and
 * material, which createScenes builds and destroyScenes releases. setImage hands the bitmap to the
 * GL thread with queueEvent: if a texture exists it is refilled in place, otherwise the bitmap
 * waits in mBitmap for createScenes. The material is chosen when the scene is built: a box blur
 * when a bitmap is waiting, the default one otherwise.
 */
package com.elverex.nt3d.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elverex.nt3d.core.GLRenderer;
import com.elverex.nt3d.model.Board;
import com.elverex.nt3d.shader.BoxBlurMaterial;
import com.elverex.nt3d.shader.DefaultMaterial;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.texture.ImageTexture;
import com.elverex.nt3d.util.LogUtils;

public class GLTextureView extends LinearLayout {

    private static final String TAG = GLTextureView.class.getName();

    private NTGLSurfaceView mGLSurfaceView;
    private GLTextureViewRenderer mRenderer;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGLSurfaceView = new NTGLSurfaceView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mGLSurfaceView.setLayoutParams(lp);

        mRenderer = new GLTextureViewRenderer();
        // This is NTGLSurfaceView's own setRenderer(GLRenderer), which only stores the renderer
        // for its internal GLSurfaceView.Renderer to forward to; the GL renderer itself is set in
        // NTGLSurfaceView's constructor.
        mGLSurfaceView.setRenderer(mRenderer);

        addView(mGLSurfaceView);
    }

    /**
     * A null bitmap is ignored; any other one is recycled on the GL thread after upload, so the
     * caller must not draw or reuse it afterwards.
     */
    public void setImage(Bitmap bmp) {
        mRenderer.setImage(bmp);
    }

    private class GLTextureViewRenderer implements GLRenderer {

        private Board mBoard;
        private ImageTexture mTexture;
        private Material mMaterial;

        private Bitmap mBitmap;

        @Override
        public void onSurfaceCreated() {
            LogUtils.Info(TAG, "surface created");
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClearDepthf(1.0f);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);

            createScenes();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            LogUtils.Info(TAG, "surface changed to size (" + width + ", "
                    + height + ")");
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onSurfaceDestroyed() {
            LogUtils.Info(TAG, "surface destroyed");
            destroyScenes();
        }

        @Override
        public void onDrawFrame() {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                    | GLES20.GL_DEPTH_BUFFER_BIT);

            // mBoard is null before createScenes and after destroyScenes, so a frame drawn in
            // either window only clears.
            if (mBoard != null) {
                mBoard.render();
            }
        }

        public void setImage(final Bitmap bmp) {
            if (bmp != null) {
                // Runs on the GL thread, where the texture upload has a current context. Until the
                // scene exists, the bitmap is only held for createScenes. A newer bitmap replaces
                // the one being held.
                mGLSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mTexture != null) {
                            mTexture.setTexture(bmp, false);
                            // The pixels now live in the texture, so the bitmap is recycled here;
                            // requestRender is needed because NTGLSurfaceView draws only on
                            // request.
                            bmp.recycle();
                            mGLSurfaceView.requestRender();
                        } else {
                            mBitmap = bmp;
                        }
                    }
                });
            }
        }

        private void createScenes() {
            if (mBitmap != null) {
                mTexture = new ImageTexture(mBitmap, false);
                // The blur is sized from the bitmap before the recycle below; once mBitmap is
                // cleared, a scene rebuilt on a later surface gets an empty texture and
                // DefaultMaterial unless setImage runs again.
                mMaterial = new BoxBlurMaterial(20f, mBitmap.getWidth(),
                        mBitmap.getHeight(), 0);
                mBitmap.recycle();
                mBitmap = null;
            } else {
                mTexture = new ImageTexture(false);
                mMaterial = new DefaultMaterial();
            }
            mMaterial.init();

            mBoard = new Board();

            mBoard.setTexture(mTexture);
            mBoard.setMaterial(mMaterial);

            // The surface renders only when asked, so without this request the first frame would
            // not be drawn.
            mGLSurfaceView.requestRender();
        }

        private void destroyScenes() {
            // Clearing mBoard first makes onDrawFrame skip drawing; the nulled texture also sends
            // a later setImage to the holding branch, so its bitmap is used when the scene is
            // rebuilt.
            mBoard = null;
            if (mTexture != null) {
                mTexture.release();
                mTexture = null;
            }
            if (mMaterial != null) {
                mMaterial.release();
                mMaterial = null;
            }
        }
    }
}
