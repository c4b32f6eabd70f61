/*
 * Feeds a grid of country names: each cell shows the name of the ShoppingCountryResponse at the
 * same position in the list given to the constructor. Cells are recycled through a holder stored
 * as the view's tag, so the text view is looked up once per inflated cell rather than on every
 * bind.
 */
package com.taldator.main.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.ShoppingCountryResponse;

import java.util.ArrayList;

class ShoppingCountryGridAdpter extends BaseAdapter {

	private ArrayList<ShoppingCountryResponse> mShoppingHotCountryList;
	private LayoutInflater mLayoutInflater;

	public ShoppingCountryGridAdpter(Context mContext,ArrayList<ShoppingCountryResponse> shoppingHotCountryList) {
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mShoppingHotCountryList = shoppingHotCountryList;
	}

	@Override
	public int getCount() {
		return mShoppingHotCountryList.size();
	}

	@Override
	public ShoppingCountryResponse getItem(int position) {
		return mShoppingHotCountryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// 滑动的时候,会调用getView()方法 ,该方法是在循环的执行,重新去new item_file占物资,
		// 来一个就new一次,太耗费资源,在这里进行适当的优化
		ShoppingCountryHolder viewHolder = null;
		if (contentView == null) {
			// 没有缓存
			viewHolder = new ShoppingCountryHolder();
			// Passing the parent with attachToRoot false lets the grid's layout params apply while
			// leaving it to the grid to add the view.
			contentView = mLayoutInflater.inflate(R.layout.item_shopping_country, parent, false);

			viewHolder.shopping_country_text_textview = (TextView) contentView.findViewById(R.id.shopping_country_text_textview);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ShoppingCountryHolder) contentView.getTag();
		}

		ShoppingCountryResponse tabItem = getItem(position);
		// A null entry leaves a recycled cell showing whatever text it last held.
		if(tabItem != null){
			viewHolder.shopping_country_text_textview.setText(tabItem.getCountryName());
		}
		
		return contentView;
	}

	private class ShoppingCountryHolder {
		private TextView shopping_country_text_textview;
	}
}
