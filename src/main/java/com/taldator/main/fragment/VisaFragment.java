/*
 * Builds the visa home tab. On view creation it hides the scroll view, then fetches the main data
 * over the network, or reads the cached copy when offline. That data fills a banner carousel and
 * the visa, day-tour and ticket grids. Network results arrive through onResponse or
 * onErrorResponse, which dismiss the progress dialog and fall back to the cached JSON whenever
 * live data is missing or the request fails. Item taps go through openProduct or open visa
 * screens; category taps are passed as a TypeItems to the tab listener, which must be set with
 * setOnTabChange first. The host must be a BaseFragmentActivity.
 */
package com.taldator.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.VisaHomeActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.ui.PNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetMainDataRequestVo;
import com.taldator.net.request.MainDataRequestData;
import com.taldator.net.response.GetMainDataResponseVo;
import com.taldator.net.response.MainDataResponseData;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.VisaData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;

import java.util.ArrayList;

/**
 * 签证
 */
@SuppressLint("ValidFragment")
public class VisaFragment extends BaseFragment implements View.OnClickListener, ResponseListener {
    private ViewFlow viewFlow;
    private CircleFlowIndicator flowIndicator;
    /**
     * Filled by setupVisaGrid, setupDayTourGrid and setupTicketGrid respectively.
     */
    private CompanyListView visaList, dayTourList, ticketList;;
    /**
     * Assigned in loadData; ImageAdapter reaches it through getDataTransfer, and ImageAdapter is
     * only created from showData, which runs after loadData.
     */
    private DataTransfer dataTransfer;
    NoFadingScrollView scrollView;
    
    /**
     * Static accessor that lets the inner ImageAdapter reach the image loader through its fragment
     * reference.
     */
    public static DataTransfer getDataTransfer(VisaFragment fragment) {
        return fragment.dataTransfer;
    }
    
    @Override
    public void setCurrentFragmentLogicDesInfo() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent; views are bound and loading starts before the view is returned.
        View rootView = getActivity().getLayoutInflater().inflate(
        		R.layout.view_main_visa, null);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
    	scrollView=(NoFadingScrollView) rootView.findViewById(R.id.nsv_main_visa);
        viewFlow = (ViewFlow) rootView.findViewById(R.id.flow_view_visa);
        flowIndicator = (CircleFlowIndicator) rootView.findViewById(R.id.circle_flow_indicator_visa);
        
