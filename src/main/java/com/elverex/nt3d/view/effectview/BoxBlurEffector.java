/*
 * Blurs a model in two passes with a render-to-texture step. create builds two BoxBlurMaterial
 * instances that differ only in their last argument, 0 and then 1, plus an RGBA texture of the
 * given size bound to a FrameBuffer. render draws the model with the first material into the
 * framebuffer, then gives the model that texture and draws it with the second material to the
 * previous target.
 */
package com.elverex.nt3d.view.effectview;

import com.elverex.nt3d.fbo.FrameBuffer;
import com.elverex.nt3d.model.Model;
import com.elverex.nt3d.shader.BoxBlurMaterial;
import com.elverex.nt3d.shader.Material;
import com.elverex.nt3d.texture.ImageTexture;
import com.elverex.nt3d.util.BitmapUtil;

public class BoxBlurEffector implements Effector {

    private Material mMatHorizontal;
    private Material mMatVertical;
    
    private FrameBuffer mFrameBuffer;
    private ImageTexture mTexture;

    private int mSize;
    private int mWidth;
    private int mHeight;

    public BoxBlurEffector(int size, int width, int height) {
        mSize = size;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void create() {
        mMatHorizontal = new BoxBlurMaterial(mSize, mWidth, mHeight, 0);
        mMatHorizontal.init();
        
        mMatVertical = new BoxBlurMaterial(mSize, mWidth, mHeight, 1);
        mMatVertical.init();
        
        // Sized by the constructor's width and height, with null passed for its initial pixels;
        // the first pass fills it.
        mTexture = new ImageTexture(mWidth, mHeight, BitmapUtil.eColorFormat.eRGBA, null, false);
        mFrameBuffer = new FrameBuffer(mTexture);
    }
    
    @Override
    public void destroy() {
        if (mMatHorizontal != null) {
            mMatHorizontal.release();
            mMatHorizontal = null;
        }
        if (mMatVertical != null) {
            mMatVertical.release();
            mMatVertical = null;
        }
        if (mFrameBuffer != null) {
            mFrameBuffer.release();
            mFrameBuffer = null;
        }
        if (mTexture != null) {
            mTexture.release();
            mTexture = null;
        }
    }

    @Override
    public void render(Model model) {
        if (model != null) {
            mFrameBuffer.setRenderTarget(true, true);
            
            model.setMaterial(mMatHorizontal);
            model.render();
            
            mFrameBuffer.setRenderTarget(false, false);
            
            // The model keeps this texture after render returns, replacing the one it had.
            model.setTexture(mTexture);
            model.setMaterial(mMatVertical);
            model.render();
        }
    }

    @Override
    public boolean isFlip() {
        // Returns false, unlike every other effector shown; EffectView passes this flag to
        // BitmapUtil.convertABGRToARGB when it copies the pixels out.
        return false;
    }

}
