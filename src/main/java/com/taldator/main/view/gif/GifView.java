/*
 * Decodes a GIF into a Movie and drives it from onDraw. Each frame takes the time into the loop
 * from the uptime clock, draws that frame scaled and centred, and asks for the next frame.
 * mMovieStart anchors the loop and mCurrentAnimationTime holds the frame shown, so pausing freezes
 * the frame and resuming shifts the anchor. Measuring asks for the GIF's own size plus padding.
 */
package com.taldator.main.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF from a raw resource, scaled into the view and looping, until it is paused.
 */
@SuppressWarnings("deprecation")
public class GifView extends View {

    private Movie mMovie;
    /**
     * 0 means not yet started; onDraw sets it on the first frame drawn.
     */
    private long mMovieStart;
    private int mCurrentAnimationTime;
    private boolean mPaused;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** The GIF to play, a raw resource. */
    public void setMovieResource(int movieResourceId) {
        Movie movie = null;
        try {
            InputStream in = getResources().openRawResource(movieResourceId);
            movie = Movie.decodeStream(in);
            in.close();
        } catch (Exception e) {
            // A resource that is missing or no GIF leaves the view empty.
        }
        // A null movie draws nothing and measures as a plain View.
        mMovie = movie;
        mMovieStart = 0;
        // Lays out again because the measured size follows the new movie's size.
        requestLayout();
        invalidate();
    }

    /** Stops (true) or goes on with (false) the animation at the frame it is on. */
    public void setPaused(boolean paused) {
        mPaused = paused;
        if (!paused) {
            // Goes on from the frame where it stopped.
            mMovieStart = android.os.SystemClock.uptimeMillis() - mCurrentAnimationTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        // A zero duration would make the modulo below divide by zero, so 1000 is used instead.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        if (!mPaused) {
            long now = android.os.SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            // E.g. a duration of 1000 and 2350 ms since the start give frame 350.
            mCurrentAnimationTime = (int) ((now - mMovieStart) % duration);
        }
        mMovie.setTime(mCurrentAnimationTime);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the whole GIF: a 200 by 100 inner size and a 100 by 100 GIF give scale 1, and the
        // translate below then shifts it 50 px right.
        float scale = Math.min(contentWidth / (float) Math.max(1, mMovie.width()), contentHeight / (float) Math.max(1, mMovie.height()));
        int save = canvas.save();
        canvas.translate(getPaddingLeft() + (contentWidth - mMovie.width() * scale) / 2f,
                getPaddingTop() + (contentHeight - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        // Asks for the next frame only while playing and visible; setPaused(false) starts the loop
        // again through its invalidate.
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
