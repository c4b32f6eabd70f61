/*
 * Wraps one of several discount item kinds (ticket, transfer, booking activity, day tour) in a
 * single sortable type. The type field records which item field is filled, and priority drives the
 * sort order. The static converters wrap ticket, transfer and day-tour lists, tagging each element
 * with its matching type and priority. Sorting with compareTo puts higher priorities first.
 */
package com.taldator.main.object;

import android.support.annotation.Nullable;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.item.DayTour;
import com.up.freetrip.domain.item.PickupService;
import com.up.freetrip.domain.item.Ticket;

import java.util.ArrayList;
import java.util.List;

public class DiscountWrapper extends FreeTrip implements Comparable<DiscountWrapper>{

    private static final long serialVersionUID = 1L;
    /**
     * Values are 0 to 3 for ticket, transfer, booking activity and day tour. type_count is 4, one
     * past the last kind.
     */
    public static int type_ticket = 0, type_transfer = type_ticket + 1, type_booking_active = type_transfer + 1,type_day_tour = type_booking_active+1,type_count = type_day_tour+1;
    /**
     * Values are 1 to 4 in the same order as the types, so a day tour ranks highest and a ticket
     * lowest.
     */
    public static int priority_ticket = type_ticket + 1, prority_transfer = priority_ticket + 1, prority_booking_active = prority_transfer + 1,prority_day_tour = prority_booking_active +1;

    private int type;

    private PickupService transfer;
    private Ticket ticket;
    private BookingActive bookingActive;
    private int priority ;
    private DayTour dayTour;

    public DayTour getDayTour() {
        return dayTour;
    }

    public void setDayTour(DayTour dayTour) {
        this.dayTour = dayTour;
    }

    public DiscountWrapper(int priority){
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PickupService getTransfer() {
        return transfer;
    }

    public void setTransfer(PickupService transfer) {
        this.transfer = transfer;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }


    public BookingActive getBookingActive() {
        return bookingActive;
    }

    public void setBookingActive(BookingActive bookingActive) {
        this.bookingActive = bookingActive;
    }

    /**
     * Always returns a non-null list, empty for null or empty input. Each ticket becomes a wrapper
     * with priority 1 and type 0, in input order.
     */
    public static List<DiscountWrapper> coverTicket2Wrapper(List<Ticket> tickets){

        List<DiscountWrapper> discountWrappers =new ArrayList<>();

        if (tickets == null || tickets.size() <= 0) {
            return discountWrappers;
        }

        for(Ticket t :tickets){
            DiscountWrapper wrapper = new DiscountWrapper(priority_ticket);
            wrapper.setType(type_ticket);
            wrapper.setTicket(t);
            discountWrappers.add(wrapper);
        }

        return discountWrappers;
    }

    /**
     * Same pattern as the ticket converter, using transfer priority 2 and type 1.
     */
    public static List<DiscountWrapper> coverTransfer2Wrapper(List<PickupService> transfers){
        List<DiscountWrapper> discountWrappers = new ArrayList<>();

        if (transfers == null || transfers.size() <= 0) {
            return discountWrappers;
        }

        for(PickupService t :transfers){
            DiscountWrapper wrapper = new DiscountWrapper(prority_transfer);
            wrapper.setType(type_transfer);
            wrapper.setTransfer(t);
            discountWrappers.add(wrapper);
        }

        return discountWrappers;
    }

    /**
     * Same pattern again, using day-tour priority 4 and type 3.
     */
    public static List<DiscountWrapper> coverDayTour2Wrapper(List<DayTour> dayTours){
        List<DiscountWrapper> discountWrappers = new ArrayList<>();

        if (dayTours == null || dayTours.size() <= 0) {
            return discountWrappers;
        }

        for(DayTour t : dayTours){
            DiscountWrapper wrapper = new DiscountWrapper(prority_day_tour);
            wrapper.setType(type_day_tour);
            wrapper.setDayTour(t);
            discountWrappers.add(wrapper);
        }

        return discountWrappers;
    }

    @Override
    public int compareTo(@Nullable DiscountWrapper another) {
        return another.getPriority()-getPriority();
    }

}
