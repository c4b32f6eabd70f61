/*
 * Shows a paged list of questions and answers for one country, whose code and name come from the
 * fragment's arguments. Loading starts with initData, and each load-more first advances index and
 * then calls the same request method. If that request cannot be sent, fails, or gets a code other
 * than 100000, a load-more steps index back, so the next try asks for the same index. The adapter
 * only ever appends. A short page ends loading with a no-data footer, and an empty first page
 * hides the list.
 */
package com.taldator.main.homefragment.pinda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.QuesAnwserRequest;
import com.taldator.net.request.QuesAnwserRequestData;
import com.taldator.net.request.QuesAnwserRequestVo;
import com.taldator.net.response.QuesAnwserResponse;
import com.taldator.net.response.QuesAnwserResponseData;
import com.taldator.net.response.QuesAnwserResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;

public class WenDaFragment extends BaseFragment implements ResponseListener {

	private LoadMoreListView listView;
	private WenDaFragmentAdapter wenDaFragmentAdapter;
	/**
	 * Sent as startIndex; it starts at 1 and rises by one for each load-more.
	 */
	private int index = 1;
	/**
	 * Page size sent as count; a page with fewer items than this is treated as the last one.
	 */
	private int length = 10;
	/**
	 * Set on the first load-more and never cleared here, so every later failure steps index back.
	 */
	private boolean isLoadMore = false;
    private String countryCode;
    protected String countryName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		// The layout is inflated with no parent, and initView sends the first request before the
		// view is returned.
		View contentView = layoutInflater.inflate(R.layout.fragment_shopping_country_coupon_list, null);
		initView(layoutInflater, contentView);
		return contentView;
	}
	
	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	private void initView(LayoutInflater inflater, View contentView) {
		listView = (LoadMoreListView) contentView.findViewById(R.id.destination_commodity_listView);
		// The adapter starts empty; each reply appends to it.
		wenDaFragmentAdapter = new WenDaFragmentAdapter(getActivity(), new ArrayList<QuesAnwserResponse>());
		listView.setAdapter(wenDaFragmentAdapter);
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				isLoadMore = true; 
				// Advanced before the request; the failure paths step it back.
				index = index + 1;
				getWenDaList();
			}
		});
		initData();
	}
	
	private void initData() {
        Bundle mBundle = getArguments();
        // Requires arguments with "countryCode" and "countryName"; getArguments must not be null.
        countryCode = mBundle.getString("countryCode");
        countryName = mBundle.getString("countryName");
		index = 1;
		getWenDaList();
	}

	private void getWenDaList() {
		// A load-more switches the footer to loading only when its progress bar is hidden.
		if(isLoadMore) {
			ProgressBar prograssbar = (ProgressBar) listView.findViewById(R.id.load_more_pb);
			TextView no_load_more = (TextView) listView.findViewById(R.id.load_more_tv);
			if (prograssbar.getVisibility() == View.GONE) {
				prograssbar.setVisibility(View.VISIBLE);
				no_load_more.setText(R.string.wendafragment_loading);
			}
		}

		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			QuesAnwserRequestVo quesAnwserRequestVo = new QuesAnwserRequestVo();
            QuesAnwserRequestData quesAnwserRequestData = new QuesAnwserRequestData();
            quesAnwserRequestData.setStartIndex(String.valueOf(index));
            quesAnwserRequestData.setCount(String.valueOf(length));
            QuesAnwserRequest quesAnwserRequest = new QuesAnwserRequest();
            quesAnwserRequest.setCountryCode(countryCode);
            // The country name is sent as the search keyword, next to the country code.
            quesAnwserRequest.setKeyWord(countryName);
            quesAnwserRequestData.setSearchKey(quesAnwserRequest);
            quesAnwserRequestVo.setData(quesAnwserRequestData);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(), quesAnwserRequestVo, Constants.GETPERCENTASKEDLIST);
			
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, QuesAnwserResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			// Offline: a load-more is undone, for example index 2 goes back to 1, and the list can
			// load again.
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
			((BaseFragmentActivity) getActivity()).dismissDialog();
			if(isLoadMore) {
				index = index - 1;
				listView.onLoadMoreComplete();
			}
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if(responseVo instanceof QuesAnwserResponseVo) {
			QuesAnwserResponseVo quesAnwserResponseVo = (QuesAnwserResponseVo) responseVo;
			if(quesAnwserResponseVo.getCode() == 100000) {
				QuesAnwserResponseData quesAnwserResponseData = quesAnwserResponseVo.getData();
				// The list is updated only when the asked list exists and is not empty.
				if(quesAnwserResponseData != null && quesAnwserResponseData.getAskedList() != null && quesAnwserResponseData.getAskedList().size() != 0) {
					if(!listView.isShown()) {
						listView.setVisibility(View.VISIBLE);
					}
					ArrayList<QuesAnwserResponse> askedList = quesAnwserResponseData.getAskedList();
					// A short page, for example 4 of 10, is appended and the footer shows the
					// no-data text; a full page calls onLoadMoreComplete first.
					if(askedList.size() < length) {
						updateListView(askedList);
						ProgressBar prograssbar = (ProgressBar) listView.findViewById(R.id.load_more_pb);
						TextView no_load_more = (TextView) listView.findViewById(R.id.load_more_tv);
						prograssbar.setVisibility(View.GONE);
						no_load_more.setText(R.string.wendafragment_nodata);
					}else{
						listView.onLoadMoreComplete();
						updateListView(askedList);
					}
				} else {
					// An empty reply hides the whole list while isLoadMore is false; after any
					// load-more it ends the footer instead.
					if(!isLoadMore) {
						listView.setVisibility(View.GONE);
					}else{
						ProgressBar prograssbar = (ProgressBar) listView.findViewById(R.id.load_more_pb);
						TextView no_load_more = (TextView) listView.findViewById(R.id.load_more_tv);
						prograssbar.setVisibility(View.GONE);
						no_load_more.setText(R.string.wendafragment_nodata);
					}
				}
				
			} else {
				// On a non-success code, a load-more request steps the page back and re-enables
				// load-more.
				if(isLoadMore) {
					index = index - 1;
					listView.onLoadMoreComplete();
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// A failed load-more gives up its index and re-enables loading; any other failure is
		// ignored.
		if(isLoadMore) {
			index = index - 1;
			listView.onLoadMoreComplete();
		}
	}

	private void updateListView(ArrayList<QuesAnwserResponse> askedList) {
		if(askedList != null) {
			wenDaFragmentAdapter.updateAdapter(askedList);
		}

	}

	/**
	 * Keeps its own list and appends each page to it.
	 */
	private class WenDaFragmentAdapter extends BaseAdapter {

		private ArrayList<QuesAnwserResponse> maskedList = new ArrayList<QuesAnwserResponse>();
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		public WenDaFragmentAdapter(Context context, ArrayList<QuesAnwserResponse> askedList) {
			super();
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Copies the given items into its own list, so the caller's list is never changed.
			maskedList.clear();
			maskedList.addAll(askedList);
		}
		
		public void updateAdapter(ArrayList<QuesAnwserResponse> askedList) {
			maskedList.addAll(askedList);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return maskedList.size();
		}

		@Override
		public QuesAnwserResponse getItem(int position) {
			return maskedList.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				// Inflating against the parent without attaching keeps the layout parameters of
				// the row layout.
				view = mLayoutInflater.inflate(R.layout.wenda_list_item, arg2, false);
				viewHolder.question_text = (TextView) view.findViewById(R.id.question_text);
				viewHolder.answer_text = (TextView) view.findViewById(R.id.answer_text);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) view.getTag();
			}
			QuesAnwserResponse quesAnwserResponse = getItem(position);
			if(quesAnwserResponse != null) {
				viewHolder.question_text.setText(quesAnwserResponse.getQuestion());
				viewHolder.answer_text.setText(quesAnwserResponse.getAnswer());
			}
			return view;
		}
	}
	
	/**
	 * Holds a row's question and answer views, stored as the row's tag.
	 */
	private class ViewHolder {
		private TextView question_text;
		private TextView answer_text;
	}

}
