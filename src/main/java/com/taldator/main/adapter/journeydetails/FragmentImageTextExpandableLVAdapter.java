/*
 * Supplies an ExpandableListView with one group per journey day (Route) and one child row per
 * scheduled spot, plus an optional recommended-hotel row after a day's last spot. setJourneyData
 * reads the routes, line, departure time and source from the TripManager's journey, stores the
 * click listeners, expands every group and refreshes. injectPoiProduct later adds product data
 * that only play rows use. getChildrenCount decides whether the extra row exists, and getChildType
 * maps each position to one of five row types. getChildView uses that type to inflate or reuse a
 * layout and its holder, then binds it with the current, previous and next spots, while group
 * views get each day's cities and date.
 */
package com.taldator.main.adapter.journeydetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.taldator.main.R;
import com.taldator.main.util.listener.RecommendHotelClickListener;
import com.taldator.main.util.listener.RecommendRestaurantClickListener;
import com.taldator.main.util.listener.SpotOnClickListener;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.util.route.TripManager;
import com.taldator.net.request.JourneyDetailGetProductByPoiResponseData;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

@SuppressLint("InflateParams")
@SuppressWarnings("WeakerAccess")
public class FragmentImageTextExpandableLVAdapter extends BaseExpandableListAdapter
{
    private Context mContext;
    private TripManager mTripManager;
    private LayoutInflater mInflater;
    private SpotOnClickListener mSpotCityListener;
    private List<Theme> mThemes;

    /**
     *大交通类型
     */
    public static final int TYPE_BIG_TRAFFIC  = 0;
    /**
     *酒店类型
     */
    public static final int TYPE_HOTEL_POI = 1;
    /**
     *玩的类型
     */
    public static final int TYPE_PLAY_POI = 2;
    /**
     *推荐酒店
     */
    public static final int TYPE_RECOMMEND_HOTEL    = 3;


    /**
     * Used for a spot whose category code maps to no other row type, for a last day without spots
     * and for a null route; it renders an empty layout with no holder.
     */
    public static final int TYPE_NONE    = 4;
    /**
     *类型总数
     */
    private static final int TYPE_COUNT = 5;

    private Journey mJourney;
    private List<Route> mRoutes;
    private ImageTextTrafficUtils.OnTrafficClickListener mListener;
    private RecommendHotelClickListener mHotelClickListener;
    private RecommendRestaurantClickListener mRRListener;
    private ImageTextHotelUtils.OnHotelSpotClickListener mReplaceListener;
    /**
     * Departure time in milliseconds; a value of zero or less means no date, so group views
     * receive time 0.
     */
    private long mDepDateTime;
    /**
     * Kept only so expandGroupList can open every day once data arrives.
     */
    private ExpandableListView mExpandableListView;
    private Line mLine;
    /**
     * Stays null until injectPoiProduct is called; play rows receive whatever is stored at the
     * moment they are bound.
     */
    private JourneyDetailGetProductByPoiResponseData mProducts;
    /**
     * The journey's source value, passed unchanged to play rows.
     */
    private int mRealType;

