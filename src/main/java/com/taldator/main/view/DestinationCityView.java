/*
 * A RelativeLayout that inflates a fixed layout holding one image and one caption, and exposes
 * setters for both; the image comes either from a drawable resource or from a URL requested
 * through a DataTransfer obtained in the constructor. Both shorter constructors chain to the
 * three-argument one with null attributes and a zero style.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;

public class DestinationCityView extends RelativeLayout {

    private DataTransfer mDataTransfer;
    private ImageView    iv_destination;
    private TextView     tv_destination;

    public DestinationCityView(Context context) {
        this(context, null);
    }

    public DestinationCityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestinationCityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mDataTransfer = DataTransfer.getDataTransferInstance(context);

        LayoutInflater.from(context).inflate(R.layout.destination_city_view,this);
        iv_destination = (ImageView) findViewById(R.id.iv_destination);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
    }

    public void setDestinationText(String text){
        tv_destination.setText(text);
    }

    public void setDestinationImage(String url) {
        // Passes default_order_list as the fallback drawable and center-crop scaling along with
        // the target image view.
        mDataTransfer.requestImage(iv_destination, url,R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
    }

    public void setDestinationImage(int resource) {
        iv_destination.setImageResource(resource);
    }
}
