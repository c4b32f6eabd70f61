/*
 * Supplies wheel item text from whichever backing data its constructor set: a generic array, shown
 * through toString, or a list of province responses, shown by name. The count it reports is the
 * largest int, so indexes wrap around the data and the wheel seems endless.
 */
package com.taldator.view.wheelhorizontal;

import android.content.Context;

import com.taldator.net.response.SaleHallProvince;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
	private T items[];

	private ArrayList<SaleHallProvince> contents;
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		
		//Setting items
		this.items = items;
	}

	public ArrayWheelAdapter(Context context, ArrayList<SaleHallProvince> contents) {
		super(context);

		//Setting items
		this.contents = contents;
	}

	@Override
	public CharSequence getItemText(int index) {
		CharSequence name = null;
		if (items != null) {
			// With 3 items, index 7 gives 7 % 3 = 1. An empty array gives -1 and a negative index
			// gives a negative remainder, so both fail the range check and yield null.
			int i = items.length == 0 ? -1 : index % items.length;

			if(i>=0&&i<items.length){
				T item = items[i];
				if (item instanceof CharSequence) {
					CharSequence sequence = (CharSequence) item;
				}
				return item.toString();
			}
		} else if (contents != null && contents instanceof ArrayList) {
			int i = contents.isEmpty() ? -1 : index % contents.size();

			if(i>=0&&i<contents.size()){
				SaleHallProvince item = contents.get(i);
				return item.getName();
			}
		}
		return name;
	}

	@Override
	public int getItemsCount() {
		return Integer.MAX_VALUE;
	}

}
