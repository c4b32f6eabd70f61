/*
 * Shows the results of a flight search that arrives in the fragment arguments: it requests
 * routings from the server and lists them sorted by total price. initView reads the search
 * condition and wires the header, the passenger hint and the cabin filter panel. initData copies
 * that condition into a request and starts the network call, with this fragment as the
 * ResponseListener. onResponse stores the routings in flights, and updateData and updateListView
 * sort them with comparator and pass them to FlightSearchAdapter. The direct-flight and tax
 * toggles only re-filter flights through SearchData, while confirming a cabin class changes
 * search_condition and requests again; a shared loading dialog covers each request or re-filter.
 */
package com.taldator.main.fragment.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.flight.FlightDetailActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.GetFlightSearchRequestVo;
import com.taldator.net.response.GetFlightSearchResponseData;
import com.taldator.net.response.GetFlightSearchResponseVo;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.EmptyLayout;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Acts as the click listener for the filter bar and the cover view, and as the response listener
 * for its own search requests.
 */
public class FlightSearchListFragment extends BaseFragment implements View.OnClickListener, ResponseListener {

    private TextView top_title_center_textView;
    private TextView top_title_center1_textView;
    private TextView top_title_back_textView;
    private CompanyListView flight_list_listview;
    private LinearLayout content_layout;
    private NoFadingListView listView_right;
    private SortAdapter right_adapter;
    /**
     * Today's date string, refreshed in onStart. A row click compares it with
     * Tools_U.getAfterMInDate() to decide between a tip dialog and the detail screen.
     */
    private String currentStr;

    /**
     * Cabin class labels, filled by updateBtnSwitch(0) when the filter panel opens. comfirmData
     * indexes this array with filter_position, so it must be filled before a cabin is confirmed.
     */
    private String[] types;
    /**
     * Only the value "0" takes the round-trip path; any other value is handled as one-way, and the
     * return section of each row is hidden.
     */
    private String flight_type;//"0":往返
    private ImageButton top_title_back_left_imageButton;

