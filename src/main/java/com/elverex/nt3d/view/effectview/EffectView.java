/*
 * Renders a bitmap through an Effector once, offscreen, and shows the result as a still image in
 * an ImageView child. setImage gives the bitmap to the renderer, creates a GLSurface of the
 * bitmap's size, requests a render, reads the pixels back into a new Bitmap and destroys the
 * surface. In the renderer, createScenes uploads the bitmap to a Board's texture and calls the
 * effector's create; onDrawFrame clears and lets the effector draw the Board; destroyScenes
 * releases the texture and calls destroy. If the surface cannot be created, the original bitmap is
 * shown unchanged.
 */
package com.elverex.nt3d.view.effectview;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elverex.nt3d.core.GLRenderer;
import com.elverex.nt3d.core.GLSurface;
import com.elverex.nt3d.model.Board;
import com.elverex.nt3d.texture.ImageTexture;
import com.elverex.nt3d.util.BitmapUtil;
import com.elverex.nt3d.util.LogUtils;

import java.nio.IntBuffer;

public class EffectView extends LinearLayout {

    private static final String TAG = EffectView.class.getName();

    private ImageView mImageView;
    private GLSurface mSurface;
    private EffectViewRenderer mRenderer;

    public EffectView(Context context) {
        this(context, null);
    }

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mImageView = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(lp);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView);

        mSurface = new GLSurface();

        mRenderer = new EffectViewRenderer();
        mSurface.setRenderer(mRenderer);
    }

    /**
     * Must be set before setImage: createScenes, onDrawFrame and copyBuffer all call the effector
     * without a null check.
     */
    public void setEffector(Effector effector) {
        mRenderer.setEffector(effector);
    }

    @Override
    public void setBackgroundResource(int resid) {
        mImageView.setBackgroundResource(resid);
    }

    public void setImage(Bitmap bmp) {
        mRenderer.setImage(bmp);

        if (bmp != null) {

            int width = bmp.getWidth();
            int height = bmp.getHeight();
            if (mSurface.create(width, height)) {
                mSurface.requestRender();
                // Read back before destroy, while the surface still holds the rendered pixels.
                Bitmap image = copyBuffer(width, height);
                mImageView.setImageBitmap(image);
                mSurface.destroy();
            } else {
                // failed to create GL surface, directly set the bitmap to
                // imageview
                mImageView.setImageBitmap(bmp);
            }

        } else {
            mImageView.setImageBitmap(null);
        }
    }

    private Bitmap copyBuffer(int width, int height) {

        // One int per pixel: GL_RGBA with unsigned bytes packs four bytes into each int, so a 100
        // by 50 image needs 5000 ints.
        IntBuffer RGBABuffer = IntBuffer.allocate(width * height);
        RGBABuffer.position(0);
        // glReadPixels returns rows starting from the bottom of the surface; the effector's isFlip
        // goes with them to the conversion below.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, RGBABuffer);

        int[] pixels = BitmapUtil.convertABGRToARGB(RGBABuffer.array(), width, height, mRenderer.mEffector.isFlip());

        Bitmap bmp = BitmapUtil.CreateBitmapFromIntArray(pixels, width, height, BitmapUtil.eColorFormat.eRGBA);

        return bmp;
    }

    private class EffectViewRenderer implements GLRenderer {

        private Board mBoard;
        private ImageTexture mTexture;

        private Effector mEffector;

        public void setEffector(Effector effector) {
            mEffector = effector;
        }

        private Bitmap mBitmap;

        public void setImage(Bitmap bmp) {
            // Only stored here; createScenes uploads and recycles it, so the caller's bitmap is
            // unusable once a scene has been built.
            mBitmap = bmp;
        }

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

            // mBoard is null outside createScenes and destroyScenes, and every effector shown
            // skips a null model.
            mEffector.render(mBoard);
        }

        private void createScenes() {
            if (mBitmap != null) {
                mTexture = new ImageTexture(mBitmap, false);
                mBitmap.recycle();
                mBitmap = null;
            } else {
                mTexture = new ImageTexture(false);
            }

            mBoard = new Board();

            mBoard.setTexture(mTexture);
            
            // Created after the board exists and destroyed in destroyScenes, so one effector goes
            // through a create and destroy pair for each surface and can serve several setImage
            // calls.
            mEffector.create();
        }

        private void destroyScenes() {
            mBoard = null;
            if (mTexture != null) {
                mTexture.release();
                mTexture = null;
            }
            mEffector.destroy();
        }
    }
}
