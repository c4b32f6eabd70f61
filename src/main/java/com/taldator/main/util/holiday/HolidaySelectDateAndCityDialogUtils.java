/*
 * Builds and shows three picker dialogs for a holiday booking: departure city, departure date and
 * return date. The constructor indexes the server's city records by name into maps of stock lists,
 * ct ids and city codes. It takes the first departure dates, with their prices, from the record at
 * index 0, and three return dates from the bean's return date. Confirming a city rebuilds the
 * departure dates through filterPriceAndDateData and writes the first date and its price to the
 * views and the bean. The date dialog offers whatever mDateUps the constructor or the last
 * confirmed city left, and all prices come from the shared date-to-price map.
 */
package com.taldator.main.util.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityBean;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.net.response.holiday.ArrivalDepartureCity;
import com.taldator.net.response.holiday.ArrivalDepartureCityResponseData;
import com.taldator.utils.Dialog_U;
import com.taldator.views.SelectNumDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HolidaySelectDateAndCityDialogUtils {

    private Context mContext;

    /**
     * Maps a city name to its stock list, and is read when a city is confirmed. If two records
     * share a name, the later stock replaces the earlier one.
     */
    private HashMap<String, ArrayList<ArrivalDepartureCity>> mAllDataList = new HashMap<>();
    /**
     * Journey start date in yyyy-MM-dd form. Departure dates after it are dropped, and an empty
     * value applies no limit.
     */
    private String               mStartDate    = "";
    /**
     * Maps a departure date string to its price. Entries are only added, so a date offered by two
     * cities keeps the price of the city filtered last.
     */
    private HashMap<String, String> mCityAndDateList = new HashMap<>();
    /**
     * City name to ct id, stored only when both strings are non-empty.
     */
    private HashMap<String, String> ctIDs            = new HashMap<>();
    /**
     * City name to city code, stored only when both strings are non-empty.
     */
    private HashMap<String, String> cityCodes        = new HashMap<>();
    /**
     * Remembered selections are passed to each dialog as its initial choice. They change when a
     * non-empty value is passed in or a choice is confirmed.
     */
    private String               mCurrentDepartureCity = "";
    /**
     * Options for the three dialogs. Each stays empty until its source data is present.
     */
    private String[]             mDepartureCities      = {};
    private String               mCurrentDateUp        = "";
    private String[]             mDateUps              = {};
    private String               mCurrentshowDateDown  = "";
    private String[]             mDateDowns            = {};

    public HolidaySelectDateAndCityDialogUtils(Context context, ArrayList<ArrivalDepartureCityResponseData> childViewList, ArrivalDepartureCityBean arrivalDepartureCityBean, String startDate) {
        mContext = context;
        mStartDate = startDate;

        ArrayList<String> departureCities = new ArrayList<>();
        ArrayList<String> dateBack        = new ArrayList<>();
        for (int i = 0; i < childViewList.size(); i++) {
            ArrivalDepartureCityResponseData arrivalDepartureCityResponseData = childViewList.get(i);
            if(arrivalDepartureCityResponseData != null){

                String cityName = arrivalDepartureCityResponseData.getCityName();
                String ctId = arrivalDepartureCityResponseData.getCtId();
                if(!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(ctId)) {
                    ctIDs.put(cityName, ctId);
                }

                String ctCode = arrivalDepartureCityResponseData.getCityCode();
                if(!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(ctCode)) {
                    cityCodes.put(cityName, ctCode);
                }

                // A city is offered only if it has a name and a non-null stock. A duplicate name
                // adds a second picker entry while the map keeps one stock.
                if(!TextUtils.isEmpty(arrivalDepartureCityResponseData.getCityName()) && arrivalDepartureCityResponseData.getStock() != null){
                    List<ArrivalDepartureCity> stock = arrivalDepartureCityResponseData.getStock();
                    departureCities.add(arrivalDepartureCityResponseData.getCityName());
                    mAllDataList.put(arrivalDepartureCityResponseData.getCityName(), (ArrayList<ArrivalDepartureCity>) stock);

                    // Only the entry at index 0 seeds the initial departure dates. If that entry
                    // is null or lacks a name or stock, mDateUps stays empty until a city is
                    // picked in the dialog. The prices of these dates are stored in
                    // mCityAndDateList.
                    if(i == 0){
                        ArrayList<String> dates = new ArrayList<>();

                        for (int j = 0; j < stock.size(); j++) {
                            String goDate = stock.get(j).getGoDate();

                            if(!TextUtils.isEmpty(goDate)) {
                                // The input pattern uses hh, a 12-hour field. Only the date part
                                // is kept through sd2, so times are dropped from the options.
                                SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd");
                                Date d = null;
                                String dateUp = "";
                                try {
                                    d = sd1.parse(goDate);
                                    dateUp = sd2.format(d);

                                    // An empty start date applies no limit, so every departure
                                    // date is offered.
                                    // only departure dates not after the journey start date are offered
                                    if(!TextUtils.isEmpty(mStartDate) && sd2.parse(dateUp).after(sd2.parse(mStartDate))) {
                                        continue;
                                    }
                                    
                                } catch (ParseException e) {
                                    dateUp = goDate;

                                    e.printStackTrace();
                                }

                                dates.add(dateUp);
                                mCityAndDateList.put(dateUp, stock.get(j).getPrice());
                            }
                        }
                        
                        // Replaces the options with the kept dates in stock order. If every date
                        // was filtered out, the array is empty.
                        mDateUps = dates.toArray(new String[dates.size()]);
                    }
                }
            }

        }

        // departureCities is created above, so this branch always runs, and cities keep the order
        // of childViewList.
        if(departureCities != null){
            mDepartureCities = departureCities.toArray(new String[departureCities.size()]);
        }

        // The three return choices come from TimesUtils.calculateDate with offsets 0, 1 and 2
        // applied to the bean's return date. With no return date, mDateDowns stays empty.
        if(!TextUtils.isEmpty(arrivalDepartureCityBean.getDateDown())){
            for (int i = 0; i < 3; i++) {
                dateBack.add(TimesUtils.calculateDate(i, arrivalDepartureCityBean.getDateDown()));
            }

            mDateDowns = dateBack.toArray(new String[dateBack.size()]);
        }

    }

    /**
     * Rebuilds mDateUps for the city just confirmed, with the same parse and start-date rules as
     * the constructor. Unlike the constructor, it also skips entries whose price is empty, so
     * every listed date with a parsed form has a price key.
     */
    private void filterPriceAndDateData(List<ArrivalDepartureCity> cityAndPrice){

        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < cityAndPrice.size(); i++) {

            ArrivalDepartureCity departureCity = cityAndPrice.get(i);
            if(!TextUtils.isEmpty(departureCity.getGoDate()) && !TextUtils.isEmpty(departureCity.getPrice())){
                String goDate = departureCity.getGoDate();

                SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd");
                Date d = null;
                String dateUp = "";
                try {
                    d = sd1.parse(goDate);
                    dateUp = sd2.format(d);

                    if(!TextUtils.isEmpty(mStartDate) && sd2.parse(dateUp).after(sd2.parse(mStartDate))){
                        continue;
                    }

                } catch (ParseException e) {
                    dateUp = goDate;

                    e.printStackTrace();
                }

                dates.add(dateUp);

                mCityAndDateList.put(dateUp, departureCity.getPrice());
            }
        }

        mDateUps = dates.toArray(new String[dates.size()]);
    }

    public void showDepartureCityDialog(final ArrivalDepartureCityBean arrivalDepartureCityBean, final TextView dateUpTxt, final TextView ticketPriceTxt,
                                        final TextView departureCityUpTxt, final TextView departureCityDownTxt, String currentDepartureCity, final OnCostChangedListener onCostChangedListener
            , final ArrayList<ArrivalDepartureCityBean> arrivalCityList ){
        // An empty argument keeps the previously remembered city as the dialog's initial choice.
        if (!TextUtils.equals("", currentDepartureCity)) {
            mCurrentDepartureCity = currentDepartureCity;
        }

        SelectNumDialog dialogUp = Dialog_U.FlightSelectTypeDialog(mContext,mContext.getString(R.string.holiday_dep_city),
                mCurrentDepartureCity, mDepartureCities);


        dialogUp.show();
        dialogUp.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentChoose) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentDepartureCity) {
                dialog.dismiss();
                // The city must be known and have at least one stock entry. Otherwise a prompt
                // toast is shown and the views, bean and options stay unchanged.
                if (mAllDataList.containsKey(currentDepartureCity) && mAllDataList.get(currentDepartureCity).size() >= 1) {
                    if (mAllDataList.get(currentDepartureCity) != null) {
                        filterPriceAndDateData(mAllDataList.get(currentDepartureCity));
                    }
                    mCurrentDepartureCity = currentDepartureCity;
                    departureCityUpTxt.setText(currentDepartureCity);
                    departureCityDownTxt.setText(currentDepartureCity);
                    arrivalDepartureCityBean.setDepartureCityUp(currentDepartureCity);
                    arrivalDepartureCityBean.setDepartureCityDown(currentDepartureCity);

                    // Missing ids and codes are written to the bean as empty strings rather than
                    // null.
                    String ctID = (ctIDs.get(currentDepartureCity) == null ? "" : ctIDs.get(currentDepartureCity));
                    arrivalDepartureCityBean.setCTId(TextUtils.isEmpty(ctID) ? "" : ctID);

                    String ctCode = (cityCodes.get(currentDepartureCity) == null ? "" : cityCodes.get(currentDepartureCity));
                    arrivalDepartureCityBean.setCityCode(TextUtils.isEmpty(ctCode) ? "" : ctCode);

                    // The first listed date becomes the default departure date. With no dates or
                    // no price, the two texts are cleared but the bean keeps its earlier date and
                    // price.
                    if (mDateUps.length == 0 || TextUtils.isEmpty(mDateUps[0]) || TextUtils.isEmpty(mCityAndDateList.get(mDateUps[0]))) {
                        dateUpTxt.setText(("") );
                        ticketPriceTxt.setText("") ;
                    } else {
                        dateUpTxt.setText(mDateUps[0]);
                        ticketPriceTxt.setText(mCityAndDateList.get(mDateUps[0]));
                        arrivalDepartureCityBean.setDateUp(mDateUps[0]);
                        arrivalDepartureCityBean.setTicketPrice(mCityAndDateList.get(mDateUps[0]));
                    }

                    // The listener receives the whole arrivalCityList, not just this bean, so the
                    // total can be recomputed.
                    if (onCostChangedListener != null) {
                        onCostChangedListener.onArrivalDepartureCityPriceChanged(arrivalCityList);
                    }
                } else {
                    Toast_U.showToast(mContext, mContext.getResources().getString(R.string.prompt_text));
                }
            }
        });
    }

    /**
     * Offers mDateUps, which match the last confirmed city or, before any city is confirmed, the
     * record at index 0.
     */
    public void showDateUpDialog(final ArrivalDepartureCityBean arrivalDepartureCityBean, final TextView ticketPriceTxt,
                                 final TextView dateUpTxt, String currentDateUp, final OnCostChangedListener onCostChangedListener
            , final ArrayList<ArrivalDepartureCityBean> arrivalCityList){
        // An empty argument keeps the date confirmed last as the initial choice.
        if (!TextUtils.equals("", currentDateUp)) {
            mCurrentDateUp = currentDateUp;
        }

        SelectNumDialog dialogUp = Dialog_U.FlightSelectTypeDialog(mContext,mContext.getString(R.string.holiday_dep_date),
                mCurrentDateUp, mDateUps);


        dialogUp.show();
        dialogUp.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentDateUp) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentDateUp) {
                dialog.dismiss();
                // The date is stored even when no price is known for it.
                mCurrentDateUp = currentDateUp;
                dateUpTxt.setText(currentDateUp);
                arrivalDepartureCityBean.setDateUp(currentDateUp);
                // With no price for the chosen date, the previous price text and bean price stay
                // while the date changes.
                if (!TextUtils.isEmpty(mCityAndDateList.get(currentDateUp))) {
                    ticketPriceTxt.setText(mCityAndDateList.get(currentDateUp));
                    arrivalDepartureCityBean.setTicketPrice(mCityAndDateList.get(currentDateUp));
                }

                // The listener fires after every confirmed date, whether or not a price was found.
                if (onCostChangedListener != null) {
                    onCostChangedListener.onArrivalDepartureCityPriceChanged(arrivalCityList);
                }
            }
        });
    }

    /**
     * Return dates carry no price, so confirming one updates only the text view and the bean, and
     * no cost listener is called.
     */
    public void showDateDownDialog(final ArrivalDepartureCityBean arrivalDepartureCityBean, final TextView dateDownTxt, String currentshowDateDown){
        // An empty argument keeps the return date confirmed last.
        if (!TextUtils.equals("", currentshowDateDown)) {
            mCurrentshowDateDown = currentshowDateDown;
        }
        SelectNumDialog dialogDown = Dialog_U
                .FlightSelectTypeDialog(mContext, mContext.getString(R.string.holiday_huicheng_riqi)
                        , mCurrentshowDateDown, mDateDowns);
        dialogDown.show();
        dialogDown.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {

            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentDateDown) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentDateDown) {
                dialog.dismiss();
                // Remembered so the next opening of this dialog starts on the same date.
                mCurrentshowDateDown = currentDateDown;
                dateDownTxt.setText(currentDateDown);
                arrivalDepartureCityBean.setDateDown(currentDateDown);
            }
        });
    }
}
