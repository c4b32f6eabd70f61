/*
 * Shows a list of five locally built recommendation rows, chosen by the trade type carried in the
 * "commodity_type_tag" argument. onCreateView inflates the layout and calls initView, which wires
 * the row click listener and then initData. initData reads the argument and calls getCommodity,
 * which builds the rows and passes them to updateListView to create or refresh the adapter. A row
 * click opens either a ticket web page or SingleCommodityDetailsActivity, depending on that row's
 * trade type.
 */
package com.taldator.main.shopstore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.taldator.adapter.SingleCommodityRecommandProdAdapter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class SingleRecommandBottomFragment extends BaseFragment implements ResponseListener {

	private CompanyListView item_single_commodity_recommand_prod_listview;
	private SingleCommodityRecommandProdAdapter mSingleCommodityRecommandProdAdapter;
	/**
	 * Starts empty and is set only when the argument is present; when the argument is missing, no
	 * list is built.
	 */
	private String tradeType = "";
	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log_U.Log_v("SingleRecommandBottomFragment", "onCreate...this="
				+ SingleRecommandBottomFragment.this.toString());
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Log_U.Log_v("SingleRecommandBottomFragment", "onCreateView...");
		// Inflating with a null root means the layout's own root layout params are not resolved
		// against a parent container.
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_single_commodity_recommand_display, null);
		initView(contentView);
		return contentView;
	}

	private void initView(View contentView) {
		item_single_commodity_recommand_prod_listview = (CompanyListView) contentView
				.findViewById(R.id.item_single_commodity_recommand_prod_listview);
		item_single_commodity_recommand_prod_listview
				.setOnItemClickListener(mOnItemClickListener);
		// initData runs after the click listener is set, so the list is fully wired before any
		// adapter is attached.
		initData();

	}

	private void initData() {
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments Bundle.
		CommodityTypeTagItem mCommodityTypeTagItem = (CommodityTypeTagItem) getArguments()
				.getSerializable("commodity_type_tag");
		if (mCommodityTypeTagItem != null) {
			tradeType = mCommodityTypeTagItem.getTrade_type();

			getCommodity(null);

		}

	}

	private void getCommodity(NewVisaRoomRecommandInfo mCommodityTypeTagItem) {
		ArrayList<DestinationProductsData> arrayList = new ArrayList<>();
		// The trade type picks which string resources fill title, subtitle and trade name. Values
		// "21", "22" and "23" each have their own set, and any other value falls through to the
		// last branch. For example, "22" gives titles built from store_title2.
		if(tradeType.equals("21")){
			for(int i = 0 ; i < 5 ; i++){
				DestinationProductsData mDestinationProductsData1 = new DestinationProductsData();
				mDestinationProductsData1.setMarket_price("199");
				mDestinationProductsData1.setPrice("99");
				// The loop index is appended to the title, so the five rows end in 0 through 4.
				mDestinationProductsData1.setTitle(getString(R.string.store_title1)+i);
				mDestinationProductsData1.setSubtitle(getString(R.string.store_tese));
				mDestinationProductsData1.setTrade_name(getString(R.string.store_riyou3));
				// Every row built here carries trade type "51", so a click on it takes the
				// details-activity branch of the click listener.
				mDestinationProductsData1.setTrade_type("51");
				arrayList.add(mDestinationProductsData1);
			}
		}
		else if(tradeType.equals("22")){
			for(int i = 0 ; i < 5 ; i++){
				DestinationProductsData mDestinationProductsData1 = new DestinationProductsData();
				mDestinationProductsData1.setMarket_price("199");
				mDestinationProductsData1.setPrice("99");
				mDestinationProductsData1.setTitle(getString(R.string.store_title2)+i);
				mDestinationProductsData1.setSubtitle(getString(R.string.store_riyou_1));
				mDestinationProductsData1.setTrade_name(getString(R.string.store_riyou_2));
				mDestinationProductsData1.setTrade_type("51");
				arrayList.add(mDestinationProductsData1);
			}
		}
		else if(tradeType.equals("23")){
			for(int i = 0 ; i < 5 ; i++){
				DestinationProductsData mDestinationProductsData1 = new DestinationProductsData();
				mDestinationProductsData1.setMarket_price("199");
				mDestinationProductsData1.setPrice("99");
				mDestinationProductsData1.setTitle(getString(R.string.store_title4)+i);
				mDestinationProductsData1.setSubtitle(getString(R.string.store_tese3));
				mDestinationProductsData1.setTrade_name(getString(R.string.riyou9));
				mDestinationProductsData1.setTrade_type("51");
				arrayList.add(mDestinationProductsData1);
			}
		}
		else{
			for(int i = 0 ; i < 5 ; i++){
				DestinationProductsData mDestinationProductsData1 = new DestinationProductsData();
				mDestinationProductsData1.setMarket_price("199");
				mDestinationProductsData1.setPrice("99");
				mDestinationProductsData1.setTitle(getString(R.string.title3)+i);
				mDestinationProductsData1.setSubtitle(getString(R.string.tese4));
				mDestinationProductsData1.setTrade_name(getString(R.string.riyou4));
				mDestinationProductsData1.setTrade_type("51");
				arrayList.add(mDestinationProductsData1);
			}
		}

		updateListView(arrayList);


	}

	private void updateListView(ArrayList<DestinationProductsData> arrayList) {
		// getCommodity always passes a non-null list, so the toast is reached only if a caller
		// passes null.
		if(arrayList == null){
			Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
		}
		else{
			// The first call creates the adapter and attaches it to the list. Later calls hand the
			// new list to the existing adapter instead.
			if(mSingleCommodityRecommandProdAdapter == null){
				mSingleCommodityRecommandProdAdapter = new SingleCommodityRecommandProdAdapter(getActivity(), arrayList);
				item_single_commodity_recommand_prod_listview.setAdapter(mSingleCommodityRecommandProdAdapter);
			}
			else{
				mSingleCommodityRecommandProdAdapter.updateAdapter(arrayList);
			}
		}

	}

	@Override
	public void onResponse(ResponseVo response) {

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			// Header rows count toward the click position, so they are subtracted to get the
			// adapter index. For example, with one header, position 1 maps to index 0. This lookup
			// needs the adapter to exist, which holds once updateListView has run.
			int pos = position - item_single_commodity_recommand_prod_listview.getHeaderViewsCount();
			DestinationProductsData mDestinationProductsData = mSingleCommodityRecommandProdAdapter.receivedList.get(pos);
			// Rows with trade type "1" do nothing on click. Rows with "29" open the ticket web
			// page by item id. All other rows open the details activity, passing their trade type
			// as "traveler_status" along with their item id.
			if(!"1".equals(mDestinationProductsData.getTrade_type())){
				if("29".equals(mDestinationProductsData.getTrade_type())){  //门票H5详情
					Intent intent = TicketWebDetailActivity.createIntent(getActivity(),"",mDestinationProductsData.getItem_id());
					getActivity().startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", mDestinationProductsData.getTrade_type());
					intent.putExtra("item_id",mDestinationProductsData.getItem_id());
					((BaseFragmentActivity)getActivity()).startActivity(intent);
				}
			}
		}
	};
}
