/*
 * Lets the user pick a destination from three sources: the country and city found from the
 * device's last known location, a list of recent picks, and the current month's recommended places
 * fetched from the server. onCreateView inflates the layout once. Each onStart rebuilds the lists
 * and adapters, reloads recent picks from shared preferences, asks the location loader for a city,
 * requests recommendations and then attaches the click listeners. Each click routes by the
 * arguments read in onCreate: it hands the pick back to the calling activity, opens a detail
 * screen or opens the main tab screen. It then moves the pick to the front of the recent list and
 * saves that list as JSON.
 */
package com.taldator.main.fragment.freetrip;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.DestinationCache;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetRecommendByMonthRequestData;
import com.taldator.net.request.GetRecommendByMonthRequestVo;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.GetRecommendByMonthResponseData;
import com.taldator.net.response.GetRecommendByMonthResponseVo;
import com.taldator.net.response.RecommendData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives recommendation results through onResponse and onErrorResponse, and the located city
 * through onCityLoadFinish.
 */
public class DestinationRecommendFragment extends BaseFragment implements
		ResponseListener, GetCityByPositionLoader.OnLoadCityFinish {
	/**
	 * Set in onAttach and used to build the recommendation request and its URL.
	 */
	private Context mContext;
	private DestinationIndexLeftData mCountryItemdata;

	View contentView;
	private TextView tv_recommend;
	private GridViewWithScroll gv_history;
	private LinearLayout ll_gps;
	private GridViewWithScroll gv_recommend;
	private TextView tv_location_country;
	private TextView tv_location_city;
	private LinearLayout ll_history;
	/**
	 * City from the location loader, possibly null; the GPS row's click handlers dereference it
	 * without a check.
	 */
	private City mCity;
	private HistoryAdapter adapter;
	private RecommendAdapter mAdapter;
	/**
	 * Recommended entries in server order, shown by mAdapter; only a successful non-empty response
	 * refills it.
	 */
	private ArrayList<GetRecommendByMonthResponseData> datas;
	/**
	 * Recent picks, newest first, capped at six by putInList; the same object is held by adapter
	 * and saved by putDestinationCache.
	 */
	private LinkedList<GetRecommendByMonthResponseData> history;
	/**
	 * From the "fromHome" argument, true when absent; when true, clicks return the pick with
	 * setResult instead of opening a screen.
	 */
	private boolean from;
	/**
	 * The "from" argument: "formout" selects result code 1002 over 1001, and "second" opens
	 * CountryDetailActivity when from is false.
	 */
	private String fromSecond;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Expects arguments to have been set, since the bundle is used without a null check.
		Bundle mBundle = getArguments();
		from = mBundle.getBoolean("fromHome", true);;
		fromSecond = mBundle.getString("from");
	}

	@Override
	public void onStart() {
		super.onStart();
		// initData must run before dealClick, because the listeners read history and datas and
		// gv_history is given the adapter, all created in initData. Running both on every start
		// replaces lists and adapters, so returning here reloads the cache and refetches
		// recommendations.
		initData();
		dealClick();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater mInflater = getActivity().getLayoutInflater();
		// The view is inflated once and reused when the fragment's view is recreated, so initView
		// runs once per fragment instance.
		if (contentView == null) {
			contentView = mInflater.inflate(
					R.layout.fragmetn_destination_select_layout, null);

			initView(contentView);
		}
		return contentView;
	}

	private void initView(View contentView) {
		tv_recommend = (TextView) contentView.findViewById(R.id.tv_recommend);
		// Runs after tv_recommend is found, since it writes the section heading into it.
		getMonthInChinese();
		gv_history = (GridViewWithScroll) contentView
				.findViewById(R.id.gv_history);
		// Colour value 0 is transparent, which removes the grid's press highlight.
		gv_history.setSelector(new ColorDrawable(0));
		ll_gps = (LinearLayout) contentView.findViewById(R.id.ll_gps);
		gv_recommend = (GridViewWithScroll) contentView
				.findViewById(R.id.gv_recommend);
		gv_recommend.setSelector(new ColorDrawable(0));
		tv_location_country = (TextView) contentView
				.findViewById(R.id.tv_location_country);
		tv_location_city = (TextView) contentView
				.findViewById(R.id.tv_location_city);
		ll_history = (LinearLayout) contentView.findViewById(R.id.ll_history);
	}

	private void dealClick() {
		tv_location_country.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a country_id entry from mCity's country, then routes. With from true and
				// fromSecond "formout", the intent carries id, code, iscountry true and from, and
				// the result code is 1002; with fromSecond null or any other value the code is
				// 1001.
				GoogleGTM_U.sendV3event("choice_content", "choice_content_hot", "GPS", 0L);// v3事件统计
				GetRecommendByMonthResponseData data = new GetRecommendByMonthResponseData();
				data.setMultiple("country_id");
				data.setCountry_id(String.valueOf(mCity.getCountry()
						.getCountryId()));
				// The recent list shows an entry by its country's name_cn.
				RecommendData recommendCountry = new RecommendData();
				recommendCountry.setName_cn(mCity.getCountry().getCountryName());
				data.setCountry(recommendCountry);
				Country country = new Country();
				country.setCountryName(mCity.getCountry().getCountryName());
				country.setCoverUrl(mCity.getCountry().getCoverUrl());
				country.setCountryName(mCity.getCountry().getEnglishName());
				country.setPinyin(mCity.getCountry().getPinyin());
				country.setCountryCode(mCity.getCountry().getCountryCode());
				country.setCountryId(mCity.getCountry().getCountryId());

				Intent intent = new Intent();
				if (from) {
					intent.putExtra("id", String.valueOf(country.getCountryId()));
					intent.putExtra("code", String.valueOf(country.getCountryCode()));
					intent.putExtra("iscountry", true);
					intent.putExtra("from", fromSecond);
					if (fromSecond != null) {

						if (fromSecond.equals("formout")) {
							getActivity().setResult(1002, intent);
						}
						else {
							getActivity().setResult(1001, intent);
						}
					} else {
						getActivity().setResult(1001, intent);
					}

					getActivity().onBackPressed();
				}
				else if (fromSecond != null && !fromSecond.equals("") && fromSecond.equals("second") ) {
					// With from false and fromSecond "second", opens the detail screen on tab
					// index 1 and closes this one.
					intent.setClass(getActivity(), CountryDetailActivity.class);
					intent.putExtra("countryId", String.valueOf(country.getCountryId()));
					intent.putExtra("iscountry", true);
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
					getActivity().onBackPressed();
				} else {
					intent.setClass(getActivity(),
							NewMainTabFragmentActivity.class);
					// Here countryId is put as the value of getCountryId() itself, not through
					// String.valueOf as in the branch above, so receivers see a different extra
					// type.
					intent.putExtra("countryId", mCity.getCountry().getCountryId());
					intent.putExtra("iscountry", true);
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
				}
				// Runs after every routing branch: the pick goes to the front of history and the
				// whole list is written to preferences.
				putInList(data);
				putDestinationCache();
			}
		});

		tv_location_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same routing as the country row, but for the located city: the entry type is
				// city_id and iscountry is false. Only the "formout" result also carries the
				// city's countryId.
				GoogleGTM_U.sendV3event("choice_content", "choice_content_hot", "GPS", 0L);// v3事件统计
				GetRecommendByMonthResponseData data = new GetRecommendByMonthResponseData();
				data.setMultiple("city_id");
				data.setCity_id(String.valueOf(mCity.getCityId()));
				RecommendData recommendCity = new RecommendData();
				recommendCity.setName_cn(mCity.getCityName());
				data.setCity(recommendCity);
				Intent intent = new Intent();
				if (from) {
					intent.putExtra("id", String.valueOf(mCity.getCityId()));
					intent.putExtra("code", String.valueOf(mCity.getCountry().getCountryCode()));
					intent.putExtra("iscountry", false);
					intent.putExtra("from", fromSecond);
					if (fromSecond != null) {

						if (fromSecond.equals("formout")) {
							intent.putExtra("countryId", String.valueOf(mCity.getCountry().getCountryId()));
							getActivity().setResult(1002, intent);
						}
						else {
							getActivity().setResult(1001, intent);
						}
					} else {
						getActivity().setResult(1001, intent);
					}
					getActivity().onBackPressed();
				}
				else if (fromSecond != null && !fromSecond.equals("") && fromSecond.equals("second") ) {
					intent.setClass(getActivity(), CountryDetailActivity.class);
					// cityId goes in as getCityId() itself, while the result branch above uses its
					// String form for "id".
					intent.putExtra("cityId", mCity.getCityId());
					intent.putExtra("iscountry", false);
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
					getActivity().onBackPressed();
				} else {
					intent.setClass(getActivity(),
							NewMainTabFragmentActivity.class);
					intent.putExtra("cityId", mCity.getCityId());
					intent.putExtra("iscountry", false);
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
				}
				putInList(data);
				putDestinationCache();

			}
		});

		// Sets the adapter initData already gave this grid; it is the same instance.
		gv_history.setAdapter(adapter);
		gv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				GoogleGTM_U.sendV3event("choice_content", "choice_content_hot", "history", 0L);// v3事件统计
				Intent intent = new Intent();
				if (from) {

					// An entry whose type is neither country_id nor city_id gets no id or
					// iscountry extra, but the result is still set and the screen closed.
					if (history.get(position).getMultiple()
							.equals("country_id")) {
						intent.putExtra("id", history.get(position).getCountry_id());
						intent.putExtra("iscountry", true);
					} else if (history.get(position)
							.getMultiple().equals("city_id")) {
						intent.putExtra("id", history.get(position).getCity_id());
						intent.putExtra("iscountry", false);
					}
					intent.putExtra("from", fromSecond);
					if (fromSecond != null) {

						if (fromSecond.equals("formout")) {
							getActivity().setResult(1002, intent);
						}
						else {
							getActivity().setResult(1001, intent);
						}
					} else {
						getActivity().setResult(1001, intent);
					}
					getActivity().onBackPressed();
				}
				else if (fromSecond != null && !fromSecond.equals("") && fromSecond.equals("second") ) {
					intent.setClass(getActivity(), CountryDetailActivity.class);

					if (history.get(position).getMultiple()
							.equals("country_id")) {
						intent.putExtra("countryId", history.get(position).getCountry_id());
						intent.putExtra("iscountry", true);
					} else if (history.get(position)
							.getMultiple().equals("city_id")) {
						intent.putExtra("cityId", history.get(position).getCity_id());
						intent.putExtra("iscountry", false);
					}
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
					getActivity().onBackPressed();
				} else {
					intent.setClass(getActivity(),
							NewMainTabFragmentActivity.class);
					if (history.get(position).getMultiple()
							.equals("country_id")) {
						intent.putExtra("countryId", history.get(position).getCountry_id());
						intent.putExtra("iscountry", true);
					} else if (history.get(position)
							.getMultiple().equals("city_id")) {
						intent.putExtra("cityId", history.get(position).getCity_id());
						intent.putExtra("iscountry", false);
					}
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
				}
				// Moves the pick to the front only now, as the lines above read it by position.
				putInList(history.get(position));
				putDestinationCache();

			}
		});

		gv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				// Routes like the history grid, reading the entry from datas, which the grid's
				// adapter wraps, so the clicked position indexes it directly.
				GoogleGTM_U.sendV3event("choice_content", "choice_content_hot", "hot", 0L);// v3事件统计
				Intent intent = new Intent();
				if (from) {

					if (datas.get(position).getMultiple()
							.equals("country_id")) {
						intent.putExtra("id", datas.get(position).getCountry_id());
						intent.putExtra("iscountry", true);
					} else if (datas.get(position)
							.getMultiple().equals("city_id")) {
						intent.putExtra("id", datas.get(position).getCity_id());
						intent.putExtra("iscountry", false);
					}
					intent.putExtra("from", fromSecond);
					// One condition in place of the nested checks above, with the same outcome:
					// 1002 for "formout", 1001 otherwise, null included.
					if (fromSecond != null && fromSecond.equals("formout")) {
						getActivity().setResult(1002, intent);
					} else {
						getActivity().setResult(1001, intent);
					}
					getActivity().onBackPressed();
				}
				else if (fromSecond != null && !fromSecond.equals("") && fromSecond.equals("second") ) {
					intent.setClass(getActivity(), CountryDetailActivity.class);

					if (datas.get(position).getMultiple()
							.equals("country_id")) {
						intent.putExtra("countryId", datas.get(position).getCountry_id());
						intent.putExtra("iscountry", true);
					} else if (datas.get(position)
							.getMultiple().equals("city_id")) {
						intent.putExtra("cityId", datas.get(position).getCity_id());
						intent.putExtra("iscountry", false);
					}
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
					getActivity().onBackPressed();
				} else {
					intent.setClass(getActivity(),
							NewMainTabFragmentActivity.class);
					if (datas.get(position).getMultiple()
							.equals("country_id")) {
						intent.putExtra("countryId", datas.get(position).getCountry_id());
						intent.putExtra("iscountry", true);
					} else if (datas.get(position)
							.getMultiple().equals("city_id")) {
						intent.putExtra("cityId", datas.get(position).getCity_id());
						intent.putExtra("iscountry", false);
					}
					intent.putExtra("keyTabIndex", 1);
					startActivity(intent);
				}
				// The recommended entry object itself goes into history, so both lists may hold
				// the same instance.
				putInList(datas.get(position));
				putDestinationCache();

			}
		});

	}

	/**
	 * Wraps the whole current history in a DestinationCache and stores it, replacing the earlier
	 * save.
	 */
	private void putDestinationCache() {
		DestinationCache data = new DestinationCache();
		data.setData(history);
		cacheCountryVisaData(data);

	}

	/**
	 * Keeps history most recent first with at most six entries. A new entry with six present drops
	 * index 5 and goes to the front: [A,B,C,D,E,F] plus G gives [G,A,B,C,D,E]. An entry already at
	 * index 3 is removed and reinserted at 0, so the size stays the same.
	 */
	private void putInList(GetRecommendByMonthResponseData data) {
		int tempPosition = getPosition(data);
		if (tempPosition == -1) {
			if (history.size() >= 6) {
				history.remove(5);
				history.addFirst(data);
			} else {
				history.addFirst(data);
			}
		} else {
			history.remove(tempPosition);
			history.addFirst(data);
		}
	}

	/**
	 * Finds an entry of the same type with an equal id string; country and city ids are compared
	 * only within their own type, so a city never matches a country with the same id. The loop
	 * does not stop early, so the last match wins; -1 means not found, and is also the result for
	 * any other type.
	 */
	private int getPosition(GetRecommendByMonthResponseData data) {
		int position = -1;
		if (data.getMultiple().equals("country_id")) {
			for (int i = 0; i < history.size(); i++) {
				GetRecommendByMonthResponseData tempData = history.get(i);
				if (tempData.getMultiple().equals("country_id")) {
					if (tempData.getCountry_id()
							.equals(data.getCountry_id())) {
						position = i;
					}
				}
			}
		} else {
			if (data.getMultiple().equals("city_id")) {
				for (int i = 0; i < history.size(); i++) {
					GetRecommendByMonthResponseData tempData = history.get(i);
					if (tempData.getMultiple().equals("city_id")) {
						if (tempData.getCity_id().equals(data.getCity_id())) {
							position = i;
						}
					}
				}
			}
		}
		return position;
	}

	private void getMonthInChinese() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, and each value sets its own
		// heading.
		int month = calendar.get(Calendar.MONTH) + 1;
		if (month == 1) {
			tv_recommend.setText("一月精选目的地");
		} else if (month == 2) {
			tv_recommend.setText("二月精选目的地");
		} else if (month == 3) {
			tv_recommend.setText("三月精选目的地");
		} else if (month == 4) {
			tv_recommend.setText("四月精选目的地");
		} else if (month == 5) {
			tv_recommend.setText("五月精选目的地");
		} else if (month == 6) {
			tv_recommend.setText("六月精选目的地");
		} else if (month == 7) {
			tv_recommend.setText("七月精选目的地");
		} else if (month == 8) {
			tv_recommend.setText("八月精选目的地");
		} else if (month == 9) {
			tv_recommend.setText("九月精选目的地");
		} else if (month == 10) {
			tv_recommend.setText("十月精选目的地");
		} else if (month == 11) {
			tv_recommend.setText("十一月精选目的地");
		} else if (month == 12) {
			tv_recommend.setText("十二月精选目的地");
		}
	}

	/**
	 * Creates fresh lists and binds new adapters to them before loading, because
	 * getRecommendCacheData and onResponse fill these lists in place and then notify. The location
	 * lookup and the server request answer later through callbacks.
	 */
	private void initData() {
		datas = new ArrayList<GetRecommendByMonthResponseData>();
		history = new LinkedList<GetRecommendByMonthResponseData>();
		adapter = new HistoryAdapter(history);
		gv_history.setAdapter(adapter);
		mAdapter = new RecommendAdapter(datas);
		gv_recommend.setAdapter(mAdapter);
		initlocation();
		getRecommendCacheData();
		getRecommendDataFromServer();
	}

	/**
	 * Shows each recent entry by name_cn. mValues holds the list passed in, the fragment's
	 * history, so it draws whatever history contains at that moment.
	 */
	private class HistoryAdapter extends BaseAdapter {
		LinkedList<GetRecommendByMonthResponseData> mValues;

		/**
		 * Notifies through the fragment's adapter field, which is this instance once initData has
		 * assigned it.
		 */
		public void updateData(LinkedList<GetRecommendByMonthResponseData> mValues) {
			this.mValues = mValues;

			adapter.notifyDataSetChanged();
		}

		public HistoryAdapter(LinkedList<GetRecommendByMonthResponseData> mValues) {
			super();
			this.mValues = mValues;
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView tv_history;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a cell only when no recycled view is given, and keeps its TextView in the
			// tag so reused views skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.destination_history_item_layout, null);
				holder.tv_history = (TextView) convertView
						.findViewById(R.id.tv_history);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			GetRecommendByMonthResponseData data = mValues.get(position);

			// Country entries take the country's name_cn and city entries the city's; only these
			// two types set the label.
			if (data.getMultiple().equals("country_id")) {
				holder.tv_history.setText(data.getCountry().getName_cn());

			} else if (data.getMultiple()
					.equals("city_id")) {
				holder.tv_history.setText(data.getCity().getName_cn());
			}

			return convertView;
		}

	}

	/**
	 * Shows each recommended entry's name_cn and cover image.
	 */
	private class RecommendAdapter extends BaseAdapter {
		ArrayList<GetRecommendByMonthResponseData> mValues;
		/**
		 * Obtained with getActivity() when the adapter is constructed, which initData does from
		 * onStart while the fragment is attached.
		 */
		DataTransfer dataTransfer = DataTransfer
				.getDataTransferInstance(getActivity());

		public void updateData(ArrayList<GetRecommendByMonthResponseData> mValues) {
			this.mValues = mValues;

			mAdapter.notifyDataSetChanged();
		}

		public RecommendAdapter(
				ArrayList<GetRecommendByMonthResponseData> mValues) {
			super();
			this.mValues = mValues;
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView tv_name;
			ImageView iv_cover;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.destination_recommend_item_layout, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			GetRecommendByMonthResponseData data = mValues.get(position);

			// The cover URL comes from the country or city object that matches the type, with a
			// placeholder colour while loading and centre-crop scaling.
			if (data.getMultiple().equals("country_id")) {
				holder.tv_name.setText(data.getCountry().getName_cn());
				dataTransfer.requestImage(holder.iv_cover, data.getCountry().getCoverurl(),
						R.color.default_photo_color,
						ImageView.ScaleType.CENTER_CROP);

			} else if (data.getMultiple().equals("city_id")) {
				holder.tv_name.setText(data.getCity().getName_cn());
				dataTransfer.requestImage(holder.iv_cover, data.getCity().getCoverurl(),
						R.color.default_photo_color,
						ImageView.ScaleType.CENTER_CROP);
			}
			return convertView;
		}

	}

	/**
	 * Builds a position from the location client's last known fix and asks the loader for its
	 * city; the answer arrives in onCityLoadFinish. With no fix, only the coordinate system is set
	 * on the position.
	 */
	private void initlocation() {
		Position p = new Position();
		BDLocation bdLocation = ((MainApp) MainApp.getInstance()).getmLocClient().getLastKnownLocation();
		p.setCoordinateSystem(2000);
		if (bdLocation != null) {
			p.setLatitude(bdLocation.getLatitude());
			p.setLongitude(bdLocation.getLongitude());
		}
		new GetCityByPositionLoader(this, "destination").getCityByPosition(getActivity(), p);
	}

	@NonNull
	private DestinationIndexLeftData getInitHotData() {
		// Builds an index item whose search type, country code and product count are all "0",
		// named by the hot-destination string resource.
		DestinationIndexLeftData mItemData = new DestinationIndexLeftData();
		mItemData.setSearchType("0");
		mItemData.setCountry_code("0");
		mItemData.setName(getString(R.string.destination_fragment_hot_str));
		mItemData.setProductCount("0");
		return mItemData;
	}

	/**
	 * 从服务器获取推荐目的地数据
	 * */
	private void getRecommendDataFromServer() {
		GetRecommendByMonthRequestVo requestVo = new GetRecommendByMonthRequestVo();
		GetRecommendByMonthRequestData data = new GetRecommendByMonthRequestData();
		data.setChannel("mobile");
		data.setDevice("Android");
		Calendar now = Calendar.getInstance();
		// Sends the same 1 to 12 month value the heading uses, so the list matches its title.
		int month = now.get(Calendar.MONTH) + 1;
		data.setMonth(String.valueOf(month));
		requestVo.setData(data);
		// The parsed GetRecommendByMonthResponseVo or an error comes back to this fragment's
		// onResponse or onErrorResponse.
		UpdateResponseImpl repImpl = new UpdateResponseImpl(mContext, this,
				GetRecommendByMonthResponseVo.class);
		String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo,
				Constants.GET_RECOMMEND_DESTINATION);

		repImpl.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo response) {
		// Only a recommendation response with code 100000 and a non-empty list replaces datas; any
		// other response leaves the grid as it was.
		if (response instanceof GetRecommendByMonthResponseVo) {
			if (response.getCode() == 100000) {
				GetRecommendByMonthResponseVo vo = (GetRecommendByMonthResponseVo) response;
				List<GetRecommendByMonthResponseData> content = vo.getData();
				if (content != null && content.size() > 0) {
					// Refills the list the adapter already holds instead of replacing it, so the
					// adapter and the click listener keep reading one object.
					datas.clear();
					datas.addAll(content);
					mAdapter.updateData(datas);
				}

			}
		}
	}

	/**
	 * Failures change nothing: the recommended grid keeps its earlier content, which is empty on a
	 * first load.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
	}

	@Override
	public void onCityLoadFinish(City city) {
		mCity = city;
		if (city != null) {
			if (city.getCountry() != null
					&& !city.getCountry().getCountryCode().equals("CN")) {
				if (city.getHot() == 1) {
					ll_gps.setVisibility(View.VISIBLE);
					tv_location_city.setText(city.getCityName());
					tv_location_country
							.setText(city.getCountry().getCountryName());
				} else {
					ll_gps.setVisibility(View.GONE);
				}
			} else {
				ll_gps.setVisibility(View.GONE);
			}
		} else {
			ll_gps.setVisibility(View.GONE);
		}

	}

	/**
	 * 缓存页面数据
	 */
	private void cacheCountryVisaData(DestinationCache data) {
		Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(
				getActivity(), "destination_data",
				0);
		// Serialises to JSON under "destination_history" in the "destination_data" preferences; an
		// empty serialisation leaves the stored value as it was.
		String tempStr = Json_U.objToJsonStr(data);
		if (!TextUtils.isEmpty(tempStr)) {
			mPreferences.putString("destination_history",
					tempStr);
		}
	}

	/**
	 * Loads the saved recent list into history in place and notifies the adapter, so it must run
	 * after initData creates both. The history section is shown only when the stored JSON parses
	 * to a non-empty list; this is the only place its visibility is set.
	 */
	private void getRecommendCacheData() {
		DestinationCache data = null;
		Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(
				getActivity(), "destination_data",
				0);
		String tempStr = mPreferences.getString(
				"destination_history", "");

		data = Json_U.parseJsonToObj(tempStr, DestinationCache.class);
		if (data != null) {
			if (data.getData() != null && data.getData().size() > 0) {
				ll_history.setVisibility(View.VISIBLE);
				history.clear();
				history.addAll(data.getData());
				adapter.updateData(history);
			} else {

				ll_history.setVisibility(View.GONE);
			}
		} else {
			ll_history.setVisibility(View.GONE);
		}
	}

	@Override
	public void setCurrentFragmentLogicDesInfo() {
		
	}
}
