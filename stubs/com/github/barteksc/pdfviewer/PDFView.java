package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stands in for the PDF viewer library's PDFView, a PDF renderer. Here it is a plain, empty view:
 * it keeps the URL that it is given to load, renders nothing, and tells its load listener, on the
 * main looper, that the load did not succeed.
 */
public class PDFView extends RelativeLayout {

    /** Hears whether a document was loaded. */
    public interface OnLoadListener {
        void onLoadFinish(boolean success);
    }

    private OnLoadListener onLoadListener;
    private String url;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void loadForUrl(String url) {
        this.url = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onLoadListener != null) {
                    onLoadListener.onLoadFinish(false);
                }
            }
        });
    }
}
