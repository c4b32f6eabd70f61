/*
 * Shows recommended journeys in a RecyclerView using the same item layout and bindings as the
 * hot-country adapter, but setData here also takes a country code. setData swaps the list and code
 * together and redraws all rows. onCreateViewHolder inflates a row, and the ViewHolder finds the
 * image, title, city text and clickable layout once. onBindViewHolder fills them from the Journey
 * at that position. Clicking an item opens JourneyAllActivity with that journey's ids and records
 * an event through GoogleGTM_U. A null journey gets a loading image and cleared texts.
 */
package com.taldator.main.adapter.destination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * Description 非热门地区的推荐行程RecyclerView的adatper
 */
public class RecommendHotPlayNotHotCountryAdapter extends RecyclerView.Adapter<RecommendHotPlayNotHotCountryAdapter.ViewHolder> {
	private Context mContext;
	private String mCountryCode;
	private LayoutInflater mInflater;
	/**
	 * Left null until setData runs. getItemCount then returns zero, so no bind reads it.
	 */
	private List<Journey> mJourney;
	
	public RecommendHotPlayNotHotCountryAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Replaces both values in one step and triggers a full redraw. A null list leaves zero rows,
	 * and the code is kept even then.
	 */
	public void setData(List<Journey> journey, String countryCode){
		mJourney = journey;
		mCountryCode = countryCode;
		notifyDataSetChanged();
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView recomend_journey_image;
		public TextView recomend_journey_title;
		public TextView recomend_journey_city;
		public LinearLayout recomend_hotplay_layout;

		public ViewHolder(View view) {
			super(view);
			recomend_journey_image = (ImageView)view.findViewById(R.id.recomend_journey_image);
			recomend_journey_title = (TextView)view.findViewById(R.id.recomend_journey_title);
			recomend_journey_city = (TextView)view.findViewById(R.id.recomend_journey_city);
			recomend_hotplay_layout = (LinearLayout)view.findViewById(R.id.recomend_hotplay_layout);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated without a root and without attaching it. RecyclerView attaches the
		// holder's view itself.
		View view = mInflater.inflate(R.layout.item_recommend_hot_play_new270,  null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Final so the anonymous listener can capture it. Rebinding a recycled holder replaces its
		// listener with one for the new journey.
		final Journey journey = mJourney.get(position);
		if(journey!=null){
			String imageUrl = journey.getCoverUrl();
			// A missing cover URL is swapped for a fixed address before FileUtils.getFullUrl
			// expands it for ImageLoader.
			if(TextUtils.isEmpty(imageUrl)) {
				imageUrl = "http://a";
			}
			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imageUrl), holder.recomend_journey_image);

			String journeyName = journey.getJourneyName();
			if(!TextUtils.isEmpty(journeyName)){
				holder.recomend_journey_title.setText(journeyName);
			}else{
				holder.recomend_journey_title.setText("");
			}

			holder.recomend_hotplay_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The extras carry journeyInType 1, the uuid and the numeric journey id. The
					// analytics event fires only after startActivity has been called.
					Intent intent = new Intent();
					intent.setClass(mContext, JourneyAllActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("journeyInType", 1);
					bundle.putString("journey_Uuid", journey.getUuId());
					bundle.putLong("journey_id", journey.getJourneyId());
					intent.putExtras(bundle);
					mContext.startActivity(intent);
					GoogleGTM_U.sendV3event("termini_home", "termini_home_journey recommend", "journey_recommend", 0L);
				}
			});
			// Names are comma-joined with no spaces, e.g. Paris and Nice give "Paris,Nice". A null
			// name is appended as "null". With no cities the city text is cleared.
			if(journey.getCities()!=null && journey.getCities().size() > 0){
				List<City> journeyCities = journey.getCities();
				String cities = "";
				for(int i=0;i < journeyCities.size();i++){
					if(i == 0){
						cities += journeyCities.get(0).getCityName();
					}else{
						cities += "," + journeyCities.get(i).getCityName();
					}
				}
				holder.recomend_journey_city.setText(cities);
			}else{
				holder.recomend_journey_city.setText("");
			}
		}else{
			// A recycled holder may still show an earlier journey, so all three views are reset
			// for a null entry.
			holder.recomend_journey_image.setImageResource(R.drawable.ic_loading_small);
			holder.recomend_journey_title.setText("");
			holder.recomend_journey_city.setText("");
		}
	}

	@Override
	public int getItemCount() {
		// Null entries are counted and handled by the else branch of onBindViewHolder.
		return mJourney == null ? 0 : mJourney.size();
	}
}
