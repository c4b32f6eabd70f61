/*
 * Backs a RecyclerView of recommended journeys for one destination, built from an optional leading
 * country card, one card per journey and a trailing "more" button. setCountry and setJourneys only
 * store references and refresh, and getItemCount adds up those sections. onBindViewHolder works
 * out each row's role from its position against that count. All three roles share a single layout
 * and switch between the card block and the button by visibility. Each click sends an analytics
 * event before opening the matching screen.
 */
package com.taldator.travelcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

/**
 * 玩法推荐的线路列表的Adatper
 */

public class PlayRecommendJourneyAdapter extends RecyclerView.Adapter<PlayRecommendJourneyAdapter.ViewHolder>{

    private final Context                  mContext;
    /**
     * Journeys shown after the optional country card; may be null, which getItemCount treats like
     * an empty list.
     */
    private       List<Journey> mJourneys;
    /**
     * When non-null, this takes position 0 and shifts every journey index down by one; it is also
     * handed, possibly null, to the "more" screen.
     */
    private       Country            mCountry;

    public PlayRecommendJourneyAdapter(final Context context) {
        mContext = context;
    }

    /**
     * 设置目的地的对象
     * @param country
     */
    public void setCountry(final Country country) {
        // A full refresh is needed because adding or removing the country changes the item count
        // and shifts every later position.
        this.mCountry = country;
        notifyDataSetChanged();
    }
    /**
     * 设置推荐线路的列表的数据
     * @param journeys
     */
    public void setJourneys(List<Journey> journeys) {
        // The caller's list is held by reference, so later changes to it only show after another
        // notify call.
        this.mJourneys = journeys;
        notifyDataSetChanged();
    }

