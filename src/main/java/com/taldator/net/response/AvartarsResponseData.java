/*
 * Holds an ArrayList of AvartarInfo entries in avartars, null until setAvartars stores a list.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class AvartarsResponseData  {
	
	private ArrayList<AvartarInfo> avartars;
 
	public ArrayList<AvartarInfo> getAvartars() {
		return avartars;
	}
	public void setAvartars(ArrayList<AvartarInfo> avartars) {
		this.avartars = avartars;
	}

	
}
