/*
 * Builds, from a Journey, a flat list of wrapper rows for the trip's spots (ticket rows, airport
 * pick-up and drop-off rows, and one trailing day-tour row per route), then sends network requests
 * that attach one product to those rows and fetch country-level products. Callers set the journey
 * and listener, then call init. init copies journey data into fields and runs createGoodsLookList,
 * which also builds the comma-joined poi id strings that the requests read. Responses come back
 * through onResponse, which routes them by request and response class either into the wrappers or
 * straight to the listener. setProductResponseData keeps the separate topic-product list ordered
 * by sort value.
 */
package com.taldator.main.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBCityTransfer;
import com.taldator.main.object.GoodsLookWrapper;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.product.DayTourProductListData;
import com.taldator.net.request.product.DayTourProductListRequestVo;
import com.taldator.net.request.product.SingleItemProductRequestData;
import com.taldator.net.request.product.SingleItemProductRequestVo;
import com.taldator.net.request.product.VisaOrWifiRequestData;
import com.taldator.net.request.product.VisaOrWifiRequestVo;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.product.ProductListResponseData;
import com.taldator.net.response.product.ProductListResponseVo;
import com.taldator.net.response.product.ProductResponseData;
import com.taldator.net.response.product.ProductResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 包含有本地逛工具
 *
 */
public class GoodsLookUtils implements OnResponseListener{
		
	/**
	 * Rows in route order; stays null until createGoodsLookList finds at least one route, and each
	 * row's groupNum is its route index and childNum its position inside that route.
	 */
	protected List<GoodsLookWrapper> mGoodsLookWrappers;
	
	protected DestinationCityData mDepCity ;//出发城市
	
	protected ArrayList<DestinationCityData> mDestinationCities;// 多个目的城市
	
	protected DestinationIndexLeftData mDestinationCountry;
	
	protected Context mContext;
	
	/**
	 * Empty until init finds a country; while empty, init sends none of the three country-code
	 * requests.
	 */
	protected String mCountryCode = ""; //国家code
	protected String mCountryName = ""; //国家名字
	
	
	protected String mJourneyName;
	
	protected long mDepartureDateTime;
	
	protected Journey mJourney;
	
	//filter poiids
	protected String  mTicketPoiIds  ="";
	/**
	 * Comma-joined poi ids of pick-up spots with no traffic route (plane classic "1");
	 * mPickUpClassic2 holds the ones that have a traffic route ("2").
	 */
	protected String mPickUpClassic1  ="";
	protected String mPickUpClassic2 ="";
    /**
     * Stays 0 when there is no journey or the journey has no route list.
     */
    protected int mRouteSize = 0;
	
	protected OnGoodsListSuccessListener mGoodsListener;

	/**
	 * Created by init with one locally built entry; setProductResponseData adds more and re-sorts.
	 */
	protected List<ProductResponseData>mProductResponseDatas;//专题产品

