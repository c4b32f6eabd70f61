/*
 * Serializable holder for one traveller: an int index, a name, a string-to-string map of traveller
 * fields and a GroupList, with accessors only. Java serialization of an instance needs the map and
 * GroupList objects it holds to be serializable too.
 */
package com.taldator.main.object;

import com.taldator.net.response.ticket.GroupList;

import java.io.Serializable;
import java.util.Map;

public class TransferTraveller implements Serializable{
  private int                 travellerIndex;
  private String              travellerName;
  private Map<String, String> traveller;
  private GroupList groupList;

    public String getTravellerName() {
        return travellerName;
    }

    public void setTravellerName(String travellerName) {
        this.travellerName = travellerName;
    }

    public int getTravellerIndex() {
        return travellerIndex;
    }

    public void setTravellerIndex(int travellerIndex) {
        this.travellerIndex = travellerIndex;
    }

  public Map<String, String> getTraveller() {
    return traveller;
  }

  public void setTraveller(Map<String, String> traveller) {
    this.traveller = traveller;
  }

  public GroupList getGroupList() {
    return groupList;
  }

  public void setGroupList(GroupList groupList) {
    this.groupList = groupList;
  }
}
