/*
 * Opens a driving route between two spots in Google Maps. The spots come from the MapNavigation
 * constructors. intentToMap turns each spot into a "lat,lng(title)" string and puts both strings
 * into one maps URL. It first sends that URL to the Google Maps app only. If that launch throws,
 * it sends the same URL to any app that can view it.
 */
package com.taldator.main.activity.map.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.taldator.main.util.SpotUtils;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

/**
 * <p>android GoogleMapNavigation</p>
 */

public class GoogleMapNavigation extends MapNavigation {

    private static final String  STAT_NAME = "Google地图导航";

    public GoogleMapNavigation(Spot startSpot, Spot endSpot){
        super(startSpot,endSpot);
    }

    public GoogleMapNavigation(Position startPosition, String title, Spot endSpot){
        super(startPosition,title,endSpot);
    }


    @Override
    public void intentToMap(Context context) {
        // Both spots must be set; otherwise the call returns quietly and nothing is launched.
        if (null == startSpot || null == endSpot){
            return ;
        }
        // A spot without a position gives an empty string, so its address parameter in the URL is
        // blank.
        String param_start = getParam(startSpot);
        String param_end = getParam(endSpot);

        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr="+param_start+"&daddr="+param_end);
        try{
            //try to open google map app
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Pinning the package limits the view to that one app; if it is not installed,
            // startActivity throws and the catch block retries without a package.
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);

        }catch(Exception e){
            e.printStackTrace();
            //if we cannot open google map app,we open the google map with url
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            context.startActivity(mapIntent);
        }

    }


    @NonNull
    private String getParam(Spot spot) {
        // A null spot or a null position both give an empty parameter rather than an exception.
        if (null == spot){
            return "";
        }
        Position position = spot.getPosition();
        if (null == position){
            return "";
        }
        String title = SpotUtils.getSpotTitle(spot);
        // For example, latitude 31.2, longitude 121.5 and title "Bund" give "31.2,121.5(Bund)";
        // with an empty title the parenthesised part is left off.
        String param = position.getLatitude() + ","+position.getLongitude();
        if(!TextUtils.isEmpty(title)){
            param += "(" + title + ")";
        }
        return param;
    }
}
