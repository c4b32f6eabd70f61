/*
 * Wraps a spot with a checked flag, so a list can mark spots as selected without changing the spot
 * itself.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.poi.Spot;

public class SpotHolder {
    private boolean checked;
    private Spot spot;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Spot getSpot() {
        return spot;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }
}