    /**
     * Request parameters taken from the arguments. comfirmData and onActivityResult change them in
     * place, and every row click passes them on to the detail screen.
     */
    private GetFlightSearchRequestData search_condition;
    private Context mContent;
    private String dateIn;
    private String dateOut;
    private TextView tv_list_count;
    private LinearLayout result_layout;
    private ImageView img_select_date;
    private String adultNum;
    private EmptyLayout mEmptyLayout;
    private MyDialog mMyDialog;
    private String childNum;
    private Animation downInAnimation;
    private Animation downOutAnimation;
    private View destination_filter_layout;
    private View top_title_center_linearlayout;
    private View coverView;
    private TextView tv_search_price;
    private TextView tv_line;
    /**
     * True shows and sorts prices with tax included. It is set back to true whenever the filter
     * panel's close animation ends.
     */
    private boolean isTax = true;
    /**
     * True keeps only routings whose trip type is "1". Like isTax, it is cleared when the filter
     * panel closes.
     */
    private boolean isSingle = false ;
    private LinearLayout search_layout, status_layout;
    private LinearLayout linelinearlayout;
    private LinearLayout typelinearlayout;
    private LinearLayout pricelinearlayout;
    private Button btn_cancel;
    private Button btn_ensure;
    /**
     * Last row tapped in the cabin list. It changes on every tap, before confirmation, and
     * cancelling the panel does not reset it.
     */
    private int filter_position = 0;
    private RelativeLayout hint_relativeLayout;
    private TextView tv_hint_text;
    private ImageView delete_imageView;
    /**
     * Maps a SortAdapter's parent position to its selected row; the cabin list uses key -2, so the
     * choice survives when the panel is reopened.
     */
    private HashMap<Integer, Integer> filterHashMap = new HashMap<Integer, Integer>();
    private String toCountryName ; // 目的地国家名字
    private Animation mAnimation;
    /**
     * Routings from the last response. initData swaps in a new empty list before each request, so
     * a filter toggled while a request is running works on an empty list.
     */
    private ArrayList<RoutingData> flights;
    private Animation mReverseAnimation;
    /**
     * Set to flights whenever SearchData runs.
     */
    private ArrayList<RoutingData> sourceDateList;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating views, loading animations and building the request, all of which
        // happen after attach.
        mContent = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flight_searchlist_layout, container, false);

        // Both slide animations last 300 ms. downOutAnimation drives every way of closing the
        // filter panel: confirm, cancel and a tap on the cover view.
        downInAnimation = AnimationUtils.loadAnimation(mContent, R.anim.slide_in_from_bottom);
        downInAnimation.setDuration(300);
        downOutAnimation = Animation_U.fromDownOutAmination(mContent);
        downOutAnimation.setDuration(300);
        downOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linelinearlayout.setSelected(false);
                pricelinearlayout.setSelected(false);
                typelinearlayout.setSelected(false);
                isTax = true;
                isSingle = false;
                tv_search_price.setText(R.string.flight_search_fragment_hanshui);
                if (!flights.isEmpty()) {
                    SearchData(isSingle);
                }
                // The panel is hidden only after the animation, so it stays visible while sliding
                // out.
                destination_filter_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The arguments must carry "searchCondition_data" as a serialized
        // GetFlightSearchRequestData and "flight_type" as a string.
        Bundle bundle = getArguments();
        search_condition = (GetFlightSearchRequestData) bundle.getSerializable("searchCondition_data");
        flight_type = bundle.getString("flight_type");
        // initView must run before initData, because initData uses status_layout, and the error
        // and empty views it may show need the layouts found here.
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start, so a list left open across midnight compares the new day when
        // a row is clicked.
        currentStr = Tools_U.getCurrentDateStr();
        GoogleGTM_U.sendV3Screen("flight_list_all");
    }

    private void initView(View rootView) {
        flight_list_listview = (CompanyListView) rootView.findViewById(R.id.flight_list_listview);
        destination_filter_layout = rootView.findViewById(R.id.destination_filter_layout);
        // The back button and the date picker icon are hidden in this screen.
        rootView.findViewById(R.id.top_title_back_left_imageButton).setVisibility(View.GONE);
        tv_list_count = (TextView) rootView.findViewById(R.id.tv_list_count);
        result_layout = (LinearLayout) rootView.findViewById(R.id.result_layout);
        rootView.findViewById(R.id.img_select_date).setVisibility(View.GONE);
        top_title_center_linearlayout = (LinearLayout) rootView.findViewById(R.id.top_title_center_linearlayout);
        // This fragment's onClick has no case for this id, so a tap on the title falls through the
        // switch.
        top_title_center_linearlayout.setOnClickListener(this);
        coverView = rootView.findViewById(R.id.coverView);
        coverView.setOnClickListener(this);
        //小时钟页面
        search_layout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        // 载入后视图
        content_layout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        //切换按钮
        typelinearlayout = (LinearLayout) rootView.findViewById(R.id.typelinearlayout);
        typelinearlayout.setOnClickListener(this);
        linelinearlayout = (LinearLayout) rootView.findViewById(R.id.linelinearlayout);
        linelinearlayout.setOnClickListener(this);
        pricelinearlayout = (LinearLayout) rootView.findViewById(R.id.pricelinearlayout);
        pricelinearlayout.setOnClickListener(this);

        btn_cancel = (Button) rootView.findViewById(R.id.btn_cancel);
        btn_ensure = (Button) rootView.findViewById(R.id.btn_ensure);

        tv_hint_text = (TextView) rootView.findViewById(R.id.tv_hint_text);
        delete_imageView = (ImageView) rootView.findViewById(R.id.delete_imageView);
        hint_relativeLayout = (RelativeLayout) rootView.findViewById(R.id.hint_relativeLayout);
        delete_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hint_relativeLayout.setVisibility(View.GONE);
            }
        });


        status_layout = (LinearLayout) rootView.findViewById(R.id.status_layout);
        // The title views, tv_search_price, listView_right and the panel button listeners are set
        // up only inside this block. With a null condition they stay null, and initData shows the
        // error view instead of making a request.
        if (search_condition != null) {
            childNum = search_condition.getChildNumber();
            adultNum = search_condition.getAdultNumber();
            // The hint shows only for a non-empty child count other than "0". For two adults and
            // one child it reads tips1 + "2" + adult label + "1" + child label.
            if (childNum != null && !childNum.isEmpty() && !childNum.equals("0")) {
                tv_hint_text.setText(getString(R.string.flight_search_frag_tips1) + adultNum + getString(R.string.flight_search_frag_adult) + childNum + getString(R.string.flight_search_frag_child));
                hint_relativeLayout.setVisibility(View.VISIBLE);
            } else {
                hint_relativeLayout.setVisibility(View.GONE);
			}
			tv_search_price = (TextView) rootView.findViewById(R.id.tv_search_price);
			tv_line = (TextView) rootView.findViewById(R.id.tv_line);
			top_title_center_textView = (TextView) rootView.findViewById(R.id.top_title_center_textView);
			top_title_center1_textView = (TextView) rootView.findViewById(R.id.top_title_center1_textView);
			top_title_back_textView = (TextView) rootView.findViewById(R.id.top_title_back_textView);
			top_title_center1_textView.setText(search_condition.getFromCityName());
			top_title_back_textView.setText(search_condition.getToCityName());
			dateIn = search_condition.getFromDate();
			dateOut = search_condition.getRetDate();

			// One-way titles show the departure date converted from yyyy-MM-dd to MM/dd, plus its
			// weekday. Round-trip titles join the outbound and return dates with the go and return
			// labels.
			if (!flight_type.equals("0")) {
				top_title_center_textView.setText(getDateFormatStr(search_condition.getFromDate()) + " " + Tools_U.getWeekByDateStr(search_condition.getFromDate()));
			} else {
				top_title_center_textView.setText(getString(R.string.flight_search_fragment_qu) + getDateFormatStr(search_condition.getFromDate()) + " " + Tools_U.getWeekByDateStr(search_condition.getFromDate()) + getString(R.string.flight_search_fragment_fan) + getDateFormatStr(search_condition.getRetDate()) + " " + Tools_U.getWeekByDateStr(search_condition.getRetDate()));
			}

			listView_right = (NoFadingListView) rootView.findViewById(R.id.listView_right);
			btn_ensure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The panel is closed only if it is showing, but comfirmData runs in either
					// case, so confirming always starts a new search with the chosen cabin.
					if (destination_filter_layout.isShown()) {
						coverView.setVisibility(View.GONE);
						destination_filter_layout.startAnimation(downOutAnimation);

					}
					comfirmData(filter_position);
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (destination_filter_layout.isShown()) {
						coverView.setVisibility(View.GONE);
						destination_filter_layout.startAnimation(downOutAnimation);

					}
				}
			});
			listView_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter is read from the parent so the selection is stored under that
                    // list's own parent key.
                    SortAdapter sortAdapter=(SortAdapter)parent.getAdapter();
					// A tap only records and highlights the row; nothing is requested until
					// btn_ensure confirms it.
					filterHashMap.put(sortAdapter.getmParentPosition(), position);
					filter_position = position;
                    sortAdapter.updateSelectedState(position);
				}
			});
		}

	}

	/**
	 * Turns the chosen label into a flight class code with Tools_U.getFlightClass, writes it into
	 * search_condition and searches again. The position must be a valid index into types.
	 */
	private void comfirmData(int postion) {
		search_condition.setFlightclass(Tools_U.getFlightClass(types[postion]));
		initData();
	}

	private String getDateFormatStr(String dateStr) {
		// Converts a yyyy-MM-dd date to MM/dd for the title.
		return Date_U.getStringData(dateStr, "yyyy-MM-dd", "MM/dd");
	}

	public void ShowFlightDialog(int noticeResId) {
		showLoadingDialog(noticeResId);
	}

    /**
     * The dialog is built once and reused. Its text changes only when noticeResId is positive, so
     * showDialog (which passes 0) keeps the text left by the last loading call. Both rotation
     * animations are created once with a 3000 ms period and restarted on each show.
     */
    private void showLoadingDialog(int noticeResId) {
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(getActivity(), R.style.MyProgressDialogStyle);
            mMyDialog.setContentView(R.layout.progress_layout);
        }
        if (noticeResId > 0) {
            TextView uploadTextView = (TextView) mMyDialog.findViewById(R.id.uploadTextView);
            uploadTextView.setText(noticeResId);
        }
        if (mAnimation == null) {
            mAnimation = Animation_U.createForeverRotationAnimation();
            mAnimation.setDuration(3000);
        }
        mMyDialog.findViewById(R.id.progress_layout_imageView).startAnimation(mAnimation);
		if (mReverseAnimation == null) {
			mReverseAnimation = Animation_U.createForeverReverseRotationAnimation();
			mReverseAnimation.setDuration(3000);

		}
		mMyDialog.findViewById(R.id.progress_reverse_layout_imageView).startAnimation(mReverseAnimation);
		mMyDialog.show();
	}

	//数据请求
	private void initData() {
        // Replaced before the request so stale routings are not filtered while the new ones load.
        flights = new ArrayList<>();
        // Clears any earlier empty or error view before a new attempt, so retries do not stack
        // views.
        status_layout.removeAllViews();
        if (search_condition != null) {
            //初始化
            if (NetWorkInfo_U.isNetworkAvailable(mContent)) {
                ShowFlightDialog(R.string.flight_loding_text);
                GetFlightSearchRequestVo mGetFlightSearchRequest = new GetFlightSearchRequestVo();
                // A fresh request object is filled field by field from search_condition, so the
                // yyyy-MM-dd dates held there are not changed.
                GetFlightSearchRequestData requestData = new GetFlightSearchRequestData();
                requestData.setFlightclass(search_condition.getFlightclass());
                requestData.setChildNumber(search_condition.getChildNumber());
                requestData.setFromCity(search_condition.getFromCity());
                requestData.setToCity(search_condition.getToCity());
                requestData.setAdultNumber(search_condition.getAdultNumber());
                // Dashes are removed from the dates sent to the server, and a null or empty date
                // is sent as "".
                if (search_condition.getFromDate() != null && !TextUtils.isEmpty(search_condition.getFromDate())) {
                    requestData.setFromDate(search_condition.getFromDate().replace("-", ""));
                } else {
                    requestData.setFromDate("");
                }
                if (search_condition.getRetDate() != null && !TextUtils.isEmpty(search_condition.getRetDate())) {
                    requestData.setRetDate(search_condition.getRetDate().replace("-", ""));
                } else {
                    requestData.setRetDate("");
                }
                requestData.setTripType(search_condition.getTripType());

                mGetFlightSearchRequest.setData(requestData);
                String url = URL_U.assemURLPlusStringAppKey(mContent, mGetFlightSearchRequest, Constants.FLIGHT_SERCH);
                // The response is parsed as GetFlightSearchResponseVo and delivered back to this
                // fragment's listener methods.
                UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContent, this, GetFlightSearchResponseVo.class);
                mGeneralResponseImpl.startNet(url);
            } else {
                // With no network, the error view is shown at once and no request is made; its
                // retry button calls initData again.
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    public void dismissDialog() {
        // Acts only while the dialog is showing. Both animations exist by then, because
        // showLoadingDialog creates them before showing.
        if (mMyDialog != null && mMyDialog.isShowing() && FlightSearchListFragment.this != null) {
            mMyDialog.dismiss();
            mAnimation.cancel();
            mReverseAnimation.cancel();
        }
    }

    /**
     * Shows the given list (already filtered or not) or the empty view. The count banner shows the
     * size of this list, not of all routings.
     */
    private void updateData(ArrayList<RoutingData> flights) {
        status_layout.removeAllViews();
        if (flights != null && flights.size() > 0) {
            result_layout.setVisibility(View.VISIBLE);
            // Five seconds after results appear, the count banner is hidden and search_layout,
            // hidden just below, is shown again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    result_layout.setVisibility(View.GONE);
                    search_layout.setVisibility(View.VISIBLE);
                }
            }, 5000);
            content_layout.setVisibility(View.VISIBLE);
            search_layout.setVisibility(View.GONE);
            tv_list_count.setText(flights.size() + "");
            status_layout.setVisibility(View.GONE);
            // Also dismisses the loading dialog, through updateListView.
            updateListView(isTax, flights);
        } else {
            // The dialog is dismissed here because the list path, which would dismiss it, is not
            // taken.
            dismissDialog();
            content_layout.setVisibility(View.GONE);
            result_layout.setVisibility(View.GONE);
            hint_relativeLayout.setVisibility(View.GONE);
            status_layout.setVisibility(View.VISIBLE);
            // The empty view is added to a status area cleared at the top of this method, so it
            // appears only once.
            View status_view = getActivity().getLayoutInflater().inflate(R.layout.view_empty, null);
            status_layout.addView(status_view);
        }
    }

	/**
	 * The list is sorted in place. On the unfiltered path it is the same object as flights, so
	 * flights itself is reordered.
	 */
	private void updateListView(boolean isTax, ArrayList<RoutingData> flights) {

		dismissDialog();
		if (flights != null) {
			Collections.sort(flights, comparator);
			FlightSearchAdapter mFlightSearchAdapter = (FlightSearchAdapter) flight_list_listview.getAdapter();
			// The adapter is created on the first result and then only refreshed, so the list view
			// keeps its adapter across searches.
			if (mFlightSearchAdapter == null) {
				flight_list_listview.setAdapter(new FlightSearchAdapter(mContent, flights, flight_type, isTax, isSingle));
			} else {
				mFlightSearchAdapter.updateAdapter(flights, flight_type, isTax, isSingle);
			}
		}
	}

	/**
	 * Orders routings by ascending child plus adult price, using the taxed or untaxed prices
	 * according to isTax when the sort runs. Prices that do not parse count as 0. For example, 300
	 * + 1200 = 1500 against 1400 returns 1, so the cheaper routing comes first.
	 */
	Comparator<RoutingData> comparator = new Comparator<RoutingData>() {

		@Override
		public int compare(RoutingData s1, RoutingData s2) {

			if (isTax) {
				if (string2Int(s1.getChildPriceTax()) + string2Int(s1.getAdultPriceTax()) >= string2Int(s2.getChildPriceTax()) + string2Int(s2.getAdultPriceTax())) {
					// Reached only when the first sum is at least the second: 1 for greater, 0 for
					// equal; all other cases fall through to -1.
					return ((string2Int(s1.getChildPriceTax()) + string2Int(s1.getAdultPriceTax())) > (string2Int(s2.getChildPriceTax()) + string2Int(s2.getAdultPriceTax())) ? 1 : 0);
				}
			} else {
				if (string2Int(s1.getChildPriceNoTax()) + string2Int(s1.getAdultPriceNoTax()) >= string2Int(s2.getChildPriceNoTax()) + string2Int(s2.getAdultPriceNoTax())) {
					return ((string2Int(s1.getChildPriceNoTax()) + string2Int(s1.getAdultPriceNoTax())) > (string2Int(s2.getChildPriceNoTax()) + string2Int(s2.getAdultPriceNoTax())) ? 1 : 0);
				}
			}
			return -1;
		}
	};


