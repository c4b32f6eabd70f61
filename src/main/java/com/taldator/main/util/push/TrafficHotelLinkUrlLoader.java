/*
 * Asks the server for external booking links for one flight or one hotel stay and reports the link
 * string to the listener. Each request sends a statistics report first and then a GET with its
 * parameters. The flag used as the request code comes back in returnObj and is handed to the
 * listener, so one listener can tell flight, hotel and recommended-hotel links apart. Invalid
 * input fails at once through onUrlFailed with the same flag, with no request and no report.
 */
package com.taldator.main.util.push;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.StatisticUtils;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.statistics.Statistics;

public class TrafficHotelLinkUrlLoader implements OnTaskFinishListener{

    public static final Integer FLAG_PLAN_TICKET_URL = 131;

    //酒店流程
    public static final Integer FLAG_HOTEL_BOOKING_URL = 2064;

    //点击项目中为您推荐的酒店
    public static final Integer FLAG_RECOMMEND_HOTEL_BOOKING_URL = 2065;
    private onFinishUrlListener listener;

    public TrafficHotelLinkUrlLoader(onFinishUrlListener listener){
        this.listener=listener;
    }

	/**
	 * @param departureCity 出发城市
	 * @param arrivalCity   到达城市
	 * @param flightNo      航班号
	 * @param departureDate 出发日期
	 */
    public void sendRequestTrafficLink(Context context,City departureCity,City arrivalCity,String flightNo,
									   long departureDate) {
        // A missing city or an empty flight number fails with the flight flag before any
        // statistics report is sent.
        if(departureCity==null||arrivalCity==null||TextUtils.isEmpty(flightNo)){
            listener.onUrlFailed(FLAG_PLAN_TICKET_URL);
            return;
        }
        StatisticUtils.getInstance().sendReport(Statistics.FN_VIEW_FLIHGT, context);
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/order/link/flightTrip/qunar/book", context,
                FLAG_PLAN_TICKET_URL);
        task.setOnTaskFinishListener(this);
        task.addParam("depCity",departureCity.getCityName());
        task.addParam("arrCity", arrivalCity.getCityName());
        // The departure date is sent as a string with the pattern yyyy-MM-dd.
        task.addParam("depDate", TimeUtil.formatDate(departureDate, "yyyy-MM-dd"));
        task.addParam("flightType", "oneWay");
        task.addParam("fno", flightNo);
        task.execute();
    }

	/**
	 * @param poiId     Spot的id
	 * @param startTime 开始时间戳
	 * @param days		几晚
	 * @param hotelFlag 是否点击推荐酒店
	 */
    public void sendRequestHotelLink(Context context,long poiId,long startTime,int days,Integer hotelFlag) {

        // Only a negative id is rejected, so zero passes. The caller's hotelFlag also serves as
        // the request code, so the same value comes back here and in the HTTP callbacks.
        if(poiId<0){
            listener.onUrlFailed(hotelFlag);
            return;
        }
        StatisticUtils.getInstance().sendReport(Statistics.FN_VIEW_HOTEL, context);

        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/order/link/hotel/booking/book",
                context, hotelFlag);
        task.setOnTaskFinishListener(this);
        task.addParam("spotId", poiId);
        task.addParam("checkinDate",startTime);
        // Checkout is the check-in value plus days times one day in milliseconds; for example, 2
        // nights from 1,000,000 gives 1,000,000 + 172,800,000. The long factor makes the final
        // product long, which stops it from wrapping the int range from 25 days upward
        // (2,160,000,000 ms).
        task.addParam("checkoutDate",days*24*3600000L+startTime);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int responseCode, Object obj, Object returnObj) {
        // A null or empty link string is reported as a failure.
        String url=(String)obj;
        LogUtils.Debug("joinUrl", url);
        if(!TextUtils.isEmpty(url)){
            listener.onUrlSuccess(url,(Integer)returnObj);
        }else{
            listener.onUrlFailed((Integer)returnObj);
        }
    }

    @Override
    public void onHttpRequestFailed(int requestCode, int responseCode, Object obj, Object returnObj) {
        listener.onUrlFailed((Integer) returnObj);
    }

    public interface onFinishUrlListener {
        void onUrlSuccess(String url,Integer returnObj);
        void onUrlFailed(Integer returnObj);
    }
}
