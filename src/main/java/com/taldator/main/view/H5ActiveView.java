/*
 * A banner that stays hidden until it is given an Activity: the Activity's link is kept for
 * clicks, its cover image is fetched and drawn as the background, and a null Activity hides the
 * banner again. As an H5ActivityLoader listener, onFinish hands the loaded Activity to that same
 * path. Tapping the banner opens BookingTicketActivity with the stored link under the key_url
 * extra.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldator.main.R;
import com.taldator.main.activity.BookingTicketActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.loader.H5ActivityLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.up.freetrip.domain.activity.Activity;

public class H5ActiveView extends RelativeLayout implements View.OnClickListener, H5ActivityLoader.OnUrlLoadFinishListener {
    private ImageView mImageBackground;

    private Context  mContext;

    /**
     * Starts empty, so a click before any Activity arrives opens nothing.
     */
    private String   mGoingUrl = "";
    public H5ActiveView(Context context) {
        super(context);
        init(context);
    }

    public H5ActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H5ActiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // Hidden from the start; only setUrlConnection with a non-null Activity makes it visible.
        setVisibility(GONE);

        setOnClickListener(this);

        mImageBackground = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_h5_active, this, true).findViewById(R.id.h5ActivityImage);
    }

    public void startAndGetUrl(){
    }

    public void setUrlConnection(Activity act){
        if(act != null){
            mGoingUrl = act.getLink();

            // The cover path goes through FileUtils.getFullUrl before loading, and the banner
            // becomes visible right away, before the image has arrived.
            loadImage(FileUtils.getFullUrl(act.getCoverUrl()));

            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }

    private void loadImage(String url){
        ImageLoader.getInstance().loadImage(url,
                new SimpleImageLoadingListener(){

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A null bitmap leaves whatever image was shown before.
                        if(loadedImage != null){
                            mImageBackground.setImageBitmap(loadedImage);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers both a null and an empty link, so an Activity without a link
        // yields a banner that ignores taps.
        if(!TextUtils.isEmpty(mGoingUrl)){
            Intent mIntent = new Intent(mContext, BookingTicketActivity.class);
            mIntent.putExtra("key_url",mGoingUrl);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    public void onFinish(Activity act) {
        setUrlConnection(act);
    }
}