/**
 * 航班列表Adapter
 */
private class FlightSearchAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, so it is the same list that updateListView has just sorted.
     */
    private ArrayList<RoutingData> mData;
    private Context mContext;
    private final DataTransfer mDataTransfer;
    private String mflight_type;
    private boolean misTransfer;
    private boolean misTax;

    public FlightSearchAdapter(Context context, ArrayList<RoutingData> data, String flight_type, boolean isTax, boolean isTransfer) {
        mContext = context;
        // Shared loader used below to fetch each row's carrier logo into its ImageView.
        mDataTransfer = DataTransfer.getDataTransferInstance(context);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mflight_type = flight_type;
        misTransfer = isTransfer;
        misTax = isTax;
        mData = data;
    }

		/**
		 * Replaces the data and display flags, then redraws every visible row.
		 */
		public void updateAdapter(ArrayList<RoutingData> data, String flight_type, boolean isTax, boolean isTransfer) {
			mData = data;
			mflight_type = flight_type;
			misTransfer = isTransfer;
			misTax = isTax;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public RoutingData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FlightSearchViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new FlightSearchViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_flight_layout, parent, false);
				viewHolder.tv_flight_depTime = (TextView) convertView.findViewById(R.id.tv_flight_depTime);
				viewHolder.tv_flight_depairport = (TextView) convertView.findViewById(R.id.tv_flight_depairport);
				viewHolder.tv_flight_note = (TextView) convertView.findViewById(R.id.tv_flight_note);
				viewHolder.tv_flight_arrTime = (TextView) convertView.findViewById(R.id.tv_flight_arrTime);
				viewHolder.tv_flight_secondday = (TextView) convertView.findViewById(R.id.tv_flight_secondday);
				viewHolder.tv_flight_arrairport = (TextView) convertView.findViewById(R.id.tv_flight_arrairport);
				viewHolder.tv_fan_deptime = (TextView) convertView.findViewById(R.id.tv_fan_deptime);
				viewHolder.tv_fan_depairport = (TextView) convertView.findViewById(R.id.tv_fan_depairport);
				viewHolder.tv_fan_arrtime = (TextView) convertView.findViewById(R.id.tv_fan_arrtime);
				viewHolder.tv_fan_secondday = (TextView) convertView.findViewById(R.id.tv_fan_secondday);
				viewHolder.tv_fan_arrairport = (TextView) convertView.findViewById(R.id.tv_fan_arrairport);
				viewHolder.tv_price_note = (TextView) convertView.findViewById(R.id.tv_price_note);
				viewHolder.tv_flight_price = (TextView) convertView.findViewById(R.id.tv_flight_price);
				viewHolder.layout_fan = (LinearLayout) convertView.findViewById(R.id.layout_fan);
				viewHolder.img_flight_transfer = (ImageView) convertView.findViewById(R.id.img_flight_transfer);
				viewHolder.img_fan_tranfer = (ImageView) convertView.findViewById(R.id.img_fan_tranfer);
				viewHolder.tv_flight_transfer_cityname = (TextView) convertView.findViewById(R.id.tv_flight_transfer_cityname);
				viewHolder.tv_fan_transfer_cityname = (TextView) convertView.findViewById(R.id.tv_fan_transfer_cityname);
				viewHolder.tv_flight_airplane = (TextView) convertView.findViewById(R.id.tv_flight_airplane);
				viewHolder.tv_flight_flightnum = (TextView) convertView.findViewById(R.id.tv_flight_flightnum);
				viewHolder.tv_flight_type = (TextView) convertView.findViewById(R.id.tv_flight_type);
				viewHolder.tv_flight_time = (TextView) convertView.findViewById(R.id.tv_flight_time);
                viewHolder.tv_fan_airplane = (TextView) convertView.findViewById(R.id.tv_fan_airplane);
				viewHolder.tv_fan_flightnum = (TextView) convertView.findViewById(R.id.tv_fan_flightnum);
				viewHolder.tv_fan_type = (TextView) convertView.findViewById(R.id.tv_fan_type);
				viewHolder.tv_fan_time = (TextView) convertView.findViewById(R.id.tv_fan_time);
				viewHolder.img_airplane = (ImageView) convertView.findViewById(R.id.img_airplane);
				viewHolder.img_ret_airplane = (ImageView) convertView.findViewById(R.id.img_ret_airplane);
				convertView.setTag(viewHolder);
			} else {
                viewHolder = (FlightSearchViewHolder) convertView.getTag();
            }
        final RoutingData flightData = getItem(position);
        // The return section is shown only for round trips, and filled only when the routing has
        // return segments.
        if (!mflight_type.equals("0")) {
            viewHolder.layout_fan.setVisibility(View.GONE);
        } else {
            viewHolder.layout_fan.setVisibility(View.VISIBLE);
            ArrayList<SegmentData> RetSegments = flightData.getRetSegments();
            if (RetSegments != null && RetSegments.size() > 0) {
                // The logo file is named after the carrier code of the first return segment.
                String imageUrl = "http://static.flights.example/images/flight_company_logo/" + RetSegments.get(0).getCarrier() + ".png";
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(viewHolder.img_ret_airplane, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
			//返程中转标识
			if (flightData.getTripType() != null && !TextUtils.isEmpty(flightData.getTripType()) && flightData.getTripType().equals("-1")) {
				viewHolder.img_fan_tranfer.setImageResource(R.drawable.flight_trsanfer);
				viewHolder.img_fan_tranfer.setVisibility(View.VISIBLE);
				viewHolder.tv_fan_transfer_cityname.setVisibility(View.VISIBLE);
				viewHolder.tv_fan_flightnum.setVisibility(View.GONE);
				String city = "";
				if (RetSegments.size() > 1) {
					city = RetSegments.get(0).getArrCityName();
				}
				viewHolder.tv_fan_transfer_cityname.setText(city);

			} else {
				//非中转
				viewHolder.img_fan_tranfer.setVisibility(View.GONE);
				viewHolder.tv_fan_transfer_cityname.setVisibility(View.GONE);
				viewHolder.tv_fan_flightnum.setVisibility(View.VISIBLE);
				//经停
				if (RetSegments.size() > 0 && !TextUtils.isEmpty(RetSegments.get(0).getStopCitiesName())) {
					viewHolder.tv_fan_transfer_cityname.setText(RetSegments.get(0).getStopCitiesName());
					viewHolder.img_fan_tranfer.setImageResource(R.drawable.flight_stop);
					viewHolder.img_fan_tranfer.setVisibility(View.VISIBLE);
					viewHolder.tv_fan_transfer_cityname.setVisibility(View.VISIBLE);
					viewHolder.tv_fan_flightnum.setVisibility(View.GONE);
				}
			}
			// The row spans the whole leg: for two segments, departure is taken from index 0 and
			// arrival from index 1.
			int length = RetSegments.size();
			viewHolder.tv_fan_depairport.setText(RetSegments.get(0).getDepAirportName());
			viewHolder.tv_fan_arrairport.setText(RetSegments.get(length - 1).getArrAirportName());
			viewHolder.tv_fan_airplane.setText(RetSegments.get(0).getCarrierName() + "/");
			viewHolder.tv_fan_flightnum.setText(RetSegments.get(0).getFlightNumber() + "/");
			// The class label comes from the current search condition, so every row shows the
			// cabin that was searched, not a value from the routing.
			viewHolder.tv_fan_type.setText(Tools_U.getFlightClassName(search_condition.getFlightclass()) + "/");
			viewHolder.tv_fan_time.setText(Tools_U.GetDurationTime(flightData.getRetDurationTotal()));
			viewHolder.tv_fan_deptime.setText(GetTimeStr(RetSegments.get(0).getDepTime()));
			viewHolder.tv_fan_arrtime.setText(GetTimeStr(RetSegments.get(length - 1).getArrTime()));
			// Marks arrival on a later day when the departure and arrival day parts differ.
			if (isSecondDay(RetSegments.get(0).getDepTime(), RetSegments.get(length - 1).getArrTime())) {
				viewHolder.tv_fan_secondday.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_fan_secondday.setVisibility(View.GONE);
			}
		}
		}
		//去程
		ArrayList<SegmentData> FromSegments = flightData.getFromSegments();
		// The outbound leg follows the same rules as the return leg above, using the from segments
		// and the outbound duration.
		if (FromSegments != null && FromSegments.size() > 0) {
			String imageUrl = "http://static.flights.example/images/flight_company_logo/" + FromSegments.get(0).getCarrier() + ".png";
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(viewHolder.img_airplane, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
			//去程中转标识
			if (flightData.getTripType() != null && !TextUtils.isEmpty(flightData.getTripType()) && flightData.getTripType().equals("-1")) {
				viewHolder.img_flight_transfer.setImageResource(R.drawable.flight_trsanfer);
				viewHolder.img_flight_transfer.setVisibility(View.VISIBLE);
				viewHolder.tv_flight_transfer_cityname.setVisibility(View.VISIBLE);
				viewHolder.tv_flight_flightnum.setVisibility(View.GONE);
				String city = "";
				if (FromSegments.size() > 1) {
					city = FromSegments.get(0).getArrCityName();
				}
				viewHolder.tv_flight_transfer_cityname.setText(city);

			} else {
				//非中转
				viewHolder.img_flight_transfer.setVisibility(View.GONE);
				viewHolder.tv_flight_transfer_cityname.setVisibility(View.GONE);
				viewHolder.tv_flight_flightnum.setVisibility(View.VISIBLE);
				//经停
				if (FromSegments.size() > 0 && !TextUtils.isEmpty(FromSegments.get(0).getStopCitiesName())) {
					viewHolder.tv_flight_transfer_cityname.setText(FromSegments.get(0).getStopCitiesName());
					viewHolder.img_flight_transfer.setImageResource(R.drawable.flight_stop);
					viewHolder.img_flight_transfer.setVisibility(View.VISIBLE);
					viewHolder.tv_flight_transfer_cityname.setVisibility(View.VISIBLE);
					viewHolder.tv_flight_flightnum.setVisibility(View.GONE);
				}
			}
			int length = FromSegments.size();
			viewHolder.tv_flight_depairport.setText(FromSegments.get(0).getDepAirportName());
			viewHolder.tv_flight_arrairport.setText(FromSegments.get(length - 1).getArrAirportName());
			viewHolder.tv_flight_airplane.setText(FromSegments.get(0).getCarrierName() + "/");
			viewHolder.tv_flight_flightnum.setText(FromSegments.get(0).getFlightNumber() + "/");
			viewHolder.tv_flight_type.setText(Tools_U.getFlightClassName(search_condition.getFlightclass()) + "/");
			viewHolder.tv_flight_time.setText(Tools_U.GetDurationTime(flightData.getFromDurationTotal()));
			viewHolder.tv_flight_depTime.setText(GetTimeStr(FromSegments.get(0).getDepTime()));
			viewHolder.tv_flight_arrTime.setText(GetTimeStr(FromSegments.get(length - 1).getArrTime()));
			if (isSecondDay(FromSegments.get(0).getDepTime(), FromSegments.get(length - 1).getArrTime())) {
				viewHolder.tv_flight_secondday.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_flight_secondday.setVisibility(View.GONE);
			}
		}
		// With tax, the price is the adult taxed price, plus the child taxed price when the search
		// has children. For example, 1200 and 300 show 1500.
		if (misTax) {
			viewHolder.tv_price_note.setText(getString(R.string.flight_search_fragment_hanshui));
			String productPrice = "";

			if (search_condition.getChildNumber() != null && !TextUtils.isEmpty(search_condition.getChildNumber()) && !search_condition.getChildNumber().equals("0")) {
				productPrice = (string2Int(flightData.getChildPriceTax()) + string2Int(flightData.getAdultPriceTax())) + "";
			} else {
				productPrice = string2Int(flightData.getAdultPriceTax()) + "";
			}
			viewHolder.tv_flight_price.setText(productPrice);
		} else {
			// Without tax, the note shows the tax alone and the price shows the untaxed fare, each
			// summed over adult and child in the same way.
			String taxPrice = "";
			String productPrice = "";
			if (search_condition.getChildNumber() != null && !TextUtils.isEmpty(search_condition.getChildNumber()) && !search_condition.getChildNumber().equals("0")) {
				taxPrice = (string2Int(flightData.getChildTax()) + string2Int(flightData.getAdultTax())) + "";
			} else {
				taxPrice = string2Int(flightData.getAdultTax()) + "";
			}
			viewHolder.tv_price_note.setText(getString(R.string.flight_search_fragment_shuifei) + taxPrice);


			if (search_condition.getChildNumber() != null && !TextUtils.isEmpty(search_condition.getChildNumber()) && !search_condition.getChildNumber().equals("0")) {
				productPrice = (string2Int(flightData.getChildPriceNoTax()) + string2Int(flightData.getAdultPriceNoTax())) + "";
			} else {
				productPrice = string2Int(flightData.getAdultPriceNoTax()) + "";
			}
			viewHolder.tv_flight_price.setText(productPrice);
		}

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When today's date string equals Tools_U.getAfterMInDate(), a tip opens whose
                // confirm button searches again; otherwise the detail screen opens.
                if (String_U.equal(currentStr, Tools_U.getAfterMInDate())) {
                    showTip(getString(R.string.flight_search_fragment_tips2), "");
                } else {
                    Intent intent = new Intent(getActivity(), FlightDetailActivity.class);
                    intent.putExtra("selected_flight", flightData);
                    intent.putExtra("searchCondition_data", search_condition);
                    intent.putExtra("toCountryName", toCountryName);
                    // The fragment's own isTax is passed here, not the adapter's misTax copy.
                    intent.putExtra("isTax", isTax);
                    startActivity(intent);
                }
            }
        });
        return convertView;
    }
}

	/**
	 * 机票多次使用的控件
	 */
	private static class FlightSearchViewHolder {
		/**
		 * Row views looked up once per inflated row and reused on recycling; the fan fields belong
		 * to the return section.
		 */
		public ImageView img_airplane, img_ret_airplane, img_flight_transfer, img_fan_tranfer;
		public TextView tv_flight_transfer_cityname, tv_fan_transfer_cityname;
		public TextView tv_flight_depTime, tv_flight_depairport, tv_flight_arrTime, tv_flight_arrairport,
				tv_flight_price, tv_fan_deptime, tv_fan_depairport, tv_fan_arrtime, tv_fan_arrairport, tv_flight_flightnum, tv_flight_type, tv_flight_time,
				tv_fan_flightnum, tv_fan_type, tv_fan_time, tv_price_note, tv_fan_secondday, tv_flight_secondday, tv_flight_note, tv_fan_airplane, tv_flight_airplane;
		public LinearLayout layout_fan;
		public TextView tv_fan_flightnote;

	}

	/**
	 * Single-choice list of filter labels. mParentPosition names the list (its key in
	 * filterHashMap), and mSelectedPostion marks the highlighted row.
	 */
	public class SortAdapter extends BaseAdapter {
		private String[] mFilterArray;
        private LayoutInflater inflater;
        private int mParentPosition;
        private int mSelectedPostion;

        public SortAdapter(Context context, String[] filterArray, int parentPosition, int selectedPosition) {
            this.mFilterArray = filterArray;
            mParentPosition=parentPosition;
            mSelectedPostion=selectedPosition;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mFilterArray.length;
        }

        @Override
        public Object getItem(int position) {
            return mFilterArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The row is inflated without a parent view.
                convertView = inflater.inflate(R.layout.item_destination_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_destination);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Highlighting uses the selected state, so the row layout's selector decides how the
            // chosen row looks.
            if (mSelectedPostion==position) {
                viewHolder.textView.setSelected(true);
            } else {
                viewHolder.textView.setSelected(false);
            }
            viewHolder.textView.setText(mFilterArray[position]);
            return convertView;
        }

        public int getmParentPosition() {
            return mParentPosition;
        }

        /**
         * Lets the one adapter show another list and its selection without being recreated.
         */
        public void updateListData(String[] filterArray, int parentPosition, int selectedPostion) {
            mParentPosition = parentPosition;
            mSelectedPostion = selectedPostion;
			mFilterArray = filterArray;
			notifyDataSetChanged();
		}

		/**
		 * Called on each tap; redraws so that only the tapped row stays highlighted.
		 */
		private void updateSelectedState(int selectedPostion) {
            mSelectedPostion = selectedPostion;
			notifyDataSetChanged();
		}

		class ViewHolder {
			private TextView textView;
		}
	}


	/**
	 * 0 fills the cabin list in the filter panel; 1 and 2 re-filter the routings already loaded,
	 * without a new request.
	 */
	public void updateBtnSwitch(int indexSwitch) {
		switch (indexSwitch) {
			case 0://舱位
				// The label order fixes the position handed to comfirmData, so reordering these
				// changes which class each row requests.
				types = new String[]{getString(R.string.flight_search_fragment_jingjicang), getString(R.string.flight_search_fragment_shangwucang),
						getString(R.string.flight_search_fragment_toudengcang)};

				if (right_adapter == null) {
					// On first use, the selection is seeded to row 0 under key -2.
					filterHashMap.put(-2, 0);
					right_adapter = new SortAdapter(mContent, types, -2, 0);
					listView_right.setAdapter(right_adapter);
				} else {
					// On later opens, the last tapped row is restored, or row 0 if none was
					// stored.
					Object obj = filterHashMap.get(-2);
					int selectedIndex = 0;
					if (obj != null) {
						selectedIndex = (Integer) obj;
					}
					right_adapter.updateListData(types, -2, selectedIndex);
				}

				break;
			case 1://直飞
				SearchData(isSingle);
				break;
			case 2://含税
				// Re-applies the direct-flight filter through SearchData and redraws the result
				// with the current isTax.
				SearchData(isSingle);
				break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the dimmed cover closes an open panel, the same way cancel does.
			case R.id.coverView: {
				if (destination_filter_layout.isShown()) {
					coverView.setVisibility(View.GONE);
					destination_filter_layout.startAnimation(downOutAnimation);
				}
				break;
			}
			case R.id.typelinearlayout: //舱位
				// Highlights the cabin button and slides the panel in only if it is hidden, so a
				// second tap does not restart the animation.
				typelinearlayout.setSelected(true);
				if (!destination_filter_layout.isShown()) {
					coverView.setVisibility(View.VISIBLE);
					destination_filter_layout.setVisibility(View.VISIBLE);
					destination_filter_layout.startAnimation(downInAnimation);
				}
				// 更新底部button部分
				updateBtnSwitch(0);
				break;
			case R.id.linelinearlayout: //直飞
				GoogleGTM_U.sendV3event("flight_order_detail", "flight_Round trip_list", "直飞", 0);
				// Toggles direct-only mode; the button's selected state and isSingle are kept
				// equal.
				if (linelinearlayout.isSelected()) {
					linelinearlayout.setSelected(false);
					isSingle = false;
				} else {
					linelinearlayout.setSelected(true);
					isSingle = true;
				}
                showDialog();
				// 更新底部button部分
				updateBtnSwitch(1);
				break;
			case R.id.pricelinearlayout: //含税
				// Toggles tax display and sets the label to match. An unselected button means
				// prices include tax.
				if (pricelinearlayout.isSelected()) {
					pricelinearlayout.setSelected(false);
					tv_search_price.setText(R.string.flight_search_fragment_hanshui);
					isTax = true;
				} else {
					pricelinearlayout.setSelected(true);
					tv_search_price.setText(R.string.flight_search_fragment_buhanshui);
					isTax = false;
				}
                // updateBtnSwitch(2) goes through updateData, which dismisses this dialog.
                showDialog();
				// 更新底部button部分
				updateBtnSwitch(2);
				break;
        }
    }

    /**
     * Reuses the loading dialog with its current text, since 0 leaves the text unchanged.
     */
    public void showDialog() {
		showLoadingDialog(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only when request code and result code are both 1001 and data is present.
		if (requestCode == 1001 && resultCode == 1001) {
			if (data != null) {
				Bundle b = data.getExtras();
				dateIn = b.getString("dateIn");
				dateOut = b.getString("dateOut");
				if (!flight_type.equals("0")) {
					// These dates are shown as received, without the MM/dd conversion that
					// initView applies.
					top_title_center_textView.setText(dateIn + " " + Tools_U.getWeekByDateStr(dateIn));
				} else {
					top_title_center_textView.setText(getString(R.string.flight_search_fragment_qu) + dateIn + " " + Tools_U.getWeekByDateStr(dateIn) + getString(R.string.flight_search_fragment_fan) + dateOut + " " + Tools_U.getWeekByDateStr(dateOut));
				}
				// One-way searches clear the return date, so the request sends it as "".
				if (!flight_type.equals("0")) {
					search_condition.setFromDate(dateIn);
					search_condition.setRetDate("");
				} else {
					search_condition.setFromDate(dateIn);
					search_condition.setRetDate(dateOut);
				}
				initData();
			}
		}
	}

	/**
	 * 直飞(Single)的筛选
	 */
	private void SearchData(boolean isSingle) {
		ArrayList<RoutingData> filterDateList = new ArrayList<>();
		sourceDateList = flights;
		if (isSingle) {
			for (RoutingData sortModel : sourceDateList) {
				String name = sortModel.getTripType();
				// Only routings whose trip type is exactly "1" count as direct; routings with a
				// null or empty type are dropped.
				if (name != null && !TextUtils.isEmpty(name) && name.equals("1")) {
					filterDateList.add(sortModel);
				}
			}
		} else {
			filterDateList = flights;
		}
		updateData(filterDateList);
	}


	@Override
	public void onResponse(ResponseVo responseVo) {
		// The dialog is dismissed before any parsing, so it closes even if the response is of
		// another type.
		dismissDialog();
		if (responseVo instanceof GetFlightSearchResponseVo) {
            GetFlightSearchResponseVo mGetFlightSearchResponseVo = (GetFlightSearchResponseVo) responseVo;
            GetFlightSearchResponseData data = mGetFlightSearchResponseVo.getData();
			if (data != null) {
				toCountryName = data.getToCountryName();
				// A missing routing list becomes an empty one. If data itself is null, flights
				// keeps the empty list from initData, so the empty view is shown.
				flights = data.getRoutings() != null ? data.getRoutings() : new ArrayList<RoutingData>();
            }
            updateData(flights);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // Cleared first because showErrorView adds its view without clearing.
        status_layout.removeAllViews();
        showErrorView();
    }

    /**
     * Hides the list and shows the error view in the status area. Its retry button runs initData
     * again.
     */
    private void showErrorView() {
        content_layout.setVisibility(View.GONE);
        status_layout.setVisibility(View.VISIBLE);
        hint_relativeLayout.setVisibility(View.GONE);
        View status_view = getActivity().getLayoutInflater().inflate(R.layout.view_error, null);
        status_layout.addView(status_view);
        TextView buttonError = (TextView) status_view.findViewById(R.id.buttonError);
        buttonError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

	/**
	 * With an empty right label, only the left button text is set. The left button dismisses and
	 * searches again; the right one only dismisses.
	 */
	private void showTip(String tips, String right) {
        String str_right = "";
        String str_left = "";
        if (TextUtils.isEmpty(right)) {
            str_left = getString(R.string.flight_search_fragment_sure);
        } else {
            str_right = right;
        }
        MyDialog dialog = Dialog_U.FlightTipshowDialog(mContent, tips, str_left, str_right);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
                initData();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });

    }

	/**
	 * Returns 0 for null, empty or non-integer text. For example, "1200" gives 1200 and "12.5"
	 * gives 0.
	 */
	private int string2Int(String text) {
		int value = 0;
		if (text != null && !TextUtils.isEmpty(text)) {
			try {
				value = Integer.parseInt(text);
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * 如果dept time 与arr 不是同一天 返回true
	 */
	private boolean isSecondDay(String deptime, String arrTime) {
		String strDepday = deptime.substring(4, 8);
		String strArrday = arrTime.substring(4, 8);
		return !String_U.equal(strDepday, strArrday);
	}


	/**
	 * Formats characters 8 to 11 as HH:mm; for example, a time ending in 1435 shows 14:35. Null or
	 * empty gives "", and a non-empty string must have at least 12 characters.
	 */
	private String GetTimeStr(String time) {
		String strTime = "";
		if (time != null && !TextUtils.isEmpty(time)) {
			strTime = time.substring(8, 10) + ":" + time.substring(10, 12);
		}
		return strTime;
	}


}
