/*
 * Holds its list as TravelListsResponseItemDestinationCity entries, reusing that city type for
 * departure cities.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelManagerDepartureCityData {

    private ArrayList<TravelListsResponseItemDestinationCity> list;

    public ArrayList<TravelListsResponseItemDestinationCity> getList() {
        return list;
    }
}
