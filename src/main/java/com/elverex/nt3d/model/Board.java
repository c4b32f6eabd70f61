/*
 * Defines four vertices drawn as a triangle strip over clip space from -1 to 1, with texture
 * coordinates flipped vertically; Model does the drawing.
 */
package com.elverex.nt3d.model;

import android.opengl.GLES20;

/**
 * A quad that fills the viewport. The texture's first row (t = 0, the top row of an uploaded
 * bitmap) lies along the top edge, so the image shows upright; glReadPixels then returns it
 * bottom row first.
 */
public class Board extends Model {

    /**
     * Strip order is bottom-left, bottom-right, top-left, top-right, giving two triangles that
     * share the diagonal.
     */
    private static final float[] POSITIONS = {
            -1.0f, -1.0f, 0.0f,
             1.0f, -1.0f, 0.0f,
            -1.0f,  1.0f, 0.0f,
             1.0f,  1.0f, 0.0f,
    };

    /**
     * t is 1 at the bottom vertices (y = -1) and 0 at the top ones, which puts the texture's first
     * row on the top edge.
     */
    private static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    public Board() {
        super(POSITIONS, TEXTURE_COORDS, GLES20.GL_TRIANGLE_STRIP);
    }
}
