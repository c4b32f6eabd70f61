/*
 * Shows the receipt orders of the user id from LoginServer_U as a list of main orders, each with a
 * nested list of sub orders, and lets the user open details, apply for an invoice or download an
 * invoice PDF. On view creation it builds the adapter, reads the order_status argument and fetches
 * all orders in one request. onResponse filters the main orders by that status into list and hands
 * them to the adapter, which copies them into the shared receivedList field it reads rows from.
 * Each main row builds its own sub order adapter, and download clicks store a path in filePath and
 * report back through mHandler, which reads that path to show the saved file.
 */
package com.taldator.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.http.HttpDownloadAsync;
import com.taldator.main.order.ui.ReceiptApplyPersonActivity;
import com.taldator.main.order.ui.ReceiptOrderDetailsActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ReceiptRequestData;
import com.taldator.net.request.ReceiptRequestVo;
import com.taldator.net.response.ReceiptDataInfo;
import com.taldator.net.response.ReceiptResponseData;
import com.taldator.net.response.ReceiptResponseDatas;
import com.taldator.net.response.ReceiptResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Implements ResponseListener so the UpdateResponseImpl started in getOrderList reports back
 * through onResponse or onErrorResponse on this fragment.
 */
public class ReceiptOrderListFragment extends BaseFragment implements
		ResponseListener {

	private static final int INSURANCE_VERSON_CODE = 20;
	private static final int REQUEST_CODE_ORDER_COMMENT = 101;
	private static final int REQUEST_CODE_ORDER_DETAIL = 102;
	public static Integer FLAG_JOURNEY_LIST = 4097;
	/**
	 * Set in onAttach. SubOrderListAdpter builds its inflater from it, which works because
	 * onAttach runs before onCreateView and so before any row is bound.
	 */
	private Activity mActivity;
	private int page;
	private int length = 10;
	private boolean isLoadMore = false;

	/**
	 * Read from the "order_status" argument in initView. "1" and "2" choose which main orders
	 * onResponse keeps, and any other value keeps them all. It must be non-null by the time a
	 * response arrives, because onResponse calls equals on it.
	 */
	private String order_status;
	private ListView channel_order_listView;
	/**
	 * Holds the main orders that passed the status filter. The adapter never reads it directly;
	 * updateAdapter copies it into receivedList.
	 */
	private ArrayList<ReceiptResponseData> list;
	private ChannelOrderListAdpter mChannelOrderListAdpter;
	/**
	 * Obtained in onCreate. SubOrderListAdpter has no field of its own with this name, so its
	 * image requests go through this instance.
	 */
	DataTransfer mDataTransfer;

	/**
	 * Backing list for ChannelOrderListAdpter: getCount, getItem and getView all read this
	 * fragment field. Clearing it here, as initData does, empties the visible list once the
	 * adapter is notified.
	 */
	private ArrayList<ReceiptResponseData> receivedList;
	private String latelyCountryCode;
	private boolean isStatusChange = false;
	private int latelyVisa = -1;
	private boolean isStarr;
	private int add_holiday_travel_success = 1120;
	private SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to a context that is not
		// an Activity.
		mActivity = (Activity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("ChannelOrderListFragment", "onCreate...this=" + this.toString());
		// Registers for options menu callbacks, so the host calls this fragment's menu methods.
		setHasOptionsMenu(true);
		mDataTransfer = DataTransfer
				.getDataTransferInstance(getActivity());
	}

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log_U.Log_v("ChannelOrderListFragment", "onCreateView...");
		// Inflated without a parent, so the root's XML layout parameters are not resolved against
		// container. The fragment manager attaches the returned view.
		View contentView = getActivity().getLayoutInflater()
				.inflate(R.layout.fragment_receipt_order_list, null);
		initView(contentView);
		return contentView;
	}

	/**
	 * 初始化view
	 *
	 * @param view
	 */
	private void initView(View view) {

		// Wires the list before any data arrives, in this order: a blank header spacer, an adapter
		// over the still empty list, the order_status argument, and then initData. initData comes
		// last because a response needs order_status to be set.
		channel_order_listView = (ListView) view
				.findViewById(R.id.channel_order_listView);
		// The header is a plain View whose height is normal_line_height, giving top spacing above
		// the first main order.
		View mHeaderView = new View(getActivity());
		AbsListView.LayoutParams headerViewLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) getResources()
				.getDimension(R.dimen.normal_line_height));
		mHeaderView.setLayoutParams(headerViewLayoutParams);
		list = new ArrayList<ReceiptResponseData>();
		mChannelOrderListAdpter = new ChannelOrderListAdpter(getActivity(),
				list);
		// Added before setAdapter, which older Android versions require for header views.
		channel_order_listView.addHeaderView(mHeaderView);
		channel_order_listView.setAdapter(mChannelOrderListAdpter);
		// getArguments() must be non-null here; if the "order_status" key is absent, this yields
		// null.
		order_status = getArguments().getString("order_status");
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Log_U.Log_v(getTag(), "initData...");
		// Resets paging state and empties receivedList, then notifies the adapter so old rows
		// vanish while the new request is in flight.
		page = 1;
		isLoadMore = false;
		if (receivedList == null) {
			receivedList = new ArrayList<ReceiptResponseData>();
		} else {
			receivedList.clear();
		}
		if (mChannelOrderListAdpter != null) {
			mChannelOrderListAdpter.notifyDataSetChanged();
		}

		getOrderList();
	}

	/**
	 * 获取订单信息
	 */
	private void getOrderList() {
		// Without a network connection no request is made. Only a toast appears, and the current
		// rows stay as they are.
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			ReceiptRequestVo channelOrderListRequestVo = new ReceiptRequestVo();
			ReceiptRequestData channelOrderListData = new ReceiptRequestData();
			// Asks for up to 10000 records starting at index 1, so all of the user's orders arrive
			// in one response and no further page is requested.
			channelOrderListData.setPageCount("10000");
			channelOrderListData.setStartIndex("1");
			channelOrderListData.setUid(LoginServer_U.getInstance(mActivity)
					.getUserId());
			channelOrderListRequestVo.setData(channelOrderListData);
			// Combines the request object and the endpoint constant into the request URL. The
			// response is parsed into ReceiptResponseVo, the type onResponse checks for.
			String url = URL_U.assemURLPlusStringAppKey(getActivity(),
					channelOrderListRequestVo, Constants.Get_INVOICE_BYUID,
					2);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
					getActivity(), this, ReceiptResponseVo.class,
					2);

			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
		}
	}

	/**
	 * Only a ReceiptResponseVo with code 100000 is handled; other codes are ignored without a
	 * message. The status filter keeps a main order if at least one of its sub orders has the
	 * matching isNoInvoice value, and the break adds it only once. For example, with order_status
	 * "1" and sub orders whose values are "2" then "1", the order is added when j reaches 1 and
	 * the inner loop stops.
	 */
	@Override
	public void onResponse(ResponseVo response) {
		if (response instanceof ReceiptResponseVo) {
			if (((ReceiptResponseVo) response).getCode() == 100000) {

				ReceiptResponseDatas updateData = ((ReceiptResponseVo) response).getData();
				if (updateData != null) {
					ArrayList<ReceiptResponseData> mList = updateData.getList();
					// A null or empty list leaves list and the adapter unchanged, so the rows
					// already shown stay on screen.
					if(mList != null && mList.size() > 0){
						// Cleared before refilling, so a repeated response replaces the earlier
						// result instead of appending to it.
						list.clear();
						if (order_status.equals("1")) {

							for (int i = 0; i < mList.size(); i++) {
								// Each main order's sub order list and each sub order's
								// isNoInvoice are dereferenced without checks, so both must be
								// non-null.
								for (int j = 0; j < mList.get(i).getList().size(); j++) {
									if (mList
											.get(i)
											.getList()
											.get(j)
											.getIsNoInvoice()
											.equals("1")) {
										list.add(mList.get(i));
										break;
									}
								}
							}
						} else if (order_status.equals("2")) {
							for (int i = 0; i < mList.size(); i++) {
								for (int j = 0; j < mList.get(i).getList().size(); j++) {
									if (mList
											.get(i)
											.getList()
											.get(j)
											.getIsNoInvoice()
											.equals("2")) {
										list.add(mList.get(i));
										break;
									}
								}
							}
						} else {
							// Statuses other than "1" and "2" show every main order unfiltered.
							list.addAll(mList);
						}
						// Hands the filtered list to the adapter, which copies it into
						// receivedList and refreshes the ListView.
						mChannelOrderListAdpter.updateAdapter(list);
						length *= page;
					}

				} else {
					// Only a null data payload reaches this toast. An empty list inside a non-null
					// payload is handled silently above.
					toastError();
				}
			}
		}
	}

	/**
	 * Any network or parse failure dismisses the host's loading dialog and shows a generic failure
	 * toast. The cast requires the host to be a BaseFragmentActivity.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		((BaseFragmentActivity) getActivity()).dismissDialog();
		Toast_U.showToast(getActivity(), R.string.get_data_failed_str);

	}

	/**
	 * Image loading callback that, once an image has loaded into an ImageView, swaps in a local
	 * drawable chosen by trade type. For "1" it uses a fixed drawable when the country code is
	 * "TW" and otherwise one looked up from the visa type. For "99" it uses a flight icon, and for
	 * any other type the loaded bitmap stays. Every branch ends with CENTER_CROP.
	 */
	private class MySimpleImageLoadingListener extends
			SimpleImageLoadingListener {
		String trade_type, visa_type, country_code;

		public MySimpleImageLoadingListener(Context context, String t, String v,
				String c) {
			super();
			trade_type = t;
			visa_type = v;
			country_code = c;
		}

		public String getTradeType() {
			return trade_type;
		}

		public String getVisaType() {
			return visa_type;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			// The cast assumes the listener is only attached to ImageView targets.
			ImageView imageView = (ImageView) view;
			String tradeType = getTradeType();
			if (String_U.equal(tradeType, "1")) {
				if (String_U.equal(country_code, "TW")) {
					imageView.setImageResource(R.drawable.img_taiwan160_200);
				} else {
					imageView.setImageResource(Tools_U
							.getChannelOrderVisaDrawable(getVisaType()));
				}
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else if (String_U.equal(tradeType, "99")) {
				imageView.setImageResource(R.drawable.order_flight_icon);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
	}

	/**
	 * 主订单
	 *
	 */
	private class ChannelOrderListAdpter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private boolean IschangePayWating;
		private String mCountryCode;
		private DataTransfer mDataTransfer;

		/**
		 * Appends data to the fragment's receivedList, creating that list if needed, instead of
		 * keeping its own copy. The adapter and the fragment therefore share one list.
		 */
		public ChannelOrderListAdpter(Context context, ArrayList<ReceiptResponseData> data) {
			this.mDataTransfer = DataTransfer.getDataTransferInstance(context);
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (receivedList == null) {
				receivedList = new ArrayList<ReceiptResponseData>();
			}
			receivedList.addAll(data);
		}

		/**
		 * Replaces the contents of receivedList with data and redraws. Because the elements are
		 * copied in, later changes to the caller's list do not show until this is called again.
		 */
		public void updateAdapter(ArrayList<ReceiptResponseData> data) {
			receivedList.clear();
			if (receivedList == null) {
				receivedList = new ArrayList<ReceiptResponseData>();
			}
			receivedList.addAll(data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The null check lets the list report zero rows before receivedList exists.
			return receivedList == null ? 0 : receivedList.size();
		}

		@Override
		public ReceiptResponseData getItem(int position) {
			return receivedList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Child views are looked up and cached in a ViewHolder only when a new row is
			// inflated. Recycled rows reuse the holder stored as the view's tag, so the values set
			// below overwrite whatever that row last showed.
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_receipt_main_order, parent, false);
				viewHolder.main_order_suborders_listView = (CompanyListView) convertView
						.findViewById(R.id.main_order_suborders_listView);
				/** 视图赋值 */
				viewHolder.main_order_number_textview = (TextView) convertView
						.findViewById(R.id.main_order_number_textview);
				viewHolder.main_order_create_time_textview = (TextView) convertView
						.findViewById(R.id.main_order_create_time_textview);
				viewHolder.main_order_from_textview = (TextView) convertView
						.findViewById(R.id.main_order_from_textview);
				viewHolder.main_order_amount_textview = (TextView) convertView
						.findViewById(R.id.main_order_amount_textview);
				viewHolder.main_order_relativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.main_order_relativeLayout);
				viewHolder.main_order_pay_button = (Button) convertView
						.findViewById(R.id.main_order_pay_button);
				viewHolder.main_order_prce_layout = (View) convertView
						.findViewById(R.id.main_order_prce_layout);
				/** 设置标记 */
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final ReceiptResponseData mValues = receivedList.get(position);

			// The amount shown is the paid money of the first sub order, so each main order needs
			// at least one sub order.
			viewHolder.main_order_amount_textview.setText(mValues.getList()
					.get(0).getPaidMoney());
			// Maps the order channel code to a fixed source label. Codes outside every branch
			// leave the label as it was.
			if (mValues.getOrderChn().equals("1")
					|| mValues.getOrderChn().equals("2")) {
				viewHolder.main_order_from_textview.setText("示例旅行网");
			} else if (mValues.getOrderChn().equals("833")
					|| mValues.getOrderChn().equals("834")) {
				viewHolder.main_order_from_textview.setText("示例APP");
			} else if (mValues.getOrderChn().equals("840")) {
				viewHolder.main_order_from_textview.setText("示例手机站");
			} else {
				if (mValues.getOrderChn().equals("18")) {
					viewHolder.main_order_from_textview.setText("蚂蜂窝");
				} else if (mValues.getOrderChn().equals("7")) {
					viewHolder.main_order_from_textview.setText("去哪儿");
				} else if (mValues.getOrderChn().equals("829")) {
					viewHolder.main_order_from_textview.setText("招商银行出行易");
				} else if (mValues.getOrderChn().equals("1001")) {
					viewHolder.main_order_from_textview.setText("穷游网");
				} else if (mValues.getOrderChn().equals("415")) {
					viewHolder.main_order_from_textview.setText("京东");
				} else if (mValues.getOrderChn().equals("530")) {
					viewHolder.main_order_from_textview.setText("唯品会");
				} else if (mValues.getOrderChn().equals("100040")) {
					viewHolder.main_order_from_textview.setText("春秋航空");
				} else if (mValues.getOrderChn().equals("657")) {
					viewHolder.main_order_from_textview.setText("途牛");
				} else if (mValues.getOrderChn().equals("205")) {
					viewHolder.main_order_from_textview.setText("携程");
				} else if (mValues.getOrderChn().equals("850")) {
					viewHolder.main_order_from_textview.setText("美团网");
				} else if (mValues.getOrderChn().equals("0")) {
					viewHolder.main_order_from_textview.setText("合作平台");
				}
			}
			// The order number and creation time are each prefixed with a string resource.
			viewHolder.main_order_number_textview
					.setText(getString(R.string.nt_item_channel_main_order_order_number)
							+ mValues.getTradeID());
			viewHolder.main_order_create_time_textview
					.setText(getString(R.string.nt_item_channel_main_order_create_time)
							+ mValues.getCreateTime());

			/**
			 * 子订单列表
			 * */
			SubOrderListAdpter mSubOrderListAdpter = new SubOrderListAdpter(
					mValues.getList(), mValues.getTradeID(),
					mValues.getCreateTime());
			// A new SubOrderListAdpter is built on every bind. It carries the main order's trade
			// ID and creation time, so the sub order buttons act on this main order.
			viewHolder.main_order_suborders_listView
					.setAdapter(mSubOrderListAdpter);

			return convertView;
		}

	}

	/**
	 * 子订单
	 */
	private class SubOrderListAdpter extends BaseAdapter {
		/**
		 * Holds the caller's list by reference. getCount tolerates null, but getView assumes each
		 * position exists.
		 */
		private ArrayList<ReceiptDataInfo> subOrderData;
		/**
		 * Built from mActivity when the adapter is created, which happens during a main row bind
		 * after onAttach.
		 */
		private LayoutInflater mLayoutInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		private String tradeId;
		private String createTime;

		public SubOrderListAdpter(ArrayList<ReceiptDataInfo> data, String tradeId, String date) {
			this.subOrderData = data;
			this.tradeId = tradeId;
			this.createTime = date;
		}

		public void updateAdapter(ArrayList<ReceiptDataInfo> data) {
			this.subOrderData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return subOrderData == null ? 0 : subOrderData.size();
		}

		@Override
		public ReceiptDataInfo getItem(int position) {
			return subOrderData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SubOrderHolder viewHolder;
			// Uses the same holder reuse pattern as the main order rows.
			if (null == convertView) {
				viewHolder = new SubOrderHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.new_item_receipt_sub_order, parent, false);
				viewHolder.sub_order_status_textview = (TextView) convertView
						.findViewById(R.id.sub_order_status_textview);
				viewHolder.sub_order_relativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.sub_order_relativeLayout);
				viewHolder.sub_order_pic_imageview = (ImageView) convertView
						.findViewById(R.id.sub_order_pic_imageview);
				viewHolder.sub_order_title = (TextView) convertView
						.findViewById(R.id.sub_order_title);
				viewHolder.sub_order_apply_button = (TextView) convertView
						.findViewById(R.id.sub_order_apply_button);
				viewHolder.sub_order_details_button = (TextView) convertView
						.findViewById(R.id.sub_order_details_button);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SubOrderHolder) convertView.getTag();
			}
			final ReceiptDataInfo mValue = subOrderData.get(position);
			viewHolder.sub_order_title.setText(mValue.getProdName());
			// tradeType 5: the invoice is downloaded instead of applied for
			if (mValue.getTradeType() != null && mValue.getTradeType().equals("5")) {
				// For this type only the details button is hidden here. The apply button's
				// visibility is decided further down from isNoInvoice.
				viewHolder.sub_order_details_button.setVisibility(View.GONE);

			} else {
				// Only the first sub order of a main order shows buttons; later rows hide both.
				// Status "2" or "5" gives details only, "1", "3", "4" or "6" gives both, and any
				// other status gives apply only. For example, sub orders with statuses "3" and "2"
				// show both buttons on the first row and none on the second.
				if (position == 0) {
					// getStatus must be non-null here.
					if (mValue.getStatus().equals("2") || mValue.getStatus().equals("5")) {
						viewHolder.sub_order_apply_button.setVisibility(View.GONE);
						viewHolder.sub_order_details_button.setVisibility(View.VISIBLE);
					} else if (mValue.getStatus().equals("3") || mValue.getStatus().equals("4") || mValue.getStatus().equals("1") || mValue.getStatus().equals("6")) {
						viewHolder.sub_order_apply_button.setVisibility(View.VISIBLE);
						viewHolder.sub_order_details_button.setVisibility(View.VISIBLE);
					} else {
						viewHolder.sub_order_apply_button.setVisibility(View.VISIBLE);
						viewHolder.sub_order_details_button.setVisibility(View.GONE);
					}
				} else {
					viewHolder.sub_order_apply_button.setVisibility(View.GONE);
					viewHolder.sub_order_details_button.setVisibility(View.GONE);
				}

			}

			// isNoInvoice "1" labels the sub order as not yet invoiced. Any other value labels it
			// as invoiced and sets the apply button text; for trade type 5 it switches to the
			// download text and makes the button visible.
			if (mValue.getIsNoInvoice().equals("1")) {
				viewHolder.sub_order_status_textview.setText("未开票");
			} else {
				viewHolder.sub_order_status_textview.setText("已开票");
				if (mValue.getTradeType() != null && mValue.getTradeType().equalsIgnoreCase("5")) {
					viewHolder.sub_order_apply_button.setVisibility(View.VISIBLE);
					viewHolder.sub_order_apply_button.setText(getString(R.string.receipt_download));
				} else {
					viewHolder.sub_order_apply_button.setText(getString(R.string.receipt_apply));
				}
			}
			// Records a tracking event, then opens the detail screen using the main order's
			// tradeId and createTime rather than anything specific to this sub order.
			viewHolder.sub_order_details_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleGTM_U.sendV3event("my_invoice","my_invoice_details","link",0L);
					Intent intent = ReceiptOrderDetailsActivity.createIntent(getActivity(), tradeId,createTime);
					startActivity(intent);
				}
			});

			viewHolder.sub_order_apply_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleGTM_U.sendV3event("my_invoice","my_invoice_apply","apply",0L);
					// For trade type 5 the button downloads instead of applying. With an invoice
					// URL it shows a loading dialog, names the file from two string resources
					// around tradeId, stores the full path in filePath and starts
					// HttpDownloadAsync, which reports through mHandler. With no URL only a toast
					// appears.
					if (mValue.getTradeType() != null && mValue.getTradeType().equalsIgnoreCase("5")) {
						if(!TextUtils.isEmpty(mValue.getInvoiceUrl())) {
							((BaseFragmentActivity) getActivity()).showDialog();
							String strFileName = getString(R.string.newcontactinfoactivity_fapiao) + tradeId + getString(R.string.channelorderlistfragment_point_pdf);
							// The file goes straight into the external storage root. filePath is a
							// fragment field, so mHandler can show it when message 1005 arrives.
							filePath = Environment.getExternalStorageDirectory() + "/" + strFileName;
							new HttpDownloadAsync(mHandler,mValue.getInvoiceUrl(),filePath,strFileName).start();
						}else {
							Toast_U.showToast(getActivity(),getString(R.string.channelorderlistfragment_sorroy_can_find_down_path));
						}
					}else{
						// Other trade types open the apply screen with the main order's tradeId
						// and createTime plus this sub order.
						Intent intent = ReceiptApplyPersonActivity.createintent(getActivity(),tradeId,createTime,mValue);
						startActivity(intent);
					}

				}
			});
			// Loads the sub order image through the fragment's mDataTransfer, showing
			// default_order_list as the placeholder and cropping to fill.
			mDataTransfer.requestImage(viewHolder.sub_order_pic_imageview,
					mValue.getImagesUrl(), R.drawable.default_order_list,
					ImageView.ScaleType.CENTER_CROP);

			return convertView;
		}

	}

	/**
	 * 主订单viewHolder
	 *
	 */
	private static class ViewHolder {
		/**
		 * Caches the views of one main order row so recycled rows skip findViewById.
		 */
		private TextView main_order_status_textview;
		private TextView main_order_create_time_textview;
		private RelativeLayout main_order_relativeLayout;
		private TextView main_order_number_textview; // 订单编号
		private TextView main_order_amount_textview; // 总金额
		private TextView main_order_from_textview;
		private Button main_order_cancel_button; // 取消
		private Button main_order_pay_button; // 支付
		private Button main_order_update_contacts;
		private View main_order_prce_layout;
		private CompanyListView main_order_suborders_listView; // 子列表
	}

	/**
	 * 子订单viewHolder
	 *
	 */
	private static class SubOrderHolder {
		/**
		 * Caches the views of one sub order row, filled in SubOrderListAdpter.getView.
		 */
		private ImageView sub_order_pic_imageview;
		private TextView sub_order_status_textview; // 状态 是已开票还是未开票
		private TextView sub_order_title; // 子订单名称
		private RelativeLayout sub_order_relativeLayout;

		private TextView flight_dep_textview;
		private TextView flight_arr_textview;
		private ImageView sub_order_tag_imageview;

		private TextView sub_order_apply_button; //申请发票按钮
		private TextView sub_order_details_button; //订单详情按钮
		private TextView sub_order_evaluation_button;
	}

	/**
	 * Written by the apply click just before a download starts and read by mHandler on message
	 * 1005. A second download started before the first reports overwrites it, so the dialog shows
	 * the latest path.
	 */
	protected String filePath;

	/**
	 * Every message dismisses the dialog first, including codes not handled below. 1001 shows the
	 * file path error toast, and 1005 offers the saved filePath. Messages that arrive once the
	 * fragment has left its activity are dropped.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) {
				return;
			}
			((BaseFragmentActivity)getActivity()).dismissDialog();
			switch (msg.what) {

				case 1001:
					Toast_U.showToast(getActivity(),getString(R.string.channelorderlistfragment_create_file_path_error));

					break;
				case 1005:
					// Built with the live activity, which the null check above guarantees at this
					// point.
					Download_U download_U = new Download_U(getActivity());
					download_U.showFilePathDialog(filePath);

					break;

				default:
					break;
			}
		}
	};

}