    /***
     * 最近一次获取ID的组位置
     */
    private long groupPosition;
    /**
     * Only stores the context, list view and inflater; every data field stays null until
     * setJourneyData, so getGroupCount reports 0 groups until then.
     */
    public FragmentImageTextExpandableLVAdapter(Context context, ExpandableListView expandableListView)
    {
        mContext = context;
        mExpandableListView = expandableListView;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The journey is read from tripManager once here, so showing a different journey needs another
     * call.
     */
    public void setJourneyData(TripManager tripManager, List<Theme> themes,
                               ImageTextTrafficUtils.OnTrafficClickListener listener,
                               ImageTextHotelUtils.OnHotelSpotClickListener replaceListener,
                               RecommendRestaurantClickListener recommendRestaurantClickListener,
                               RecommendHotelClickListener hotelClickListener,
                               SpotOnClickListener cityClickListener)
    {
        mListener = listener;
        mRRListener = recommendRestaurantClickListener;
        mHotelClickListener = hotelClickListener;
        mSpotCityListener = cityClickListener;
        mThemes = themes;
        mTripManager = tripManager;
        mReplaceListener = replaceListener;
        mJourney = tripManager.getJourney();
        mRealType = mJourney.getSource();
        mDepDateTime = mJourney.getDepartureDateTime();
        mRoutes = mJourney.getRoutes();
        mLine = mJourney.getLine();
        // mRoutes must already be assigned, because expandGroupList reads its size; groups are
        // expanded before the refresh so every day opens with its rows visible.
        expandGroupList();
        notifyDataSetChanged();
    }

    /**
     * Only play rows pass the products on, and the refresh rebinds them so the new data shows.
     */
    public void injectPoiProduct(JourneyDetailGetProductByPoiResponseData data){
        mProducts = data;
        notifyDataSetChanged();
    }

    private void expandGroupList()
    {
        // Expands indexes 0 to size minus 1, which is every day.
        for (int i = 0 ; i < mRoutes.size();i++ )
        {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount()
    {
        // Returns 0 before setJourneyData, while mRoutes is still null.
        return mRoutes == null ? 0 : mRoutes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // The count is the number of spots, plus one when a recommended-hotel row is appended at
        // index ssList.size(), which getChildType maps to TYPE_RECOMMEND_HOTEL. For example, a
        // 4-spot day whose last spot is neither hotel nor traffic, followed by a day that does not
        // start with an air trip, gets 5 rows.
        int childrenCount = 0;
        Route route = mRoutes.get(groupPosition);
        if (route != null)
        {
            List<ScheduledSpot> ssList = route.getScheduledSpots();
            if (ssList != null && ssList.size() > 0)
            {
                boolean isLastHotel = RouteUtils.lastPOIIsHotelType(route);
//                当天最后一个POI是酒店时不再追加推荐酒店
                if (isLastHotel)
                {
                    childrenCount = ssList.size();
                }else
                {
//                判断当天最后一个POI是否为交通类
                    boolean isLastHasTraffic = RouteUtils.judgeLastPOIIsTrafficType(route);
                    if (isLastHasTraffic)
                    {
                        // The extra row after a trailing traffic spot needs a following day; on
                        // the last day the count stays at the spot count.
                        if (groupPosition + 1 < mRoutes.size())
                        {

//                            判断当天的最后一个poi是交通工具，并且其arrivalTime 的时间大于第二天的时间（跨天）。
                            boolean isAcross = RouteUtils.judgeSSpotIsEndTrafficAndAcross(route);
                            if (!isAcross)
                            {
                                // The traffic spot does not cross into the next day, so the
                                // recommended-hotel row follows it.
                                childrenCount = ssList.size() + 1;
                            }else
                            {
                                childrenCount=  ssList.size();
                            }
                        }else
                        {
                            childrenCount=  ssList.size();
                        }
                    } else
                    {
//                        根据每天的POI是否有交通类型的POI来决定是否增加显示POI
                        boolean isFirstIsAirType = false;
                        // Only the next day's first spot matters here; on the last day
                        // isFirstIsAirType stays false, so the extra row is added.
                        if (groupPosition + 1 < mRoutes.size())
                        {
                            Route routeNext = mRoutes.get(groupPosition + 1);
                            isFirstIsAirType = RouteUtils.judgeSSpotIsStartAirTime(routeNext);
                        }

                        if (isFirstIsAirType)
                        {
                            childrenCount = ssList.size();
                        }else
                        {
                            childrenCount = ssList.size() + 1;
                        }
                    }
                }
            }else
            {
//                当天没有POI，那么默认就是显示推荐酒店的作用
                if (mRoutes.size() -1 != groupPosition)
                {
                    childrenCount = 1;
                }else
                {
                    childrenCount = 0;
                }
            }
        }
        // A null route yields 0 children.
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mRoutes == null ? null : (Route) mRoutes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns the spot at childPosition; only positions below the spot count refer to a spot
        // in this list.
        List<ScheduledSpot> ssList = mRoutes.get(groupPosition).getScheduledSpots();
        return ssList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Besides returning the position as the id, records it so getGroupIndex can report the
        // group whose id was most recently requested.
        this.groupPosition = groupPosition;
        return groupPosition;
    }

    public long getGroupIndex(){
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {

        // The id is the position within the group, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        ImageTextSurveyUtils surveyUtils;
        // Every group uses the same layout: a new view gets an ImageTextSurveyUtils holder stored
        // in its tag, and a recycled view reuses that holder.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.image_text_survey, null);
            surveyUtils = new ImageTextSurveyUtils(convertView,mContext);
            convertView.setTag(surveyUtils);
        } else
        {
            surveyUtils = (ImageTextSurveyUtils) convertView.getTag();
        }
        Route route = mRoutes.get(groupPosition);
        List<City> cityNames;
        // Without a city on the route, the cities come from three RouteUtils.arrivedCity calls on
        // the route and journey, combined by getGroupCityName; otherwise RouteUtils builds them
        // from the group position.
        if(route.getCity() == null){
            City cityBegin =  RouteUtils.arrivedCity(route,100,mJourney);
            City cityEnd =  RouteUtils.arrivedCity(route,101,mJourney);
            City cityM = RouteUtils.arrivedCity(route,102,mJourney);
            cityNames = RouteUtils.getGroupCityName(cityBegin ,cityM,cityEnd);
        }else{
            cityNames = RouteUtils.getGroupCityNameToRoute(groupPosition,mJourney);
        }
        long time = 0;
        if (mDepDateTime > 0)
        {
            // Each day adds 86,400,000 ms to the departure time, so day index 2 gets departure
            // plus 172,800,000; the trailing L makes the last multiplication long.
            time = mDepDateTime + groupPosition * 24 * 60 * 60 * 1000L;
        }

        surveyUtils.setSurveyDetailsData(route,groupPosition,time,cityNames);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        // The type is computed first because it selects both the layout to inflate and the holder
        // class expected in a recycled view's tag.
        int type = getChildType(groupPosition,childPosition);
        ImageTextTrafficUtils trafficUtils = null;
        ImageTextHotelUtils hotelUtils = null;
        ImageTextScenicSpotUtils spotUtils = null;
        ImageTextRecommendHotelUtils recommendHotelUtils = null;

        // A new view gets the layout and holder for this type; the framework hands back as
        // convertView only a view of the same child type, which is why getChildTypeCount declares
        // five types.
        if (convertView == null){
            switch (type)
            {
                case TYPE_BIG_TRAFFIC:
                    convertView = mInflater.inflate(R.layout.image_text_big_traffic, null);
                    trafficUtils = new ImageTextTrafficUtils(convertView,mContext);
                    convertView.setTag(trafficUtils);
                    break;
                case TYPE_HOTEL_POI:
                    convertView = mInflater.inflate(R.layout.image_text_hotels, null);
                    hotelUtils = new ImageTextHotelUtils(convertView,mContext);
                    convertView.setTag(hotelUtils);
                    break;
                case TYPE_PLAY_POI:
                    convertView = mInflater.inflate(R.layout.image_text_play_poi, null);
                    spotUtils = new ImageTextScenicSpotUtils(convertView,mContext);
                    convertView.setTag(spotUtils);
                    break;
                case TYPE_RECOMMEND_HOTEL:
                    convertView = mInflater.inflate(R.layout.image_text_recommend_hotel, null);
                    recommendHotelUtils = new ImageTextRecommendHotelUtils(convertView,mContext);
                    convertView.setTag(recommendHotelUtils);
                    break;
                case TYPE_NONE:
                    // The empty layout has no holder, so its tag stays unset.
                    convertView = mInflater.inflate(R.layout.image_text_none, null);
                    break;
                default:
                    break;
            }
        }else{
            switch (type){
                case TYPE_BIG_TRAFFIC:
                    trafficUtils = (ImageTextTrafficUtils) convertView.getTag();
                    break;
                case TYPE_HOTEL_POI:
                    hotelUtils = (ImageTextHotelUtils) convertView.getTag();
                    break;
                case TYPE_PLAY_POI:
                    spotUtils = (ImageTextScenicSpotUtils) convertView.getTag();
                    break;
                case TYPE_RECOMMEND_HOTEL:
                    recommendHotelUtils = (ImageTextRecommendHotelUtils) convertView.getTag();
                    break;
                case TYPE_NONE:
                    convertView = mInflater.inflate(R.layout.image_text_none, null);
                    break;
                default:
                    break;
            }
        }
        Route route = mRoutes.get(groupPosition);

        List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();

        ScheduledSpot curScheduledSpot = null;
        ScheduledSpot nextScheduledSpot = null;
        ScheduledSpot preScheduledSpot = null;

        // At the recommended-hotel index, which equals the spot count, curScheduledSpot stays
        // null.
        if (childPosition < scheduledSpots.size()){
            curScheduledSpot = scheduledSpots.get(childPosition);
        }

        // The last spot of the day has no next spot.
        if (childPosition < scheduledSpots.size()-1){
            nextScheduledSpot = scheduledSpots.get(childPosition + 1);
        }

        // Within a day, the previous spot is the one before it in the list.
        if (childPosition != 0){
            preScheduledSpot = scheduledSpots.get(childPosition - 1);
        }


        // 当天第一个POI时，前一天最后一个POI若为酒店则作为前一个POI
        if (childPosition == 0 && groupPosition > 0)
        {
            // Category type 2001 is the code getChildType maps to TYPE_HOTEL_POI, so the previous
            // day's last spot is used only when it would show as a hotel row.
            Route preRoute = mRoutes.get(groupPosition -1);
            List<ScheduledSpot> preScheduledSpots = preRoute.getScheduledSpots();
            int preSize = preScheduledSpots.size();
            if (preSize > 0)
            {
                ScheduledSpot tmpPreScheduledSpot = preScheduledSpots.get(preSize -1);
                if (tmpPreScheduledSpot != null)
                {
                    Spot tmpSpot = tmpPreScheduledSpot.getSpot();
                    if (tmpSpot != null)
                    {
                        Category tmpCategory = tmpSpot.getCategory();
                        if (tmpCategory != null)
                        {
                            int tmpCategoryCode = tmpCategory.getType();
                            if (tmpCategoryCode == 2001)
                            {
                                preScheduledSpot = tmpPreScheduledSpot;
                            }
                        }
                    }
                }
            }
        }

        // Only the holder for the current type was set above, so each case uses its own; TYPE_NONE
        // binds nothing.
        switch (type)
        {
            case TYPE_BIG_TRAFFIC:
                trafficUtils.setTrafficData(mTripManager, curScheduledSpot, nextScheduledSpot, mLine, groupPosition, childPosition, mDepDateTime, mListener, mRRListener, isLastChild,mSpotCityListener);
                break;
            case TYPE_HOTEL_POI:
                hotelUtils.setHotelDetails(preScheduledSpot,curScheduledSpot,isLastChild, mLine,groupPosition, childPosition, mDepDateTime, mReplaceListener);
                break;
            case TYPE_PLAY_POI:
                spotUtils.setScenicSpotData(preScheduledSpot,curScheduledSpot, nextScheduledSpot,mThemes,mRealType ,isLastChild,mRRListener,groupPosition,childPosition,mSpotCityListener,mProducts);
                break;
            case TYPE_RECOMMEND_HOTEL:
                // The recommended-hotel row is bound from the whole route rather than from a spot.
                recommendHotelUtils.setHotelData(route,mHotelClickListener,groupPosition,mSpotCityListener);
                break;
            case TYPE_NONE:
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getChildTypeCount()
    {
        // Must cover every value getChildType returns, which are 0 to 4.
        return TYPE_COUNT;
    }


    @Override
    public int getChildType(int groupPosition, int childPosition)
    {

        // The default TYPE_NONE is kept when the route is null, for an empty last day and for a spot
        // whose category code is not one of those listed below.
        int childType = TYPE_NONE;
        Route route = mRoutes.get(groupPosition);
        if (route != null)
        {
            List<ScheduledSpot> ssList = route.getScheduledSpots();
            if (ssList != null && ssList.size() > 0)
            {
                // A position equal to the spot count is the appended recommended-hotel row.
                if (childPosition == ssList.size())
                {
                    childType = TYPE_RECOMMEND_HOTEL;
                }else if(childPosition <= ssList.size())
                {
                    ScheduledSpot curScheduledSpot = ssList.get(childPosition);
                    if (curScheduledSpot != null)
                    {
                        Spot tmpSpot = curScheduledSpot.getSpot();
                        if (tmpSpot != null)
                        {
                            Category tmpCategory = tmpSpot.getCategory();
                            if (tmpCategory != null)
                            {
                                int categoryType = tmpCategory.getType();
                                childType = TYPE_NONE;
                                // Four category codes become play rows, 2001 becomes a hotel row
                                // and four other codes become traffic rows; any other code stays
                                // TYPE_NONE.
                                switch (categoryType){
                                    case 2000:
                                    case 2003:
                                    case 2006:
                                    case 2007:
                                        childType = TYPE_PLAY_POI;
                                        break;
                                    case 2001:
                                        childType = TYPE_HOTEL_POI;
                                        break;
                                    case 2002:
                                    case 2004:
                                    case 2005:
                                    case 2009:
                                        childType = TYPE_BIG_TRAFFIC;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }else
            {
//                当天没有POI，那么默认就是显示推荐酒店的作用
                if (mRoutes.size() -1 != groupPosition)
                {
                    // This matches getChildrenCount, which gives such a day exactly one child.
                    childType = TYPE_RECOMMEND_HOTEL;
                }
            }
        }
        return childType;
    }
}
