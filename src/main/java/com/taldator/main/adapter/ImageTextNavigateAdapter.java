/*
 * Drives an expandable itinerary list in which each group is one Route of a Journey, headed by a
 * day number and the route's city, and each child is one ScheduledSpot of that route. setData
 * loads the routes, remembers which child to highlight, and precomputes per route the end
 * positions that getChildView uses to hide the top connector of one row and the bottom connector
 * of another. Rows for traffic-type spots, and for entries with no spot or no category, show only
 * the hidden-item view. Other spots show a title row with connectors, highlighted when they match
 * the stored position.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageTextNavigateAdapter extends BaseExpandableListAdapter {

	private final LayoutInflater inflater;
	/**
	 * Together with firstChildPosition, this marks the one child drawn with the highlight colour
	 * and icon.
	 */
	private int firstGroupPosition;
	private int firstChildPosition;
	private List<Route> routes;
	/**
	 * Holds one map per route, in route order. Key 1 holds the top-end child index and key 2 the
	 * bottom-end index, and either key is absent when no spot qualified.
	 */
	private List<Map<Integer, Integer>> firstLastPlayPOIPosition;

	public ImageTextNavigateAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Every route and its scheduled spot list must be non-null here, because
	 * getFirstAndLastPlayPOIPosition calls size() on them without checks. It must also run before
	 * children are drawn, since getChildView reads its table.
	 */
	public void setData(Journey mJourney, int firstChildPosition, int firstGroupPosition) {
		this.firstChildPosition = firstChildPosition;
		this.firstGroupPosition = firstGroupPosition;
		this.routes = mJourney.getRoutes();
		getFirstAndLastPlayPOIPosition();
		notifyDataSetChanged();
	}
	@Override
	public int getGroupCount() {
		return routes == null ? 0 : routes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Route route = routes.get(groupPosition);
		return route != null && route.getScheduledSpots() != null ? route.getScheduledSpots().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return routes.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return routes.get(groupPosition).getScheduledSpots().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_text_navigate_groupview, null);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// Day numbers start at 1, so group 0 reads as the first day.
		holder.dayText.setText(MainApp.getInstance().getString(R.string.imagetextnavigateadapter_di) + (groupPosition + 1) + MainApp.getInstance().getString(R.string.imagetextnavigateadapter_day));

		// Hidden first because a recycled view may still show a city from an earlier group. It is
		// shown again only when a city name exists.
		holder.routeDateTxtv.setVisibility(View.INVISIBLE);
		Route route = routes.get(groupPosition);
		if (route != null) {
			City city  = RouteUtils.getRouteCity(route);
			if(city != null && !TextUtils.isEmpty(city.getCityName())) {
				holder.routeDateTxtv.setVisibility(View.VISIBLE);
				holder.routeDateTxtv.setText(city.getCityName());
			}
		}

		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_text_navigate_childview, null);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		Route route = routes.get(groupPosition);
		List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
		ScheduledSpot scheduledSpot = scheduledSpots.get(childPosition);
		Spot spot = scheduledSpot.getSpot();

		// Every row starts in the hidden state so a recycled view cannot keep the layout of
		// another spot. Only a spot with a non-traffic category switches to the full row.
		holder.hideItemView.setVisibility(View.VISIBLE);
		holder.imageTextNavitageLinear.setVisibility(View.GONE);
		if (spot != null) {
			Category category = spot.getCategory();
			if (category != null) {
				if (getTrafficPOIType(category.getType())) {
					holder.hideItemView.setVisibility(View.VISIBLE);
					holder.imageTextNavitageLinear.setVisibility(View.GONE);
				} else {
					holder.hideItemView.setVisibility(View.GONE);
					holder.imageTextNavitageLinear.setVisibility(View.VISIBLE);
					
					String spotTitle = SpotUtils.getSpotTitle(spot);
					if (!TextUtils.isEmpty(spotTitle)) {
						holder.nameText.setVisibility(View.VISIBLE);
						holder.nameText.setText(spotTitle);
					} else {
						holder.nameText.setVisibility(View.INVISIBLE);
					}

					// Both connectors are reset to visible before the end positions hide one,
					// again because views are recycled.
					holder.imageTextNavitageViewTop.setVisibility(View.VISIBLE);
					holder.imageTextNavitageViewBottom.setVisibility(View.VISIBLE);
					
					Map<Integer, Integer> listPosition = firstLastPlayPOIPosition.get(groupPosition);
					if(listPosition != null ) {
						// The null check guards the unboxing in the comparison when the route had
						// no qualifying position for that key. With ends 1 and 3, child 1 loses
						// its top connector and child 3 its bottom one, and a child that is both
						// ends loses both.
						if (listPosition.get(1) != null && childPosition == listPosition.get(1)) {
							holder.imageTextNavitageViewTop.setVisibility(View.INVISIBLE);
						}
						if (listPosition.get(2) != null && childPosition == listPosition.get(2)) {
							holder.imageTextNavitageViewBottom.setVisibility(View.INVISIBLE);
						}
					}
					
					// Only the child matching both stored positions gets the highlight colour and
					// icon. Every other row is reset to grey, which also clears a highlight left
					// on a recycled view.
					if (firstGroupPosition == groupPosition && firstChildPosition == childPosition) {
						holder.nameText.setTextColor(Color.parseColor("#ba78ff"));
						holder.navitageIcon.setImageResource(R.drawable.ic_catalog_circle2_03);
					} else {
						holder.nameText.setTextColor(Color.parseColor("#999999"));
						holder.navitageIcon.setImageResource(R.drawable.ic_catalog_grey_circle2);
					}
				}
			}
		}


		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	class GroupViewHolder {
		TextView dayText ;
		TextView routeDateTxtv;

		public GroupViewHolder(View convertView) {
			dayText = (TextView) convertView.findViewById(R.id.routesSelectDayTxtv);
			routeDateTxtv = (TextView) convertView.findViewById(R.id.routeDateTxtv);
		}
	}

	class ChildViewHolder {
		TextView nameText;
		ImageView navitageIcon;
		View imageTextNavitageViewTop;
		View imageTextNavitageViewBottom;
		View hideItemView;
		View imageTextNavitageLinear;

		public ChildViewHolder(View convertView) {
			nameText = (TextView) convertView.findViewById(R.id.imageTextNavitageText);
			navitageIcon = (ImageView) convertView.findViewById(R.id.imageTextNavitageIcon);
			imageTextNavitageViewTop = convertView.findViewById(R.id.imageTextNavitageViewTop);
			
			imageTextNavitageViewBottom = convertView.findViewById(R.id.imageTextNavitageViewBottom);
			hideItemView = convertView.findViewById(R.id.imageTextNavitageHideItemView);
			imageTextNavitageLinear = convertView.findViewById(R.id.imageTextNavitageLinear);
		}
	}

	// 交通类POI
	private boolean getTrafficPOIType(int type) {
		// Category type codes listed here make a row collapse to the hidden-item view in
		// getChildView.
		switch (type) {
		case 2002:
		case 2004:
		case 2005:
		case 2009:
			return true;
		default:
			return false;
		}
	}

	// 游玩类POI
	private boolean getPlayPOIType(int type) {
		// Codes listed here count as play spots when getFirstAndLastPlayPOIPosition searches for
		// the ends of a route. A missing category arrives here as 0 and never matches.
		switch (type) {
		case 2000:
		case 2001:
		case 2003:
		case 2006:
		case 2007:
			return true;
		default:
			return false;
		}
	}

	/**
	 * For each route, the forward loop stores under key 1 the first non-null spot that is a play
	 * type, falling back to the last index. The backward loop stores under key 2 the last such
	 * spot, falling back to index 0. Null entries and entries without a spot are skipped even at
	 * the fallback index, so a key can stay absent. For types [2002, 2000, 2005, 2001], key 1 is 1
	 * and key 2 is 3. For [2002, 2004], key 1 is 1 and key 2 is 0.
	 */
	private void getFirstAndLastPlayPOIPosition() {
		firstLastPlayPOIPosition = new ArrayList<>(routes.size());
		for (int i = 0; i < routes.size(); i++) {
			Route route = routes.get(i);
			List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
			Map<Integer, Integer> maps = new HashMap<Integer, Integer>(2);
			int size = scheduledSpots.size();
			for (int j = 0; j < scheduledSpots.size(); j++) {
				if (scheduledSpots.get(j) == null || scheduledSpots.get(j).getSpot() == null ) {
					continue;
				}
				int type = 0;
				Category category = scheduledSpots.get(j).getSpot().getCategory();
				
				if (category != null) {
					type = category.getType();
				}
				
				if (getPlayPOIType(type) || j == size - 1) {
					maps.put(1, j);
					break;
				}
			}
			for (int j = size - 1; j >= 0; j--) {
				if (scheduledSpots.get(j) == null || scheduledSpots.get(j).getSpot() == null) {
					continue;
				}
				int type = 0;
				Category category = scheduledSpots.get(j).getSpot().getCategory();
				
				if (category != null) {
					type = category.getType();
				}
				
				if (getPlayPOIType(type) || j == 0) {
					maps.put(2, j);
					break;
				}
			}
			firstLastPlayPOIPosition.add(maps);
		}
	}
}