    @Override
    public PlayRecommendJourneyAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                     final int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_play_recommend,
                                                                parent,
                                                                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlayRecommendJourneyAdapter.ViewHolder holder,
                                 final int position) {
        /*---展示目的地内容的时候---*/
        if (position == 0 && mCountry != null) {
            // Both visibilities are set in every branch because a recycled holder may last have
            // been bound as the button or as a card.
            holder.travelPlayRecoLinear.setVisibility(View.VISIBLE);
            holder.recoPlayBtnMore.setVisibility(View.GONE);
            String url = FileUtils.getFullUrl(mCountry.getCoverUrl());
            ImageLoader.getInstance().displayImage(url,
                                                   holder.travelPlayRecoBg,
                                                   FreeTripApp.getInstance2().getDefaultDisplayer());

            // Size is reset per branch, 25 here and 16 for journeys, since a recycled holder keeps
            // whatever size it was last given.
            holder.travelPlayRecoName.setTextSize(25);
            holder.travelPlayRecoName.setText(mCountry.getCountryName());

            holder.travelPlayRecoTips.setText("进入目的地>");
            // The background is swapped per role for the same recycling reason; journey rows use a
            // transparent drawable instead.
            holder.travelPlayRecoTips.setBackgroundResource(R.drawable.country_text_bg_11);
            holder.travelPlayRecoLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    GoogleGTM_U.sendV3event("travel_circles",
                                            "travel_circles_content",
                                            "country_content",
                                            0L);
                    final Intent intent = new Intent(mContext, CountryDetailActivity.class);
                    intent.putExtra("keyTabIndex", 1);
                    intent.putExtra("keyCountry", mCountry);
                    mContext.startActivity(intent);
                }
            });

        } else if (getItemCount() - 1 == position) {
            // The last position is always the button, and it is tested after the country case, so
            // with no country and no journeys the single row at position 0 becomes the button.
            // Example: country set and three journeys give a count of 5, with position 0 the
            // country, 1 to 3 journeys and 4 the button.
            holder.travelPlayRecoLinear.setVisibility(View.GONE);
            holder.recoPlayBtnMore.setVisibility(View.VISIBLE);
            holder.moreSingleProdectTxtv.setText("更多线路玩法");
            holder.recoPlayBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    GoogleGTM_U.sendV3event("travel_circles",
                                            "travel_circles_content",
                                            "more_journry",
                                            0L);
                    mContext.startActivity(RecommendTravelActivity.createIntent(mContext, mCountry));
                }
            });

        } else {
            holder.travelPlayRecoLinear.setVisibility(View.VISIBLE);
            holder.recoPlayBtnMore.setVisibility(View.GONE);
            Journey journey;
            // 没有目的地条目时线路从位置0开始
            if (mCountry == null) {
                journey = mJourneys.get(position);
            } else {
                // The country card occupies position 0 here, so position 2, for example, reads
                // mJourneys index 1.
                journey = mJourneys.get(position -1);
            }
            holder.travelPlayRecoName.setTextSize(16);

            if (journey != null) {
                String url = FileUtils.getFullUrl(journey.getCoverUrl());
                ImageLoader.getInstance().displayImage(url,
                                                       holder.travelPlayRecoBg,
                                                       FreeTripApp.getInstance2()
                                                                  .getDefaultDisplayer());

                String journeyName = journey.getJourneyName();
                if (!TextUtils.isEmpty(journeyName)) {
                    holder.travelPlayRecoName.setText(journeyName);
                } else {
                    holder.travelPlayRecoName.setText("");
                }

                int dayCount = journey.getDayCount();
                int nightCount = journey.getNightCount();
                // Produces a day/night label such as "5天4晚" for a journey with 5 days and 4
                // nights.
                holder.travelPlayRecoTips.setText(dayCount + "天" + nightCount + "晚");
                holder.travelPlayRecoTips.setBackgroundResource(R.drawable.transparent_image);

                // The listener captures this final local, so a click opens the journey that was
                // bound at this time.
                final Journey selectedJourney = journey;
                holder.travelPlayRecoLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        GoogleGTM_U.sendV3event("travel_circles",
                                                "travel_circles_content",
                                                "recommend_journey",
                                                0L);
                        Intent intent = new Intent();
                        intent.setClass(mContext, JourneyAllActivity.class);
                        Bundle bundle = new Bundle();
                        // The journey screen receives an entry type of 1 together with both the
                        // journey's uuid and its numeric id.
                        bundle.putInt("journeyInType", 1);
                        bundle.putString("journey_Uuid", selectedJourney.getUuId());
                        bundle.putLong("journey_id", selectedJourney.getJourneyId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Sums country card (0 or 1), journey count and one button. Example: no country and two
        // journeys give 3; country with a null or empty list gives 2; with neither set the count
        // is 1.
        int count = 0;
        if (mCountry != null) {
            count = count + 1;
        }
        if (mJourneys != null && mJourneys.size() > 0) {
            count = count + mJourneys.size();
        }

        // The trailing button is always counted, so the count is never below 1 and the last
        // position is always the button.
        count = count + 1;

        return count;
    }

    /**
     * Holds the views of the one row layout that serves as country card, journey card or "more"
     * button depending on the bound position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View                    travelPlayRecoLinear;
        private SelectableRoundedImageView travelPlayRecoBg;
        private TextView                travelPlayRecoName;
        private TextView                travelPlayRecoTips;
        private View                    recoPlayBtnMore;
        private TextView                moreSingleProdectTxtv;

        public ViewHolder(final View itemView) {
            super(itemView);
            travelPlayRecoLinear = itemView.findViewById(R.id.travelPlayRecoLinear);
            travelPlayRecoBg = (SelectableRoundedImageView) itemView.findViewById(R.id.travelPlayRecoBg);
            travelPlayRecoName = (TextView) itemView.findViewById(R.id.travelPlayRecoName);
            travelPlayRecoTips = (TextView) itemView.findViewById(R.id.travelPlayRecoTips);
            recoPlayBtnMore = itemView.findViewById(R.id.recoPlayBtnMore);
            // Starts hidden; only a bind in the last position makes the button visible.
            recoPlayBtnMore.setVisibility(View.GONE);
            moreSingleProdectTxtv = (TextView) itemView.findViewById(R.id.moreSingleProdectTvtv);
        }
    }
}
