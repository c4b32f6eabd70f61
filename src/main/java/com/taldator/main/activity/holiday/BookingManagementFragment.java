/*
 * Shows one tab of bookings in a RecyclerView. createFragment stores the shared booking list and a
 * type in the arguments. onCreateView copies that list, filters it by status when the type is 1 or
 * 2, and binds each booking to a row. A row shows the product name, booking id, creation time,
 * image, status label and colour, a remaining-time text for unconfirmed bookings and the source
 * platform. Tapping a row opens a web page for that booking, passing the encrypted and URL-encoded
 * user id.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Density_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.net.response.holiday.BookingManagementResponData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BookingManagementFragment extends Fragment {

	private View rootView;
	private RecyclerView mRecyclerView;
	private List<BookingManagementResponData> mDatas;
	private QuickAdapter<BookingManagementResponData> mAdapter;

	private Context mContext;
	/**
	 * Argument key for the booking list.
	 */
	private static final String TYPE_KEY = "type_key";
	/**
	 * Argument key for the filter type.
	 */
	private static final String TYPE_TYPE = "type_type";

	private int type;
	/**
	 * Must match the format of getCreateTime(); a string it cannot parse throws ParseException,
	 * which is caught below.
	 */
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Match the status strings "1" and "2" once they are parsed as numbers; type 0 matches
	 * neither, so no filter is applied.
	 */
	private final int TYPE_NOT_CONFIRM = 1, TYPE_CONFIRMED = 2;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	public static Fragment createFragment(List<BookingManagementResponData> list, int type) {
		Fragment fragment = new BookingManagementFragment();
		Bundle bundle = new Bundle();
		// The cast requires the list to be Serializable; a null list is stored as null.
		bundle.putSerializable(TYPE_KEY, (Serializable) list);
		bundle.putInt(TYPE_TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is built only once per fragment instance, and later calls return the cached
		// rootView.
		if (rootView == null) {
			List<BookingManagementResponData> list = (List<BookingManagementResponData>) getArguments().getSerializable(TYPE_KEY);
			type = getArguments().getInt(TYPE_TYPE, 0);
			rootView = inflater.inflate(R.layout.fragment_booking_management, null);
			mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
			// A null list, as in the activity's first setData call, leaves the RecyclerView
			// without an adapter.
			if (list != null) {
				// Filtering works on a new ArrayList, so removing items never changes the list
				// held in the arguments.
				mDatas = new ArrayList<>(list);
				if (type == TYPE_NOT_CONFIRM || type == TYPE_CONFIRMED) {
					for (Iterator<BookingManagementResponData> iterator = mDatas.iterator(); iterator.hasNext(); ) {
						BookingManagementResponData data = iterator.next();
						// The status string is parsed as an integer, and a non-numeric status
						// throws NumberFormatException. For example, in the type 2 tab a booking
						// with status "1" is removed.
						if (Integer.valueOf(data.getStatus()) != type) {
							iterator.remove();
						}
					}
				}
				mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
				mRecyclerView.setAdapter(mAdapter = new QuickAdapter<BookingManagementResponData>(mContext, R.layout.item_booking_management, mDatas) {
					@Override
					protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final BookingManagementResponData bookingManagementResponData, int position) {
						baseAdapterHelper.setText(R.id.title, bookingManagementResponData.getProductName());
						baseAdapterHelper.setText(R.id.order_number, getString(R.string.booking_manager_fragment_order_num) + bookingManagementResponData.getBespokeID());
						baseAdapterHelper.setText(R.id.time, getString(R.string.booking_manager_frag_time) + bookingManagementResponData.getCreateTime());
						DataTransfer.getDataTransferInstance(context).requestImage(baseAdapterHelper.getImageView(R.id.img), bookingManagementResponData.getImgUrl(),R.drawable.ic_loading);
						//1不确认 2确认
						baseAdapterHelper.setText(R.id.state, bookingManagementResponData.getStatus().equals("1") ? getString(R.string.booking_manager_frag_no_sure) : getString(R.string.booking_manager_frag_sure));
						baseAdapterHelper.setTextColor(R.id.state, bookingManagementResponData.getStatus().equals("1") ? ContextCompat.getColor(context, R.color.color_7744cc) : ContextCompat.getColor(context, R.color.color_ff5757));
						TextView remainingTime = (TextView) baseAdapterHelper.getView(R.id.remaining_time);
						if("2".equals(bookingManagementResponData.getStatus())){//已确认不显示‘剩余多少时间’
							remainingTime.setVisibility(View.GONE);
						}else {
							remainingTime.setVisibility(View.GONE);
							try {
								Date tempDate = mSimpleDateFormat.parse(bookingManagementResponData.getCreateTime());
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(tempDate);
								// The deadline is the creation time plus two hours. For example,
								// created at 10:00:00 and now 11:15:00 gives a diff of 45 minutes,
								// so hour 0 and minute 45. After the deadline the diff is
								// negative, and -90 minutes gives hour -1 and minute -30.
								calendar.add(Calendar.HOUR_OF_DAY, 2);
								Date nowDate = new Date();
								long diff = (calendar.getTime().getTime() - nowDate.getTime());
								int hour = (int) (diff / 1000 / 60 / 60);
								int minute = (int) (diff / 1000 / 60 % 60);
								baseAdapterHelper.setText(R.id.remaining_time, getString(R.string.booking_manager_frag_shengyu) + hour + getString(R.string.booking_manager_frag_hour) + minute + getString(R.string.booking_manager_frag_fen));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}

						// The platform string is parsed as an integer and matched against each
						// From code. With no match, the order_from text is not set.
						for (From from : From.values()) {//来源
							if (from.code == Integer.valueOf(bookingManagementResponData.getPlatform())) {
								baseAdapterHelper.setText(R.id.order_from, getString(R.string.booking_manager_frag_order_laiyuan) + from.type);
								break;
							}
						}
						baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String userId = LoginServer_U.getInstance(mContext).getUserId();
								// Characters 8 to 23 of the literal give a 16-character key for
								// Aes_U.encrypt.
								String aesKey = "AES_KEY_SOURCE_PLACEHOLDER_0123456789_ABCDEFGHIJ".substring(8, 24);
								String userIdBase64 = Aes_U.encrypt(userId, aesKey);
								String userIdStr = "";
								if (userIdBase64 != null) {
									try {
										// Line breaks are stripped from the Base64 text before URL
										// encoding; if encoding fails, clientid stays empty.
										userIdStr = URLEncoder.encode(userIdBase64.replaceAll("\n", ""), "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								// The page path ends in the booking id, with flag=1 and the
								// encoded user id as query parameters.
								String url = Constants.WEBVIEW_URL + "dujia/show-bespoke/" + bookingManagementResponData.getBespokeID() + "?flag=1&clientid=" + userIdStr;
								mContext.startActivity(HotelDescribActivity.createIntent(mContext, url, getString(R.string.booking_manager_frag_yuyue)));
							}
						});
					}
				});

				// Rows are separated by a 10dp gap painted in the main background colour.
				DiverItemDecoration diverItemDecoration = new DiverItemDecoration(LinearLayoutManager.VERTICAL);
				diverItemDecoration.setSize(Density_U.dipTopx(mContext, 10));
				diverItemDecoration.setColor(ContextCompat.getColor(mContext, R.color.main_bg_color));
				mRecyclerView.addItemDecoration(diverItemDecoration);
			}
		}

		return rootView;
	}

	/**
	 * Maps the numeric platform code of a booking to the label shown after the source prefix.
	 */
	private enum From {
		PC("PC", 1), H5("H5", 2), IOS("IOS", 3), ANDROID("ANDROID", 4);
		private String type;
		private int code;

		From(String type, int code) {
			this.type = type;
			this.code = code;
		}
	}

}
