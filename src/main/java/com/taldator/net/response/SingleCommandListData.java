/*
 * Holds the recommended entries in recommandList. The getter returns the stored ArrayList itself,
 * or null if it was never set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class SingleCommandListData {

    private ArrayList<SingleCommand> recommandList;

    public ArrayList<SingleCommand> getRecommandList() {
        return recommandList;
    }

    public void setRecommandList(ArrayList<SingleCommand> recommandList) {
        this.recommandList = recommandList;
    }

}
