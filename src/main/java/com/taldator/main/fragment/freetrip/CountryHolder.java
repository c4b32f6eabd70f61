/*
 * Holds a country row's name text and divider view as plain package fields, with no behavior.
 */
package com.taldator.main.fragment.freetrip;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one country of the destination page's left list (des_country_list_item).
 */
class CountryHolder {
    TextView countryName;
    View divider;
}
