/*
 * Serializable holder for a list of personTypeData. The setter keeps the list reference it
 * receives, so outside changes to that list show here.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class DuJiaOrderBaseData implements Serializable {
    private ArrayList<personTypeData> personType;

    public ArrayList<personTypeData> getPersonType() {
        return personType;
    }

    public void setPersonType(ArrayList<personTypeData> personType) {
        this.personType = personType;
    }
}
