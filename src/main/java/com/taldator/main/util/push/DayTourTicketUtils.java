/*
 * Groups ticket and day-tour push items by their owner sequence number, then fills each group with
 * converted details looked up from the loaded Ticket and DayTour arrays. Callers set the arrays
 * with the chained setters, call mergeTicketAndDaytours to build the groups, and then call
 * inflateTicketAndDayTourDatas to attach the details. The wrapper list is shared by these calls
 * and only ever grows.
 */
package com.taldator.main.util.push;

import com.taldator.main.object.PushDayTourTicket;
import com.taldator.main.object.PushDayTourTicketWrapper;
import com.up.freetrip.domain.item.DayTour;
import com.up.freetrip.domain.item.Ticket;
import com.up.freetrip.domain.push.MainItem;

import java.util.ArrayList;
import java.util.List;

public class DayTourTicketUtils {
	/**
	 * Groups in order of first appearance, at most one per owner seq; inflate and getWrappers
	 * return this same list.
	 */
	private List<PushDayTourTicketWrapper> wrappers;
	private DayTour[] dayTours;
	private Ticket[] tickets;

	public DayTourTicketUtils() {
		wrappers = new ArrayList<>();
	}

	public DayTourTicketUtils setTickets(Ticket[] tickets) {
		this.tickets = tickets;
		return this;
	}

	public DayTourTicketUtils setDayTours(DayTour[] dayTours) {
		this.dayTours = dayTours;
		return this;
	}

	public void mergeTicketAndDaytours(List<MainItem> ticketItems, List<MainItem> dayTourItems) {
		if (ticketItems != null && ticketItems.size() > 0) {
			for (int i = 0; i < ticketItems.size(); i++) {
				PushDayTourTicketWrapper wrapper = new PushDayTourTicketWrapper();
				MainItem mainItem = ticketItems.get(i);
				int seq = mainItem.getOwnerSeq();
				wrapper.setSeq(seq);
				wrapper.getItems().add(mainItem);
				// A new wrapper is built for every item but kept only when no existing group has
				// this seq. For example, tickets with seqs 1, 2, 1 give a seq 1 group holding the
				// first and third items and a seq 2 group holding the second; a later day tour
				// with seq 2 is appended to the seq 2 group.
				boolean isExists = false;
				for (PushDayTourTicketWrapper w : wrappers) {
					if (w.getSeq() == seq) {
						w.getItems().add(mainItem);
						isExists = true;
					}
				}
				if (!isExists) {
					wrappers.add(wrapper);
				}
			}
		}

		// Day-tour items are added after all ticket items, so in a shared group the ticket items
		// come first.
		if (dayTourItems != null && dayTourItems.size() > 0) {
			for (int i = 0; i < dayTourItems.size(); i++) {
				PushDayTourTicketWrapper wrapper = new PushDayTourTicketWrapper();
				MainItem mainItem = dayTourItems.get(i);
				int seq = mainItem.getOwnerSeq();
				wrapper.setSeq(seq);
				wrapper.getItems().add(mainItem);
				boolean isExists = false;
				for (PushDayTourTicketWrapper w : wrappers) {
					if (w.getSeq() == seq) {
						w.getItems().add(mainItem);
						isExists = true;
					}
				}
				if (!isExists) {
					wrappers.add(wrapper);
				}
			}
		}

	}

	public List<PushDayTourTicketWrapper> inflateTicketAndDayTourDatas() {
		// Each call appends to the groups' existing detail lists, so calling it twice adds every
		// detail again.
		for (int i = 0; i < wrappers.size(); i++) {
			PushDayTourTicketWrapper wrapper = wrappers.get(i);
			List<MainItem> items = wrapper.getItems();
			List<PushDayTourTicket> pushDayTourTickets = wrapper.getDayTourTickets();
			for (MainItem item : items) {
				long itemId = item.getItemId();
				// Both arrays are searched for each item id, so an id found in both yields a
				// ticket entry followed by a day-tour entry.
				Ticket ticket = findTicket(itemId);
				if (ticket != null) {
					pushDayTourTickets.add(PushDayTourTicket.convertTicket(ticket));
				}
				DayTour dayTour = findDayTour(itemId);
				if (dayTour != null) {
					pushDayTourTickets.add(PushDayTourTicket.convertDayTour(dayTour));
				}
			}

		}
		return wrappers;
	}

	private Ticket findTicket(long itemId) {
		// Returns the first ticket with a matching item id, or null when the array is unset, empty
		// or has no match.
		if (tickets == null || tickets.length == 0) {
			return null;
		}
		for (Ticket ticket : tickets) {
			if (itemId == ticket.getItemId()) {
				return ticket;
			}
		}
		return null;
	}

	private DayTour findDayTour(long itemId) {
		if (dayTours == null || dayTours.length == 0) {
			return null;
		}
		for (DayTour dayTour : dayTours) {
			if (itemId == dayTour.getItemId()) {
				return dayTour;
			}
		}
		return null;
	}

	public List<PushDayTourTicketWrapper> getWrappers() {
		return wrappers;
	}
}
