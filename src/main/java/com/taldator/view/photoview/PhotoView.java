/*
 * Routes an ImageView's listeners and picture changes to a PhotoViewAttacher it creates for
 * itself. The attacher does all the touch handling and matrix work; the view only forces the
 * MATRIX scale type and asks the attacher to refit whenever a new drawable or resource is set.
 */
package com.taldator.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed and moved (see PhotoViewAttacher).
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ImageView's constructor can call setImageDrawable for a source attribute before this
        // line runs, which is why those overrides check mAttacher for null.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Long presses go to the attacher's gesture detector instead of View's own long-click
        // handling, because the attacher is the view's touch listener.
        mAttacher.setOnLongClickListener(l);
    }

    /** The zoom keeps its own matrix: a scale type set by a screen is kept in MATRIX. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            // Every new picture is fitted again, and any zoom or pan is reset.
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
