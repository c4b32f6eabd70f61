/*
 * Binds a list of themes for one city into RecyclerView cards, each showing the theme's icon,
 * name, description and background picture. setDatas replaces both the themes and the city, then
 * redraws every card. The last card also shows a button that opens the city's detail screen.
 * Tapping a card asks the server for the first spot of that theme. onHttpRequestSuccess recognises
 * the reply by FLAG_GET_SPOT_BY_THEME and opens that spot's detail screen, or shows an error toast
 * when no spot came back.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.theme.ThemeManager;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class PlayNecessaryLocationAdapter  extends RecyclerView.Adapter<PlayNecessaryLocationAdapter.ViewHolder> implements OnTaskFinishListener{

    /**
     * Tag passed with each spot request and checked in the callback, so that replies to other
     * requests are ignored.
     */
    private static final int FLAG_GET_SPOT_BY_THEME = 5251;

    private final Context mContext;
    private List<Theme> mThemes;
    private City mCity;
    /**
     * Shared display settings that show a transparent placeholder while theme images load.
     */
    private CachedImageLoader.DisplayOption mDisplayOption;

    public PlayNecessaryLocationAdapter(Context context){
        this.mContext = context;
        mDisplayOption = new CachedImageLoader.DisplayOption();
        mDisplayOption.onLoadResId = R.drawable.transparent_image;

    }
    /**
     * The city must be set whenever the list is non-empty, because the last card reads its name
     * and id.
     */
    public void setDatas(List<Theme> themes,City city) {
        mThemes = themes;
        mCity = city;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_necessary_location, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Only the last position shows the "more" button. Every other position hides it
        // explicitly, because a recycled holder may still show it from an earlier bind. With 4
        // themes, only position 3 shows it.
        if (getItemCount()-1 == position) {
            viewHolder.morePlayStrategy.setVisibility(View.VISIBLE);
            viewHolder.moreCityName.setText("更多"+mCity.getCityName()+"攻略");
            viewHolder.morePlayStrategy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CountryDetailActivity.class);
                    intent.putExtra("keyTabIndex", 1);
                    // The city id is sent as a string, together with keyTabIndex 1.
                    intent.putExtra("cityId", String.valueOf(mCity.getCityId()));
                    mContext.startActivity(intent);
                }
            });
        } else{
            viewHolder.morePlayStrategy.setVisibility(View.GONE);
        }

        // Declared final so the click listener can use it. Each bind sets a new listener, so a
        // recycled holder always requests spots for its current theme.
        final Theme theme = mThemes.get(position);
        String overUrl = theme.getUrl();

        ThemeManager.getInstance().displayThemeFGImage(theme, viewHolder.themeImage, mDisplayOption);

        String themeName = theme.getThemeName();
        // Title and description each hide their view when the text is empty, and set the view
        // visible again otherwise, because holders are reused.
        if(TextUtils.isEmpty(themeName)){
            viewHolder.title.setVisibility(View.GONE);
        }else{
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(themeName);
        }



        String description = theme.getDescription();
        if(TextUtils.isEmpty(description)){
            viewHolder.desc.setVisibility(View.GONE);
        }else{
            viewHolder.desc.setVisibility(View.VISIBLE);
            viewHolder.desc.setText(description);
        }

        // FileUtils turns the theme URL into a full address before the image loader fetches it.
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(overUrl), viewHolder.background);

        viewHolder.otwLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //google统计
                GoogleGTM_U.sendV3event("travel_circles", "travel_circles_content", "top_wish", 0L);

                getSpotByTheme(theme);
            }
        });
    }

    private void getSpotByTheme(Theme theme) {
        // Asks for one spot starting at index 0, so only the first spot of the theme is fetched.
        // This adapter is set below as the listener for the result.
        HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/theme", mContext, FLAG_GET_SPOT_BY_THEME);
        httpDataTask.addParam("themeId", theme.getThemeId());
        httpDataTask.addParam("start", 0);
        httpDataTask.addParam("count", 1);
        httpDataTask.setOnTaskFinishListener(this);
        httpDataTask.execute();
    }

    @Override
    public int getItemCount() {
        return mThemes == null ? 0 : mThemes.size();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // The flag comes back as the Integer given to HttpDataTask.
        final int iFlag = ((Integer) flag).intValue();
        if (iFlag == FLAG_GET_SPOT_BY_THEME) {
            String msg = (String) message;
            if (!TextUtils.isEmpty(msg)) {
                // The body is parsed as a JSON array of spots. An empty body, or a null or empty
                // array, ends in the same error toast.
                Spot[] pois = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);

                if (pois != null && pois.length > 0) {
                    Spot poi = pois[0];
                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    // The spot is sent as a Serializable under "poiObj", together with
                    // comeFromPois 1 and isCanBooking true.
                    bd.putSerializable("poiObj", poi);
                    intent.putExtras(bd);
                    intent.putExtra("comeFromPois", 1);
                    intent.putExtra("isCanBooking", true);
                    intent.setClass(mContext, POIDetailActivity.class);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastDetails(mContext, mContext.getString(R.string.roor_2));
                }
            } else {
                ToastUtils.toastDetails(mContext, mContext.getString(R.string.roor_2));
            }

        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }

    /**
     * Holds the card's views, looked up once for each created view so that binds do not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        View otwLinear;
        TextView title;
        TextView desc;
        ImageView background;
        ImageView themeImage;
        View morePlayStrategy;
        TextView moreCityName;

        public ViewHolder(View itemView) {
            super(itemView);

            otwLinear = itemView.findViewById(R.id.otwLinear);
            background = (ImageView)itemView.findViewById(R.id.layoutOtwThemeBackground);
            themeImage = (ImageView)itemView.findViewById(R.id.layoutOtwThemeImage);
            desc = (TextView)itemView.findViewById(R.id.layoutOtwThemeDesc);
            title = (TextView)itemView.findViewById(R.id.layoutOtwThemeTitle);
            morePlayStrategy = itemView.findViewById(R.id.recoPlayBtnMore);
            moreCityName = (TextView)itemView.findViewById(R.id.moreCityName);


        }
    }

}
