/*
 * Plain holder for one filter option: a name, a checked flag, two int codes (type and selectType)
 * and an AirLines value, with accessors only. The five TYPE_ constants run from 0 to 4; nothing in
 * this class checks that type holds one of them.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;

public class TrafficFilterWrapper extends FreeTrip {
    public static final int TYPE_WAY = 0;
    public static final int TYPE_DEP_TIME = 1;
    public static final int TYPE_ARR_TIME = 2;
    public static final int TYPE_DIRECT_TRANS = 3;
    public static final int TYPE_AIR_LINE = 4;

    private String name;
    private boolean isChecked;
    private int selectType;
    private AirLines airLines;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors; an unset value is 0, the same as TYPE_WAY.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public AirLines getAirLines() {
        return airLines;
    }

    public void setAirLines(AirLines stationToStation) {
        this.airLines = stationToStation;
    }
}
