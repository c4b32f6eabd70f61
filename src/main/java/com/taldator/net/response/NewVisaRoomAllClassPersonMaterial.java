/*
 * Groups the material classes needed for one person under that person's name, with a selected
 * flag.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class NewVisaRoomAllClassPersonMaterial implements Serializable {

    private ArrayList<NewVisaRoomAllClassMaterialInfo> materials;
    private String person_name;
    /**
     * The only field with a setter, so it is the one piece of state that code can flip after
     * loading; it starts false.
     */
    private boolean selected;

    public ArrayList<NewVisaRoomAllClassMaterialInfo> getMaterials() {
        return materials;
    }

    public String getPerson_name() {
        return person_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
