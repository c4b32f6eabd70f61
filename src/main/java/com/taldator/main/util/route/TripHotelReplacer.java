/*
 * Swaps the hotel at the trip's edited position, and at any other positions the chained finders
 * leave in the list, for a new spot, then asks the backend for traffic between each swapped spot
 * and its neighbours. replacerHotel drives one run: it collects positions, replaces them in place,
 * notifies the listener, then fires one request per position. Each outcome, whether a response, a
 * skip or an unsent request, raises a shared counter. When the counter reaches the number of
 * positions, the touched routes' cost and time are recomputed, one final callback fires, and all
 * fields are cleared. The fields hold one run's state, so a second call before the first finishes
 * overwrites it.
 */
package com.taldator.main.util.route;

import android.content.Context;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.route.ReplaceHotelFinder.CurEarlierAirportHotelFinder;
import com.taldator.main.util.route.ReplaceHotelFinder.CurLaterHotelFinder;
import com.taldator.main.util.route.ReplaceHotelFinder.IndexPath;
import com.taldator.main.util.route.ReplaceHotelFinder.NextFirstHotelFinder;
import com.taldator.main.util.route.ReplaceHotelFinder.PreLastHotelFinder;
import com.taldator.main.util.route.ReplaceHotelFinder.ReplaceHotelFinder;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TripHotelReplacer  implements OnTaskFinishListener {

    private TripHotelReplaceListener listener;

    /**
     * Positions whose traffic step has ended, by response, by skip or by a request that was never
     * sent; finishIfAllDone acts only when this equals indexPaths.size().
     */
    private int completedCount = 0;

    /**
     * Positions to replace; the edited position is always added first, and an index into this list
     * is handed to each request task.
     */
    private List<IndexPath> indexPaths = new  ArrayList();
    /**
     * Distinct groups among indexPaths, built once per run; null before collectGroupIds and after
     * reset.
     */
    private List<Integer> groupIds  = null;
    private TripManager tripManager;
    private Context context;


    /**
     * Stays set for the whole run: one failed position turns the final callback into
     * hotelReplaceFailed even if every other position succeeded.
     */
    private boolean failed = false;

    /**
     * Runs after the final callback, so a finished run keeps no reference to the manager, listener
     * or context.
     */
    private void reset() {
        tripManager = null;
        listener = null;
        context = null;
        indexPaths.clear();
        groupIds = null;
        completedCount = 0;
        failed = false;
    }

    public void replacerHotel(TripManager tripManager, TripHotelReplaceListener listener, Context context, Spot hotel) {
        this.tripManager = tripManager;
        this.listener = listener;
        this.context = context;

        // Clears anything left from a run that never reached finishIfAllDone, so its positions and
        // count do not mix into this one.
        indexPaths.clear();
        groupIds = null;
        completedCount = 0;
        failed = false;
        // gindex holds the edited child id and cindex the edited group id, matching the listener's
        // editedIndex and editedGroupIndex order.
        int gindex = this.tripManager.getEditedChildId();
        int cindex = this.tripManager.getEditedGroupId();
        findReplaceHotels();
        collectGroupIds();
        // Every spot is swapped before any request goes out, so each request reads neighbours that
        // already hold the new hotel.
        for (int i = 0; i < indexPaths.size(); i++) {
            replaceSpot(hotel, i);
        }
        // The listener hears about the local change before any network result; groupIds tells it
        // which groups were touched.
        if (listener != null) {
            listener.hotelPrereplace(gindex, cindex, groupIds);
        }

        // Each call either starts a request or counts its position as done at once; whichever
        // position finishes last triggers finishIfAllDone.
        for (int i = 0; i < indexPaths.size(); i++) {
            requestRouteTraffic(i);
        }
    }

    /**
     * Picks a two-step finder chain from where the edited hotel sits, checked in this order: after
     * an airport, first spot, last spot. With none of these, only the edited position is replaced.
     * Example: a 5-spot route edited at child 4, not after an airport, gets
     * CurEarlierAirportHotelFinder followed by NextFirstHotelFinder; a 1-spot route not after an
     * airport takes the gindex == 0 branch.
     */
    private void findReplaceHotels() {
        int gindex = tripManager.getEditedChildId();
        int cindex = tripManager.getEditedGroupId();
        Route route = tripManager.getEditedRoute();
        int spotSize = route.getScheduledSpots().size();

        ReplaceHotelFinder finder  = null;
        if (RouteUtils.isHotelAfterAirport(route, gindex)) {
                NextFirstHotelFinder next = new NextFirstHotelFinder();
                finder = new CurLaterHotelFinder();
                finder.setNextFinder(next);
        } else if (gindex == 0) {
            CurEarlierAirportHotelFinder  next = new CurEarlierAirportHotelFinder();
            finder = new PreLastHotelFinder();
            finder.setNextFinder(next);

        } else if (gindex == spotSize -1) {
            NextFirstHotelFinder  next = new NextFirstHotelFinder();
            finder = new CurEarlierAirportHotelFinder();
            finder.setNextFinder(next);
        }
        // Added before the finders run, so the edited position is replaced even when finder stays
        // null; whatever indexPaths holds afterwards is what gets replaced.
        IndexPath indexPath = new  IndexPath(cindex, gindex);
        indexPaths.add(indexPath);
        if (finder!= null)
            finder.findReplaceHotel(tripManager,indexPaths,indexPath);

    }

    private void collectGroupIds() {

        // The set drops duplicates when several positions share a group; the resulting list's
        // order follows HashSet iteration, not indexPaths.
        Set<Integer> groupIds = new HashSet();
        for (IndexPath ir:indexPaths) {
            groupIds.add(ir.group);
        }
        this.groupIds = new ArrayList(groupIds);
    }


    /**
     * Every position receives the same Spot instance; updateSpotSequence is rerun for each route
     * after its swap.
     */
    private void replaceSpot(Spot spot, int index) {
        IndexPath replacedir = indexPaths.get(index);
        Route route = tripManager.getRoute(replacedir.group);
        ScheduledSpot scheduledSpot = route.getScheduledSpots().get(replacedir.child);
        scheduledSpot.setSpot(spot);
        RouteUtils.updateSpotSequence(route);
    }

    /**
     * Chooses which legs to request from the position's neighbours. Example: in a 4-spot route,
     * child 2 sends spots 1, 2 and 3 as start, stop and end; child 0 sends spots 0 and 1; child 3
     * sends spots 2 and 3.
     */
    private void requestRouteTraffic(int index) {

        IndexPath replacedir = indexPaths.get(index);
        List<ScheduledSpot> spots = tripManager.getRoute(replacedir.group).getScheduledSpots();
        ScheduledSpot scheduledSpot = spots.get(replacedir.child);
        int size = spots.size();
        // A lone spot has no leg, so the position counts as done with no request and may complete
        // the run.
        if (size < 2) {//单个景点不需进行交通方式请求
            completedCount++;
            finishIfAllDone();
        } else {
            boolean sent;
            if (replacedir.child == 0) {//一天中首个景点添加到第一个位置
                ScheduledSpot nextspot = spots.get(replacedir.child + 1);
                sent = requestRouteDirect(scheduledSpot.getSpot(), nextspot.getSpot(), index);
            } else if (replacedir.child == size - 1) {//一天中末尾景点添加到一天的末尾位置
                ScheduledSpot prespot = spots.get(replacedir.child - 1);
                sent = requestRouteDirect(prespot.getSpot(), scheduledSpot.getSpot(), index);
            } else {//一天中添加的不是首位置和尾位置
                ScheduledSpot prespot = spots.get(replacedir.child - 1);
                ScheduledSpot nextspot = spots.get(replacedir.child + 1);
                sent = requestRouteWithStop(prespot.getSpot(), nextspot.getSpot(), scheduledSpot.getSpot(), index);
            }
            // An unsent request never calls back, so the position must be counted and failed here
            // or the counter would never reach the total.
            if (!sent) {
                completedCount++;
                spotReplaceFailed(replacedir);
            }
        }
    }


    /**
     * Returns false without sending when any spot is null or the JSON is empty. True means the
     * task was started, with index passed along, and the outcome arrives later in
     * onHttpRequestSuccess or onHttpRequestFailed.
     */
    private boolean requestRouteWithStop(Spot start, Spot end, Spot stop, int index) {
        if (start == null || end == null || stop == null)
            return false;

        // The stop is placed between start and end, so the JSON lists the spots in route order.
        Spot[] spotArray = {start, stop, end};


        if (spotArray.length > 0) {
            String jsonSpots = JsonUtils.bean2json(spotArray);

            if (jsonSpots.length() > 0) {
                //去后台拿第三分部的交通方式信息
                HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/traffic/traffics/here/route/spots/cached", context, index);
                httpDataTask.setOnTaskFinishListener(this);
                httpDataTask.addParam("jsonSpots", jsonSpots);
                httpDataTask.execute();
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Single-leg form of requestRouteWithStop, from start to end with the same null and empty-JSON
     * checks.
     */
    private boolean requestRouteDirect(Spot start, Spot end, int index) {


        if (start == null || end == null)
            return false;

        Spot[] spotArray = {start, end};

            if (spotArray.length > 0) {
                String jsonSpots = JsonUtils.bean2json(spotArray);
                if (jsonSpots.length() > 0) {
                    //去后台拿第三分部的交通方式信息
                    HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.POST, "/traffic/traffics/here/route/spots/cached", context, index);

                    httpDataTask.setOnTaskFinishListener(this);
                    httpDataTask.addParam("jsonSpots", jsonSpots);
                    httpDataTask.execute();
                } else {
                    return false;
                }
            } else {
                return false;
            }

        return true;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int type, Object obj, Object object) {
        // object is read as the indexPaths position handed to the task; a negative value is
        // ignored and not counted.
        int index = (Integer) object;
        if (index >= 0) {
            completedCount++;
            IndexPath indexPath = indexPaths.get(index);
            String  result = (String) obj;
            if (result != null && result.length() != 0) {
                // A null or empty traffic array counts as failure, just like an empty body.
                Traffic[] sortResults = (Traffic[]) JsonUtils.json2bean(result, Traffic[].class);
                if (sortResults != null && sortResults.length>0  ){

                    spotReplaceSuccess(sortResults, indexPath);
                } else {
                    spotReplaceFailed(indexPath);
                }

            } else {
                spotReplaceFailed(indexPath);
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int type, Object obj, Object object) {
        // A failed request still counts its position as done, then marks the run failed.
        int index = (Integer) object;
        if (index >= 0) {
            completedCount++;
            IndexPath indexPath = indexPaths.get(index);
            spotReplaceFailed(indexPath);
        }
    }

    /**
     * The caller has already raised completedCount, so this only checks whether the run is
     * complete.
     */
    public void spotReplaceSuccess(Traffic[] sortResults, IndexPath replacedir) {
        Route route = tripManager.getRoute(replacedir.group);
        finishIfAllDone();
    }


    public void spotReplaceFailed(IndexPath replacedir) {
        failed = true;
        Route route = tripManager.getRoute(replacedir.group);
        finishIfAllDone();
    }

    /**
     * Called after every counted position. Once all are in, each touched group's total cost and
     * time are recomputed before the edited route is checked for overtime, so isOver uses the
     * recomputed values. The edited ids are read before setEditedIndex(-1, -1) clears them and
     * before reset drops the manager and listener.
     */
    private void finishIfAllDone() {

        if (completedCount == indexPaths.size()) {

            if (groupIds != null) {
                for (int i = 0; i < groupIds.size(); i++) {
                    int grouindex = groupIds.get(i);
                    Route route = tripManager.getRoute(grouindex);
                    RouteUtils.updateTotalCost(route);
                    RouteUtils.updateRouteTime(route);
                }
            }
            int editedIndex = tripManager.getEditedChildId();
            int editedGroupIndex = tripManager.getEditedGroupId();
            boolean isOver = RouteUtils.isRouteOvertime(tripManager.getEditedRoute());
            if (!failed) {
                if (listener != null) {
                    listener.hotelReplaceSuccess(editedIndex, editedGroupIndex,groupIds,isOver);
                }
            } else {
                if (listener != null) {
                    listener.hotelReplaceFailed(editedIndex, editedGroupIndex,groupIds,isOver);
                }
            }
            tripManager.setEditedIndex(-1, -1);
            reset();
        }
    }

    /**
     * For one run, hotelPrereplace is called once after the local swaps, then hotelReplaceSuccess
     * or hotelReplaceFailed once every position is counted.
     */
    public interface TripHotelReplaceListener {


        void hotelPrereplace(int editedIndex, int editedGroupIndex,List<Integer> groupIds);
        void hotelReplaceSuccess(int editedIndex, int editedGroupIndex,List<Integer> groupIds,boolean isOver);

        void hotelReplaceFailed(int editedIndex, int editedGroupIndex,List<Integer> groupIds,boolean isOver);

    }
}
