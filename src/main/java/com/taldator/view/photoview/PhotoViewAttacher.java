/*
 * Becomes the ImageView's touch and layout listener and drives its image matrix. The display
 * matrix is the product of a base matrix, which fits the drawable into the padded view, and a user
 * matrix, which collects pinch scales, double-tap scales and drag translations. After each change
 * checkAndDisplayMatrix shifts the user matrix so the picture stays centred or edge-bound, then
 * pushes the product to the view. update resets both matrices and runs again when the picture or
 * the view's size changes.
 */
package com.taldator.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooming for an ImageView: the picture is fitted into the view, then pinching scales it (from
 * 1x to 3x), a double tap toggles 1x and 2x round the tapped point, and a zoomed picture is dragged
 * within its edges. A single tap is reported on the picture (OnPhotoTapListener, as fractions of
 * the picture's size) or, outside it, on the view (OnViewTapListener).
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0-1) of the picture's width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    static final float MIN_SCALE = 1f;
    static final float MID_SCALE = 2f;
    static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    /**
     * mBaseMatrix fits the picture into the view, and mSuppMatrix holds the user's zoom and pan on
     * top of it. mDrawMatrix is their product, rebuilt whenever it is needed.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused for reading matrix values without a new allocation on each call.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // setImageMatrix only takes effect under the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Scaling goes on only when it moves away from a limit that has not been reached:
                // at 3x only shrinking passes, and at 1x only enlarging.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // The factor is clamped so the result stays within the limits. At 2.5x a
                    // factor of 1.5 becomes min(1.5, 3 / 2.5 = 1.2) = 1.2, which gives exactly 3x.
                    factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Picture shown from x 100 to x 500: a tap at x 300 reports (300 - 100) / 400
                    // = 0.5.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                    return true;
                }
                // When neither listener takes the tap, it becomes an ordinary click of the view.
                return mImageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x, such as 1.5x, the tap zooms to 2x. At 2x or above, such as 3x after a
                // pinch, it returns to 1x.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                // At 1.5x the factor is 2 / 1.5 ≈ 1.33, applied about the tapped point so that
                // point stays under the finger until checkAndDisplayMatrix re-centres or clamps
                // the edges.
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A pinch also moves the fingers; ignoring scrolls while it runs keeps the picture
                // from sliding during the zoom.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                // A picture at its edge lets the pager beside it take the swipe.
                RectF rect = getDisplayRect();
                // The 1-pixel margins absorb float rounding. A negative distanceX is a drag to the
                // right, so with the left edge at or past -1 the picture cannot move further that
                // way.
                boolean atEdge = rect == null || rect.width() <= mImageView.getWidth() + 1
                        || (distanceX < 0 && rect.left >= -1)
                        || (distanceX > 0 && rect.right <= mImageView.getWidth() + 1);
                if (mImageView.getParent() != null) {
                    // While the picture can still pan, the parent is told not to intercept the
                    // touch; at an edge the parent may take the swipe.
                    mImageView.getParent().requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /** The current zoom, 1 for the fitted picture. */
    public float getScale() {
        // mSuppMatrix starts as identity and is changed only by uniform scales and by
        // translations, so its x scale equals the zoom.
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /** Fits the picture again (after it or the view changed). */
    public void update() {
        Drawable d = mImageView.getDrawable();
        // Padding is subtracted so the fit uses only the content area of the view.
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        // Resetting the user matrix drops any zoom and pan along with the old fit.
        mSuppMatrix.reset();
        // Before layout the view's size is 0, so the base matrix stays identity until
        // onLayoutChange calls update again. A drawable without an intrinsic size also stays
        // unfitted.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly so the whole picture fits, then centres it: a 1000x500
            // picture in a 400x400 area becomes 400x200 placed at y 100.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user matrix after the fit, so zoom and pan work in view pixels.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The mapped rectangle is where the picture currently sits on screen, in view pixels.
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    /** Keeps the picture within the view: centred while smaller, edge to edge while larger. */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = mImageView.getWidth();
            int viewHeight = mImageView.getHeight();
            float dx = 0;
            float dy = 0;
            // For a 400-wide view, a 300-wide picture at left 20 moves by (400 - 300) / 2 - 20 =
            // 30 to be centred. An 800-wide picture at left 50 moves by -50, so no gap shows.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into the user matrix, so later gestures start from the corrected
            // place.
            mSuppMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        // Using |= rather than || calls both detectors on every event, so each of them sees the
        // whole gesture.
        handled |= mGestureDetector.onTouchEvent(event);
        // Claiming ACTION_DOWN keeps the rest of the touch coming to this listener, even when no
        // detector has used it yet.
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size refits the picture; a move with the same size keeps the current
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
