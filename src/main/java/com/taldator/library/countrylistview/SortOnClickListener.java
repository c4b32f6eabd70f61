/*
 * Callback receiving a clicked row's view and its list position.
 */
package com.taldator.library.countrylistview;

import android.view.View;

public interface SortOnClickListener {

    void onClick(View view, int postion);
}
