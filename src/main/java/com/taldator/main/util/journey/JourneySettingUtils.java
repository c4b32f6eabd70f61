/*
 * Rebuilds a journey's long-distance traffic in steps. setJourney stores the journey and strips
 * its existing traffic POIs, the traffic builder produces routes for it, and the POI builder
 * resolves station spots. mergeTrafficRouteAndSpot then inserts the matched routes back into the
 * journey. All steps share the stored journey, so setJourney must come first. Merging pairs each
 * route's first departure station and last arrival station with spots by POI id, then renumbers
 * and retimes the journey's routes.
 */
package com.taldator.main.util.journey;

import android.content.Context;

import com.taldator.main.object.TrafficRouteStation;
import com.taldator.main.util.TrafficUtils;
import com.taldator.main.util.journey.edit.TripPoiBuilder;
import com.taldator.main.util.journey.edit.TripTrafficBuilder;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.journey.preferences.FlightPreference;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.List;

public class JourneySettingUtils
{

    private Journey mJourney;

    private TripTrafficBuilder mTripTrafficBuilder;
    private TripPoiBuilder mTripPoiBuilder;


    public JourneySettingUtils(Context context){
        this(context,null);
    }
    /**
     * The flight preference may be null, as the one-argument constructor passes; it goes only to
     * the traffic builder.
     */
    public JourneySettingUtils(Context context, FlightPreference flightPreference){
        mTripTrafficBuilder = new TripTrafficBuilder(context,flightPreference);
        mTripPoiBuilder = new TripPoiBuilder(context);
    }



    /**
     * 设置生成大交通行程所需要的行程数据
     * @param journey
     */
    public void setJourney(Journey journey){
        this.mJourney = journey;
        //批量删除时间轴中的大交通POI
        RouteUtils.removeJourneyBigTraffic(mJourney);
    }

    /**
     * 获取此时编辑的行程
     */
    public Journey getJourney(){
        return mJourney;
    }

    /**
     * 构建大交通数据 要先设置行程
     * @param listener 监听器
     */
    public void getAndBuildTrafficRoute(TripTrafficBuilder.OnTrafficBuildListener listener){
        // Builds from the journey stored by setJourney, starting with a fresh empty list; the
        // results arrive through the listener.
        mTripTrafficBuilder.build(mJourney,new ArrayList<>(),listener);
    }

    /**
     * 合并大交通与POI信息
     * @param trafficRoutes trafficRoutes
     * @param listener listener
     */
    public void getAndMergeSpots(TrafficRoute[] trafficRoutes, TripPoiBuilder.OnPoiBuilderListener listener){
        mTripPoiBuilder.mergeTrafficStation(trafficRoutes,listener);
    }



    /**
     * 合并大交通与POI信息
     * @param trafficRoutes 大交通
     * @param spots 站点POI
     */
    public void mergeTrafficRouteAndSpot(TrafficRoute[] trafficRoutes,Spot[] spots){
        // If either array is null, the method returns before the journey is touched. Otherwise
        // sequence numbers and route times are updated even when no route matched.
        if (spots==null || trafficRoutes==null)
            return;
        List<TrafficRouteStation> mJourneyTrafficRouteStation = new ArrayList<>();
        for (TrafficRoute tr : trafficRoutes) {
            if (tr!=null){
                List<TrafficTrip> trips = tr.getTrips();
                if (trips!=null && trips.size()>0){
                    TrafficRouteStation trafficRouteStation = new TrafficRouteStation();
                    // A route's station pair spans all its trips. For trips A→B then B→C, the
                    // departure is A's station and the arrival is C's, and the scheduled spot runs
                    // from the first trip's departure time to the last trip's arrival time.
                    long depStationId = trips.get(0).getDepStationId();
                    long arrStationId = trips.get(trips.size() - 1).getArrStationId();
                    for (Spot s : spots) {
                        // Because of the else-if, a spot matching the departure id is never also
                        // taken as the arrival. A route whose departure and arrival ids are equal
                        // therefore gets no arrival and is dropped. When several spots share an
                        // id, the last one wins.
                        if (s.getPoiId()==depStationId){
                            trafficRouteStation.setDepCityId(s.getCity().getCityId());
                            ScheduledSpot scheduledSpot = new ScheduledSpot();
                            scheduledSpot.setStartTime(trips.get(0).getDepTime());
                            scheduledSpot.setEndTime(trips.get(trips.size() - 1).getArrTime());
                            scheduledSpot.setSpot(s);
                            scheduledSpot.setTrafficRoute(tr);
                            trafficRouteStation.setDepScheduledSpot(scheduledSpot);
                        }else if (s.getPoiId()==arrStationId){
                            trafficRouteStation.setArrCityId(s.getCity().getCityId());
                            ScheduledSpot scheduledSpot = new ScheduledSpot();
                            scheduledSpot.setSpot(s);
                            trafficRouteStation.setArrScheduledSpot(scheduledSpot);
                        }
                    }
                    // Only routes with both ends resolved are added to the journey.
                    if (trafficRouteStation.getDepScheduledSpot()!=null
                            && trafficRouteStation.getArrScheduledSpot()!=null)
                        mJourneyTrafficRouteStation.add(trafficRouteStation);
                }
            }
        }
        // Sequence numbers are renumbered after insertion, and route times are then recomputed
        // from the updated routes.
        TrafficUtils.addTrafficRouteToJourney(mJourneyTrafficRouteStation,mJourney);
        RouteUtils.updateSeqenceNumber(mJourney);
        RouteUtils.updateRouteTime(mJourney.getRoutes());
    }


}
