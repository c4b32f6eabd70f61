/*
 * Drives the flight search form: it fills the departure city from the device location, sets
 * default dates, restores the last search, and turns the form into a search request. `initView`
 * runs before `getCityData`, so location-to-code lookups first run against an empty city list;
 * `onResponse` fills `mCityList` and `applyLocatedCity` retries the lookup. The date and city
 * pickers are started for results with request codes 1001, 1002 and 1003, and `onActivityResult`
 * writes their answers back into the shared date and city-code fields. `searchMethod` reads those
 * fields, saves the cities to shared preferences under "flight_searchdata" and opens the results
 * screen.
 */
package com.taldator.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.response.FlightALLCityResponseData;
import com.taldator.net.response.FlightALLCityResponseVo;
import com.taldator.net.response.Flight_City;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.SelectNumDialog;

import java.util.ArrayList;

public class FlightFragment extends BaseFragment implements View.OnClickListener ,ResponseListener{
  
	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}

	/**
	 * The city labels show names only; the codes sent in a search are kept separately in
	 * `dep_cityCode` and `arr_cityCode`, and the two must be updated together.
	 */
	private TextView tv_dep_city,//出发城市
	tv_arr_city,//到达城市
	tv_adult_num,//出发人数
	tv_child_num,//儿童数量
	tv_flightType,
	tv_dep_week,
	tv_dep_date,
	tv_arr_week,
	tv_arr_date;
	private Button bottom_button;
	private LinearLayout depTime_layout,arrTime_layout,img_change,select_date_layout,depcity_layout,arrCity_layout,round_flight_person;
	private ImageView img_loaction;
	private View coverView;
	private String flight_type;
	private String dep_cityCode;
	private String arr_cityCode;
	/**
	 * The cabin label last chosen, passed to the cabin dialog so it opens with that choice
	 * preselected.
	 */
	private String defaultNum=MainApp.getInstance().getString(R.string.flightfragment_jingjicang);
	/**
	 * The last accepted adult and child counts, used to preselect the person dialog; they change
	 * only when a selection passes the limits in `showPersonSelectDialog`.
	 */
	private String defaultadult="1";
	private String defaultchild="0";
	private  ArrayList<Flight_City> mCityList;
	/**
	 * Dates in yyyy-MM-dd form; these fields, not the MM月dd日 text shown on screen, are what the
	 * search request carries.
	 */
	private String dateIn = "";
	private String dateOut = "";
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView =  inflater.inflate(R.layout.fragment_flight_roundflight, null);
		initView(contentView);
		// Starts the asynchronous city-list request, which `applyLocatedCity` depends on to
		// resolve the located city.
		getCityData();
		return contentView;
	}

	private void initView(View contentview) {
	 // The "0" value marks the two-date mode: it shows the return date row and tells the date
	 // picker to use "double".
	 flight_type=this.getArguments().getString("flight_type");
	 bottom_button=(Button) contentview.findViewById(R.id.bottom_button);
	 bottom_button.setOnClickListener(this);
	 depTime_layout=(LinearLayout) contentview.findViewById(R.id.depTime_layout);
	 arrTime_layout=(LinearLayout) contentview.findViewById(R.id.arrTime_layout);
	 tv_flightType=(TextView) contentview.findViewById(R.id.tv_flightType);
	 round_flight_person=(LinearLayout) contentview.findViewById(R.id.round_flight_person);
	 img_change=(LinearLayout) contentview.findViewById(R.id.img_change);
	 depcity_layout=(LinearLayout) contentview.findViewById(R.id.depcity_layout);
	 arrCity_layout=(LinearLayout) contentview.findViewById(R.id.arrCity_layout);
	 select_date_layout=(LinearLayout) contentview.findViewById(R.id.select_date_layout);
	 tv_dep_city=(TextView) contentview.findViewById(R.id.tv_dep_city);
	 tv_arr_city=(TextView) contentview.findViewById(R.id.tv_arr_city);
	 tv_adult_num=(TextView) contentview.findViewById(R.id.tv_adult_num);
	 tv_child_num=(TextView) contentview.findViewById(R.id.tv_child_num);
	 tv_arr_date=(TextView) contentview.findViewById(R.id.tv_arr_date);
	 tv_arr_week=(TextView) contentview.findViewById(R.id.tv_arr_week);
	 tv_dep_week=(TextView) contentview.findViewById(R.id.tv_dep_week);
	 tv_dep_date=(TextView) contentview.findViewById(R.id.tv_dep_date);
	 coverView = contentview.findViewById(R.id.coverView);
	 img_loaction=(ImageView) contentview.findViewById(R.id.img_loaction);
	 round_flight_person.setOnClickListener(this);
	 img_change.setOnClickListener(this);
	 depcity_layout.setOnClickListener(this);
	 arrCity_layout.setOnClickListener(this);
	 tv_flightType.setOnClickListener(this);
	 select_date_layout.setOnClickListener(this);
	 // At this point `mCityList` is still null, so `GetCityCode` returns "" and the Beijing/BJS
	 // fallback below applies whenever a city was located.
	 String city = Tools_U.getCity(getActivity());
		if (null != city&& !TextUtils.isEmpty(city)) {
			tv_dep_city.setText(city.replace("市", ""));
			img_loaction.setVisibility(View.VISIBLE);
			dep_cityCode=GetCityCode(city);
			if(TextUtils.isEmpty(dep_cityCode)){
				img_loaction.setVisibility(View.GONE);
				tv_dep_city.setText("北京");
				dep_cityCode="BJS";
			}
			// The arrival city code always starts empty; only a saved search or the arrival picker
			// gives it a value.
			arr_cityCode="";
		} else {
			img_loaction.setVisibility(View.GONE);
			tv_dep_city.setText("");
			dep_cityCode="";
			arr_cityCode="";
		}
		//默认出发日期
		dateIn=Tools_U.GetDateAdd(1,"yyyy-MM-dd");
		//默认返程日期
		dateOut=Tools_U.GetDateAdd(3,"yyyy-MM-dd");
		// In one-date mode the return row is hidden. That also makes `arrTime_layout.isShown()`
		// false, which `searchMethod` uses to leave out the return date.
		if(!flight_type.equals("0")){
			arrTime_layout.setVisibility(View.GONE);
			tv_dep_date.setText(Date_U.getStringData(dateIn, "yyyy-MM-dd", "MM月dd日"));
			tv_dep_week.setText(Tools_U.getWeekByDateStr(dateIn));
		}else{
			tv_dep_date.setText(Date_U.getStringData(dateIn, "yyyy-MM-dd", "MM月dd日"));
			tv_arr_date.setText(Date_U.getStringData(dateOut, "yyyy-MM-dd", "MM月dd日"));
			tv_dep_week.setText(Tools_U.getWeekByDateStr(dateIn));
			tv_arr_week.setText(Tools_U.getWeekByDateStr(dateOut));
		}
		// Saved values from the last search override the defaults above. If nothing was saved, the
		// defaults passed as fallbacks are kept.
		Sharedpreference_U sharepreference=Sharedpreference_U.getInstance(getActivity(), "flight_searchdata", Context.MODE_PRIVATE);
		dep_cityCode=sharepreference.getString("dep_city_code", dep_cityCode);
		arr_cityCode=sharepreference.getString("arr_city_code",arr_cityCode);
		tv_dep_city.setText(sharepreference.getString("dep_city", tv_dep_city.getText().toString()));
		tv_arr_city.setText(sharepreference.getString("arr_city", ""));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
    
	/**
	 * Shows the activity's loading dialog; `onResponse` and `onErrorResponse` both dismiss it.
	 */
	private void getCityData() {
		((BaseFragmentActivity) getActivity()).showDialog();
		// 创建请求类
		HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
		// 创建请求类中的数据类
		HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
		mHotCountryRequestVo.setData(mHotCountryRequestData);
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), mHotCountryRequestVo, Constants.FLIGHT_GETALLFLIGHTCITY);
		// Passes this fragment as the listener, so the parsed `FlightALLCityResponseVo` arrives in
		// `onResponse`.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, FlightALLCityResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	 /**
     * 点击按钮搜索
     */
    private void searchMethod(){
    	String arrcity=tv_arr_city.getText().toString();
    	String depcity=tv_dep_city.getText().toString();
    	String dult_num=tv_adult_num.getText().toString();
    	String child_num=tv_child_num.getText().toString();
    	String type=tv_flightType.getText().toString();
    	String dep_date=tv_dep_date.getText().toString();
    	String arr_date=tv_arr_date.getText().toString();
    	// The checks run in a fixed order and stop at the first failure: arrival city, departure
    	// city, adult count (empty or "0"), departure date, then the return date only while the
    	// return row is visible.
    	if(null !=arrcity&& !TextUtils.isEmpty(arrcity)){
    		if(null !=depcity&& !TextUtils.isEmpty(depcity)){
    			if(null !=dult_num&& !TextUtils.isEmpty(dult_num)){
    		if(!dult_num.equals("0")){
    			if(null !=dep_date&& !TextUtils.isEmpty(dep_date)){
    			    if(arrTime_layout.isShown()){
    					if(null !=arr_date&& !TextUtils.isEmpty(arr_date)){
    					}else{
    						DialogTip("返程时间不能为空");
    						return;
    					}
    				}
    				// Only a search that passes every check is saved. `initView` reads these
    				// values the next time the form is built.
    				Sharedpreference_U sharepreference=Sharedpreference_U.getInstance(getActivity(), "flight_searchdata", Context.MODE_PRIVATE);
    				sharepreference.putString("dep_city_code", dep_cityCode);
    				sharepreference.putString("arr_city_code", arr_cityCode);
    				sharepreference.putString("dep_city", depcity);
    				sharepreference.putString("arr_city", arrcity);
    				sharepreference.putString("type", flight_type);
    				GetFlightSearchRequestData data=new GetFlightSearchRequestData();
    				data.setAdultNumber(dult_num);
        		    data.setChildNumber(child_num);
        		    // The trip type is always "0"; one-way versus round trip is expressed only by
        		    // whether the return date is empty.
        		    data.setTripType("0");
        		    // `isShown()` is true only when the view and all of its ancestors are visible,
        		    // so a hidden return row produces an empty return date.
        		    if(!arrTime_layout.isShown()){
        		    	GoogleGTM_U.sendV3event("flight","flight_one way_search", "机票搜索页_选择"+depcity+"_"+ arrcity+"_"+dateIn+"_点击搜索",0L);
        		    	data.setRetDate("");
        		    }else{
        		    	GoogleGTM_U.sendV3event("flight","flight_Round trip_search", "机票搜索页_选择"+depcity+"_"+ arrcity+"_"+dateIn+"_"+dateOut+"_点击搜索",0L);
        		    	data.setRetDate(dateOut);	
        		    }
        		    data.setFromDate(dateIn);
        		    data.setFromCity(dep_cityCode);
        		    data.setToCity(arr_cityCode);
        		    data.setFromCityName(depcity);
        		    data.setToCityName(arrcity);
        		    // Maps the displayed cabin label back to the class value the request expects.
        		    data.setFlightclass(Tools_U.getFlightClass(type));
    				Intent intent = new Intent(getActivity(), FlightSearchListActivity.class);
    				intent.putExtra("searchCondition_data",data);
    				intent.putExtra("flight_type", flight_type);
    				startActivity(intent);
    			}else{
    				DialogTip("出发时间不能为空");
    			}
    		}else{
    			DialogTip("出行人数忘记选了");
    		}
    		}else{
				DialogTip("出行人数忘记选了");
			}
    		}else{
				DialogTip("出发地不能为空");
			}
    	}else{
			DialogTip("目的地不能为空");
		}
    }
	/**
	 * An empty message falls back to a generic "cannot be empty" text. Both buttons just close the
	 * dialog.
	 */
	private void DialogTip(String msg){
		if(TextUtils.isEmpty(msg)){
			msg="此项内容不能为空";
		}
		final MyDialog myDialog = Dialog_U.showHintDialog(getActivity(),"小百提示",msg, "确定", "");
        myDialog.show();
		myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			
			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
			
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
	}
	/**
     * @param textView  选择仓位
     */
    private void selectType(final TextView textView) {
        String[] strings = {"经济舱","商务舱","头等舱"};
        // The choice is committed only on the right-hand button; the left one closes the dialog
        // without changing anything.
        final SelectNumDialog selectTypeDialog = Dialog_U.FlightSelectTypeDialog(getActivity(), "选择舱位", defaultNum, strings);
        selectTypeDialog.show();
        selectTypeDialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog, String currentNum) {
                dialog.dismiss();
                defaultNum=currentNum;
                textView.setText(currentNum);
            }
        });
    }
    /**
     * The lists allow 1–9 adults and 0–6 children; the combined limits are enforced when the
     * choice is confirmed.
     */
    public void showPersonSelectDialog(Context context, String adultnum, String childnum) {
        String[] arradult = new String[]{"1", "2", "3", "4","5","6","7","8","9"};
        String[] arrchild = new String[]{"0","1", "2", "3", "4","5","6"};
        final SelectNumDialog selectPersonDialog = Dialog_U.showFlightSelectPersonDialog(context,adultnum,childnum,arradult, arrchild);
        selectPersonDialog.show();
        selectPersonDialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(SelectNumDialog dialog, String currentNum) {
                selectPersonDialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(SelectNumDialog dialog,String currentNum) {
            	if(null !=currentNum&& !TextUtils.isEmpty(currentNum)){
            		// The dialog returns "adult|child". The pipe is escaped because `split` takes
            		// a regular expression, so "2|3" gives adult 2 and child 3.
            		String[] arr = currentNum.split("\\|");
            	    int adult = Integer.parseInt(arr[0]);
            	    int child = Integer.parseInt(arr[1]);
            	    // For example, "3|7" is rejected because the total of 10 exceeds 9, "2|5" is
            	    // rejected because 5 is more than 2×2, and "2|4" is accepted. On rejection the
            	    // dialog stays open.
            	    if(adult+child > 9){
            	    	Toast_U.showLong(getActivity(),"最多只能9人乘机");
        			}else{
        				if (child> (adult * 2)) {
            	    		Toast_U.showLong(getActivity(),"每位成人最多携带2名儿童乘机");
            	    	}else{
            	    		selectPersonDialog.dismiss();
            	    	    defaultadult = arr[0];
                            defaultchild= arr[1];
            	    		tv_adult_num.setText(arr[0]);
            	    		tv_child_num.setText(arr[1]);
            	    	}
        			}
            	}
            }
        });
    }
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must match. Any other pair, or a null intent,
		// is ignored.
		if ((requestCode == 1001) && (resultCode == 1001)) {
			if(null !=data){
				Bundle b = data.getExtras();
				dateIn = b.getString("dateIn");
				dateOut = b.getString("dateOut");
				// Setting this flag makes later opens of the date picker receive the current dates
				// instead of empty strings.
				Sharedpreference_U.getInstance(getActivity(), "flightdateSelcte",
				Context.MODE_PRIVATE).putBoolean("isselect", true);
				if(flight_type.equals("0")){
				tv_dep_date.setText(Date_U.getStringData(dateIn, "yyyy-MM-dd", "MM月dd日"));
				tv_arr_date.setText(Date_U.getStringData(dateOut, "yyyy-MM-dd", "MM月dd日"));
				tv_dep_week.setText(Tools_U.getWeekByDateStr(dateIn));
				tv_arr_week.setText(Tools_U.getWeekByDateStr(dateOut));
				}else{
				tv_dep_date.setText(Date_U.getStringData(dateIn, "yyyy-MM-dd", "MM月dd日"));
				tv_dep_week.setText(Tools_U.getWeekByDateStr(dateIn));
				}
			}
		}else if((requestCode == 1002) && (resultCode == 1002)) {
			if(null !=data){
				// Choosing a departure city by hand hides the location icon, since the city no
				// longer comes from the device location.
				Flight_City city=(Flight_City)data.getExtras().getSerializable("SelectedCity");
				if(null !=city){
				img_loaction.setVisibility(View.GONE);
				tv_dep_city.setText(city.getCity_name_cn());
				dep_cityCode=city.getCity_code();
				}
			}
		}else if((requestCode == 1003) && (resultCode == 1002)) {
			if(null !=data){
				// The arrival picker is started with code 1003 but answers with result code 1002,
				// the same as the departure picker.
				Flight_City city=(Flight_City)data.getExtras().getSerializable("SelectedCity");
				if(null !=city){
				tv_arr_city.setText(city.getCity_name_cn());
				arr_cityCode=city.getCity_code();
				}
			}
		}
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button:
		searchMethod();
		break;
		case R.id.select_date_layout:
        Intent intent=new Intent(getActivity(),FlightSelectDateActivity.class);
        if(flight_type.equals("0")){
        	intent.putExtra("flag", "double");	
        }else{
        	intent.putExtra("flag", "single");
        }
        // Until a date has been picked at least once, the picker gets empty dates rather than the
        // computed defaults.
        boolean flag=Sharedpreference_U.getInstance(getActivity(), "flightdateSelcte", Context.MODE_PRIVATE).getBoolean("isselect", false);
        if(!flag){
            intent.putExtra("dateIn", "");
    	    intent.putExtra("dateOut", "");
        }else{
        	intent.putExtra("dateIn", dateIn);
    	    intent.putExtra("dateOut", dateOut);
        }
        intent.putExtra("flight_type", flight_type);
	    startActivityForResult(intent, 1001);
	    break;
		case R.id.depcity_layout:
		Intent depcity_intent=new Intent(getActivity(),FlightSelectCityActivity.class);
		startActivityForResult(depcity_intent, 1002);
		break;
		case R.id.img_change:
		// Swaps names and codes together so each label still matches its code. The location icon
		// is left as it is.
		String arrcity=tv_arr_city.getText().toString();
	    String depcity=tv_dep_city.getText().toString();
	    String code=dep_cityCode;
	    dep_cityCode=arr_cityCode;
	    arr_cityCode=code;
	    tv_arr_city.setText(depcity);
	    tv_dep_city.setText(arrcity);
		break;
		case R.id.arrCity_layout:
		Intent arrcity_intent=new Intent(getActivity(),FlightSelectCityActivity.class);
		startActivityForResult(arrcity_intent, 1003);
		break;
		case R.id.tv_flightType:
        selectType(tv_flightType);
        break;
		case R.id.round_flight_person:
		showPersonSelectDialog(getActivity(), defaultadult, defaultchild);
		break;
		default:
			break;
		}
	}
    @Override
	public void onResponse(ResponseVo responseVo) {
    	((BaseFragmentActivity) getActivity()).dismissDialog();
		// Only a response code of 100000 with non-null data replaces the city list. Any other
		// response leaves the list and the form unchanged.
		if (responseVo instanceof FlightALLCityResponseVo) {
			FlightALLCityResponseVo mFlightALLCityResponseVo=(FlightALLCityResponseVo) responseVo;
				if (mFlightALLCityResponseVo.getCode() == 100000) {
					FlightALLCityResponseData	data=mFlightALLCityResponseVo.getData();
					if(null !=data){
						mCityList=data.getList();
						applyLocatedCity();
					}
				}
			}
	   }
    /**
     * Applies the located city only if one exists and no departure code was saved by an earlier
     * search, so a restored search is not overwritten.
     */
    private void applyLocatedCity(){
    	String city = Tools_U.getCity(getActivity());
    	// It checks the saved preference, not the current field, so a city picked by hand before
    	// the list arrives can still be replaced here.
    	if (TextUtils.isEmpty(city) || !TextUtils.isEmpty(Sharedpreference_U.getInstance(getActivity(), "flight_searchdata", Context.MODE_PRIVATE).getString("dep_city_code", ""))) {
    		return;
    	}
    	String code=GetCityCode(city);
    	if(!TextUtils.isEmpty(code)){
    		dep_cityCode=code;
    		tv_dep_city.setText(city.replace("市", ""));
    		img_loaction.setVisibility(View.VISIBLE);
    	}
    }
    /**
     * Returns the code of the first city whose Chinese name matches exactly, or "" if the list is
     * null or empty or nothing matches. The name is passed as given, with "市" not removed.
     */
    private String GetCityCode(String cityname){
    	String code="";
    	if(null !=mCityList&&mCityList.size()>0 ){
    		for (Flight_City item : mCityList) {
    			if(null !=item.getCity_name_cn()&&item.getCity_name_cn().equals(cityname)){
    				code=item.getCity_code();
    				break;
    			}
			}
    	}
    	return code;
    }
    /**
     * A failed city-list request only closes the loading dialog; the list stays null and lookups
     * keep returning "".
     */
    @Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
		((BaseFragmentActivity) getActivity()).dismissDialog();
	}
}
