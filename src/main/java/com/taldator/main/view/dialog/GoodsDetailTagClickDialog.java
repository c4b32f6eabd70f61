/*
 * Opens HotelDescribActivity for a non-empty url, with an empty second argument; a null or empty
 * url does nothing, and no dialog is shown.
 */
package com.taldator.main.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldator.main.activity.hotel.HotelDescribActivity;

public class GoodsDetailTagClickDialog{

   public void show(Context context,String url){

       if(!TextUtils.isEmpty(url)) {
           Intent intent = HotelDescribActivity.createIntent(context, url, "");
           context.startActivity(intent);
       }
    }

}
