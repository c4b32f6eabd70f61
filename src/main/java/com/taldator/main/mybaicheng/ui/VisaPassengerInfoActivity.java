/*
 * Lists the logged-in user's saved passengers for the visa flow and lets the user pick one or edit
 * one. onCreate wires the list and fetches passengers from the server, and the response fills
 * ShippingAddressAdapter. Tapping a row posts that PassengerInfData on the Otto bus and closes the
 * screen. Tapping a row's arrow opens VisaEditPassengerInfoActivity with request code 10, and a
 * successful return triggers a fresh fetch. A CommonEvent of type 0 on the bus also closes the
 * screen.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPassengerInfRequestVo;
import com.taldator.net.request.Passengerinf;
import com.taldator.net.response.GetPassenegerInfResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 签证用
 *
 */
public class VisaPassengerInfoActivity extends BaseFragmentActivity implements OnResponseListener,
		AdapterView.OnItemClickListener {

	/**
	 * Holds the current passenger list, which is replaced as a whole on every fetch.
	 */
	protected ShippingAddressAdapter shippingAddressAdapter;//  联系人适配器

	/**
	 * Lets callers build the launch intent for this screen without naming the class.
	 */
	public static Intent createIntent(Context packageContext)
	{
		return new Intent(packageContext, VisaPassengerInfoActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_visa_passenger_info);

		// Registration is needed before closeSelf can receive CommonEvent posts.
		BusProvider.getInstance().register(this);

		CustomerTitleView title = (CustomerTitleView) findViewById(R.id.visaPassengerTitle);
		title.setMiddleText("旅客信息");
		title.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}

			@Override
			public void onClickRight() {
			}
		});

		ListView listView = (ListView) findViewById(R.id.visaPassengerListView);
		shippingAddressAdapter = new ShippingAddressAdapter(mActivity);
		listView.setAdapter(shippingAddressAdapter);

		listView.setOnItemClickListener(this);

		// Initial load; the list stays empty until the response arrives.
		getPassengerInf();
	}

	/**
	 * 获取联系人
	 */
    private void getPassengerInf() {
		// Without a network the request is skipped and the existing list is left untouched; only a
		// toast is shown.
		if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
			showDialog();
			// Clearing first means a failed or empty response leaves the list blank rather than
			// showing stale rows.
			shippingAddressAdapter.updateAdapter(null); // 清空联系人 列表

			final GetPassengerInfRequestVo requestVo = new GetPassengerInfRequestVo();
			Passengerinf pi = new Passengerinf();

			// The request carries only the logged-in user's id.
			pi.setUid(LoginServer_U.getInstance(this).getUserId());

			requestVo.setData(pi);

			String url = URL_U.assemURL(this, requestVo, Constants.GET_PASSENGER_INFORMATION);
			// The listener lets GeneralResponseImpl rebuild the URL from the same request object
			// instead of reusing the one built above.
			GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, requestVo, new OnUpdateUrlListener() {
				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(mActivity, requestVo, Constants.GET_PASSENGER_INFORMATION);
				}
			}, GetPassenegerInfResponseVo.class);
			mMemberResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(mActivity, getString(R.string.network_bad)); // 亲，网络不给力哦~
		}
    }

	/**
	 * 当网络请求返回成功时
	 * @param requestVo 请求 参数
	 * @param responseVo 请求 返回结果
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		// Dismissed first so the loading dialog closes on every outcome, including response types
		// not handled below.
		dismissDialog();
		if (responseVo instanceof GetPassenegerInfResponseVo) {
			GetPassenegerInfResponseVo getPassenegerInfResponseVo = (GetPassenegerInfResponseVo) responseVo;
			if (getPassenegerInfResponseVo.getCode() == 100000) {
				PassengerResponseInfData passengerResponseInfData = getPassenegerInfResponseVo.getData();
				if (passengerResponseInfData != null) {
					// A null list is accepted, and the adapter then reports zero rows.
					ArrayList<PassengerInfData> list = passengerResponseInfData.getList(); // 联系人列表
					shippingAddressAdapter.updateAdapter(list);
				} else
					Toast_U.showToast(this, R.string.get_data_failed_str);
			} else {
				toastError();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error,RequestVo requestVo, ResponseVo responseVo) {
		// Failures only close the dialog and show a toast; the list stays empty after the clear in
		// getPassengerInf.
		dismissDialog();
		toastError();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position maps directly into the adapter's list, since getItemId returns the position
		// itself.
		PassengerInfData mShippingAddressInfo = shippingAddressAdapter.getItem(position); // 获取选中的这个联系人
		if (mShippingAddressInfo != null){
			// Delivers the chosen passenger to any subscriber registered for PassengerInfData,
			// then closes this screen.
			BusProvider.getInstance().post(mShippingAddressInfo);

			finish();
		}
	}

    /**
     * 收到类型为 0 的事件时关闭页面
     * @param commonEvent 事件
     */
	@Subscribe
	public void closeSelf(CommonEvent commonEvent)
	{
		// Any other event type is ignored.
		if(commonEvent.getType() == 0)
		{
			finish();
		}
	}

	/**
	 * 联系人 适配器
	 *
	 */
	private class ShippingAddressAdapter extends BaseAdapter {
		private ArrayList<PassengerInfData> mData;
		private LayoutInflater mLayoutInflater;

		public ShippingAddressAdapter(Context context)
		{
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Stores the given list reference and redraws; passing null empties the list.
		 */
		public void updateAdapter(ArrayList<PassengerInfData> data)
		{
			mData = data;

			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return null == mData ? 0 : mData.size();
		}

		@Override
		public PassengerInfData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView;
			ShippingAddressViewHolder mHolder;
			// Rows are inflated once and then recycled through the ViewHolder kept in the tag,
			// which avoids repeated findViewById calls.
			if (null == convertView) {
				mHolder = new ShippingAddressViewHolder();
				rowView = mLayoutInflater.inflate(R.layout.item_passenger_inf_listview, parent, false);


				mHolder.select_LinearLayout = (LinearLayout) rowView.findViewById(R.id.select_LinearLayout);
				mHolder.next_imageView = (ImageView) rowView.findViewById(R.id.next_imageView);
				// Horizontal padding is converted from 10dp, while vertical padding is a raw 10
				// pixels.
				mHolder.next_imageView.setPadding(DensityUtils.dip2px(mActivity,10),10,DensityUtils.dip2px(mActivity,10),10);
				mHolder.name_textview = (TextView) rowView.findViewById(R.id.name_textview);

				rowView.setTag(mHolder);
			} else {
				rowView = convertView;
				mHolder = (ShippingAddressViewHolder) rowView.getTag();
			}

			// Visibility is set on every bind, so recycled rows always show the edit arrow and
			// never the selection area.
			mHolder.select_LinearLayout.setVisibility(View.GONE); // 隐藏选择选项
			mHolder.next_imageView.setVisibility(View.VISIBLE); // 显示 编辑 按钮

			final PassengerInfData mShippingAddressInfo = getItem(position); // 获取联系人
            if (mShippingAddressInfo != null) {
				mHolder.name_textview.setText(mShippingAddressInfo.getName());
            } else
				mHolder.name_textview.setText("");

			// The listener is replaced on each bind, so a recycled row's arrow always opens the
			// passenger now shown in that row.
			mHolder.next_imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mActivity, VisaEditPassengerInfoActivity.class);
					intent.putExtra("PASSENGERINF", mShippingAddressInfo);
					intent.putExtra("ADD",false);

					// onActivityResult matches request code 10 to refetch the list after a
					// successful edit.
					startActivityForResult(intent, 10);
				}
			});

			return rowView;
		}

		/**
		 * 联系人 ViewHolder
		 */
		private class ShippingAddressViewHolder {
			public LinearLayout select_LinearLayout;
			public CheckBox select_checkBox;
			public ImageView next_imageView;
			public TextView name_textview;
		}
	}

	/**
	 * 当activity返回结果时
	 * @param requestCode 请求 码
	 * @param resultCode 返回 码
	 * @param data 返回 意图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK return that carries an intent reloads the list; a cancelled return
		// leaves it as it is.
		if(requestCode == 10 && resultCode == RESULT_OK && data != null) // 编辑(添加) 联系人 页面 返回
			getPassengerInf(); // 重新获取 联系人
	}

}
