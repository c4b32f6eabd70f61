/*
 * Loads one sub-order, named by the "sub_order_sn" intent extra, and shows two lists: each
 * applicant's review result and the delivery address. onCreate fills the title arrays, binds the
 * views, then sends two network requests that share this activity as their listener. onResponse
 * tells the replies apart by type. The review reply is sorted by status and shown through
 * NotProcessDataAdapter, which nests a NotProcessAdapter of reasons under each rejected applicant.
 * The address reply becomes four VerifyDataBean rows in another NotProcessAdapter, whose labels
 * come from expresstitles.
 */
package com.taldator.visaroom3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NorveniaInfoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserOrderInfoRequestData;
import com.taldator.net.response.NorveniaInfoResponseData;
import com.taldator.net.response.GetNorveniaInfoResponseVo;
import com.taldator.net.response.GetPhysicalResultResponseVo;
import com.taldator.net.response.PhysicalResultData;
import com.taldator.net.response.VisaResultContentInfData;
import com.taldator.net.response.VisaResultFailResonInfData;
import com.taldator.net.response.VisaResultFailResonItemInfData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VerifyDataActivity extends Activity implements  View.OnClickListener, ResponseListener {
	private TextView titleTextView;
	private TextView subTitleTextView;
	private String subjectStr;
	private String  contentStr;

	/**
	 * Static, so these arrays are shared by every instance of this activity and are rebuilt from
	 * string resources in each onCreate.
	 */
	private static String[] titles = null;
	private static String[] expresstitles = null;

	private TextView nopassresontextview;
	private CompanyListView notpass_data_listview;
	private CompanyListView norvenia_data_listview;
	private NotProcessDataAdapter notpass_data_adapter;
	private NotProcessAdapter norvenia_data_adapter;
	
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // Both extras come from the launching intent and are null when the caller did not supply
	  // them.
	  subjectStr = getIntent().getStringExtra("subjectStr");
		contentStr = getIntent().getStringExtra("contentStr");
	  setContentView(R.layout.activity_visaroom3_verifydata);
	  // Both arrays are filled before initData sends its requests, so expresstitles is ready when
	  // the address reply reaches updateNorveniaInfo.
	  titles = new String[]{
			 getString(R.string.shenfenzheng),
			 getString(R.string.hukouben)
	    };
		
		// The order of these titles fixes which field each row shows in updateNorveniaInfo.
		expresstitles = new String[]{
			 getString(R.string.shouhuoren),
			 getString(R.string.lianxidianhua),
			 getString(R.string.youzhengbianma),
			 getString(R.string.shouhuodizhi)
	  };
	  // initView must run first: it assigns the list views that the response handlers later give
	  // adapters to.
	  initView(); 
	  initData();  
	 }

	private void initView() {
		TopContent_U.setTopLeftImageViewByRes(VerifyDataActivity.this, R.drawable.back_gray).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(VerifyDataActivity.this,
				getString(R.string.kedui_ziliao));
		nopassresontextview = ((TextView)findViewById(R.id.nopassresontextview));
		notpass_data_listview = (CompanyListView)findViewById(R.id.notpass_data_listview);
		norvenia_data_listview = (CompanyListView)findViewById(R.id.norvenia_data_listview);
	}

	private void initData() {

		hall_GetPhysicalResult();
		getNewAddress();
	}

	/**
	 * 新地址
	 */
	private void getNewAddress(){
		NorveniaInfoRequestVo mNorveniaInfoRequestVo = new NorveniaInfoRequestVo();
		UserOrderInfoRequestData mNorveniaInfoRequestData = new UserOrderInfoRequestData();
		// Uses the same "sub_order_sn" extra as hall_GetPhysicalResult, so both requests concern
		// one sub-order.
		mNorveniaInfoRequestData.setOrderID(getIntent().getStringExtra("sub_order_sn"));
		mNorveniaInfoRequestVo.setData(mNorveniaInfoRequestData);
		
		// The request object is passed into the URL builder along with the endpoint constant. Its
		// reply is parsed as GetNorveniaInfoResponseVo, the type onResponse checks to route it to
		// updateNorveniaInfo.
		String url = URL_U.assemURLPlusStringAppKey(this, mNorveniaInfoRequestVo, Constants.GET_NEW_ADDRESS);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetNorveniaInfoResponseVo.class);
		mUpdateResponseImpl.startNet(url);
		
	}
	
	
	
	/**
	 * 得到签证状态
	 */
	private void hall_GetPhysicalResult() {
		OrderDetailListRequestVo  timeAxisInfoVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		// The account id comes from the login singleton, so this request depends on the stored
		// login state as well as the intent extra.
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
		timeAxisInfoVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETPHYSICALRESULT);

		// The reply class given here, GetPhysicalResultResponseVo, is what sends the result to
		// updateNorveniaAcept in onResponse.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetPhysicalResultResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	
	
	
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the top-left back image is registered with this listener in initView. Other ids
		// fall through and do nothing.
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Both requests report to this one listener, so the reply's runtime class picks the
		// handler. A reply with null data is dropped, and whatever list is on screen stays
		// unchanged.
		if(responseVo instanceof GetNorveniaInfoResponseVo){
			GetNorveniaInfoResponseVo  mGetNorveniaInfoResponseVo = (GetNorveniaInfoResponseVo) responseVo;
			NorveniaInfoResponseData norveniaInfoData = mGetNorveniaInfoResponseVo.getData();
			if(norveniaInfoData!=null){
				updateNorveniaInfo(norveniaInfoData);
			}
			
		}else if(responseVo instanceof GetPhysicalResultResponseVo){
			GetPhysicalResultResponseVo  getPhysicalResultResponseVo= (GetPhysicalResultResponseVo) responseVo;
			PhysicalResultData paysicalResultData = getPhysicalResultResponseVo.getData();
			if(paysicalResultData!=null){
				updateNorveNiaAcept(paysicalResultData);
			}
		}
		
	}

	/**
	 * Failed requests are ignored here, so after an error the matching list keeps its current
	 * content, which is empty on first load.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		
	}
	
	/**
	 * 受理结果
	 * @param paysicalResultData
	 */
	private   void updateNorveNiaAcept(PhysicalResultData paysicalResultData){
		// Collections.sort reorders this list in place, so the list held by the response data
		// itself changes order. A null list leaves the review list without an adapter.
		ArrayList<VisaResultContentInfData> visaResultContentInfoList = paysicalResultData.getVisa_result();
		if(visaResultContentInfoList!=null ){ 
			Collections.sort(visaResultContentInfoList, new SortByStatus());
			
			// A new adapter is made for each review reply, whereas updateNorveniaInfo reuses its
			// adapter after the first reply.
			notpass_data_adapter = new NotProcessDataAdapter(this, visaResultContentInfoList);
			notpass_data_listview.setAdapter(notpass_data_adapter);
		}
	}    
	
	
	/**
	 * Sorts VisaResultContentInfData rows by result_status for updateNorveNiaAcept.
	 */
	class SortByStatus implements Comparator {
			@Override
			public int compare(Object o1, Object o2) {
				VisaResultContentInfData s1 = (VisaResultContentInfData) o1;
				VisaResultContentInfData s2 = (VisaResultContentInfData) o2;   
				String r1 = s1.getResult_status();
				String r2 = s2.getResult_status();
				// Null statuses sort last and two nulls compare equal. For example, statuses "2",
				// null and "1" end up ordered "1", "2", null.
				if (r1 == null || r2 == null) {
					return r1 == r2 ? 0 : (r1 == null ? 1 : -1);
				}
				// String.compareTo compares lexicographically and can return any int; the result
				// is mapped to -1, 0 or 1. For example, "1" against "3" gives -2, which becomes
				// -1, so passed rows ("1") come before failed ("2") and in-review ("3") rows.
				return s1.getResult_status().compareTo(s2.getResult_status()) < 0  ? -1 : (s1.getResult_status().compareTo(s2.getResult_status()) > 0 ? 1   : 0); 
	   }
    }
	
	
	
	
	
	
	
	/**
	 * Builds one row for each expresstitles entry. The loop index picks the field, so the order of
	 * the array and of the switch cases must match: consignee, phone, postcode, then address.
	 */
	private   void updateNorveniaInfo(NorveniaInfoResponseData norveniaInfoData){  

		ArrayList<VerifyDataBean>  mverfyDataBeanList = new ArrayList<VerifyDataBean>();
		for (int i = 0,length = expresstitles.length; i < length; i++) { 
			VerifyDataBean verifyDataBean = new VerifyDataBean();
			verifyDataBean.setLeftTitle(expresstitles[i]);
			
			switch (i) { 
			case 0: 
				verifyDataBean.setRightContent(norveniaInfoData.getConsignee()); 
				break;
			case 1: 
				verifyDataBean.setRightContent(norveniaInfoData.getTel()); 
				break;
			case 2:
				verifyDataBean.setRightContent(norveniaInfoData.getZipcode());
				break;
			case 3:
				// The last row joins the address and the branch name with a single space.
				verifyDataBean.setRightContent(norveniaInfoData.getAddress()+" "+norveniaInfoData.getBranchName());
				break;
			default:
				break;
			}	
			
			
			mverfyDataBeanList.add(verifyDataBean);
		}
			
		// The first reply creates the adapter and attaches it. Later replies only swap its list
		// and notify it, so the list view keeps the same adapter.
		if(norvenia_data_adapter==null){   
			norvenia_data_adapter = new NotProcessAdapter( this , mverfyDataBeanList,false);
			norvenia_data_listview.setAdapter(norvenia_data_adapter); 
		 }else{    
			 norvenia_data_adapter.updateContentsData(mverfyDataBeanList);  
		}
		
  }
	
	
	/**
	 * Adapter for two-column label/value rows. It serves both the address list and the nested
	 * failure-reason lists. mIsFailReson is set once per adapter and decides whether the value
	 * text is recolored.
	 */
	private class  NotProcessAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		private ArrayList<VerifyDataBean> mverfyDataBeanList;
		private Context     mContext;
		private boolean     mIsFailReson;
		public NotProcessAdapter(Context context, ArrayList<VerifyDataBean> verfyDataBeanList, boolean isFailreson) {
			this.mContext = context;
			this.mverfyDataBeanList = verfyDataBeanList;
			this.mIsFailReson = isFailreson;
			// The inflater comes from the enclosing activity's getSystemService, not from the
			// context passed in. mContext is only stored.
			mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		
		@Override
		public int getCount() {
			return mverfyDataBeanList.size();
		}

		@Override
		public VerifyDataBean getItem(int position) {
			return mverfyDataBeanList.get(position);
		}

		@Override
		public long getItemId(int position) { 
			// Every row reports id 0. That is enough here because no code in this class looks rows
			// up by id.
			return 0;
		}    
		
		@Override
		public View getView(int position, View convertView,ViewGroup parent) {

			ViewHolder viewHolder;
			
			// ViewHolder recycling: the child views are looked up once when a row is inflated,
			// then read back from the tag when the row is reused.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.activity_visaroom3_express_item, parent, false);
				viewHolder.item_textview1 = (TextView) convertView.findViewById(R.id.item_textview1);
				viewHolder.item_textview2 = (TextView) convertView.findViewById(R.id.item_textview2);
				viewHolder.ll_right =(LinearLayout) convertView.findViewById( R.id.ll_right);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			VerifyDataBean verifyDataBean = getItem(position);
			if(verifyDataBean!=null){
				viewHolder.item_textview1.setText(verifyDataBean.getLeftTitle()); 
				viewHolder.item_textview2.setText(verifyDataBean.getRightContent());
				// Only fail-reason adapters, created with true, apply the price color. Since the
				// flag is fixed for each adapter, all rows of one list stay consistent.
				if(mIsFailReson){
					viewHolder.item_textview2.setTextColor(getResources().getColor(R.color.price_text_color)); 
					
				}
			}
			
			return convertView;
		}
		
		
		
		private  class ViewHolder{
			private TextView item_textview1;
			private TextView item_textview2; 
			private LinearLayout ll_right; 
			
		}
		
		/**
		 * Stores the given list reference rather than a copy, then asks the list view to redraw.
		 */
		private void updateContentsData(ArrayList<VerifyDataBean> verfyDataBeanList){
			this.mverfyDataBeanList = verfyDataBeanList;
			notifyDataSetChanged();
		}
		
	}

   /**
    * Adapter for the per-applicant review list. Each row shows the client name and a status label,
    * and for a failed status it also shows a nested list of failure reasons.
    */
   private class NotProcessDataAdapter extends BaseAdapter{
	   private LayoutInflater mLayoutInflater;
		private ArrayList<VisaResultContentInfData> mVisaResultContentInfoList;
		private Context mContext;
		public NotProcessDataAdapter(Context context,ArrayList<VisaResultContentInfData> visaResultContentInfoList) {
			this.mContext = context;
			this.mVisaResultContentInfoList = visaResultContentInfoList;
			mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		
		@Override
		public int getCount() {
			return mVisaResultContentInfoList.size();
		}

		@Override
		public VisaResultContentInfData getItem(int position) {
			return mVisaResultContentInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder;
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.activity_visaroom3_verifynoprocess_item, parent, false);
				viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
				viewHolder.data_result_textview = (TextView) convertView.findViewById(R.id.data_result_textview);
				viewHolder.p_notpass_data_listview =(CompanyListView)convertView.findViewById(R.id.p_notpass_data_listview);
				convertView.setTag(viewHolder);
			}else{ 
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			 VisaResultContentInfData visaResultContentInfData= getItem(position);
			 if(visaResultContentInfData!=null){
				 viewHolder.name_textview.setText(visaResultContentInfData.getClientname());
				 String result_status = visaResultContentInfData.getResult_status();
				 // Status codes are compared as strings: "1" shows the passed label in green and
				 // hides the reasons, "2" shows the failed label in red with reasons, "3" shows
				 // the in-review label, and any other value, including null, shows a dash
				 // placeholder.
				 if("1".equals(result_status)){
					 viewHolder.data_result_textview.setText(R.string.shenhetongguo); 
					 viewHolder.data_result_textview.setTextColor(getResources().getColor(R.color.green_translucent_color));
					 viewHolder.p_notpass_data_listview.setVisibility(View.GONE); 
				 }else if("2".equals(result_status)){
					 viewHolder.data_result_textview.setText(R.string.weitongguo); 
					 viewHolder.data_result_textview.setTextColor(getResources().getColor(R.color.red_transparent_color_80));
					 ArrayList<VisaResultFailResonInfData> fail_reasonList = visaResultContentInfData.getFail_reason();
					 if(fail_reasonList!=null){
						 // Each failure class becomes one row: the class name on the left and its
						 // numbered reasons on the right.
						 ArrayList<VerifyDataBean> visaResultList = new ArrayList<VerifyDataBean>();
						 for (VisaResultFailResonInfData visaResultFailResonInfData: fail_reasonList) {
							 VerifyDataBean verifyDataBean = new VerifyDataBean();
							 verifyDataBean.setLeftTitle(visaResultFailResonInfData.getClassname());
							 ArrayList<VisaResultFailResonItemInfData> reasonList = visaResultFailResonInfData.getReason();
							 if(reasonList!=null){
								 // The reasons are numbered from 1 and joined by newlines, with no
								 // trailing newline. For example, contents "A" and "B" give
								 // "1.A\n2.B". An empty reason list gives an empty string.
								 StringBuffer stringBuffer = new StringBuffer();  
								 for (int i=0 ,size =reasonList.size();i<size; i++) {
									 VisaResultFailResonItemInfData resultFailResonItemInfData = reasonList.get(i);
									 stringBuffer.append(String.valueOf(i+1)+".");  
									 stringBuffer.append(resultFailResonItemInfData.getContent()); 
									 if(i!=size-1){
										 stringBuffer.append("\n"); 
									 }
								}
								 verifyDataBean.setRightContent(stringBuffer.toString()); 
							 }
							 visaResultList.add(verifyDataBean);
						}
						 
						// A new nested adapter is built on every getView call, with isFailreson
						// true so the reason text takes the price color.
						viewHolder.p_notpass_data_listview.setAdapter(new NotProcessAdapter(mContext, visaResultList, true));  
						viewHolder.p_notpass_data_listview.setVisibility(View.VISIBLE); 
					 }
				 }else if("3".equals(result_status) ){
					 viewHolder.data_result_textview.setText(R.string.shenhezhong); 
					 viewHolder.p_notpass_data_listview.setVisibility(View.GONE);
				 }else{
					 // Two em dashes separated by a space serve as the placeholder for an unknown
					 // status.
					 viewHolder.data_result_textview.setText("\u2014 \u2014");  
					 viewHolder.p_notpass_data_listview.setVisibility(View.GONE);
				 } 
			 }
			
			return convertView;
		}
		
		
		private  class ViewHolder{
			private TextView name_textview;   
			private TextView data_result_textview;
			private CompanyListView p_notpass_data_listview;
		}
	
	}
   
   
  /**
   * A plain label/value pair. updateNorveniaInfo fills it for address rows and
   * NotProcessDataAdapter fills it for failure-reason rows; NotProcessAdapter displays it.
   */
  private class VerifyDataBean{   
	  private String  leftTitle;
	  private String  rightContent;
	public String getLeftTitle() {
		return leftTitle;
	}
	public void setLeftTitle(String leftTitle) {
		this.leftTitle = leftTitle;
	} 
	public String getRightContent() {
		return rightContent;
	} 
	public void setRightContent(String rightContent) {
		this.rightContent = rightContent;
	}
  }

}
