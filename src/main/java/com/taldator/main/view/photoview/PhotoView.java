/*
 * Adds no behaviour of its own: each constructor passes its arguments on to
 * com.taldator.view.photoview.PhotoView, so layouts can name the view under this package.
 */
package com.taldator.main.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable picture of the journey screens' dialogs; it zooms as the app's other PhotoView.
 */
public class PhotoView extends com.taldator.view.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
