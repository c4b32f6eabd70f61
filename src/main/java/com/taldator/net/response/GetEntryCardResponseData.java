/*
 * Wraps an ArrayList of GetEntryCardModel entries under list, read-only.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetEntryCardResponseData {

    private ArrayList<GetEntryCardModel> list;

    public ArrayList<GetEntryCardModel> getList() {
        return list;
    }
}
