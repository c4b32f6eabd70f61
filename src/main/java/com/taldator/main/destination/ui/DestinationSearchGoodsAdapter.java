/*
 * Lists the product categories found by a destination search, one row per category with an icon, a
 * label and a product count. setData supplies the rows together with a search type and the chosen
 * SearchList result, which the click handler reads later. Tapping a row notifies the optional
 * listener, logs an analytics event through GoogleGTM_U and opens
 * DestinationCommodityFragmentActivity for that destination and category.
 */
package com.taldator.main.destination.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.listener.OnClickSearchGoodsListener;
import com.taldator.net.response.search.ProductList;
import com.taldator.net.response.search.SearchList;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class DestinationSearchGoodsAdapter extends BaseAdapter
{

	private Context mContext;
	protected final LayoutInflater mInflater;
	private List<ProductList>         productList;
	/**
	 * Compared with "1" on click to choose whether the country code or the city code is sent as
	 * the destination code.
	 */
	private String mProductType;
	/**
	 * The selected search result; while it is null, row taps do nothing.
	 */
	private SearchList sl;

	public DestinationSearchGoodsAdapter(Context context)
	{
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public void setData(List<ProductList> productList, String mProductType, SearchList sl)
	{
		this.sl = sl;
		this.productList = productList;
		this.mProductType = mProductType;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list, as before setData, counts as zero rows.
		return productList == null ? 0 : productList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return productList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_produce_list_view, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ProductList productListInfo = productList.get(position);
		// Maps the product type string to a journey-type code used for the intent extra and the
		// analytics label, and sets the row's icon and label; for example "wifi" gives "27".
		String type = "";
		String productType = productListInfo.getProductType();
		// getProductType must not return null, since switching on a null String throws
		// NullPointerException.
		switch (productType)
		{
			case "visa":
				type = "1";
				viewHolder.productIcon.setImageResource(R.drawable.icon_visa01);
				viewHolder.productName.setText(R.string.destination_cf_act_visa);
				break;

			case "ziyouxing":
				type = "4";
				viewHolder.productIcon.setImageResource(R.drawable.icon_independent_travel);
				viewHolder.productName.setText(R.string.destination_cf_act_ziyouxing);
				break;

			case "gentuanyou":
				type = "5";
				viewHolder.productIcon.setImageResource(R.drawable.icon_group_tour01);
				viewHolder.productName.setText(R.string.destination_cf_act_gentuanyou);
				break;

			case "wifi":
				type = "27";
				viewHolder.productIcon.setImageResource(R.drawable.icon_wifid);
				viewHolder.productName.setText(R.string.destination_cf_act_wifi);
				break;

			case "ticket":
				type = "29";
				viewHolder.productIcon.setImageResource(R.drawable.icon_ticket01);
				viewHolder.productName.setText(R.string.destination_cf_act_ticker);
				break;

			case "jiesongji":
				type = "56";
				viewHolder.productIcon.setImageResource(R.drawable.icon_transfer01);
				viewHolder.productName.setText(R.string.destination_cf_act_jiesongji);
				break;

			case "riyou":
				type = "50";
				viewHolder.productIcon.setImageResource(R.drawable.icon_tour01);
				viewHolder.productName.setText(R.string.destination_cf_act_riyou);
				break;
			// An unrecognised type leaves type empty, so send3Event logs nothing, and the icon and
			// label are not set here.
			default:
				break;
		}

		String productCount = productListInfo.getProductCnt();
		viewHolder.productCount.setText(productCount + mContext.getString(R.string.destination_cf_act_ge_goods));

		// Copied into a final local so the anonymous click listener can capture it.
		final String finalType = type;
		// A new listener is set on every bind, replacing the one from the row's previous position.
		viewHolder.productLinear.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (sl != null) {
					if (mListener != null) {
						mListener.onClickSearchGoods(sl);
					}
					// The event is sent before the activity starts, using the journey code
					// captured at bind time.
					send3Event(finalType, sl);
					Intent intent = new Intent();
					intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
					intent.putExtra("deatination_search_type", mProductType);
					intent.putExtra("destination_name", sl.getNameCn());
					intent.putExtra("JourneyType", finalType);
					// With mProductType "1" the country code is passed; any other value, null
					// included, passes the city code.
					if ("1".equals(mProductType)) {
						intent.putExtra("deatination_code", sl.getCountryCode());
					} else {
						intent.putExtra("deatination_code", sl.getCityCode());
					}
					mContext.startActivity(intent);
				}

			}
		});

		return convertView;
	}
	/**
	 * Logs one analytics event for the tapped category; the action is search_termini_country when
	 * the result has a country code, otherwise search_termini_city, and the label follows the
	 * journey code, with other_result for codes not listed.
	 */
	private void send3Event(String journeyType, SearchList sl) {
		// An empty journey code sends nothing.
		if (!TextUtils.isEmpty(journeyType)) {
			String action = "search_termini_city";
			String City = sl.getCountryCode();
			if (!TextUtils.isEmpty(City)) {
				action = "search_termini_country";
			}

			switch (journeyType) {
				case "1":
					GoogleGTM_U.sendV3event("search_termini", action, "visa", 0);
					break;

				case "4":
					GoogleGTM_U.sendV3event("search_termini", action, "DIY_tour", 0);
					break;
				case "5":
					GoogleGTM_U.sendV3event("search_termini", action, "package_tour", 0);
					break;
				case "27":
					GoogleGTM_U.sendV3event("search_termini", action, "wifi", 0);
					break;
				case "29":
					GoogleGTM_U.sendV3event("search_termini", action, "ticket", 0);
					break;
				case "56":
					GoogleGTM_U.sendV3event("search_termini", action, "airtrans", 0);
					break;
				case "50":
					GoogleGTM_U.sendV3event("search_termini", action, "daytrip", 0);
					break;
				default:
					GoogleGTM_U.sendV3event("search_termini", action, "other_result", 0);
					break;
			}
		}
	}

	/**
	 * Holds the row's clickable container, icon and two text views, looked up once when the row is
	 * inflated.
	 */
	public class ViewHolder
	{
		public View productLinear;
		public ImageView productIcon;
		public TextView productName;
		public TextView productCount;

		public ViewHolder(View view)
		{
			productLinear = view.findViewById(R.id.productLinear);
			productIcon = (ImageView) view.findViewById(R.id.productIcon);
			productName = (TextView) view.findViewById(R.id.productName);
			productCount = (TextView) view.findViewById(R.id.productCount);
		}
	}

	/**
	 * Optional; when set, it receives the SearchList on each row tap before navigation.
	 */
	private OnClickSearchGoodsListener mListener;

	public void setOnClickSearchGoodsListener(OnClickSearchGoodsListener listener)
	{
		mListener = listener;
	}
}
