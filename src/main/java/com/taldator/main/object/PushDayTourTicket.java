/*
 * Wraps either a DayTour or a Ticket as one sortable item, with type telling which one is set and
 * a priority used for ordering. The convert factories fill in the matching type and priority, and
 * compareTo puts higher priority first, so day tours come before tickets.
 */
package com.taldator.main.object;

import android.support.annotation.Nullable;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.item.DayTour;
import com.up.freetrip.domain.item.Ticket;

public class PushDayTourTicket extends FreeTrip implements Comparable<PushDayTourTicket> {
    public static final int type_day_tour = 0;
    public static final int type_ticket = 1;
    public static final int prority_day_tour = 1;
    public static final int proroty_ticket = 0;
    /**
     * Equals the number of type_ values, 0 and 1.
     */
    public static final int type_count = 2;
    private DayTour mDayTour;
    private Ticket mTicket;
    private int type;
    private int proprity;

    public int getProprity() {
        return proprity;
    }

    public PushDayTourTicket setProprity(int proprity) {
        this.proprity = proprity;
        return this;
    }

    public DayTour getDayTour() {
        return mDayTour;
    }

    public PushDayTourTicket setDayTour(DayTour mDayTour) {
        this.mDayTour = mDayTour;
        return this;
    }

    public Ticket getTicket() {
        return mTicket;
    }

    public PushDayTourTicket setTicket(Ticket mTicket) {
        this.mTicket = mTicket;
        return this;
    }

    public int getType() {
        return type;
    }

    public PushDayTourTicket setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int compareTo(@Nullable PushDayTourTicket another) {
        // Reversed subtraction gives descending priority: a day tour (1) against a ticket (0)
        // gives 0 - 1 = -1, so the day tour sorts first.
        return  another.getProprity() - getProprity();
    }


   /**
    * Leaves mDayTour null; only the ticket side is filled.
    */
   public static PushDayTourTicket convertTicket(Ticket ticket) {
        PushDayTourTicket dayTourTicket = new PushDayTourTicket();
       dayTourTicket.setType(PushDayTourTicket.type_ticket);
       dayTourTicket.setProprity(PushDayTourTicket.proroty_ticket);
       dayTourTicket.setTicket(ticket);
        return dayTourTicket;
    }

    /**
     * Leaves mTicket null; only the day-tour side is filled.
     */
    public static PushDayTourTicket convertDayTour(DayTour dayTour){
        PushDayTourTicket dayTourTicket = new PushDayTourTicket();
        dayTourTicket.setType(PushDayTourTicket.type_day_tour);
        dayTourTicket.setProprity(PushDayTourTicket.prority_day_tour);
        dayTourTicket.setDayTour(dayTour);
        return dayTourTicket;
    }
}
