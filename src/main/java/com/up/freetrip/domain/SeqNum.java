/*
 * Serializable holder for a single int sequence value, with a plain getter and setter.
 */
package com.up.freetrip.domain;

public class SeqNum extends FreeTrip{
    
    private int seqNmu;

    public int getSeqNmu() {
        return seqNmu;
    }

    public void setSeqNmu(int seqNmu) {
        this.seqNmu = seqNmu;
    }

}