	/**
	 * The context is kept for URL building and for every request this object starts.
	 */
	public GoodsLookUtils(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 设置Journey 信息
	 * @param mJourney
	 * @return
	 */
	public GoodsLookUtils setJourney(Journey mJourney) {
		// Only stores the journey; nothing is derived from it until init runs.
		this.mJourney = mJourney;
		return this;
	}

	/**
	 * @param mGoodsListener
	 * @return
	 */
	public GoodsLookUtils setOnOnGoodsListSuccessListener(OnGoodsListSuccessListener mGoodsListener) {
		// The listener is read when responses arrive, so it should be set before init starts the
		// requests.
		this.mGoodsListener = mGoodsListener;
		return this;
	}
	
	

	/**
	 * 初始化
	 * @return void
	 */

	
	public void init() {
		
		// With no journey nothing runs, so the getters keep returning null, empty strings or 0.
		if (mJourney!=null) {
			City city = mJourney.getCity();
			if (city != null) {
				Country country = city.getCountry();
				if (country != null) {
					mCountryCode = country.getCountryCode();
					mCountryName = country.getCountryName();
					// Only taken when the city has a country, so a journey without one leaves
					// mDestinationCountry null and the country code empty.
					mDestinationCountry = DBBcCountry.convertCountry(country);
				}
			}
			mJourneyName = mJourney.getJourneyName();
			
			mDepartureDateTime = mJourney.getDepartureDateTime();
			
			List<Route> routes = mJourney.getRoutes();
			if (routes != null) {
				mRouteSize = routes.size();
			}
			
			// Created even when the departure city is null, in which case its fields stay unset.
			mDepCity = new DestinationCityData();
			
			City departureCity = mJourney.getDepartureCity();
			if (departureCity !=  null) {
				mDepCity.setWmCityId(String.valueOf(departureCity.getCityId()));
				mDepCity.setCityNameCn(departureCity.getCityName());
				mDepCity.setCityImg(departureCity.getCoverUrl());
				mDepCity.setCityCode(departureCity.getCityCode());
				// The departure entry's cityid is the converted id, while its WmCityId and every
				// destination entry's cityid use the raw city id.
				mDepCity.setCityid(""+DBCityTransfer.convertBcDestination2BcDeparture(departureCity.getCityId()));
			}
			
			mDestinationCities = new ArrayList<>();
			
			List<City> cities = mJourney.getCities();
			if (cities != null && cities.size() >0) {
				for (City c : cities) {
					if (c != null) {
						DestinationCityData cityData = new DestinationCityData();
						cityData.setWmCityId(String.valueOf(c.getCityId()));
						cityData.setCityNameCn(c.getCityName());
						cityData.setCityImg(c.getCoverUrl());
						cityData.setCityCode(c.getCityCode());
						cityData.setCityid(""+c.getCityId());
						// Duplicates are dropped as judged by DestinationCityData's equals, so
						// list order follows the journey's first occurrence of each city.
						if (!mDestinationCities.contains(cityData)) {
							mDestinationCities.add(cityData);
						}
					}
				}
			}
			
			// Must run before the request block: it fills the wrapper list and the three poi id
			// strings that decide which requests are sent and what they carry.
			createGoodsLookList();
			
			if (!TextUtils.isEmpty(mCountryCode)) {
				// One request per product type "1", "27" and "3"; each reply reaches onResponse on
				// its own, in no fixed order.
				getVisaOrWifiInfoByCountryCode("1");
				getVisaOrWifiInfoByCountryCode("27");
				getVisaOrWifiInfoByCountryCode("3");
			}
			
			// Sent only when at least one ticket-type spot exists anywhere in the journey; one
			// request covers all of them.
			if (!TextUtils.isEmpty(mTicketPoiIds)) {
				getSingleItemProductListByPois("29","0");//获取绑定门票
			}
			
			if (!TextUtils.isEmpty(mPickUpClassic1)) {
				getSingleItemProductListByPois("56","1");//获取接机信息
			}
			
			if (!TextUtils.isEmpty(mPickUpClassic2)) {
				getSingleItemProductListByPois("56","2");//获取送机信息
			}
			
			// One request per day-tour row, each carrying that row's own poi id string, which
			// mergeTicketPickUpToWrapper later compares to route the product back to the row.
			if (mGoodsLookWrappers != null) {
				for (GoodsLookWrapper goodsLookWrapper : mGoodsLookWrappers) {
					if (GoodsLookWrapper.TYPE_DAY_TOUR == goodsLookWrapper.getType()) {
						getDayTourProductListByPois(goodsLookWrapper.getPoiIds());//获取一日游
					}
				}
			}

            // Rebuilt on each init; the insurance entry gets sort 2 so fetched products of type
            // "1" sort before it and "27" or "3" after it.
            mProductResponseDatas = new ArrayList<>();
            ProductResponseData productResponseData = new ProductResponseData();
            productResponseData.setTitle("境外旅游保险");
            productResponseData.setSubtitle("多项保障-旅行大咖必备神器");
            productResponseData.setProductType("21");//列表界面我们定自己的类型
            productResponseData.setSort(2);
            mProductResponseDatas.add(productResponseData);
		}
	}
	

	/**
	 * 生产逛列表
	 */
	private void createGoodsLookList() {
		// Only called from init after the null check, so mJourney is non-null here.
		List<Route> routes = mJourney.getRoutes();
		
		if (routes!=null&&routes.size()>=1) {
			
			List<String> ticketPoiIdList = new ArrayList<String>();
			List<String> pickUpPoiIdList1 = new ArrayList<String>();
			List<String> pickUpPoiIdList2 = new ArrayList<String>();
			mGoodsLookWrappers = new ArrayList<GoodsLookWrapper>();
			
			// A null route adds no rows but still uses up its index, so groupNum always equals the
			// route's index in the journey.
			for (int i = 0; i < routes.size(); i++) {
				Route route = routes.get(i);
				if (route != null) {
					List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
					// Counts rows added for this route; the day-tour row takes the next value so
					// it sorts last in its group.
					int k = 0; //中间类别计算
					String dayTourPoiIds = ""; //一日游计算
					for (int j = 0; j < scheduledSpots.size(); j++) {
						ScheduledSpot scheduledSpot = scheduledSpots.get(j);
						if (scheduledSpot != null) {
							Spot spot = scheduledSpot.getSpot();
							if (spot != null) {
								
								// Used when a spot has no category, and 2000 falls into the ticket
								// case below.
								int type =2000; //没有类别时默认2000
								Category category = spot.getCategory();
								if (category != null) {
									type = category.getType();
								}
								
								GoodsLookWrapper goodsLookWrapper = new GoodsLookWrapper();
								goodsLookWrapper.setGroupNum(i);
								goodsLookWrapper.setSpot(spot);
								goodsLookWrapper.setPoiId(spot.getPoiId());//id用于数据重新绑定
								// Types 2000, 2003, 2006 and 2007 become ticket rows and add to
								// the day-tour ids; 2002 becomes a pick-up row; any other type
								// adds no row and does not advance k.
								switch (type) {
								case 2000: 
								case 2003:
								case 2006:
								case 2007:
									
									// Per route and not de-duplicated, while ticketPoiIdList is
									// de-duplicated across the whole journey; a spot visited on
									// two days appears in both routes' strings.
									dayTourPoiIds = dayTourPoiIds + spot.getPoiId();
									dayTourPoiIds = dayTourPoiIds + ",";
									
									if (!ticketPoiIdList.contains(String.valueOf(spot.getPoiId()))) {
										ticketPoiIdList.add(String.valueOf(spot.getPoiId()));
									}
									goodsLookWrapper.setType(GoodsLookWrapper.TYPE_TICKET);
									goodsLookWrapper.setChildNum(k);
									k++;
									mGoodsLookWrappers.add(goodsLookWrapper);
									break;
								case 2002:
									
									goodsLookWrapper.setType(GoodsLookWrapper.TYPE_PICK_UP);

									// The traffic route alone chooses the kind: no route gives
									// "1", any route gives "2".
									TrafficRoute trafficRoute = scheduledSpot.getTrafficRoute();
									if (trafficRoute == null) {
										goodsLookWrapper.setPlaneClassic("1");//接机
										
										if (!pickUpPoiIdList1.contains(String.valueOf(spot.getPoiId()))) {
											pickUpPoiIdList1.add(String.valueOf(spot.getPoiId()));
										}
										
									} else {
										goodsLookWrapper.setPlaneClassic("2");//送机
										
										if (!pickUpPoiIdList2.contains(String.valueOf(spot.getPoiId()))) {
											pickUpPoiIdList2.add(String.valueOf(spot.getPoiId()));
										}
									}
									goodsLookWrapper.setChildNum(k);
									k++;
									mGoodsLookWrappers.add(goodsLookWrapper);
									break;
								default:
									break;
								}
							
							}
						}
					}
					
					// Drops the trailing comma, e.g. "11,12," becomes "11,12".
					if (!TextUtils.isEmpty(dayTourPoiIds)) {
						dayTourPoiIds = dayTourPoiIds.substring(0,dayTourPoiIds.length()-1);
					}
					
					//放在最后
					if (!TextUtils.isEmpty(dayTourPoiIds)) {
						GoodsLookWrapper goodsLookWrapper = new GoodsLookWrapper();
						
						goodsLookWrapper.setGroupNum(i);
						goodsLookWrapper.setChildNum(k);
						goodsLookWrapper.setPoiIds(dayTourPoiIds);
						goodsLookWrapper.setType(GoodsLookWrapper.TYPE_DAY_TOUR);//一日游
						
						mGoodsLookWrappers.add(goodsLookWrapper);
					}
				
				}
				}
				
			
			// The join appends to the field's current value; starting from "", ids ["5","9"] give
			// "5,9," and then "5,9".
			if (pickUpPoiIdList1.size()>0) {
				for (String s: pickUpPoiIdList1) {
					mPickUpClassic1  =mPickUpClassic1+s;
					mPickUpClassic1  =mPickUpClassic1+",";
				}
				mPickUpClassic1 = mPickUpClassic1.substring(0, mPickUpClassic1.length()-1);
			}
			
			if (pickUpPoiIdList2.size()>0) {
				for (String s: pickUpPoiIdList2) {
					mPickUpClassic2  =mPickUpClassic2+s;
					mPickUpClassic2  =mPickUpClassic2+",";
				}
				mPickUpClassic2 = mPickUpClassic2.substring(0, mPickUpClassic2.length()-1);
			}
			
			if (ticketPoiIdList.size()>0) {
				for (String s: ticketPoiIdList) {
					mTicketPoiIds  =mTicketPoiIds+s;
					mTicketPoiIds  =mTicketPoiIds+",";
				}
				mTicketPoiIds = mTicketPoiIds.substring(0, mTicketPoiIds.length()-1);
			}
		}
	}
	

	/**
	 * @param productType 门票(29) , 接机(56)
	 * @param pickUpType 接机(1) , 送机(2)
	 * @return void
	 */
	private void getSingleItemProductListByPois(String productType,String pickUpType) {

		// Asks for one product starting at index 1 with sort type 1; the poi id string and plane
		// classic chosen below decide which rows the reply can match.
		SingleItemProductRequestVo singleItemProductRequestVo = new SingleItemProductRequestVo();
		SingleItemProductRequestData singleItemProductRequestData = new SingleItemProductRequestData();

		singleItemProductRequestData.setStartIndex("1");//从1开始计算
		singleItemProductRequestData.setProductCount("1");//一条
		singleItemProductRequestData.setSortType("1");
		
		// Product type "29" uses the ticket ids; "56" picks the pick-up ids by pickUpType, and any
		// other pickUpType leaves the poi ids unset.
		if ("29".equals(productType)) {
			singleItemProductRequestData.setPoiIds(mTicketPoiIds);
			singleItemProductRequestData.setProductType("29");
		} else if ("56".equals(productType)) {
			if ("1".equals(pickUpType)) {
				singleItemProductRequestData.setPlaneClassic("1");//接机
				singleItemProductRequestData.setPoiIds(mPickUpClassic1);
			} else if ("2".equals(pickUpType)) {
				singleItemProductRequestData.setPlaneClassic("2");//送机
				singleItemProductRequestData.setPoiIds(mPickUpClassic2);
			}
			singleItemProductRequestData.setProductType("56");
		}
		singleItemProductRequestVo.setData(singleItemProductRequestData);
		
		// onResponse receives this request object back with the reply and uses its class to pick
		// the merge path.
		String url = URL_U.assemURLPlusStringAppKey(mContext, singleItemProductRequestVo, Constants.GET_TICKET_PICK_PU_LIST);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, singleItemProductRequestVo, ProductListResponseVo.class);
		mUpdateResponseImpl.startNet(url);
		
	}
	
	
	/**
	 * 一日游
	 * @param poiIds 景点id串
	 * @return void
	 */
	private void getDayTourProductListByPois(String poiIds) {

		// The request holds the route's joined poi ids, and mergeTicketPickUpToWrapper reads them
		// back from the request to find the matching day-tour row.
		DayTourProductListRequestVo dayTourProductListRequestVo = new DayTourProductListRequestVo();
		DayTourProductListData dayTourProductListData = new DayTourProductListData();
		dayTourProductListData.setPoiIds(poiIds);
		dayTourProductListData.setStartIndex("1");//从1开始计算
		dayTourProductListData.setProductCount("1");//一条
		dayTourProductListData.setSortType("1");

		dayTourProductListRequestVo.setData(dayTourProductListData);

		String url = URL_U.assemURLPlusStringAppKey(mContext, dayTourProductListRequestVo, Constants.GET_DAY_TOUR_LIST);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, dayTourProductListRequestVo, ProductListResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	
	
	/**
	 * @param productType 产品类型(1,27,3)
	 * @return void
	 */
	private void getVisaOrWifiInfoByCountryCode(String productType) {

		// Only the country code and product type are sent; the reply is a single
		// ProductResponseVo, not a list.
		VisaOrWifiRequestVo visaOrWifiRequestVo = new VisaOrWifiRequestVo();

		VisaOrWifiRequestData visaOrWifiRequestData = new VisaOrWifiRequestData();
		visaOrWifiRequestData.setCountryCode(mCountryCode);
		visaOrWifiRequestData.setProductType(productType);


		visaOrWifiRequestVo.setData(visaOrWifiRequestData);
		
		String url = URL_U.assemURLPlusStringAppKey(mContext, visaOrWifiRequestVo, Constants.GET_VISA_WIFI_LIST);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, visaOrWifiRequestVo, ProductResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}


	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {


		// Routing needs both classes: the two list requests share ProductListResponseVo and are
		// told apart only by the request class.
		if (responseVo instanceof ProductListResponseVo && requestVo instanceof DayTourProductListRequestVo){//一日游产品请求
			
			mergeTicketPickUpToWrapper(requestVo, responseVo,1);
		
		} else if (responseVo instanceof ProductListResponseVo && requestVo instanceof SingleItemProductRequestVo){//单个产品信息
			mergeTicketPickUpToWrapper(requestVo, responseVo,2);
			
		} else if (responseVo instanceof ProductResponseVo && requestVo instanceof VisaOrWifiRequestVo){//签证/wifi信息
			
			ProductResponseVo productResponseVo = (ProductResponseVo) responseVo;
			// Only a reply whose code equals 100000 is used; any other code is dropped without a
			// callback.
			if (productResponseVo != null && productResponseVo.getCode() == 100000) {
				ProductResponseData data = productResponseVo.getData();
				// Forwarded only when title, product type and product id are all non-empty and a
				// listener exists; this class does not add the product to mProductResponseDatas
				// itself.
				if (data != null && !TextUtils.isEmpty(data.getTitle()) && !TextUtils.isEmpty(data.getProductType())
						&& !TextUtils.isEmpty(data.getProductId()) && mGoodsListener != null) {
					mGoodsListener.onGoodsVisaWiFiSuccess(data);
				}
			}
			
		}

		
	}
	
	
	
	/**
	 * Failed requests produce no callback, so affected rows keep a null product.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

	}


	
	/**
	 * 合并产品数据到wrapper
	 * @param requestVo
	 * @param responseVo
	 * @param type 1：一日游，2：门票和送机，接机
	 */
	private void mergeTicketPickUpToWrapper(RequestVo requestVo, ResponseVo responseVo,int type){
		// Type 2 matches each product's poi id against every row, so all rows sharing that spot
		// receive the same product. Type 1 matches the request's whole id string against the rows'
		// day-tour strings.
		ProductListResponseVo productResponseVo = (ProductListResponseVo) responseVo;
		if (productResponseVo != null && productResponseVo.getCode() == 100000) {
			ProductListResponseData data = productResponseVo.getData();
			if (data != null) {
				List<ProductResponseData> productList = data.getProductList();
				if (productList != null && productList.size() > 0) {
					
					for (ProductResponseData responseData :productList) {
						
						if (responseData != null) {
							
							if (type == 2) {
								String poiId = responseData.getPoiId();
								
								if (!TextUtils.isEmpty(poiId)) {
									for (GoodsLookWrapper goodsLookWrapper : mGoodsLookWrappers) {
										if (poiId.equals(String.valueOf(goodsLookWrapper.getPoiId()))) {
											goodsLookWrapper.setProductResponseData(responseData);
										}
									}
								}
								
							} else if (type == 1) {
								
								DayTourProductListRequestVo dayTourVo = (DayTourProductListRequestVo) requestVo;
								DayTourProductListData data1 = dayTourVo.getData();
								String poiIds = data1.getPoiIds();
								
								if (!TextUtils.isEmpty(poiIds)) {
									for (GoodsLookWrapper goodsLookWrapper : mGoodsLookWrappers) {
										if (poiIds.equals(goodsLookWrapper.getPoiIds())) {
											goodsLookWrapper.setProductResponseData(responseData);
                                            // Stops at the first equal string, so two routes with
                                            // identical day-tour strings both resolve to the
                                            // earlier row.
                                            break;
										}
									}
								}

							}
							
						}
						
					}
					
					// Fires once for each successful reply that has products, each time with the
					// whole list; empty replies or other codes send no update.
					if (mGoodsListener != null) {//产品信息获得成功
						mGoodsListener.onGoodsListSuccess(mGoodsLookWrappers);
						
					}
				}
			}
		}
		
	}
	
	/**
	 * onGoodsListSuccess may be called several times as replies arrive; onGoodsVisaWiFiSuccess
	 * receives one country-level product per call.
	 */
	public static interface OnGoodsListSuccessListener{
		public void onGoodsListSuccess(List<GoodsLookWrapper> goodsLookWrappers);
		
		public void onGoodsVisaWiFiSuccess(ProductResponseData data);
	}

	/**
	 * Each getter returns what init derived, so before init, or without a journey, these return
	 * null, "" or 0.
	 */
	public ArrayList<DestinationCityData> getDestinationCities() {
		return mDestinationCities;
	}

	public DestinationCityData getDepCity() {
		return mDepCity;
	}

	public String getCountryCode() {
		return mCountryCode;
	}
	
	public String getCountryName() {
		return mCountryName;
	}
	
	public DestinationIndexLeftData getDestinationCountry() {
		return mDestinationCountry;
	}

	public long getDepartureDateTime() {
		return mDepartureDateTime;
	}

	public List<GoodsLookWrapper> getGoodsLookWrappers() {
		return mGoodsLookWrappers;
	}

	public String getJourneyName() {
		return mJourneyName;
	}

    public int getRouteSize() {
        return mRouteSize;
    }

    public List<ProductResponseData> getProductResponseDatas() {
		return mProductResponseDatas;
	}

	/**
	 * Gives type "1" sort 1, "21" sort 2, "27" sort 3 and "3" sort 4, keeping the existing sort
	 * for other types, then appends and re-sorts. Example: [insurance(2)] plus a "27" product
	 * gives [2,3], then a "1" product gives [1,2,3]. The list exists only after init ran with a
	 * journey.
	 */
	public void setProductResponseData(ProductResponseData productDatas){

        if (productDatas != null) {

            String productType = productDatas.getProductType();

            if ("1".equals(productType)) {
                productDatas.setSort(1);
            } else if ("27".equals(productType)) {
                productDatas.setSort(3);
            } else if ("3".equals(productType)) {
                productDatas.setSort(4);
            } else if ("21".equals(productType)) {
                productDatas.setSort(2);
            }
            mProductResponseDatas.add(productDatas);

            Collections.sort(mProductResponseDatas, new Comparator<ProductResponseData>() {
                @Override
                public int compare(ProductResponseData o1, ProductResponseData o2) {

                    int sn0 = o1.getSort();
                    int sn1 = o2.getSort();


                    // Ascending by sort; Collections.sort is stable, so equal sort values keep
                    // their insertion order.
                    return sn0 == sn1 ? 0 : (sn0 < sn1 ? -1 : 1);
                }
            });
        }

    }
	
}
