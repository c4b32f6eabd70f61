/*
 * Groups a list of MainItem values with a list of PushDayTourTicket values under a seq number, and
 * seq alone defines equality and the hash code. Both lists start empty rather than null.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.push.MainItem;

import java.util.ArrayList;
import java.util.List;

public class PushDayTourTicketWrapper extends FreeTrip {
    private List<MainItem> mItems = new ArrayList<>();
    private List<PushDayTourTicket> mDayTourTickets = new ArrayList<>();
    private int seq;

    public int getSeq() {
        return seq;
    }

    public PushDayTourTicketWrapper setSeq(int seq) {
        this.seq = seq;
        return this;
    }

    public List<MainItem> getItems() {
        return mItems;
    }

    public PushDayTourTicketWrapper setItems(List<MainItem> mItems) {
        this.mItems = mItems;
        return this;
    }

    public List<PushDayTourTicket> getDayTourTickets() {
        return mDayTourTickets;
    }

    public PushDayTourTicketWrapper setDayTourTickets(List<PushDayTourTicket> mDayTourTickets) {
        this.mDayTourTickets = mDayTourTickets;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers with the same seq are equal even when their lists differ, so a hash set or
        // map keeps only one per seq; the getClass check means a subclass instance never equals
        // this class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushDayTourTicketWrapper that = (PushDayTourTicketWrapper) o;

        return seq == that.seq;

    }

    @Override
    public int hashCode() {
        // The hash is seq itself, which stays consistent with equals.
        return seq;
    }
}
