/*
 * Extends ResponseVo with an ArrayList of CountryInfo as its data payload, read-only.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.ArrayList;

public class GetCountriesResponseVo extends ResponseVo {

    private ArrayList<CountryInfo> data;

    public ArrayList<CountryInfo> getData() {
        return data;
    }
}