        ((RelativeLayout) rootView.findViewById(R.id.rl_main_flight_gov)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_main_flight)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_main_hotel)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_main_ticket)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_main_package_tour)).setOnClickListener(this);
        
        ((TextView) rootView.findViewById(R.id.tv_main_visa_more)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tv_main_tour_more)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tv_main_ticket_more)).setOnClickListener(this);
        visaList = (CompanyListView) rootView.findViewById(R.id.lv_visa_grid);
        dayTourList = (CompanyListView) rootView.findViewById(R.id.lv_daytour_grid);
        ticketList = (CompanyListView) rootView.findViewById(R.id.lv_ticket_grid);
        // Stays hidden until showData gets non-null data, so if neither the network nor the cache
        // yields data the scroll view is never shown.
        scrollView.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        dataTransfer = DataTransfer.getDataTransferInstance(getActivity());
        // When online, shows a progress dialog that onResponse or onErrorResponse dismisses, and
        // requests the main data with the channel read via the UMENG_APPKEY string. When offline,
        // shows cached data at once and toasts a retry hint.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            ((BaseFragmentActivity)getActivity()).showDialog();
            GetMainDataRequestVo getMainDataRequestVo = new GetMainDataRequestVo();
            MainDataRequestData mainDataRequestData = new MainDataRequestData();
            mainDataRequestData.setChannel(Environment_U.getChannel(getActivity(),getString(R.string.UMENG_APPKEY)));
            getMainDataRequestVo.setData(mainDataRequestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), getMainDataRequestVo, Constants.GET_MAIN_DATA);
            // The reply comes back to this fragment, as the ResponseListener, parsed as
            // GetMainDataResponseVo.
            new UpdateResponseImpl(getActivity(), this, GetMainDataResponseVo.class).startNet(url);
        } else {
            showData(loadCachedData());
            Toast_U.showToast(getActivity(), R.string.network_failed_try_again);
        }
    }
    
    private MainDataResponseData loadCachedData() {
        // Reads the JSON stored under home_data in the private cache_home preferences; with
        // nothing stored, the empty default goes to Json_U, and showData ignores a null result.
        Sharedpreference_U sp =  Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE);
        String responseStr = sp.getString("home_data", "");
        MainDataResponseData mainDataResponseData = Json_U.parseJsonToObj(responseStr, MainDataResponseData.class); 
        return mainDataResponseData;
    }
    
    private void showData(MainDataResponseData responseData) {
        if (responseData != null) {
        	scrollView.setVisibility(View.VISIBLE);
        	setupBanners(responseData.getBanners());
            setupVisaGrid(responseData.getVisas());
            setupDayTourGrid(responseData.getDaytours());
            setupTicketGrid(responseData.getTickets());
            // Scrolls back to the top 200 ms after the grids are filled, so the screen starts at
            // the banner once the new content is in place.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
				
				public void run() {
					scrollView.scrollTo(0, 0);
				}
			}, 200);
        }
    }

    private void setupBanners(ArrayList<MainItemData> items) {
        if (items != null) {
            ImageAdapter adapterImage = new ImageAdapter(this,getActivity(), items);
            viewFlow.setAdapter(adapterImage);
            viewFlow.setmSideBuffer(items.size());
            viewFlow.setViewGroup(scrollView);
            // Only with two or more banners is the indicator wired and auto-flow started; with one
            // banner or none the indicator is hidden and ImageAdapter reports the real count.
            if (items.size() > 1) {
                viewFlow.setFlowIndicator(flowIndicator);
                viewFlow.setTimeSpan(3000); 
                viewFlow.setSelection(0);
                // Starts far into the Integer.MAX_VALUE range that ImageAdapter reports, so the
                // user can also swipe backwards. Position 3000 maps to banner 3000 % size; for
                // example, 4 banners gives 3000 % 4 = 0, the first banner.
                viewFlow.setSelection(3000);
                viewFlow.startAutoFlowTimer();
            } else {
                flowIndicator.setVisibility(View.GONE);
            }     
        }
    }

	private void setupVisaGrid(ArrayList<VisaData> items) {
		 if (items != null) {
			 GridAdapter adapter = new GridAdapter(getActivity(), new VisaDataGridSource(this, getActivity(), items));
		        // Three columns of visa cards; the other two grids use two columns.
		        adapter.setNumColumns(3);
		        visaList.setAdapter(adapter);
		        
		        adapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
					
					@Override
					public void onItemClick(int position, int viewId, View view) {
						// The tapped cell's image view holds its VisaData as a tag, and the click
						// reads the item from there instead of from the position.
						ImageView imageView = (ImageView) view.findViewById(R.id.rootImageView_flight);
						VisaData visaData = (VisaData) imageView.getTag();
						
						// A country is required; if it is null or empty, the generic error toast
						// is shown and nothing opens.
						if (visaData.getCountry() != null && !TextUtils.isEmpty(visaData.getCountry())) {
							
							String[] address = Tools_U.getLocationAddress(getActivity());
							// With a two-part location address whose parts are both non-empty,
							// visa selection opens directly: the web screen or the native screen,
							// chosen by Constants.isNewVisa. Otherwise PNewActivity opens with
							// empty province and address values plus the country.
							if (address != null && address.length == 2 && !TextUtils.isEmpty(address[0]) && !TextUtils.isEmpty(address[1])) {
								Intent intent = new Intent();
								if(Constants.isNewVisa){
									intent.setClass(getActivity(), VisaSelectWebActivity.class);
								}else{
									intent.setClass(getActivity(), VisaSelectFragmentActivity.class);
								}
								
								intent.putExtra("country_code", visaData.getCountry_code());
								intent.putExtra("country", visaData.getCountry());
								startActivity(intent);
							}else {
								Intent intent = new Intent(getActivity(), PNewActivity.class);
								intent.putExtra("selectProvince", "");
								intent.putExtra("visaAddressValue", "");
								intent.putExtra("country_code", visaData.getCountry_code());
								intent.putExtra("country", visaData.getCountry());
								startActivity(intent);
							}
						}else {
							Toast_U.showToast(getActivity(), R.string.common_error_msg);
						}
						
					}
				});
		    }

    }

   //一日游
    private void setupDayTourGrid(ArrayList<MainItemData> items) {
        if (items != null) {
        	GridAdapter adapter = new GridAdapter(getActivity(), new MainItemGridSource(this, getActivity(), items));
            adapter.setNumColumns(2);
            dayTourList.setAdapter(adapter);
            adapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
				
				@Override
				public void onItemClick(int position, int viewId, View view) {
					ImageView imageView = (ImageView) view.findViewById(R.id.rootImageView_main_hotel);
					MainItemData mainItemData = (MainItemData) imageView.getTag();
					// Overwrites the trade type with 50 before opening, so openProduct always
					// takes the detail-screen branch for day-tour items.
					mainItemData.setTrade_type("50");
					openProduct(mainItemData);
					
					
				}
			});
        }     
    }

    //门票
    private void setupTicketGrid(ArrayList<MainItemData> items) {
        if (items != null) {
        	GridAdapter adapter = new GridAdapter(getActivity(), new MainItemGridSource(this, getActivity(), items));
            adapter.setNumColumns(2);
            ticketList.setAdapter(adapter);
            adapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
				
				@Override
				public void onItemClick(int position, int viewId, View view) {
					ImageView imageView = (ImageView) view.findViewById(R.id.rootImageView_main_hotel);
					MainItemData mainItemData = (MainItemData) imageView.getTag();
					// Same as the day-tour grid but with type 29, the same code the ticket
					// category click sends to the tab listener.
					mainItemData.setTrade_type("29");
					openProduct(mainItemData);
				}
			});
        }      
    }
    
    private void openProduct(MainItemData mainItemData) {
        Intent intent = new Intent();
        // Type 1 opens the country list with no extras; any other type opens the detail screen,
        // passing the type as traveler_status and the item id. Grid items always arrive here with
        // 50 or 29; banner items keep their own stored type.
        if(String_U.equal(mainItemData.getTrade_type(), "1")){
            intent.setClass(getActivity(), CountryListNewActivity.class);
        }else{
            intent.setClass(getActivity(), SingleCommodityDetailsActivity.class);
            intent.putExtra("traveler_status", mainItemData.getTrade_type());
            intent.putExtra("item_id", mainItemData.getItem_id());
        }
        ((BaseFragmentActivity) getActivity()).startActivity(intent);
    }
    
    /**
     * Banner adapter that makes the carousel endless: with two or more items it reports
     * Integer.MAX_VALUE positions and maps each position back onto the list by modulo.
     */
    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<MainItemData> items;
        final VisaFragment fragment;

        public ImageAdapter(VisaFragment fragment,
				Context context, ArrayList<MainItemData> items) {
        	this.fragment = fragment;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        public int getCount() {
            // For example, with 3 banners the count is Integer.MAX_VALUE and position 3001 shows
            // item 3001 % 3 = 1; with 0 or 1 banners the real size is used, so an empty list
            // yields no views.
            return items.size() > 1 ? Integer.MAX_VALUE : items.size();
        }

        public MainItemData getItem(int position) {
            return items.get(position % items.size());
        }

        public long getItemId(int position) {
            return position % items.size();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is given; only the image and the click target are
            // rebound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.main_home_banner_item, null);
            }
            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.iv_banner_item);
            final MainItemData item = getItem(position);
            
            String imageURL = item.getImage();
            // An empty image URL is replaced with a fixed non-empty address before requestImage is
            // called with loadingimage and center-crop scaling.
            if(TextUtils.isEmpty(imageURL)) {
                imageURL = "http://a";
            }
            getDataTransfer(this.fragment).requestImage(imageView, imageURL,
            		R.drawable.loadingimage, ImageView.ScaleType.CENTER_CROP);

            // A new listener on every bind captures this position's item, so a recycled view opens
            // the product it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    fragment.openProduct(item);
                }
            });

            return convertView;
        }

    }
    
    @Override
	public void onClick(View v) {
    	// One TypeItems is built per click; only the cases that pass it to tabChangeListener fill
    	// it.
    	TypeItems typeItems = new TypeItems();
		switch (v.getId()) {
			case R.id.rl_main_flight_gov:
				((BaseFragmentActivity) getActivity()).startActivity(new Intent(getActivity(), CountryListNewActivity.class));

				break;

			// The tab-switching cases call tabChangeListener without a null check, so
			// setOnTabChange must be called before any of these views is clicked.
			case R.id.rl_main_flight:
				typeItems.setTrade_name("wifi");
				typeItems.setTrade_type("27");
				tabChangeListener.setProductType(typeItems);
			
				break;
			case R.id.rl_main_hotel:
				typeItems.setTrade_name("接送机");
				typeItems.setTrade_type("56");
				tabChangeListener.setProductType(typeItems);
				break;
			case R.id.rl_main_ticket:
				typeItems.setTrade_name("门票");
				typeItems.setTrade_type("29");
				tabChangeListener.setProductType(typeItems);
				break;
			case R.id.rl_main_package_tour:
				typeItems.setTrade_name("一日游");
				typeItems.setTrade_type("50");
				tabChangeListener.setProductType(typeItems);
				break;
			case R.id.tv_main_visa_more:
				((BaseFragmentActivity) getActivity()).startActivity(new Intent(getActivity(), VisaHomeActivity.class));
				break;
			case R.id.tv_main_tour_more:
				typeItems.setTrade_name("一日游");
				typeItems.setTrade_type("50");
				tabChangeListener.setProductType(typeItems);
				break;
			case R.id.tv_main_ticket_more:
				typeItems.setTrade_name("门票");
				typeItems.setTrade_type("29");
				tabChangeListener.setProductType(typeItems);
				break;

			default:
				break;
		
		}
		
	}
    
    @Override
	public void onResponse(ResponseVo vo) {
		// The reply can arrive after the fragment is detached; with no activity there is nothing
		// to update, so the method returns before any activity cast.
		if (getActivity() == null) {
			return;
		}
		((BaseFragmentActivity)getActivity()).dismissDialog();
         if(vo instanceof GetMainDataResponseVo){
             GetMainDataResponseVo getMainDataResponseVo = (GetMainDataResponseVo) vo;
             // 100000 is the success code. With data, update is called on the response with the
             // activity before the data is shown. With no data, or with any other code, the cached
             // copy is shown instead, and a failed code first toasts the server message.
             if (getMainDataResponseVo.getCode() == 100000) {
                 MainDataResponseData responseData = getMainDataResponseVo.getData();
                 if (responseData != null) {
                     getMainDataResponseVo.update(getActivity());
                     showData(responseData);
                 } else {
                     showData(loadCachedData());
                 }
             } else {
                 Toast_U.showToast(getActivity(), getMainDataResponseVo.getMessage());
                 showData(loadCachedData());
             }
         }else{
             // A reply of any other type only dismisses the dialog and shows the generic error
             // toast.
             Toast_U.showToast(getActivity(), R.string.common_error_msg);
         }
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo vo) {
		if (getActivity() == null) {
			return;
		}
		((BaseFragmentActivity) getActivity()).dismissDialog();
		 Toast_U.showToast(getActivity(), R.string.common_error_msg);
		// Only the main-data request has a cached copy to fall back on.
		if (vo instanceof GetMainDataResponseVo) {
			showData(loadCachedData());
		}
	}

	/**
	 * Set by the host through setOnTabChange; receives the TypeItems built in onClick for category
	 * taps.
	 */
	private NewMainTabFragmentActivity.OnBottomTabChangeListener tabChangeListener;

	public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}
}
