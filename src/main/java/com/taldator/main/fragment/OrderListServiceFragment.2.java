package com.taldator.main.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelAddressActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.request.GetInsuranceFileRequestData;
import com.taldator.net.request.GetInsuranceFileRequestVo;
import com.taldator.net.request.OrderListServiceGoingRequestData;
import com.taldator.net.request.OrderListServiceGoingRequestVo;
import com.taldator.net.response.GetInsuranceFileResponseData;
import com.taldator.net.response.GetInsuranceFileResponseVo;
import com.taldator.net.response.GetXNInfoInfoResponseVo;
import com.taldator.net.response.OrderListServiceGoingResponseData;
import com.taldator.net.response.OrderListServiceGoingResponseVo;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Base64;
import com.taldator.utils.Constants;
import com.taldator.utils.DownLoadFile_U;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.request.CountryByCountryIdRequestVo;
import com.up.freetrip.domain.param.request.GetIMCustomerServiceRequestVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;
import com.up.freetrip.domain.param.response.GetIMCustomerServiceResponseVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows ongoing orders for the logged-in user, or an empty or logged-out layout, and handles
 * insurance policy downloads, hotel maps and customer-service chat from the responses.
 */
public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener, OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

	LinearLayout ll_list_order_service;

	TextView text_find_more;

	LinearLayout ll_all_layout_nologin;
	
	LinearLayout ll_no_order_service;
	
	TextView text_no_order_tips;

	private LinearLayout ll_login_check_order;

	LinearLayout linearlayout_all_top;

	TextView text_order_service_tips;

	private RelativeLayout relative_top_layout;

	private TextView text_login_check;
	
	private TextView text_top_right_menu;

	private LoginServer_U loginServer_U;

	ArrayList<TradeInfo> datalist;

	ArrayList<TradeInfo> tempList;

	TotalListViewAdapter totalListViewAdapter;

	String uid;

	protected String filePath;

	private int pageIndex = 0;
	private HotelDetailsResponseVo.DataBean hotelDetails;

	private boolean isPACX = false;
	private String OrderSn = "";
	private String mainorderSn;
	String hotelName;

	/**
	 * 查询客服用的国家 id
	 */
	String countryid;

	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		case R.id.top_left_image_btn:
			relative_top_layout.setVisibility(View.GONE);
			ll_list_order_service.setVisibility(View.GONE);
			ll_all_layout_nologin.setVisibility(View.VISIBLE);
			break;
		case R.id.text_order_top_right:
			IntentToHistoryOrder();
			break;
			
		// Without a user id the login popup is shown instead of the order history.
		case R.id.text_top_right_menu:
			GoogleGTM_U.sendV3event("order_service","order_service_all_order","link",0L);
			String userId = LoginServer_U.getInstance(getActivity()).getUserId();
			if(TextUtils.isEmpty(userId)){
				NewLoginPopupWindow newLoginPopupWindow=new NewLoginPopupWindow((BaseFragmentActivity) getActivity(),true);
				newLoginPopupWindow.showLoginPopwindow();
			}else{
				IntentToHistoryOrder();
			}
			break;
		// Acts only when no user is logged in; a logged-in tap does nothing.
		case R.id.ll_login_check_order:
			
			String userid = LoginServer_U.getInstance(getActivity()).getUserId();
			if(TextUtils.isEmpty(userid))
			{
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","Login",0L);
				ll_list_order_service.setVisibility(View.GONE);
				ll_all_layout_nologin.setVisibility(View.VISIBLE);
				text_login_check.setText(R.string.login_check_order);
				NewLoginPopupWindow newLoginPopupWindow=new NewLoginPopupWindow((BaseFragmentActivity) getActivity(),true);
				newLoginPopupWindow.showLoginPopwindow();
			}
			break;
		case R.id.text_find_more_hot:
			// 更多玩乐
			IntentToMorePlay();
			break;
		case R.id.text_visa_gonglue:
			// The event label depends on the uid field, not on a fresh lookup of the logged-in
			// user.
			if(TextUtils.isEmpty(uid))
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","visa",0L);
			else
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_already_logged_in","visa",0L);

			IntentToVisa();
			break;
		case R.id.text_ticket_travel:
			if(TextUtils.isEmpty(uid))
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","tour",0L);
			else
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_already_logged_in","tour",0L);			// 景点一日游

			IntentToTicketDay();
			break;
		case R.id.text_hotplay_fun:
			if(TextUtils.isEmpty(uid))
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_not_logged_in","route",0L);
			else
				GoogleGTM_U.sendV3event("order_service_initial","order_service_initial_already_logged_in","route",0L);		
			// 玩乐推荐
			RecommendHotPlay();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Does nothing when the network is unavailable.
	 */
	public void getWXCustomerByCountry() {
		if (NetWorkInfo_U.isNetworkAvailable(OrderListServiceFragment.this.getActivity())) {

			GetIMCustomerServiceRequestVo requestVo = new GetIMCustomerServiceRequestVo();

			GetIMCustomerServiceRequestVo.IMCustomerServiceRequestData data = new GetIMCustomerServiceRequestVo.IMCustomerServiceRequestData();

			// countryid must hold a decimal long; parseLong throws on null or any other text.
			data.countryId = Long.parseLong(countryid);

			requestVo.data = data;

			String url = URL_U.assemURLFreeTripWithoutEncode(OrderListServiceFragment.this.getActivity(), requestVo, requestVo.uri);

			FreeTripResponseImpl failResponse = new FreeTripResponseImpl(OrderListServiceFragment.this.getActivity(), this, GetIMCustomerServiceResponseVo.class);

			failResponse.startNet(url, "utf-8");
		}
	}

	private void OrderServiceGoingRequest() {
		((BaseFragmentActivity) getActivity()).showDialog();

		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			OrderListServiceGoingRequestVo requestvo = new OrderListServiceGoingRequestVo();
			OrderListServiceGoingRequestData data = new OrderListServiceGoingRequestData();
			data.setUser_id(LoginServer_U.getInstance(getActivity()).getUserId());
			// Always asks for the first page of 10, independent of the pageIndex field.
			data.setPage_index("1");
			data.setPage_size("10");
			requestvo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.GET_ORDER_INFO_BY_USER_ID);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, OrderListServiceGoingResponseVo.class);

			mUpdateResponseImpl.startNet(url);
		}
	}

	/**
	 * Shows a network error toast instead of sending the request when offline.
	 */
	private void getCountryById(long id){

		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			CountryByCountryIdRequestVo requestVo = new CountryByCountryIdRequestVo();

			Country data = new Country();
			data.setCountryId(id);
			requestVo.setData(data);

			boolean isEncrypt = false;
			String urlFreeTrip;

			// An empty or null mth selects the plain URL; otherwise the encrypted URL is built,
			// and isEncrypt tells startNet which form it received.
			if (requestVo.mth == null || requestVo.mth.equals("")) {
				isEncrypt = false;

				urlFreeTrip = URL_U.assemURLFreeTrip(getActivity(), requestVo, requestVo.uri);

			} else {
				isEncrypt = true;

				urlFreeTrip = URL_U.assemURLFreeTripWithEncrypt(getActivity(), requestVo, requestVo.uri);
			}

			FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(getActivity(), this, CountryByCountryIdResponseVo.class, requestVo);

			freeTripResponse.startNet(urlFreeTrip, isEncrypt);
		} else {
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
		}
	}

	/**
	 * 保险通知下载
	 *
	 * @param sub_order_sn
	 */
	private void GetInsuranceFile(String sub_order_sn) {
		((BaseFragmentActivity) getActivity()).showDialog();
		GetInsuranceFileRequestVo mGetInsuranceFileRequestVo = new GetInsuranceFileRequestVo();
		GetInsuranceFileRequestData mGetInsuranceFileRequest = new GetInsuranceFileRequestData();

		// PACX policies are looked up by main trade id and policy number at their own endpoint;
		// others use account id and sub-order id.
		if(isPACX){
			mGetInsuranceFileRequest.setTradeID(mainorderSn);
			mGetInsuranceFileRequest.setApplyPolicyNo(sub_order_sn);
		}else{
			mGetInsuranceFileRequest.setAccount_id(LoginServer_U.getInstance(getActivity()).getUserId());
			mGetInsuranceFileRequest.setSub_order_id(sub_order_sn);

		}
		mGetInsuranceFileRequestVo.setData(mGetInsuranceFileRequest);
		String s =isPACX? Constants.STANDARA_ELECTROIC_POLICY :Constants.INSURANCE_GETINSURANCEFILE_URL;

		String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetInsuranceFileRequestVo, s);

		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, GetInsuranceFileResponseVo.class);

		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(final com.taldator.net.parent.response.ResponseVo responseVo) {

		((BaseFragmentActivity) getActivity()).dismissDialog();

		// Each response type is handled separately; the loading dialog is dismissed for every one
		// of them first.
		if (responseVo instanceof OrderListServiceGoingResponseVo) {
			OrderListServiceGoingResponseVo OrderListresponseVo = (OrderListServiceGoingResponseVo) responseVo;

			// Only code 100000 updates the view; other codes leave lists and layouts as they were.
			if (OrderListresponseVo.getCode() == 100000) {

				OrderListServiceGoingResponseData data = ((OrderListServiceGoingResponseVo) responseVo).getData();

				// Both lists and pageIndex are reset before filling, so a repeated response
				// replaces the shown orders instead of appending to them.
				datalist.clear();
				tempList.clear();
				pageIndex = 0;

				SubOrderInfo subInfo = new SubOrderInfo();

				// A null data, null trade list or empty trade list all lead to the empty-state
				// layout.
				if (data != null && data.getTrade_info() != null && data.getTrade_info().size() > 0) {
					datalist.addAll(data.getTrade_info());

					// The summary list holds at most the first five orders while datalist keeps
					// them all; with 8 orders datalist has 8 and tempList 5, with 3 orders both
					// have 3.
					for (int i = 0; i < 5; i++) {
						if (i < datalist.size())
							tempList.add(data.getTrade_info().get(i));
					}

					totalListViewAdapter.updateData(tempList);
				} else {
					// Empty state: hides the order list and login prompt, shows the top menu and
					// the user name.
					text_no_order_tips.setText("暂无进行中的订单，查看全球攻略，开启新旅程");
					ll_login_check_order.setVisibility(View.GONE);
					ll_list_order_service.setVisibility(View.GONE);
					text_order_service_tips.setVisibility(View.GONE);
					ll_all_layout_nologin.setVisibility(View.VISIBLE);
					relative_top_layout.setVisibility(View.GONE);
					text_find_more.setText("- 全球目的地 -");
					text_top_right_menu.setVisibility(View.VISIBLE);
					linearlayout_all_top.setVisibility(View.VISIBLE);
					ll_no_order_service.setBackgroundResource(R.drawable.bg_trip_top_new);
					String userName = LoginServer_U.getInstance(getActivity()).getUserName();
					setUserName(userName);
				}
			}
		} else if (responseVo instanceof GetInsuranceFileResponseVo) {
			GetInsuranceFileResponseVo mGetInsuranceFileResponseVo = (GetInsuranceFileResponseVo) responseVo;

			if (mGetInsuranceFileResponseVo.getCode()==100000) {
				final GetInsuranceFileResponseData data = mGetInsuranceFileResponseVo.getData();
				// Starr 保险：把文件流保存为 PDF 后直接打开
				if (Constants.isStarrInsurances&&!isPACX){
					if(TextUtils.isEmpty(data.getFilestream())){
						toastError();
					}else{
						// The timestamp in the name gives each download its own file in the public
						// Downloads folder.
						File file =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),getString(R.string.channelorderlistfragment_baodan)+ System.currentTimeMillis() +getString(R.string.channelorderlistfragment_pdf));
						// The folder is created before createNewFile, which cannot make missing
						// parent directories.
						if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()) {
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
						}
						try {
							file.createNewFile();
							FileOutputStream fileOutputStream=new FileOutputStream(file);
							fileOutputStream.write(Base64.decode(data.getFilestream()));
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}finally {
							// The viewer is launched from finally, so it runs whether or not
							// writing the file succeeded.
							Intent intent =new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri uri;
							if (Build.VERSION.SDK_INT>=24){
								uri = FileProvider.getUriForFile(((BaseFragmentActivity) getActivity()), ((BaseFragmentActivity) getActivity()).getPackageName()+".fileprovider", file);
							}else {
								uri = Uri.fromFile(file);
							}
							intent.setDataAndType(uri ,getString(R.string.channelorderlistfragment_application_pdf));
							startActivity(intent);
						}
						((BaseFragmentActivity) getActivity()).dismissDialog();
					}
				}else{
					UploadInsuranceFile(data);
				}

			}
		}else if(responseVo instanceof HotelDetailsResponseVo){
			if (responseVo!=null){
				hotelDetails = ((HotelDetailsResponseVo) responseVo).getData();
				// Opens the hotel address screen at the hotel's coordinates; nothing happens when
				// data is null.
				if (hotelDetails != null){
					hotelName = hotelDetails.getHotelNameCn();
					Intent intent =HotelAddressActivity.creatIntent(getActivity(),hotelDetails.getLongitude(),hotelDetails.getLatitude());
					intent.putExtra("hotelName",hotelDetails.getHotelNameCn());
					intent.putExtra("from",false);
					getActivity().startActivity(intent);
				}
			}
		}else if(responseVo instanceof GetXNInfoInfoResponseVo){
			GetXNInfoInfoResponseVo xnInfoInfoResponseVo = (GetXNInfoInfoResponseVo) responseVo;
			// Code 100000 with data opens chat using the returned setting id; any other code shows
			// the server message.
			if(xnInfoInfoResponseVo.getCode()==100000){
				if(xnInfoInfoResponseVo.getData() != null){
					XNTalker_U.noProductParamsForVisa(getActivity(),"","",xnInfoInfoResponseVo.getData().getSettingid());
					Utils.startChatActivity(getActivity());
				}
			}else{
				Toast_U.showToast(getActivity(),xnInfoInfoResponseVo.getMessage());
			}
		}
	}

	/**
	 * Any network failure closes the loading dialog and shows the generic error toast.
	 */
	@Override
	public void onErrorResponse(VolleyError error, com.taldator.net.parent.response.ResponseVo responseVo) {
		((BaseFragmentActivity) getActivity()).dismissDialog();
		toastError();
	}

	/**
	 * 保险下载
	 * @param data
	 */
	private void UploadInsuranceFile(final GetInsuranceFileResponseData data) {

		if (data != null) {

			// A non-PACX order of type channelorderlistfragment_one is fetched from its URL and
			// saved under a name built from OrderSn.
			if (!isPACX&&data.getType().equals(getString(R.string.channelorderlistfragment_one))) {
				if (!TextUtils.isEmpty(data.getFilesurl())) {


					// The completion receiver is empty, so nothing happens here when the download
					// finishes.
					DownLoadFile_U update_U = new DownLoadFile_U(getActivity(), new BroadcastReceiver() {
						@Override
						public void onReceive(Context arg0, Intent arg1) {

						}
					});
					update_U.setPdfName(getString(R.string.channelorderlistfragment_baodan)+OrderSn+getString(R.string.channelorderlistfragment_point_pdf));
					update_U.download(data.getFilesurl(),
							getString(R.string.channelorderlistfragment_baodan)+ OrderSn +getString(R.string.channelorderlistfragment_point_pdf));

				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
				}
			}
			else if (isPACX && data.getReturnPdfValue() != null && !data.getReturnPdfValue().isEmpty() || (data.getType() != null && data.getType().equals(getString(R.string.channelorderlistfragment_two)))) {
				// Either payload being non-empty is enough; the worker below picks returnPdfValue
				// for PACX and filestream otherwise.
				if (data.getFilestream() != null && !data.getFilestream().isEmpty() || (data.getReturnPdfValue() != null && !data.getReturnPdfValue().isEmpty())) {

					Thread_U thread_u = new Thread_U();

					thread_u.setOnThreadTask(new ThreadTask() {

						@Override
						public void onThreadStart() {
							// Decoding and writing run on the worker thread; the path has no
							// timestamp, so a second download for the same OrderSn overwrites the
							// first file.
							byte[] fileByte = android.util.Base64.decode(isPACX? data.getReturnPdfValue(): data.getFilestream(), android.util.Base64.DEFAULT);
							String strFileName = getString(R.string.channelorderlistfragment_baodan)+ OrderSn;
							filePath = Environment.getExternalStorageDirectory() + "/" + strFileName +getString(R.string.channelorderlistfragment_point_pdf);
							Download_U download_U=new Download_U(getActivity());
							download_U.WriteFile(fileByte, filePath);

							// 通知主线程 PDF 已写好
							Message message=new Message();
							// mHandler receives what = 2 only after WriteFile has returned.
							message.what=2;
							mHandler.sendMessage(message);

						}
					});

					thread_u.start();

				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorry_to_find_baodan_path));
				}
			} else if (data.getType().equals(getString(R.string.channelorderlistfragment_one))) {
				if (!TextUtils.isEmpty(data.getFilesurl())) {


					DownLoadFile_U update_U = new DownLoadFile_U(getActivity(), new BroadcastReceiver() {
						@Override
						public void onReceive(Context arg0, Intent arg1) {

						}
					});
					update_U.setPdfName(getString(R.string.channelorderlistfragment_baodan)+OrderSn+getString(R.string.channelorderlistfragment_point_pdf));
					update_U.download(data.getFilesurl(),
							getString(R.string.channelorderlistfragment_baodan)+ OrderSn +getString(R.string.channelorderlistfragment_point_pdf));

				} else {
					Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
				}
			}
		}else{
			Toast_U.showToast(getActivity(), getString(R.string.channelorderlistfragment_retry));	
		}
	}

	@Override
	public void setCurrentFragmentLogicDesInfo() {
	}

}
