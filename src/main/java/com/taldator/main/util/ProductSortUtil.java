package com.taldator.main.util;

import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.net.response.TypeItems;

import java.util.ArrayList;

public class ProductSortUtil {

    /**
     * Ranking of trade-type codes; every sort method here orders its output by this array.
     */
    public static String[] mTurn = {"1","29","50","56","27","300","200","4","5"};

    /**
     * Entries come out grouped in mTurn order, not input order. Matching is exact equality on the
     * trimmed entry, so "50" is added once, under "50" and not again under "5". Entries that are
     * no code are dropped. Elements must not be null; a null or empty array gives an empty array.
     */
    static public String[] sortProductWithTurn(String[] product) {

        ArrayList<String> temp = new ArrayList<>();

        if(product != null && product.length > 0){
            for (int i = 0; i < mTurn.length; i++) {
                for (int j = 0; j < product.length; j++) {
                    if (product[j].trim().equals(mTurn[i])) {
                        temp.add(product[j]);
                    }
                }
            }
        }
        String[] result = new String[temp.size()];

        return temp.toArray(result);

    }


    /**
     * Matching is exact equality on getTrade_type(). Null items and unlisted types are dropped,
     * and a null list gives an empty list.
     */
    static public ArrayList<CommodityTypeTagItem> sortProductWithTurn(ArrayList<CommodityTypeTagItem> product) {

        ArrayList<CommodityTypeTagItem> temp = new ArrayList<>();

        if(product != null && product.size() > 0) {
            for (int i = 0; i < mTurn.length; i++) {
                for (int j = 0; j < product.size(); j++) {
                    CommodityTypeTagItem item = product.get(j);
                    if (item != null && mTurn[i].equals(item.getTrade_type())) {
                        temp.add(item);
                    }
                }
            }
        }

        return temp;
    }

    /**
     * Unlike the overloads, there is no null check on the list, so product must not be null.
     */
    static public ArrayList<TypeItems> sortProductWithTurnReturnStringList(ArrayList<TypeItems> product) {

        ArrayList<TypeItems> temp = new ArrayList<>();

        for (int i = 0; i < mTurn.length; i++) {
            for(int j = 0; j < product.size(); j++){
                TypeItems item = product.get(j);
                if (item != null && mTurn[i].equals(item.getTrade_type())) {
                    temp.add(item);
                }
            }
        }

        return temp;
    }
}
