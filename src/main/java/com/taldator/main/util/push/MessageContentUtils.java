/*
 * Sorts the main items of one message content into per-category lists by numeric item type, once,
 * in the constructor. The getters return the live lists. The static getIds helper turns any item
 * list into the id list that the loaders post to the server.
 */
package com.taldator.main.util.push;

import com.up.freetrip.domain.push.MainItem;
import com.up.freetrip.domain.push.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class MessageContentUtils {
	private List<MainItem> mainItems;
	private List<MainItem> insuranceItems;  // 保险
	private List<MainItem> phoneCardItems;  // 电话卡
	private List<MainItem> visaItems;       // 签证
	private List<MainItem> wifiItems; 		// wifi
	private List<MainItem> trafficTripItems; // 交通
	private List<MainItem> hotelItems; 		// 酒店
	private List<MainItem> dayTourItems; 	// 当地游玩
	private List<MainItem> pickUpItems; 	// 接送
    private List<MainItem> ticketItems;     // 门票
    /**
     * The message content and its main items list must both be non-null because the list is
     * iterated directly. Every category list is created first so that classifyItems can add to it.
     */
    public MessageContentUtils(MessageContent messageContent) {
		insuranceItems = new ArrayList<>();
		phoneCardItems = new ArrayList<>();
		visaItems = new ArrayList<>();
		wifiItems = new ArrayList<>();
		trafficTripItems = new ArrayList<>();
		hotelItems = new ArrayList<>();
		dayTourItems = new ArrayList<>();
		pickUpItems = new ArrayList<>();
        ticketItems = new ArrayList<>();
		mainItems = messageContent.getMainItems();
		classifyItems();
	}

    private void classifyItems() {
		for (MainItem mainItem : mainItems) {
			// The hotel, day-tour, ticket, pick-up and traffic cases (2051, 2052, 2053, 2054,
			// 2050) match the type codes the loaders send. Each item goes into at most one list,
			// and a type with no case is dropped.
			switch (mainItem.getItemType()) {
                case 2000:
                    insuranceItems.add(mainItem);
                    break;
                case 2001:
                    phoneCardItems.add(mainItem);
                    break;
                case 2002:
                    visaItems.add(mainItem);
                    break;
                case 2003:
                    wifiItems.add(mainItem);
                    break;
                case 2050:
                    trafficTripItems.add(mainItem);
                    break;
                case 2051:
                    hotelItems.add(mainItem);
                    break;
                case 2052:
                    dayTourItems.add(mainItem);
                    break;
                case 2053:
                    ticketItems.add(mainItem);
                    break;
                case 2054:
                    pickUpItems.add(mainItem);
                    break;
            }
        }

    }

	/**
	 * The field itself is returned, so changes a caller makes to the list show up in later calls.
	 */
	public List<MainItem> getInsuranceItems() {
		return insuranceItems;
	}

	public List<MainItem> getPhoneCardItems() {
		return phoneCardItems;
	}

	public List<MainItem> getVisaItems() {
		return visaItems;
	}

	public List<MainItem> getWifiItems() {
		return wifiItems;
	}

	public List<MainItem> getTrafficTripItems() {
		return trafficTripItems;
	}

	public List<MainItem> getHotelItems() {
		return hotelItems;
	}

	public List<MainItem> getDayTourItems() {
		return dayTourItems;
	}

	public List<MainItem> getPickUpItems() {
		return pickUpItems;
	}

    public List<MainItem> getTicketItems() {
        return ticketItems;
    }

    /**
     * The ids keep the items' order and duplicates; an empty list gives an empty result, and a
     * null list throws when the loop starts.
     */
    public static List<Long> getIds(List<MainItem> mainItems) {
		List<Long> ids= new ArrayList<>();
		for (MainItem mainItem : mainItems) {
			ids.add(mainItem.getItemId());
		}
		return ids;
	}
}
