/*
 * Runs a search screen for a question-and-answer list. The user types a keyword or taps an earlier
 * one, and the keyword is moved to the front of a history list saved as JSON in shared
 * preferences. A paged request for matching entries is then sent. Replies come back through
 * onResponse and onErrorResponse, which replace or append to the results adapter depending on
 * isLoadMore and undo the page step when a request fails. The fields index, keyWord and isLoadMore
 * carry state between the request builder, the load-more listener and these callbacks, and
 * initData resets them for a new search.
 */
package com.taldator.main.homefragment.pinda;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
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
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;
import com.taldator.views.LoadMoreListView.OnLoadMoreListener;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BaiWenDaSearchActivity extends BaseActivity implements OnClickListener, ResponseListener {
	 /**
	  * Page number sent as the start index, counting from 1. initData resets it to 1, load-more
	  * increments it, and a failed page request decrements it so the same page is asked for again.
	  */
	 private int index = 1; 
     /**
      * Page size sent as the count; a reply with fewer items than this is treated as the last
      * page.
      */
     private int length = 10;
	 private LoadMoreListView listView;
	 private WenDaSearchAdapter wenDaSearchAdapter;
	 private EditText et_top_search;
	 private NoFadingListView history_listView;
	 /**
	  * Search history with the newest entry first; stays null until it is read from preferences or
	  * the first search creates it.
	  */
	 private ArrayList<String> searchList;
	 private  TextView clear_text;
	 private HistoryAdapter historyAdapter;
	 /**
	  * Current search term; the result adapter also reads it when drawing rows, so highlighting
	  * always follows the latest search.
	  */
	 private String keyWord;
	 /**
	  * True while the pending request is for a following page; it decides between appending and
	  * replacing results and whether index is rolled back on failure.
	  */
	 private boolean isLoadMore = false;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.wenda_search_list);
			initView();
		}
		
		private void initView(){
			// History is kept under "wenda_search" in the "cache_search" preference file as a JSON
			// array string; the default is an empty string when nothing is saved.
			Sharedpreference_U pradefUtils_U =  Sharedpreference_U.getInstance(this, "cache_search", Context.MODE_PRIVATE);
			 String	wendasearchStr = pradefUtils_U.getString("wenda_search", "");
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.baiwendasearchactivity_baiwenbaida)); 
			TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
			listView =(LoadMoreListView) findViewById(R.id.search_wenda_listView);
			// Touching the results hides the history panel; returning false lets the list still
			// handle the scroll or click itself.
			listView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					history_listView.setVisibility(View.GONE);
					clear_text.setVisibility(View.GONE);
					return false;
				}
			});
		
			history_listView = (NoFadingListView)findViewById(R.id.history_listView);
			clear_text = (TextView)findViewById(R.id.clear_text);
			  if(!TextUtils.isEmpty(wendasearchStr)){
			 // Reads the array back into the same list field that updateSearchHistory writes out.
			 searchList = Json_U.parseJsonToObj(wendasearchStr, ArrayList.class);
			  }
			  //设置历史搜索
			  if(searchList !=null ){	
				  // On the first pass historyAdapter is still null, so a new adapter is created
				  // around searchList itself.
				  if(historyAdapter ==null){
			  historyAdapter = new HistoryAdapter(this,searchList);
			  history_listView.setAdapter(historyAdapter);
				  }else{
					  historyAdapter.updateAdapter(searchList);
				  }
			  history_listView.setVisibility(View.VISIBLE);
			  clear_text.setVisibility(View.VISIBLE);
			  }else{
				  // With no saved history, the adapter gets its own empty list and searchList
				  // stays null. The first updateSearchHistory then creates searchList and hands it
				  // to the adapter.
				  historyAdapter = new HistoryAdapter(this,new ArrayList<String>());
				  history_listView.setAdapter(historyAdapter);
				  clear_text.setVisibility(View.GONE);
			  }
			  clear_text.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(BaiWenDaSearchActivity.this, "cache_search", Context.MODE_PRIVATE);
		    		mPreferences.clear();
		    		// The in-memory list is emptied together with the preferences, so the history
		    		// panel shows no rows after notifyDataSetChanged.
		    		if(searchList !=null){
		    		searchList.clear();
		    		}
		    		historyAdapter.notifyDataSetChanged();
				}
			});
			   
			  history_listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Hides the keyboard before the search for the tapped history entry starts.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_top_search.getWindowToken(), 0);
					String historyStr =  historyAdapter.getItem(position);
						keyWord = historyStr;
						// A tapped entry is moved to the front of the history and a fresh
						// first-page search is started for it.
						updateSearchHistory();
				}
			});
			  
		    et_top_search = (EditText)findViewById(R.id.et_top_search);
			    
			    // The keyboard request runs on the Timer's own thread 300 ms later instead of
			    // inside onCreate.
			    Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						InputMethodManager inputManager = (InputMethodManager) et_top_search
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(et_top_search, 0);
					}
				}, 300);
			  et_top_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
						boolean ret = false;  
						// Reacts to both the keyboard's search action and a hardware search key.
						// Empty text still consumes the event but starts no search.
						if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {  
							keyWord = et_top_search.getText().toString();
						if(!TextUtils.isEmpty(keyWord)){
							updateSearchHistory();
						}
							ret = true;  
						}  
						return ret;  
					}
				});
			  
			    
			  et_top_search.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// Empty text hides the history panel and its clear label; any text shows them
					// above the results.
					if(TextUtils.isEmpty(s)){
					history_listView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					clear_text.setVisibility(View.GONE);
					}else{
						history_listView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.VISIBLE); 
						clear_text.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			  
			  
			  et_top_search.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					history_listView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE); 
					clear_text.setVisibility(View.VISIBLE);
				}
			});
			  
			  
			wenDaSearchAdapter= new WenDaSearchAdapter(this,new ArrayList<QuesAnwserResponse>());
			listView.setAdapter(wenDaSearchAdapter);
			// Marks the next request as a following page and advances the page before asking again
			// with the current keyWord.
			listView.setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					isLoadMore = true;  
					index++;
					getWenDaList(keyWord);
				}
			});
		}
		
		/**
		 * Moves keyWord to the front of the history, saves the whole list as JSON and then starts
		 * a fresh search through initData. For example, history [a, b, c] with keyword "b" becomes
		 * [b, a, c], and keyword "d" gives [d, a, b, c]. The whole list is stored, though the
		 * adapter shows at most ten rows.
		 */
		private void updateSearchHistory(){
			Sharedpreference_U mPreferences = Sharedpreference_U.getInstance(BaiWenDaSearchActivity.this, "cache_search", Context.MODE_PRIVATE);
			if(searchList !=null){
				//判断是否包含搜索的词
				 int  index = isInClude(keyWord);
				if(index == -1){
					searchList.add(0,keyWord);
				}else{ 
					searchList.remove(index);
					searchList.add(0,keyWord); 
				}
			}else{
				searchList= new ArrayList<String>();
				searchList.add(keyWord);
			}
			historyAdapter.updateAdapter(searchList);
			history_listView.setVisibility(View.VISIBLE);
			clear_text.setVisibility(View.VISIBLE);
			String keywordStr = Json_U.objToJsonStr(searchList);
			mPreferences.putString("wenda_search", keywordStr);
		    	initData(keyWord);
		}
		
		private void isInclude(String keyWord){
			
			
		}
		/**
		 * Linear scan that compares trimmed strings and returns the first matching position, or -1
		 * when there is no match or the key is null.
		 */
		private  int isInClude(String keyStr){
			int index =  -1 ;
			if(keyStr!=null){
			 int size = searchList.size();
			for(int i=0;i<size;i++){	
				String str = searchList.get(i);
				if(String_U.equal(keyStr.trim(), str.trim())){
					index = i;
					break;
				}
			}
			}
			return index;
		}
		/**
		 * Starts a first-page search: page 1, not in load-more mode, with the given term stored as
		 * keyWord.
		 */
		private void initData(String strKey){
			index = 1;
			keyWord = strKey;
			 isLoadMore = false;
			getWenDaList(keyWord);
		}
		
		/**
		 * 获取问答列表
		 */
		private void getWenDaList(String searchKey){
			// In load-more mode, switches the list footer's progress bar and text to the loading
			// state if the bar is hidden.
			if (isLoadMore) {
				ProgressBar prograssbar = (ProgressBar) listView.findViewById(R.id.load_more_pb);
				TextView no_load_more = (TextView) listView.findViewById(R.id.load_more_tv);
				if (prograssbar.getVisibility() == View.GONE) {
					prograssbar.setVisibility(View.VISIBLE);
					no_load_more.setText(R.string.baiwendasearchactivity_loading);
				}
			}
            if(NetWorkInfo_U.isNetworkAvailable(this)){			
            	 QuesAnwserRequestVo quesAnwserRequestVo = new  QuesAnwserRequestVo();
                    QuesAnwserRequestData quesAnwserRequestData = new  QuesAnwserRequestData();
                    //传入参数
                    quesAnwserRequestData.setStartIndex(String.valueOf(index));
                    quesAnwserRequestData.setCount(String.valueOf(length));
                    QuesAnwserRequest quesAnwserRequest=new QuesAnwserRequest();
                    quesAnwserRequest.setKeyWord(searchKey);
                    quesAnwserRequest.setCountryCode("");
                    quesAnwserRequestData.setSearchKey(quesAnwserRequest);
                    quesAnwserRequestVo.setData(quesAnwserRequestData);
                    // Builds the request URL from the request object and the list endpoint
                    // constant. The reply is parsed as QuesAnwserResponseVo and passed to this
                    // activity's ResponseListener callbacks.
                    String url = URL_U.assemURLPlusStringAppKey(this, quesAnwserRequestVo, Constants.GETPERCENTASKEDLIST);				
             		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,QuesAnwserResponseVo.class);
             		mUpdateResponseImpl.startNet(url);
        }else{
				// Offline, no request is made; in load-more mode the page step is undone and the
				// footer is released so loading can be tried again.
				Toast_U.showToast(this, R.string.net_work_error_str);
				dismissDialog();
				if(isLoadMore){
					index--;
					listView.onLoadMoreComplete();
				}
			}
		
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;

			default:
				break;
			}
		}

		@Override
		public void onResponse(ResponseVo response) {
			dismissDialog();
			if(response instanceof  QuesAnwserResponseVo ){
				 QuesAnwserResponseVo quesAnwserResponseVo = ( QuesAnwserResponseVo) response;
            	// Code 100000 is handled as success. Any other code undoes a load-more page step
            	// and shows the error toast.
            	if(quesAnwserResponseVo.getCode()==100000){
            		history_listView.setVisibility(View.GONE);
            		clear_text.setVisibility(View.GONE);
            		listView.setVisibility(View.VISIBLE); 
            	 QuesAnwserResponseData quesAnwserResponseData = quesAnwserResponseVo.getData();
                ArrayList<QuesAnwserResponse> askedList ;
            	// Only a non-empty list reaches the display branch; a null body or an empty list
            	// falls to the else branch below.
            	if(quesAnwserResponseData !=null && quesAnwserResponseData.getAskedList() !=null && quesAnwserResponseData.getAskedList().size() !=0 ){
            		if(!listView.isShown()){
            			listView.setVisibility(View.VISIBLE);
            		}
            		askedList = quesAnwserResponseData.getAskedList();
                    if (askedList != null) {
                    	// A short page is treated as the last one, so the footer shows "no more
                    	// data" and onLoadMoreComplete is not called. For example, 7 items with
                    	// length 10 are appended (or replace the list on page 1) and loading stops
                    	// there.
                    	if(askedList.size()<length){
                    		if(isLoadMore){
                    			wenDaSearchAdapter.updateAdapter(askedList);
                    		}else{
                    			wenDaSearchAdapter.reloadAll(askedList);
                    		}
                    	ProgressBar prograssbar = (ProgressBar) listView.findViewById(R.id.load_more_pb);
        				TextView no_load_more = (TextView) listView.findViewById(R.id.load_more_tv);
        				prograssbar.setVisibility(View.GONE);
        				no_load_more.setText(R.string.baiwendasearchactivity_no_more_data);
                    	}else{
                    		// A full page releases the load-more state so the listener can fire
                    		// again for the next page.
                    		listView.onLoadMoreComplete();
                		if(isLoadMore){
                			wenDaSearchAdapter.updateAdapter(askedList);
                		}else{
                			wenDaSearchAdapter.reloadAll(askedList);
                		}
                    	}
                    }
            	}else{ 	
            		// An empty first page hides the results list. An empty later page only changes
            		// the footer text, and the page index stays advanced.
            		if(!isLoadMore){
            			listView.setVisibility(View.GONE);
            		}else{
            			ProgressBar prograssbar = (ProgressBar) listView.findViewById(R.id.load_more_pb);
        				TextView no_load_more = (TextView) listView.findViewById(R.id.load_more_tv);
        				prograssbar.setVisibility(View.GONE);
        				no_load_more.setText(R.string.baiwendasearchactivity_cant_load_more);
            		}
            	}
            	}else{
            		if(isLoadMore){
            			index--;
            			listView.onLoadMoreComplete();
            		}
                toastError();
                }
			}
		}

		@Override
		public void onErrorResponse(VolleyError error, ResponseVo response) {
			dismissDialog();
			// On a transport or parsing error, a load-more page step is undone before the error
			// toast.
			if(isLoadMore){
				index--;
				listView.onLoadMoreComplete();
			}
			toastError();
		}
		
		/**
		 * Colours only the first, case-sensitive occurrence of str in textstr. For example, text
		 * "how to pay" with str "pay" gives start 7 and end 10, and that span is coloured. An
		 * empty str or no match sets the plain text.
		 */
		private void set_textcolor(TextView textView,String textstr,String str) {
			if(TextUtils.isEmpty(str)){
				textView.setText(textstr);
			}else{
			      int start_index = textstr.indexOf(str);
			      int end_index =start_index+str.length();
			      if(start_index!=-1){
			    SpannableStringBuilder ssb = new SpannableStringBuilder(textstr);
				ssb.setSpan(new ForegroundColorSpan(getResources()
				         .getColor(R.color.price_text_color)), start_index, end_index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				textView.setText(ssb);
			    	  }else{
			    		  textView.setText(textstr);
			    	  }
				}	
			}
		
		/**
		 * Keeps its own copy of the results; updateAdapter appends a page and reloadAll replaces
		 * everything, and both refresh the list.
		 */
		private class WenDaSearchAdapter extends BaseAdapter {
			private LayoutInflater mLayoutInflater;
			private Context mContext;
			private ArrayList<QuesAnwserResponse> maskedList = new ArrayList<QuesAnwserResponse>();
			public WenDaSearchAdapter(Context context, ArrayList<QuesAnwserResponse>askedList){
				this.mContext=context;
				mLayoutInflater = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
				maskedList.clear();
				maskedList.addAll(askedList);
			}
			public void updateAdapter(ArrayList<QuesAnwserResponse>askedList) {
				maskedList.addAll(askedList);
				notifyDataSetChanged();
			}
			
			public void  reloadAll(ArrayList<QuesAnwserResponse>askedList) {
				maskedList.clear();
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
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Reuses the row's cached holder when the list recycles a view, inflating and
				// tagging a new one only for fresh rows.
				ViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = mLayoutInflater.inflate(R.layout.wenda_list_item, parent, false);
					viewHolder.question_text = (TextView) convertView.findViewById(R.id.question_text);
					viewHolder.answer_text= (TextView) convertView.findViewById(R.id.answer_text);
					 convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				QuesAnwserResponse quesAnwserResponse = getItem(position);
				if (quesAnwserResponse != null ) {					 
					 // Both question and answer are highlighted with keyWord as it is when the row
					 // is drawn.
					 set_textcolor(viewHolder.question_text, quesAnwserResponse.getQuestion(), keyWord);
					 set_textcolor(viewHolder.answer_text, quesAnwserResponse.getAnswer(), keyWord);
					 }
				return convertView;
			}
		}
       /**
        * Holds a result row's two text views so recycled rows skip findViewById.
        */
       private class ViewHolder {
		
         private TextView   question_text,answer_text;	 	  
      }
		
       /**
        * Keeps a reference to the list it is given rather than a copy, so changes made to
        * searchList appear after notifyDataSetChanged.
        */
       private class  HistoryAdapter extends BaseAdapter{
    	   private Context mContext;
    	   private LayoutInflater mLayoutInflater;
    	   private ArrayList<String> mHistoryList;
    	   public HistoryAdapter(Context context,ArrayList<String> historyList) {
 			this.mContext =context;
 			mLayoutInflater = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
 			this.mHistoryList = historyList;
    	   }
    	public  	void  updateAdapter(ArrayList<String> historyList){
    		this.mHistoryList = historyList;
    		notifyDataSetChanged();
    	}

			@Override
			public int getCount() {
				// Caps the visible history at ten rows; for example, 14 saved entries show only
				// the first 10, the newest ones.
				return mHistoryList.size()<=10 ? mHistoryList.size():10;
			}

			@Override
			public String getItem(int position) {
				return mHistoryList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				HistoryViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new HistoryViewHolder();
					convertView = mLayoutInflater.inflate(R.layout.wenda_history_list_item, parent, false);
					viewHolder.history_text= (TextView) convertView.findViewById(R.id.history_text);
					 convertView.setTag(viewHolder);
				} else {
					viewHolder = (HistoryViewHolder) convertView.getTag();
				}
				String history = getItem(position);
				viewHolder.history_text.setText(history);
				return convertView;
			}
    	   
       }
       /**
        * Caches the single text view of a history row in the row's tag.
        */
       private class HistoryViewHolder{
    	   private TextView history_text; 
       }
}
