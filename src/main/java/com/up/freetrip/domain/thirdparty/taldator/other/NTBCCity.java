/*
 * Maps one of this system's destination city ids to a departure city id and a destination city id
 * from another source, as plain stored fields.
 */
package com.up.freetrip.domain.thirdparty.taldator.other;

import com.up.freetrip.domain.FreeTrip;

public class NTBCCity extends FreeTrip{

    /**
     * 自己-目的地城市id
     */
    private long   NTCityId;
    /**
     * 百程-出发城市id
     */
    private Long   BCDepCityId;
    /**
     * 百程-目的地城市id
     */
    private Long   BCDestCityId;

    public long getNTCityId() {
        return NTCityId;
    }

    public void setNTCityId(long NTCityId) {
        this.NTCityId = NTCityId;
    }

    /**
     * Boxed Long, so it can be null, unlike getNTCityId, which returns 0 when unset.
     */
    public Long getBCDepCityId() {
        return BCDepCityId;
    }

    public void setBCDepCityId(Long BCDepCityId) {
        this.BCDepCityId = BCDepCityId;
    }

    public Long getBCDestCityId() {
        return BCDestCityId;
    }

    public void setBCDestCityId(Long BCDestCityId) {
        this.BCDestCityId = BCDestCityId;
    }
}
